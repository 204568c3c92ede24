package com.sk.weichat.lhactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * Shows the picture at the extra "dd" (a path or url) over the whole screen; a tap closes it.
 */
public class bigPicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_pic);
        getSupportActionBar().hide();
        ImageView picture = findViewById(R.id.big_pic);
        Glide.with(this).load(getIntent().getStringExtra("dd")).into(picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
