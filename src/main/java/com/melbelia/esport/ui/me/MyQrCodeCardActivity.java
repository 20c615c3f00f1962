package com.melbelia.esport.ui.me;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.ui.main.MainMeFragment;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.DimenUtils;
import com.minolia.devframework.utils.ToastUtil;

/**
 * 我的二维码名片：头像、名字和一张二维码。
 * 二维码内容为 QRCODE_PREFIX + 用户ID；“我的”页扫码时取“id=”之后的文字作为用户ID打开资料页。
 */
public class MyQrCodeCardActivity extends BaseActivity {

    public static final String QRCODE_PREFIX = "esport:user?id=";

    private CircleImageView ivIcon;
    private TextView tvName;
    private ImageView ivQrCode;

    @Override
    protected void initView() {
        setTitle("我的二维码名片");
        ivIcon = findView(R.id.iv_icon_activity_my_qrcode_card);
        tvName = findView(R.id.tv_name_activity_my_qrcode_card);
        ivQrCode = findView(R.id.iv_qrcode_activity_my_qrcode_card);
    }

    @Override
    protected void initData() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        Bitmap icon = getIntent().getParcelableExtra(MainMeFragment.INTENT_KEY_ICON);
        ivIcon.setImageBitmap(icon);
        tvName.setText(userInfo.getDisplayName());
        try {
            ivQrCode.setImageBitmap(createQrCode(QRCODE_PREFIX + userInfo.getUserId(), DimenUtils.dip2px(this, 220)));
        } catch (WriterException e) {
            ToastUtil.showShort(this, "二维码生成失败");
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_qrcode_card;
    }

    /**
     * Draws the QR code of the text as a size x size black-on-white bitmap.
     */
    private Bitmap createQrCode(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
