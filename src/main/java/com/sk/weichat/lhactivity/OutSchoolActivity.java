/*
 * Screen for a form that shows an image whose path arrives in the filePath extra, with a button
 * that opens a drawing screen and a tap on the image that opens it at full size. Views are bound
 * with ButterKnife, and the single click handler dispatches by view id.
 */
package com.sk.weichat.lhactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;

public class OutSchoolActivity extends Activity {
    @BindView(R.id.Sx_Btn_zhuren)
    Button SxBtnZhuren;
    @BindView(R.id.Sx_Btn_zhuren1)
    Button SxBtnZhuren1;
    @BindView(R.id.edit4zhuren)
    EditText edit4zhuren;
    @BindView(R.id.pic4zhuren)
    ImageView pic4zhuren;
    private TextView titleText;
    /**
     * Read once in onCreate, then used both to load the image here and as the extra passed to the
     * full-size viewer.
     */
    private String filePath;
    private int counter = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_school);
        ButterKnife.bind(this);

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
//绑定title
        titleText = (TextView) findViewById(R.id.tv_title_center);
        titleText.setText("示例学校退学审批表");
        filePath = getIntent().getStringExtra("filePath");
        // Glide loads the path asynchronously, so onCreate returns before the image appears.
        loadImage(filePath);

    }


    /**
     * Only two cases act. Sx_Btn_zhuren starts drawActivity, and pic4zhuren starts bigPicActivity
     * with the path under the key "dd". Clicks on the second button and on the text field do
     * nothing.
     */
    @OnClick({R.id.Sx_Btn_zhuren, R.id.Sx_Btn_zhuren1, R.id.pic4zhuren, R.id.edit4zhuren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Sx_Btn_zhuren:
                // 画布
                Intent intent = new Intent(OutSchoolActivity.this, drawActivity.class);
                startActivity(intent);
                break;
            case R.id.Sx_Btn_zhuren1:
                break;
            case R.id.pic4zhuren:
                Intent intent1 = new Intent(OutSchoolActivity.this, bigPicActivity.class);
                intent1.putExtra("dd", filePath);
                startActivity(intent1);
                break;
            case R.id.edit4zhuren:

                break;
            default:
                break;

        }

    }

    /**
     * Glide's request is tied to this activity's lifecycle and is dropped when the activity is
     * destroyed.
     */
    public void loadImage(String path) {
        Glide.with(this).load(path).into(pic4zhuren);
    }
}
