/*
 * Shows one notice passed in through intent extras (title, HTML body, time, type and author), plus
 * up to three attachments that open in another app when tapped. onCreate binds the views with
 * ButterKnife, copies every extra into the string fields and fills the text views. onViewClicked
 * later reads the stored attachment URLs when a label is tapped.
 */
package com.sk.weichat.lhactivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sk.weichat.R;
import com.sk.weichat.helper.Logger;

public class ContentActivity extends Activity {
    @BindView(R.id.TzTitle)
    TextView TzTitle;
    @BindView(R.id.carNum)
    TextView carNum;
    @BindView(R.id.TzType)
    TextView TzType;
    @BindView(R.id.author1)
    TextView author1;
    @BindView(R.id.TzAuthor)
    TextView TzAuthor;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.TzTime)
    TextView TzTime;
    @BindView(R.id.rv3)
    RelativeLayout rv3;
    @BindView(R.id.rv_begin)
    RelativeLayout rvBegin;
    @BindView(R.id.TzContent)
    TextView TzContent;
    @BindView(R.id.fujian1)
    TextView fujian1;
    @BindView(R.id.fujian2)
    TextView fujian2;
    @BindView(R.id.fujian3)
    TextView fujian3;

    /**
     * These empty defaults are replaced in onCreate by getStringExtra, which returns null for any
     * extra the launching intent did not supply.
     */
    String title = "";
    String content = "";
    String time = "";
    String author = "";
    String type = "";
    String doc1Url = "";
    String doc2Url = "";
    String doc0Url = "";
    String doc1Name = "";
    String doc2Name = "";
    String doc0Name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // Binding must follow setContentView so the ids resolve in the inflated layout; the
        // @BindView fields stay null until this runs.
        ButterKnife.bind(this);


        Intent intent = getIntent();


        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        time = intent.getStringExtra("time");
        type = intent.getStringExtra("type");
        author = intent.getStringExtra("author");
        doc1Url = intent.getStringExtra("doc1");
        doc2Url = intent.getStringExtra("doc2");
        doc0Url = intent.getStringExtra("doc0");
        doc1Name = intent.getStringExtra("docN1");
        doc2Name = intent.getStringExtra("docN2");
        doc0Name = intent.getStringExtra("docN0");

        TzTitle.setText(title);
        TzTime.setText(time);
        TzAuthor.setText(author);
        // The body is parsed as HTML, so markup in the content extra shows as styled text rather
        // than as literal tags.
        TzContent.setText(Html.fromHtml(content));
        TzType.setText(type);

        // Attachment slots are offset by one: doc0 fills fujian1, doc1 fills fujian2 and doc2
        // fills fujian3. A label is made visible only when its URL extra is present, and its text
        // comes from the matching docN extra.
        if (doc0Url != null) {
            fujian1.setVisibility(View.VISIBLE);
            fujian1.setText(doc0Name);
        }
        if (doc1Url != null) {
            fujian2.setVisibility(View.VISIBLE);
            fujian2.setText(doc1Name);
        }
        if (doc2Url != null) {
            fujian3.setVisibility(View.VISIBLE);
            fujian3.setText(doc2Name);
        }


    }

    /**
     * Each label opens its URL with ACTION_VIEW, so the system picks the viewer. When no installed
     * app handles the URI, startActivity throws ActivityNotFoundException, which is caught and
     * ignored, and the tap does nothing.
     */
    @OnClick({R.id.fujian1, R.id.fujian2, R.id.fujian3})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.fujian1:
                    Logger.log("doc1" + doc1Url);
                    Uri uri = Uri.parse(doc0Url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    break;
                case R.id.fujian2:
                    Uri uri1 = Uri.parse(doc1Url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri1));
                    break;
                case R.id.fujian3:
                    Uri uri2 = Uri.parse(doc2Url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                    break;
            }
        } catch (ActivityNotFoundException e) {
            // no installed app can open this attachment
        }
    }
}
