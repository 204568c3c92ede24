/*
 * Shows the approval progress of one record as a list of steps. onCreate reads the work id from
 * the "myPref" preferences and the record id and type from the launching Intent, attaches an
 * adapter over an empty list, and asks JiedianRequest to load the nodes. When the load succeeds,
 * onJiedianSuccess turns each returned node into a JiediannormalBean row in the static
 * approvalList. It inserts a single "会签" header row before the first countersign node, then hands
 * the list to the adapter. onSignIn toggles a row's ishuiqian flag in that same list, so it
 * depends on onJiedianSuccess having filled it.
 */
package com.sk.weichat.ui.index;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.JiedianAdapter;
import com.sk.weichat.bean.JiedianBean;
import com.sk.weichat.bean.JiediannormalBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.request.JiedianRequest;

import java.util.ArrayList;
import java.util.List;

public class JiedianActivity extends BaseActivity implements JiedianAdapter.OnItemActionListener, JiedianRequest.JiedianListener {

    private ListView listView;

    private JiedianAdapter adapter;

    /**
     * Only seeds the adapter; after the first successful load the adapter is given approvalList
     * instead.
     */
    private List<JiediannormalBean> jiedianData;
    private TextView titleView;
    private String recordId;
    private String recordType;
    private JiedianRequest presenter;

    /**
     * Holds an empty string when the preferences have no "workId", and is passed to the request
     * unchanged.
     */
    String workId;
    /**
     * Public and static, so other classes can reach the rows. onCreate replaces it with a new list
     * on every creation, so it holds the rows of the most recently created instance.
     */
    public static List<JiediannormalBean> approvalList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiedian);
        // From API 21 on, the content is laid out behind a status bar made transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        getSupportActionBar().hide();
        jiedianData = new ArrayList<>();
        approvalList = new ArrayList<>();
        titleView = (TextView) findViewById(R.id.tv_title_center);
        titleView.setText("审批进度");
        ImageView backIcon = (ImageView) findViewById(R.id.iv_title_left);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The activity is both the context and the listener, so load results return through the
        // onJiedian callbacks below.
        presenter = new JiedianRequest(JiedianActivity.this, this);
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("myPref", MODE_PRIVATE);
        workId = preferences.getString("workId", "");
        // Either extra is null if the caller omitted it; both are passed to loadJiedian as they
        // are.
        recordId = getIntent().getStringExtra("id");
        recordType = getIntent().getStringExtra("type");


        adapter = new JiedianAdapter(JiedianActivity.this, jiedianData);
        adapter.setListener(this);
        listView = (ListView) findViewById(R.id.lv_jiedian);
        listView.setAdapter(adapter);




            // The load starts only after the adapter is created and attached, so the success
            // callback always finds the adapter set.
            presenter.loadJiedian(workId, recordId, recordType);

    }

    @Override
    public void onItemSelected(int position) {
        // not implemented
    }

    @Override
    public void onItemClicked(int position) {
        //  not implemented
    }

    @Override
    public void onJiedianSuccess(JiedianBean bean) {
        // Clearing first keeps a repeated success callback from appending a second copy of the
        // steps.
        approvalList.clear();

        // the countersign header row is added only once, before the first countersign node
        int tag = 1 ;
        // A node with ishq 0 becomes an ordinary row, a node with ishq 1 becomes a countersign
        // row, and any other value is skipped. For example, nodes with ishq 0, 1, 1, 0 give five
        // rows: ordinary, header, countersign, countersign, ordinary.
        for(int i = 0;i < bean.getData().size();i++){
            if(bean.getData().get(i).getIshq() == 0){
                JiediannormalBean approval = new JiediannormalBean();
                // getState() is compared with equals, so it must be non-null. Only state "1" rows
                // copy the month and the log's times, handler and time difference, which also
                // requires getLoglist() to be present for those nodes.
                if (bean.getData().get(i).getState().equals("1")){
                    approval.setDate(bean.getData().get(i).getMonth());
                    approval.setFatime(bean.getData().get(i).getLoglist().getFatime());
                    approval.setJsname(bean.getData().get(i).getLoglist().getBanli());
                    approval.setBanlitime(bean.getData().get(i).getLoglist().getBanlitime());
                    approval.setCounttime(bean.getData().get(i).getLoglist().getTimecha());
                    approval.setState(true);
                }else {
                    approval.setDate("");
                    approval.setFatime("");
                    approval.setJsname("");
                    approval.setBanlitime("");
                    approval.setCounttime("");
                    approval.setState(false);
                }
                // Ordinary rows get type "0" and leave ishuiqian at the bean's default.
                approval.setHuiqiantype("0");
                approval.setTitle(bean.getData().get(i).getName());
                approvalList.add(approval);
            }else if(bean.getData().get(i).getIshq() == 1){

                // tag drops to 0 after the header, so the header appears once per load even when
                // countersign nodes are split by ordinary ones. For example, ishq 1, 0, 1 gives
                // header, countersign, ordinary, countersign.
                if(tag == 1){
                    JiediannormalBean approval = new JiediannormalBean();
                    approval.setDate("");
                    approval.setFatime("");
                    approval.setJsname("");
                    approval.setBanlitime("");
                    approval.setCounttime("");
                    // The header has no dates or names, is marked state true and uses type "0"
                    // like an ordinary row.
                    approval.setTitle("会签");
                    approval.setState(true);
                    approval.setHuiqiantype("0");
                    approvalList.add(approval);
                    tag = 0;
                }
                JiediannormalBean approval = new JiediannormalBean();
                if (bean.getData().get(i).getState().equals("1")){
                    approval.setDate(bean.getData().get(i).getMonth());
                    approval.setFatime(bean.getData().get(i).getLoglist().getFatime());
                    approval.setJsname(bean.getData().get(i).getLoglist().getBanli());
                    approval.setBanlitime(bean.getData().get(i).getLoglist().getBanlitime());
                    approval.setCounttime(bean.getData().get(i).getLoglist().getTimecha());
                    approval.setState(true);
                }else {
                    approval.setDate("");
                    approval.setFatime("");
                    approval.setJsname("");
                    approval.setBanlitime("");
                    approval.setCounttime("");
                    approval.setState(false);
                }
                // Countersign rows get type "1" and start with ishuiqian set to true, which
                // onSignIn later flips.
                approval.setHuiqiantype("1");
                approval.setIshuiqian(true);
                approval.setTitle(bean.getData().get(i).getName());
                approvalList.add(approval);
            }
        }
       // From here on the adapter shows approvalList rather than the jiedianData list it was built
       // with.
       adapter.setItems(approvalList);
       adapter.notifyDataSetChanged();
    }

    /**
     * Failure, error and empty results leave the list as it is and show nothing to the user.
     */
    @Override
    public void onJiedianFailure(JiedianBean response) {

    }

    @Override
    public void onJiedianError(String message) {

    }

    @Override
    public void onJiedianEmpty(String message) {

    }

    /**
     * position indexes approvalList, so the row must already exist; a call before the first
     * successful load throws IndexOutOfBoundsException. For example, a countersign row starts
     * true, the first call makes it false and the second makes it true again.
     */
    @Override
    public void onSignIn(int position) {
        if (approvalList.get(position).isIshuiqian()) {
            approvalList .get(position).setIshuiqian(false);
        }else {
            approvalList.get(position).setIshuiqian(true);
        }
        adapter.notifyDataSetChanged();

    }
}
