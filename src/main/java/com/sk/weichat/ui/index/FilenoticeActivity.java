/*
 * Reads workId from the "myPref" prefs and asks MucFileRequest for page 1 of the files. The reply
 * is shown in a NoticeAdapter, and tapping a row opens that row's content in WebViewActivity. Only
 * the MucFile callbacks act; the notice-file callbacks of the same listener interface are left
 * empty.
 */
package com.sk.weichat.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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

/**
 * The file notices of the user (fileListUrl), first page; a row opens the file in WebViewActivity.
 * The notice centre's twin (NoticefileActivity), on the same layout and rows.
 */
public class FilenoticeActivity extends AppCompatActivity implements NoticeAdapter.OnNoticeClickListener, MucFileRequest.MucFileListener {
    private static final int PAGE_SIZE = 20;
    private NoticeAdapter adapter;
    private List<NoticefileBean.DataBean> fileData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticefile);
        // workId is an empty string when none was stored, and it is passed to the request
        // unchanged.
        String workId = getSharedPreferences("myPref", MODE_PRIVATE).getString("workId", "");
        getSupportActionBar().hide();
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.file_notice_title);
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new NoticeAdapter(this, fileData);
        adapter.setListener(this);
        ((ListView) findViewById(R.id.lv_tongzhi_shouye)).setAdapter(adapter);

        // Requests page 1 with a page size of PAGE_SIZE, which is 20; no later page is requested.
        new MucFileRequest(this, this).loadMucFiles(workId, PAGE_SIZE, 1);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The row's content is used as the page address. The position indexes fileData, which the
        // success callback replaces with the same list it gives the adapter, so taps match the
        // shown rows.
        intent.putExtra("url", fileData.get(position).getContent());
        startActivity(intent);
    }

    @Override
    public void onMucFileSuccess(MucFileimportBean bean) {
        // The list is replaced rather than appended to, so the rows reflect this reply alone.
        fileData = bean.getData();
        adapter.setNoticeList(fileData);
    }

    @Override
    public void onMucFileFailure(MucFileimportBean bean) {
        // A reply the server reports as failed shows the generic error toast.
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onMucFileError(String message) {
        // A request that did not complete shows the network error toast.
        ToastUtil.showNetError(this);
    }

    @Override
    public void onMucFileRaw(String response) {
    }

    @Override
    public void onNoticeFileSuccess(NoticefileBean bean) {
    }

    @Override
    public void onNoticeFileFailure(NoticefileBean bean) {
    }

    @Override
    public void onNoticeFileRaw(String response) {
    }

    @Override
    public void onNoticeFileError(String message) {
    }
}
