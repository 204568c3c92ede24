/*
 * Previews one image path taken from the "image" extra and returns it with RESULT_OK when the
 * right title text is tapped. The right icon opens IMGEditActivity, which writes to a new temp
 * file; a successful edit makes that file the current image and reloads the preview. imagePath and
 * editedPath survive recreation through the saved-state bundle.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.AudioFileUtils;

import java.io.File;

import me.kareluo.imaging.IMGEditActivity;

/**
 * 快速发送图片预览
 */
public class QuickSendPreviewActivity extends BaseActivity {
    private static final String IMAGE_EXTRA = "image";
    private static final int REQUEST_EDIT = 1;// 编辑图片

    private ImageView imageView;

    private String imagePath;
    private String editedPath;

    /**
     * Callers start the preview with this method and read the chosen path from the result with
     * getImagePath; both use the same extra key.
     */
    public static void start(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, QuickSendPreviewActivity.class);
        intent.putExtra(IMAGE_EXTRA, imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getImagePath(Intent intent) {
        return intent.getStringExtra(IMAGE_EXTRA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_send_preview);
        initTitleBar();

        imagePath = getIntent().getStringExtra(IMAGE_EXTRA);
        // The intent extra is the default, and a saved bundle overrides it so an edited path
        // chosen before recreation is kept. editedPath is restored so that a pending editor result
        // can still be applied after recreation.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(IMAGE_EXTRA, imagePath);
            editedPath = savedInstanceState.getString("editedPath");
        }

        imageView = (ImageView) findViewById(R.id.ivImage);

        loadImage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IMAGE_EXTRA, imagePath);
        outState.putString("editedPath", editedPath);
    }

    private void loadImage() {
        Glide.with(this).load(imagePath).into(imageView);
    }

    private void initTitleBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.iv_title_left).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_title_right).setOnClickListener(v -> confirmSelection());

        findViewById(R.id.iv_title_right).setOnClickListener(v -> openImageEditor());
    }

    private void openImageEditor() {
        // Each edit gets a fresh temp file. The current image is passed as a file Uri and is not
        // overwritten.
        editedPath = AudioFileUtils.getTempImageFile().getAbsolutePath();
        IMGEditActivity.startForResult(this, Uri.fromFile(new File(imagePath)), editedPath, REQUEST_EDIT);
    }

    /**
     * 确定
     */
    private void confirmSelection() {
        Intent intent = new Intent();
        intent.putExtra(IMAGE_EXTRA, imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful editor result swaps the path and reloads the preview; a cancelled edit
        // keeps the previous image. The default label placed before the case does not change how
        // the switch matches.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
                case REQUEST_EDIT:
                    imagePath = editedPath;
                    loadImage();
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
