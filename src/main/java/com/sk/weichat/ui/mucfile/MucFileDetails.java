/*
 * Reads the MucFileBean passed as the serialized "data" extra and fills the screen once in
 * onCreate. The bean stays in a field so that openFile can use its address when the open button is
 * tapped. Image files (type 1) use their own picture as the icon, loaded by Glide; every other
 * type gets the fixed icon from MucFileUtils. The uploader line includes the upload time only when
 * one is set.
 */
package com.sk.weichat.ui.mucfile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;
import com.sk.weichat.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件详情: the file of the "data" extra (a MucFileBean) with its name, size and uploader; "open"
 * hands its address to the app that shows or downloads it.
 */
public class MucFileDetails extends BaseActivity {
    private MucFileBean file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muc_file_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The "data" extra must be present: file is used below without a null check.
        file = (MucFileBean) getIntent().getSerializableExtra("data");

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.muc_file_details);

        ImageView iconView = (ImageView) findViewById(R.id.file_icon);
        // Type code 1 means an image, so the file's own address works as its icon.
        if (file.getType() == 1) {
            Glide.with(this).load(file.getUrl()).into(iconView);
        } else {
            MucFileUtils.setFileIcon(file.getType(), iconView);
        }
        ((TextView) findViewById(R.id.file_name)).setText(file.getName());
        ((TextView) findViewById(R.id.file_size)).setText(MucFileUtils.formatSize(file.getSize()));
        TextView fromView = (TextView) findViewById(R.id.file_from);
        // A time of 0 or less counts as unknown and shows only the nickname. Otherwise the
        // milliseconds are formatted as "yyyy-MM-dd HH:mm" in the device locale.
        if (file.getTime() > 0) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.getTime()));
            fromView.setText(getString(R.string.muc_file_from_time, file.getNickname(), time));
        } else {
            fromView.setText(getString(R.string.muc_file_from, file.getNickname()));
        }
        findViewById(R.id.file_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile();
            }
        });
    }

    private void openFile() {
        // An ACTION_VIEW Intent on the parsed address lets whichever app handles its scheme show
        // or download the file.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(file.getUrl()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(this, R.string.muc_file_no_app);
        }
    }
}
