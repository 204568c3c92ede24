/*
 * Lists notices for the current work id and opens a tapped notice in a web view. onCreate reads
 * "workId" from the "myPref" preferences, attaches a NoticeAdapter over an empty list and asks
 * MucFileRequest for the notice files. onNoticeFileSuccess swaps in the list from the response.
 * onItemClick then reads the tapped entry's content from that same list and passes it as the "url"
 * extra to WebViewActivity.
 */
package com.sk.weichat.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.NoticeAdapter;
import com.sk.weichat.bean.MucFileimportBean;
import com.sk.weichat.bean.NoticefileBean;
import com.sk.weichat.ui.request.MucFileRequest;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticefileActivity extends AppCompatActivity implements NoticeAdapter.OnNoticeClickListener, MucFileRequest.MucFileListener {
    private ListView noticeList;
    private NoticeAdapter adapter;
    private List<NoticefileBean.DataBean> noticeData;

    private MucFileRequest presenter;

    public static void start(Context ctx){
        ctx.startActivity(new Intent(ctx, NoticefileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticefile);
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("myPref", MODE_PRIVATE);
        // Holds an empty string when nothing is stored under "workId", and is passed to the
        // request unchanged.
        String workId = preferences.getString("workId", "");

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // getSupportActionBar() returns null when the theme supplies no action bar, so this relies
        // on the theme providing one.
        getSupportActionBar().hide();

        TextView mTitleCenterTv = (TextView) findViewById(R.id.tv_title_center);
        mTitleCenterTv.setText("通知中心");
        ImageView backIcon = (ImageView) findViewById(R.id.iv_title_left);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        noticeData = new ArrayList<>();
        noticeList=  (ListView) findViewById(R.id.lv_tongzhi_shouye);
        adapter = new NoticeAdapter(NoticefileActivity.this, noticeData);
        adapter.setListener(this);
        noticeList.setAdapter(adapter);

        presenter = new MucFileRequest(NoticefileActivity.this, this);
        // The load starts only after the adapter is attached, so the success callback always finds
        // the adapter set.
        presenter.loadNoticeFiles(workId);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(NoticefileActivity.this, WebViewActivity.class);
        intent.putExtra("url", noticeData.get(position).getContent());
        startActivity(intent);
    }

    @Override
    public void onMucFileError(String message) {
        ToastUtil.showErrorToast(this);
    }

    /**
     * Importing muc files is not requested from this screen, so these callbacks do nothing.
     */
    @Override
    public void onMucFileSuccess(MucFileimportBean response) {

    }

    @Override
    public void onMucFileFailure(MucFileimportBean response) {

    }

    @Override
    public void onNoticeFileSuccess(NoticefileBean response) {
        // The old list is emptied, then noticeData is pointed at the response's list. The same
        // list is handed to the adapter, so onItemClick and the displayed rows stay aligned.
        noticeData.clear();
        noticeData = response.getData();
        adapter.setNoticeList(noticeData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoticeFileError(String message) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onNoticeFileFailure(NoticefileBean response) {

    }

    @Override
    public void onMucFileRaw(String raw) {

    }

    @Override
    public void onNoticeFileRaw(String raw) {

    }
}
