/*
 * Loads images into ImageViews from http/https addresses or local file paths. Bytes are read and
 * decoded on a three-thread pool, and the result is posted back to the main thread. Each decoded
 * bitmap is kept in an LRU cache keyed by the address string. The cache and the per-view record of
 * the latest request are static, so they are shared by all callers. displayImage records the
 * request and tries the cache, then hands off to load, which calls read and downsamples. A
 * main-thread check then drops results that belong to a request the view has since replaced.
 */
package com.minolia.devframework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：网络地址（http/https）或本地路径（可带 file:// 前缀）在子线程读取解码，回主线程设置到ImageView。
 * 解码后的图片按地址存入内存缓存
 */
public class ImageUtil {
    private static final String FILE_SCHEME = "file://";

    /**
     * A fixed pool, so at most three images are read and decoded at once; later requests queue in
     * order.
     */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);

    /**
     * The cache limit is in bytes, one eighth of the maximum heap. Math.min keeps the long within
     * int range before the cast.
     */
    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Measuring entries in bytes makes the limit track memory rather than a count of
            // bitmaps. For example, a 1000x1000 ARGB_8888 bitmap counts as 4,000,000.
            return value.getByteCount();
        }
    };

    /**
     * 每个ImageView最后一次请求的地址，只在主线程读写。列表复用ImageView时，先发出的请求后返回也不会盖掉新图
     */
    private static final Map<ImageView, String> sRequests = new WeakHashMap<>();

    /**
     * Same as the three-argument form with no placeholder, so the view is cleared while loading
     * and on failure.
     */
    public static void displayImage(ImageView imageView, String url) {
        displayImage(imageView, url, 0);
    }

    /**
     * 加载图片。defaultResId 不为0时，加载中、地址为空或加载失败都显示该资源；为0时这些情况下不显示图片。
     * 须在主线程调用
     */
    public static void displayImage(final ImageView imageView, final String url, final int defaultResId) {
        // The request is recorded before any early return, so even an empty or cached address
        // replaces the pending one. An earlier load that finishes later then fails the url check
        // and is dropped.
        sRequests.put(imageView, url);
        if (TextUtils.isEmpty(url)) {
            showDefault(imageView, defaultResId);
            return;
        }
        // A cache hit is set at once on the calling thread, with no placeholder flash and no
        // background work.
        Bitmap cached = sCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Shows the placeholder, or clears the view, so a reused view never shows its old image
        // while the new one loads.
        showDefault(imageView, defaultResId);

        DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
        // The longer screen side is the decode bound whatever the view's size. For example, a
        // 1080x1920 screen gives 1920.
        final int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        // The Handler is bound to the main looper, so the result is applied on the UI thread even
        // though the work runs on a pool thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url, maxSide);
                if (bitmap != null) {
                    // Only successful decodes are cached, so a failed address is fetched again on
                    // its next request.
                    sCache.put(url, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 期间该ImageView又请求了别的地址，则丢弃本次结果
                        if (!url.equals(sRequests.get(imageView))) {
                            return;
                        }
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            showDefault(imageView, defaultResId);
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载本地图片，path 为文件路径，可带 file:// 前缀
     */
    public static void diaplayNativeImage(ImageView imageView, String path) {
        displayImage(imageView, path, 0);
    }

    /**
     * 清空内存缓存
     */
    public static void cleanCache() {
        sCache.evictAll();
    }

    /**
     * 0 means "no placeholder", so the drawable is cleared rather than left as it was.
     */
    private static void showDefault(ImageView imageView, int defaultResId) {
        if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * 读取并解码，长边缩小到不小于 maxSide 的最小尺寸（按2的幂）。失败返回null
     */
    private static Bitmap load(String url, int maxSide) {
        byte[] data;
        try {
            // Any IOException is logged and becomes null, which the caller turns into the
            // placeholder.
            data = read(url);
        } catch (IOException e) {
            LogUtil.e("ImageUtil", "load " + url + " failed: " + e);
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, with no pixel memory, so the sample size can
        // be picked before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // The sample doubles while halving once more still leaves the long side at or above
        // maxSide. For 4000px and maxSide 1920: 4000/2=2000≥1920 gives sample 2, then
        // 4000/4=1000<1920 stops, so the result is about 2000px. If the bounds are unknown (-1),
        // the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        // A fresh Options object, so inJustDecodeBounds is false again and the second decode
        // yields pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Returns null if the bytes are not a decodable image; that case is treated like a read
        // failure.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] read(String url) throws IOException {
        InputStream in;
        HttpURLConnection conn = null;
        // Only these two prefixes go over the network, with 10-second connect and read timeouts.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            // Any status other than 200 fails, redirects included. The connection is closed here
            // because the finally below is not reached yet.
            if (code != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                throw new IOException("HTTP " + code);
            }
            in = conn.getInputStream();
        } else {
            String path = url.startsWith(FILE_SCHEME) ? url.substring(FILE_SCHEME.length()) : url;
            in = new FileInputStream(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[8192];
            int len;
            // Reads the whole body into memory, since both decode passes need the same bytes.
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Runs on success and on read errors alike, so the stream and any connection are
            // released either way.
            in.close();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
