/*
 * Builds and sends a notice-publishing form. Spinners pick the message type, its sub-type, the
 * receiver kind, a target and a publish flag, while the title and body come from two text fields.
 * onCreate starts an asynchronous fetch of department, role and group names, then wires spinner
 * listeners that copy each selection into string fields and swap the contents of the dependent
 * spinners. Labels become server codes through messageTypeMap and receiver ids through
 * targetIdMap. The publish button validates the fields, joins uploaded document URLs from AppState
 * after confirmation, and sendNotice sends everything as one GET request, clearing the shared
 * attachment state on success.
 */
package com.sk.weichat.lhactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.R;
import com.sk.weichat.adapter.AttachmentAdapter;
import com.sk.weichat.adapter.StringSpinnerAdapter;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.noticeBean;
import com.sk.weichat.helper.AppState;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.mucfile.AddMucFileActivity1;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Form state lives in plain fields that the spinner listeners write and that onViewClicked and
 * sendNotice read later.
 */
public class noticeActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.pb_title_center)
    ProgressBar pbTitleCenter;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right_right)
    ImageView ivTitleRightRight;

    @BindView(R.id.blackOutNumber)
    ClearEditText blackOutNumber;
    @BindView(R.id.fabuBtn)
    Button fabuBtn;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.MessageType)
    TextView MessageType;
    @BindView(R.id.ype)
    TextView ype;
    @BindView(R.id.ypeRe)
    RelativeLayout ypeRe;
    @BindView(R.id.spinner3)
    Spinner spinner3;
    @BindView(R.id.jieshouType)
    TextView jieshouType;
    @BindView(R.id.chose)
    TextView chose;
    @BindView(R.id.choseRe)
    RelativeLayout choseRe;
    @BindView(R.id.spinner4)
    Spinner spinner4;
    @BindView(R.id.fujianRecyclerView)
    RecyclerView fujianRecyclerView;
    @BindView(R.id.biaoti_tv)
    ClearEditText biaotiTv;
    @BindView(R.id.spinnerfabu)
    Spinner spinnerfabu;
    @BindView(R.id.isfabu)
    TextView isfabu;
    @BindView(R.id.fajianren_tv)
    TextView fajianrenTv;
    @BindView(R.id.fajianren)
    TextView fajianren;
    @BindView(R.id.biaoti)
    TextView biaoti;
    /**
     * Replaced wholesale by the lists in the selectObject response when loadReceivers succeeds.
     */
    List<noticeBean.DataBean.DeptBean> deptList = new ArrayList<noticeBean.DataBean.DeptBean>();
    List<noticeBean.DataBean.GroupBean> groupList = new ArrayList<noticeBean.DataBean.GroupBean>();
    List<noticeBean.DataBean.RoleBean> roleList = new ArrayList<noticeBean.DataBean.RoleBean>();
    /**
     * These name lists are only appended to in this file, in loadReceivers, and each feeds one of
     * the arrays below.
     */
    List<String> deptNameList = new ArrayList<String>();
    List<String> groupNameList = new ArrayList<String>();
    List<String> roleNameList = new ArrayList<String>();
    /**
     * Arrays handed to the target spinner. They stay empty until the receiver request succeeds, so
     * choosing a receiver kind before then shows an empty role or group list, or leaves spinner4's
     * earlier department list in place.
     */
    String[] deptNames = new String[0];
    String[] groupNames = new String[0];
    String[] roleNames = new String[0];

    /**
     * These hold the visible label text of the current selections, not codes. sendNotice converts
     * them through messageTypeMap or targetIdMap.
     */
    String messageType;//信息类型
    String messageScope;//信息范围
    String receiveType;//接受对象
    String receiveTarget;//接受人
    /**
     * Holds the raw label until the publish listener rewrites 是 to "1" and 否 to "0". 请选择 stays as
     * text and blocks publishing in onViewClicked.
     */
    String publishFlag;//是否发布
    AttachmentAdapter attachmentAdapter;
    public ImageView attachmentIcon;//附件按钮
    private static final int REQUEST_CODE_ATTACHMENT = 10086;
    private Friend currentFriend;
    /**
     * Maps every label of the type, sub-type and receiver-kind spinners to its server code. 请选择
     * has no entry, so looking it up gives null, which onViewClicked reads as no choice made.
     */
    Map messageTypeMap = new HashMap();//信息类型下拉框MAP
    /**
     * Maps each department, role or group name to the id the server returned. Keys are names, so
     * equal names from different lists collapse into one entry.
     */
    Map targetIdMap = new HashMap();//接收人ID
    /**
     * Comma-joined URLs of uploaded documents, rebuilt from AppState.uploadedDocMap each time the
     * user confirms publishing.
     */
    String docUrls = "";//发布通知上传附件

    /**
     * The receiver request starts first but completes later, so the name arrays are still empty
     * while the spinners are set up. Each spinner gets its adapter before its listener, and
     * spinner3 is filled with the notice sub-types to match the first real type. The sender field
     * shows the current user's nickname.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice2);
        ButterKnife.bind(this);
        loadReceivers();
        initLabelMap();
        initTitleBar();
        // These look up the same ids that ButterKnife bound above, so the fields keep pointing at
        // the same spinners.
        spinner1 = findViewById(R.id.spinner1);
        spinner3 = findViewById(R.id.spinner3);
        spinner2 = findViewById(R.id.spinner2);
        spinner4 = findViewById(R.id.spinner4);
        initPublishSpinner();
        initMessageTypeSpinner();
        spinner1.setOnItemSelectedListener(new MessageTypeListener());

        initNoticeTypeSpinner();
        spinner3.setOnItemSelectedListener(new NoticeTypeListener());

        initReceiverTypeSpinner();
        spinner2.setOnItemSelectedListener(new ReceiverTypeListener());
        spinner4.setOnItemSelectedListener(new TargetSpinnerListener());
        spinnerfabu.setOnItemSelectedListener(new PublishSpinnerListener());
        fajianrenTv.setText(coreManager.getSelf().getNickName());
    }

    /**
     * 接受对象选择下拉框监听
     */
    public class ReceiverTypeListener implements
            AdapterView.OnItemSelectedListener {
        /**
         * Shows the target row only for department, role or group, and fills spinner4 with the
         * matching names. 请选择 and 全体成员 both hide the row. receiveType keeps the label, which
         * messageTypeMap maps to Dept, Role, Group or All.
         */
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            receiveType = spinner2.getSelectedItem().toString();
            String str = (String) arg0.getItemAtPosition(arg2);
            if (str.equals("请选择")) {
                spinner4.setVisibility(View.INVISIBLE);
                choseRe.setVisibility(View.GONE);
            } else {
                choseRe.setVisibility(View.VISIBLE);
                spinner4.setVisibility(View.VISIBLE);
                if (str.equals("部门选择")) {
                    chose.setText(str);
                    initDeptSpinner();
                }
                if (str.equals("角色选择")) {
                    chose.setText(str);
                    initRoleSpinner();
                }
                if (str.equals("用户组选择")) {
                    chose.setText(str);
                    initGroupSpinner();
                }
                // All members need no target, so the row shown above is hidden again.
                // receiveTarget is not reset and keeps any earlier pick.
                if (str.equals("全体成员")) {
                    choseRe.setVisibility(View.GONE);
                    spinner4.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * 接受对象名称下拉框监听
     */
    public class TargetSpinnerListener implements
            AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            // Stores the chosen department, role or group name. sendNotice looks it up in
            // targetIdMap to get the id sent as rec_user.
            receiveTarget = spinner4.getSelectedItem().toString();
            String str = (String) arg0.getItemAtPosition(arg2);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * 初始化接受对象下拉框
     */
    public void initReceiverTypeSpinner() {
        // The listener compares the text of these items, so they must match the strings it tests
        // and the keys in messageTypeMap.
        String[] spinnerItems = { "请选择", "全体成员", "部门选择", "角色选择" ,"用户组选择"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this,
                spinnerItems, R.layout.spanneritem);
        spinner2.setAdapter(spinnerAdapter);
    }

    /**
     * 初始化部门名称下拉框
     */

    public void initDeptSpinner() {
        // Unlike the role and group versions, this replaces spinner4's adapter only when names
        // exist. With an empty array the spinner keeps the list it showed before.
        Logger.log("=====arrayDeptBean==" + deptNames.length);
        if (deptNames.length > 0) {
            StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(
                    this,
                    deptNames, R.layout.spanneritem);
            spinner4.setAdapter(spinnerAdapter);
        }
    }

    /**
     * 初始化角色名称下拉框
     */

    public void initRoleSpinner() {
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this,
                roleNames, R.layout.spanneritem);
        spinner4.setAdapter(spinnerAdapter);
    }

    /**
     * 初始化用户组名称下拉框
     */

    public void initGroupSpinner() {
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this,
                groupNames, R.layout.spanneritem);
        spinner4.setAdapter(spinnerAdapter);
    }

    /**
     * 是否发布下拉框监听
     */
    public class PublishSpinnerListener implements
            AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            // Turns the label into the flag code: 是 becomes "1", 否 becomes "0", and 请选择 is left as
            // text for onViewClicked to reject.
            publishFlag = (String) arg0.getItemAtPosition(arg2);
            Logger.log("======strFb=======" + publishFlag);
            if (publishFlag == "是" || publishFlag.equals("是")) {
                publishFlag = "1";
            }

            // The flag is set to "0" right after the dialog is shown, without waiting for an
            // answer. Cancel rebuilds the adapter, which puts the spinner back on its first item,
            // 请选择.
            if (publishFlag == "否" || publishFlag.equals("否")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(noticeActivity.this);
                builder.setIcon(R.mipmap.icon);
                builder.setTitle("下次再进入编辑界面时，附件需重新上传");
                builder.setMessage("确定选择“否”吗？");
                // Confirm adds nothing, because the assignment below already records the choice.
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                initPublishSpinner();
                            }
                        });
                builder.show();
                publishFlag = "0";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }


    /**
     * 初始化是否发布下拉框
     */
    public void initPublishSpinner() {
        // 请选择 comes first, so a fresh adapter starts on the unchosen state that onViewClicked
        // rejects.
        String[] spinnerItems = {"请选择", "是", "否"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this,
                spinnerItems, R.layout.spanneritem);
        spinnerfabu.setAdapter(spinnerAdapter);
    }

    /**
     * 信息类型下拉框监听
     */
    public class MessageTypeListener implements
            AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            // Each change of type refills spinner3 with that type's own sub-options by replacing
            // its adapter, and NoticeTypeListener then records the new sub-type. Example: choosing
            // 公告 loads 公示 and 公告., so messageScope becomes one of those two.
            messageType = spinner1.getSelectedItem().toString();
            String str = (String) arg0.getItemAtPosition(arg2);
            // 请选择 hides the sub-type row, but messageScope keeps its last value.
            if (str.equals("请选择")) {
                spinner3.setVisibility(View.INVISIBLE);
                ypeRe.setVisibility(View.GONE);
            } else {
                spinner3.setVisibility(View.VISIBLE);
                ypeRe.setVisibility(View.VISIBLE);
                if (str.equals("通知")) {
                    ype.setText(str);
                    initNoticeTypeSpinner();
                }
                if (str.equals("公告")) {
                    ype.setText(str);
                    initNoticeSpinner();
                }
                if (str.equals("文件")) {
                    ype.setText(str);
                    initFileSpinner();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * 初始化信息类型下拉框
     */
    public void initMessageTypeSpinner() {
        String[] spinnerItems = { "请选择", "通知", "公告", "文件" };
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this,
                spinnerItems, R.layout.spanneritem);
        spinner1.setAdapter(spinnerAdapter);
    }

    /**
     * 信息范围下拉框监听
     */
    public class NoticeTypeListener implements
            AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            // Stores the sub-type label. sendNotice sends its code as mess_cope.
            messageScope = spinner3.getSelectedItem().toString();
            String str = (String) arg0.getItemAtPosition(arg2);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * 初始化信息范围下拉框
     */
    public void initNoticeTypeSpinner() {
        // Also called from onCreate, so spinner3 already holds these items before any type is
        // chosen.
        String[] spinnerItems = { "学校通知", "部门通知", "人员通知" };
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this,
                spinnerItems, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
    }

    /**
     * 初始化公告类型
     */
    public void initNoticeSpinner() {
        // The trailing period in 公告. keeps this entry apart from the type label 公告 in
        // messageTypeMap. There it maps to msg_gonggao_gg instead of msg_gonggao.
        String[] spinnerItems = { "公示", "公告." };
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this,
                spinnerItems, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
    }

    /**
     * 初始化文件类型
     */
    public void initFileSpinner() {
        String[] spinnerItems = { "党委文件", "行政文件", "党办文件", "校办文件" };
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this,
                spinnerItems, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
    }

    @Override
    protected void onResume() {
        // A new adapter is built on every resume, so the list shows whatever
        // AppState.attachmentList holds at that moment, including after returning from the screen
        // opened by the attachment icon.
        Logger.log("===== Base.list4Price===" + AppState.attachmentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplication());
        fujianRecyclerView.setLayoutManager(layoutManager);
        attachmentAdapter = new AttachmentAdapter(AppState.attachmentList, this.getApplication());
        fujianRecyclerView.setAdapter(attachmentAdapter);
        super.onResume();

    }

    /**
     * One map serves all three label spinners, so each label must be unique across them, which is
     * why one sub-type carries a trailing period.
     */
    private void initLabelMap() {
        messageTypeMap.put("公告", "msg_gonggao");
        messageTypeMap.put("通知", "msg_notice");
        messageTypeMap.put("文件", "msg_file");
        messageTypeMap.put("公告.", "msg_gonggao_gg");
        messageTypeMap.put("公示", "msg_gonggao_gs");
        messageTypeMap.put("学校通知", "msg_notice_school");
        messageTypeMap.put("部门通知", "msg_notice_dept");
        messageTypeMap.put("人员通知", "msg_notice_people");
        messageTypeMap.put("党委文件", "msg_file_party");
        messageTypeMap.put("行政文件", "msg_file_administrative");
        messageTypeMap.put("党办文件", "msg_file_partycon");
        messageTypeMap.put("校办文件", "msg_file_schoolcon");
        messageTypeMap.put("全体成员", "All");
        messageTypeMap.put("部门选择", "Dept");
        messageTypeMap.put("角色选择", "Role");
        messageTypeMap.put("用户组选择", "Group");
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        // Hides the support action bar in favour of the layout's own title bar. The left icon
        // closes the screen, and the right icon opens the attachment screen for a result under
        // REQUEST_CODE_ATTACHMENT.
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeActivity.this.finish();
            }
        });

        TextView tvTitle = findViewById(R.id.tv_title_center);
        tvTitle.setText("通知发布");

        attachmentIcon = (ImageView) findViewById(R.id.iv_title_right);
        attachmentIcon.setImageResource(R.drawable.fujian);
        attachmentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(noticeActivity.this, AddMucFileActivity1.class);
                startActivityForResult(intent, REQUEST_CODE_ATTACHMENT);
            }
        });
    }


    /**
     * Checks in order: title text, a mapped message type, a mapped receiver kind, then the publish
     * flag, and stops at the first failure with a toast. Example: with the type still on 请选择,
     * messageTypeMap.get returns null and 信息类型不能为空 is shown. Body, sub-type and target are not
     * checked here.
     */
    @OnClick(R.id.fabuBtn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fabuBtn){
            Logger.log("========messageType==="+messageType);
            Logger.log("========map4type.get(messageType)==="+messageTypeMap.get(messageType));
        if (biaotiTv.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "标题不能为空", Toast.LENGTH_SHORT).show();
        }else if (messageTypeMap.get(messageType)==null){
            Toast.makeText(getApplicationContext(), "信息类型不能为空", Toast.LENGTH_SHORT).show();
        }else if (messageTypeMap.get(receiveType) == null){
            Toast.makeText(getApplicationContext(), "接受对象不能为空", Toast.LENGTH_SHORT).show();
        }else {
            if (publishFlag.equals("请选择")){
                Toast.makeText(getApplicationContext(), "是否发布不能为空", Toast.LENGTH_SHORT).show();
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(noticeActivity.this);
                builder.setIcon(R.mipmap.icon);
                builder.setTitle("弹出警告框");
                builder.setMessage("确定发布吗？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Reset on each confirm so repeated attempts do not append URLs
                                // twice. Every value gets a trailing comma, which sendNotice
                                // trims, in the key order of the map. Example: two uploads a and b
                                // give "a,b,".
                                docUrls = "";
                                if (AppState.uploadedDocMap.size()>0){
                                    for (Object key : AppState.uploadedDocMap.keySet()) {
                                        String upLoadDoc = AppState.uploadedDocMap.get(key).toString();
                                        docUrls += upLoadDoc + ",";
                                    }
                                    Logger.log("d1:"+docUrls);
                                }
                                sendNotice();
                            }
                        });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
                builder.show();
            }
        }
    }
    }

    /**
     * Packs the form into request parameters, turning labels into codes. A label with no mapping
     * makes get return null, and String.valueOf sends that as the text "null". The parameters go
     * in one GET to the sendnoticemsg path under ApiUrls.serverUrl.
     */
    private void sendNotice() {
        //获取存储的 workId
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myPref", MODE_PRIVATE);
        // workId comes from the myPref preferences. When it is absent, an empty string is sent.
        String WorkId = sharedPreferences.getString("workId", "");
        Map<String,String> map = new HashMap();
        map.put("workId",WorkId);
        map.put("title",biaotiTv.getText().toString());
        map.put("content",blackOutNumber.getText().toString());
        map.put("mess_type", String.valueOf(messageTypeMap.get(messageType)));
        map.put("mess_cope", String.valueOf(messageTypeMap.get(messageScope)));
        map.put("rec_group", String.valueOf(messageTypeMap.get(receiveType)));
        map.put("rec_user", String.valueOf(targetIdMap.get(receiveTarget)));
        // Drops the trailing comma from docUrls, so "a,b," becomes "a,b". With no uploads, docurl
        // is sent empty.
        if (!docUrls.equals("")){
            map.put("docurl", docUrls.substring(0,docUrls.length() - 1));
        }else {
            map.put("docurl", "");
        }
        map.put("ispublish", publishFlag);
        HttpUtils.get()
                .url(ApiUrls.serverUrl + "platform/mobiledevice/noticemsg/sendnoticemsg")
                .params(map)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> response) {
                        // Only result code 1 counts as success. Then the shared attachment list
                        // and uploaded-document map are cleared so the next notice starts empty,
                        // the button is disabled and the screen closes.
                        if (response.getResultCode() != 1) {
                            Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AppState.attachmentList.clear();
                        AppState.uploadedDocMap.clear();
                        fabuBtn.setEnabled(false);
                        noticeActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the selectable departments, roles and groups. For each item it adds the name to the
     * list behind spinner4 and the name-to-id pair to targetIdMap, which sendNotice uses. If the
     * request fails or returns a result code other than 1, the name arrays stay empty.
     */
    private void loadReceivers() {
        HttpUtils.get()
                .url(ApiUrls.serverUrl + "platform/system/selectObject")
                .build()
                .execute(new BaseCallback<noticeBean.DataBean>(noticeBean.DataBean.class) {
                    @Override
                    public void onResponse(ObjectResult<noticeBean.DataBean> response) {
                        if (response.getResultCode() == 1) {
                            deptList = response.getData().getDept();
                            roleList = response.getData().getRole();
                            groupList = response.getData().getGroup();
                            for (int i = 0; i <deptList.size() ; i++) {
                                deptNameList.add(deptList.get(i).getName());
                                targetIdMap.put(deptList.get(i).getName(),deptList.get(i).getId());
                            }
                            for (int i = 0; i <roleList.size() ; i++) {
                                roleNameList.add(roleList.get(i).getName());
                                targetIdMap.put(roleList.get(i).getName(),roleList.get(i).getId());
                            }

                            // Groups are added last, so a group whose name matches a department or
                            // role overwrites that id in targetIdMap.
                            for (int i = 0; i <groupList.size() ; i++) {
                                targetIdMap.put(groupList.get(i).getName(),groupList.get(i).getId());
                                groupNameList.add(groupList.get(i).getName());
                            }

                            // The arrays are built only after all three loops, so the spinner
                            // adapters get complete, fixed-size copies of the names.
                            deptNames = new String[deptNameList.size()];
                            deptNameList.toArray(deptNames);
                            roleNames = new String[roleList.size()];
                            roleNameList.toArray(roleNames);
                            groupNames = new String[groupList.size()];
                            groupNameList.toArray(groupNames);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getApplicationContext(), "接受对象加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
