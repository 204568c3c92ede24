/*
 * Reads "isgroup" to choose the title and "userid" as the id that is both the code's content and
 * the source of the avatar. The name shown is the user's own nickname when the id matches the
 * logged-in user; otherwise it is the display name of a local contact with that id, and it stays
 * blank when no contact exists. encode turns the id into a black-and-white bitmap. If encoding
 * fails, an error toast appears and the code image stays empty.
 */
package com.sk.weichat.ui.other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The QR code of a user or, with extra "isgroup" true, of a group room: extra "userid" holds the
 * id, which the code carries. The avatar and the name of the user or room are shown above it.
 */
public class QRcodeActivity extends BaseActivity {
    /**
     * Width and height requested from the QR writer, in pixels.
     */
    private static final int QR_SIZE = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        getSupportActionBar().hide();
        boolean isGroup = getIntent().getBooleanExtra("isgroup", false);
        // The "userid" extra is required: userId.equals below is called on it without a null
        // check.
        String userId = getIntent().getStringExtra("userid");

        TextView titleText = findViewById(R.id.tv_title_center);
        titleText.setText(isGroup ? "群二维码" : "我的二维码");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AvatarLoader.getInstance().displayAvatar(userId, (ImageView) findViewById(R.id.iv_qrcode_avatar), true);
        TextView nameText = findViewById(R.id.tv_qrcode_name);
        String selfId = coreManager.getSelf().getUserId();
        // The logged-in user's own id is checked first, since the user is not in their own contact
        // list.
        if (userId.equals(selfId)) {
            nameText.setText(coreManager.getSelf().getNickName());
        } else {
            Friend friend = FriendDao.getInstance().getFriend(selfId, userId);
            if (friend != null) {
                nameText.setText(friend.getShowName());
            }
        }

        try {
            ImageView codeImage = findViewById(R.id.iv_qrcode);
            codeImage.setImageBitmap(encode(userId));
        } catch (WriterException e) {
            ToastUtil.showErrorToast(this);
        }
    }

    /**
     * Draws text as a QR code, one pixel per module, black on white.
     */
    private static Bitmap encode(String text) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets ids with non-ASCII characters encode correctly. A margin of 1 keeps the white
        // border around the code narrow.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row at index y * width + x; with a width of 600, the pixel at x
        // 5, y 2 sits at index 1205.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // Builds the bitmap straight from the color array, so it has the matrix's width and
        // height.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
