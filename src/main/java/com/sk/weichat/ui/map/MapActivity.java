/*
 * Shows a shared location as text only. onCreate reads the "address", "latitude" and "longitude"
 * intent extras and puts the address in one view. It puts the two coordinates in another view,
 * formatted through the map_coordinates string. No map is drawn.
 */
package com.sk.weichat.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * 位置: a shared location, the "address" extra with its "latitude" and "longitude" (degrees).
 */
public class MapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // A missing extra gives 0, so an intent without coordinates shows 0 and 0 instead of
        // failing.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.map_title);
        ((TextView) findViewById(R.id.map_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.map_coordinates)).setText(getString(R.string.map_coordinates, latitude, longitude));
    }
}
