/*
 * Sets the title and back button and hands the shared static schoolList to SchoolAdapter for the
 * ListView. The list is neither filled nor reset here. The rows are whatever was put in schoolList
 * before this screen opened, and an empty list shows no rows.
 */
package com.sk.weichat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.SchoolAdapter;
import com.sk.weichat.bean.SchoolBean;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The campus card's records, one row each, as SchoolAdapter draws them from schoolList.
 */
public class SchoolActivity extends BaseActivity {
    /**
     * Read by SchoolAdapter for each row.
     */
    public static List<SchoolBean> schoolList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        getSupportActionBar().hide();
        TextView titleText = findViewById(R.id.tv_title_center);
        titleText.setText("校园卡");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.lv_school);
        listView.setAdapter(new SchoolAdapter(this, schoolList));
    }
}
