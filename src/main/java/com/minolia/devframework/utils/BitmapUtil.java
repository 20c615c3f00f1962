/*
 * Makes a smaller JPEG copy of an image file in the temp directory. It reads only the bounds,
 * decodes at a power-of-two sample, scales to fit and compresses at quality 85. Failures return
 * the source file.
 */
package com.minolia.devframework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具
 */
public class BitmapUtil {

    /**
     * 生成缩略图：按原比例缩小到不超过 width×height（小图不放大），以JPEG存入缓存目录，返回该文件。
     * 例如 4000×3000 的照片、320×320 时得到 320×240。读写磁盘，应在子线程调用。
     * 原文件不能解码为图片时返回原文件
     */
    public static File getThumbnailPic(Context context, File src, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return src;
        }

        // 先按2的幂粗略缩小解码，省内存，再精确缩放
        int sample = 1;
        // Doubles while the next halving still covers width×height, so decoding never falls below
        // the target. 4000×3000 for 320×320 stops at 8 and decodes 500×375.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (bitmap == null) {
            return src;
        }

        // The smaller ratio keeps the aspect and fits both limits: 500×375 gives min(0.64, 0.853)
        // = 0.64, hence 320×240.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale < 1) {
            // max(1, …) keeps a very thin image from rounding to zero pixels.
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        FileOutputStream out = null;
        try {
            // createTempFile makes a unique name, so repeated calls never overwrite earlier
            // thumbnails.
            File thumb = File.createTempFile("thumb_", ".jpg", new File(FileManager.getTempFilePath(context)));
            out = new FileOutputStream(thumb);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return thumb;
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        } finally {
            // Recycled in every outcome; only the written file is kept.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
