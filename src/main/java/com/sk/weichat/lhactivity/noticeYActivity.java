/*
 * Shows one notice, handed in through Intent extras, as read-only text together with a list of
 * attachment names and links. onCreate sets the layout, binds the fields, swaps the action bar for
 * the layout's own title row, then reads the extras; the attachment string is split into two
 * parallel lists, names and urls, which feed a FileListAdapter. onResume later builds a fresh
 * adapter over those same two lists, so what the list shows is whatever loadIntentData collected.
 */
package com.sk.weichat.lhactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sk.weichat.R;
import com.sk.weichat.adapter.FileListAdapter;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the editable notice screens, the spinner-named fields here are TextViews, so each value
 * is displayed, not chosen.
 */
public class noticeYActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.pb_title_center)
    ProgressBar pbTitleCenter;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_title_right_right)
    ImageView ivTitleRightRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.biaoti)
    TextView biaoti;
    @BindView(R.id.biaoti_tv_Y)
    TextView biaotiTvY;
    @BindView(R.id.fajianren)
    TextView fajianren;
    @BindView(R.id.fajianren_tv_Y)
    TextView fajianrenTvY;
    @BindView(R.id.MessageType)
    TextView MessageType;
    @BindView(R.id.spinner1_Y)
    TextView spinner1Y;
    @BindView(R.id.ype)
    TextView ype;
    @BindView(R.id.spinner3)
    TextView spinner3;
    @BindView(R.id.ypeRe)
    RelativeLayout ypeRe;
    @BindView(R.id.jieshouType)
    TextView jieshouType;
    @BindView(R.id.spinner2_Y)
    TextView spinner2Y;
    @BindView(R.id.chose)
    TextView chose;
    @BindView(R.id.spinner4)
    TextView spinner4;
    @BindView(R.id.choseRe)
    RelativeLayout choseRe;
    @BindView(R.id.isfabu)
    TextView isfabu;
    @BindView(R.id.spinnerfabu_Y)
    TextView spinnerfabuY;
    @BindView(R.id.blackOutNumber_Y)
    TextView blackOutNumberY;
    @BindView(R.id.fjRecyclerView)
    RecyclerView fjRecyclerView;
    @BindView(R.id.fabuBtn)
    Button fabuBtn;
    /**
     * Raw extras read in loadIntentData; all but docUrl go straight into text views.
     */
    String title,messType,messScope,recGroup,recUser,content,docUrl;
    /**
     * One entry per comma-separated piece of docUrl, each still in name&url form.
     */
    List<String> attachments;
    FileListAdapter adapter;
    /**
     * names and urls are parallel: index i of each belongs to the same attachment, and the adapter
     * relies on that pairing.
     */
    List<String> names=new ArrayList();
    List<String> urls=new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice2y);
        // Binding must follow setContentView so the lookups find the inflated views, and must
        // precede loadIntentData, which writes into them.
        ButterKnife.bind(this);
        initTitleBar();
        loadIntentData();
    }

    @Override
    protected void onResume() {
        // Rebuilds the adapter on every resume over the same names and urls lists, this time with
        // the activity as context; the lists are filled only once per onCreate, so repeated
        // resumes do not add rows.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this.getApplication());
        fjRecyclerView.setLayoutManager(layoutManager3);
        adapter=new FileListAdapter(names,this,urls);
        fjRecyclerView.setAdapter(adapter);
        super.onResume();
    }

    /**
     * Reads the extras, turns docUrl into the names and urls lists, and fills the text views; the
     * sender row shows the current user's nickname instead of an extra.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("Title");
            messType = intent.getStringExtra("mess_type");
            messScope = intent.getStringExtra("mess_scope");
            recGroup = intent.getStringExtra("rec_group");
            recUser = intent.getStringExtra("rec_user");
            content = intent.getStringExtra("content");
            docUrl = intent.getStringExtra("doc_url");
            Logger.log("====doc_url==="+docUrl.length());
        }
        // A length of two or less, such as an empty pair of brackets, skips parsing and leaves
        // both lists empty.
        if (docUrl.length()>2){
            //去除字符串首尾括号
            docUrl = docUrl.substring(1,docUrl.length()-1);
            //docUrl字符处理，以“,"截串，保存在字符串数组里
            attachments = Arrays.asList(docUrl.split ( "," ));
            //字符数组里的字符再次截串，得到的names、urls数组里保存文件名和文件地址
            for (int i=0;i<attachments.size();i++) {
                // Example: docUrl [a.pdf&u1,b.doc&u2] loses its first and last characters, splits
                // at the comma into a.pdf&u1 and b.doc&u2, and each piece then splits at &, giving
                // names a.pdf, b.doc and urls u1, u2.
                String[] strs = attachments.get(i).split("&");
                Logger.log("============strs===" + strs);
                names.add(strs[0].toString());
                urls.add(strs[1].toString());
            }
            // The list is shown right away here with the application context; onResume replaces
            // this adapter shortly after.
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(this.getApplication());
            fjRecyclerView.setLayoutManager(layoutManager3);
            adapter=new FileListAdapter(names,getApplication(),urls);
            fjRecyclerView.setAdapter(adapter);
            Logger.log("======result====="+attachments);
        }
        biaotiTvY.setText(title);
        // The sender is the signed-in user's nickname from coreManager, not a value carried by the
        // Intent.
        fajianrenTvY.setText(coreManager.getSelf().getNickName());
        spinner1Y.setText(messType);
        spinner3.setText(messScope);
        spinner2Y.setText(recGroup);
        spinner4.setText(recUser);
        blackOutNumberY.setText(content);
    }

    private void initTitleBar() {
        // The layout supplies its own title row, so the support action bar is hidden to avoid two
        // title bars.
        getSupportActionBar().hide();

        // The left title icon closes this screen and returns to the previous one.
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title_center)).setText("通知发布");
    }

}
