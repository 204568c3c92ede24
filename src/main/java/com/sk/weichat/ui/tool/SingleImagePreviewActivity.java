package com.sk.weichat.ui.tool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarLoader;

/**
 * Shows one picture on the whole screen at its own size; a tap closes it. Extra "image_uri" names
 * the picture by the user id whose avatar it is, as the Me tab passes it.
 */
public class SingleImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image_preview);
        getSupportActionBar().hide();
        ImageView imageView = findViewById(R.id.iv_single_preview);
        AvatarLoader.getInstance().displayAvatar(getIntent().getStringExtra("image_uri"), imageView, false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
