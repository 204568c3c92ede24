/*
 * Shows a colleague screen titled 我的同事 with the action bar hidden. The back icon finishes the
 * activity, and the right-hand add icon is turned into a visible search button that opens
 * MyFriendActivity.
 */
package com.sk.weichat.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.contacts.MyFriendActivity;

public class LifeCircletwoActivity extends BaseActivity  {
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circletwo);
        // Hidden right after setContentView, so only the layout's own title bar shows.
        getSupportActionBar().hide();

        ImageView backImage = (ImageView) findViewById(R.id.iv_title_left);
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        TextView titile = (TextView) findViewById(R.id.tv_title_center);
        titile.setText("我的同事");
        // The shared title layout's add icon is made visible and given the search drawable, so it
        // works as the search entry.
        ImageView addImage = (ImageView) findViewById(R.id.iv_add);
        addImage.setVisibility(View.VISIBLE);
        addImage.setBackgroundResource(R.drawable.searchh);
        addImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LifeCircletwoActivity.this, MyFriendActivity.class);
                startActivity(intent);
            }
        });
    }
}
