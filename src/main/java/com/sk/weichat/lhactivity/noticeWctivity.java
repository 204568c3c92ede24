/*
 * Edits and resubmits an existing notice. The notice's title, content, type, scope, recipient
 * group, recipient and publish flag arrive as Intent extras and are restored into text fields and
 * five spinners. Display labels picked in the spinners are turned into server codes through
 * typeNames, and saved values are turned back into spinner positions through the *Index maps.
 * Department, role and user-group names come from the server in loadDeptsAndRoles, whose callback
 * restores the recipient spinners. Attachments live in the shared AppState list and map: they are
 * shown in onResume, joined into one URL string on confirmation, and cleared once submitNotice
 * succeeds.
 */
package com.sk.weichat.lhactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;

public class noticeWctivity extends BaseActivity {
    /**
     * Request code passed when the title-bar attachment icon opens AddMucFileActivity1.
     */
    private static final int REQUEST_CODE_ATTACH = 10086;
    @BindView(R.id.ype)
    TextView typeLabel;
    @BindView(R.id.ypeRe)
    RelativeLayout typeContainer;
    @BindView(R.id.spinnerfabu)
    Spinner spinnerfabu;
    @BindView(R.id.pb_title_center)
    ProgressBar pbTitleCenter;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    /**
     * Not bound by ButterKnife; initTitleBar assigns it from iv_title_right.
     */
    public ImageView titleRightImage;
    @BindView(R.id.iv_title_right_right)
    ImageView ivTitleRightRight;
    @BindView(R.id.biaoti)
    TextView biaoti;
    @BindView(R.id.biaoti_tv)
    ClearEditText biaotiTv;
    @BindView(R.id.fajianren)
    TextView fajianren;
    @BindView(R.id.fajianren_tv)
    TextView fajianrenTv;
    @BindView(R.id.jieshouType)
    TextView jieshouType;
    @BindView(R.id.choseRe)
    RelativeLayout choseRe;
    @BindView(R.id.fujianRecyclerView)
    RecyclerView fujianRecyclerView;
    @BindView(R.id.MessageType)
    TextView MessageType;
    @BindView(R.id.chose)
    TextView chose;
    @BindView(R.id.isfabu)
    TextView isfabu;
    @BindView(R.id.blackOutNumber)
    ClearEditText blackOutNumber;
    @BindView(R.id.fabuBtn)
    Button fabuBtn;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.spinner3)
    Spinner spinner3;
    @BindView(R.id.spinner4)
    Spinner spinner4;
    /**
     * Rebuilt on every onResume over AppState.attachmentList, so files added in the picker appear
     * when this screen returns to the front.
     */
    AttachmentAdapter attachmentAdapter;
    /**
     * The three server lists are replaced wholesale by the response lists in loadDeptsAndRoles;
     * the initial empty lists only serve until then.
     */
    List<noticeBean.DataBean.DeptBean> deptList = new ArrayList<noticeBean.DataBean.DeptBean>();
    List<noticeBean.DataBean.GroupBean> groupList = new ArrayList<noticeBean.DataBean.GroupBean>();
    List<noticeBean.DataBean.RoleBean> roleList = new ArrayList<noticeBean.DataBean.RoleBean>();
    /**
     * Names are appended in server order, so a name's position here equals its index in the
     * matching array and its value in the matching index map.
     */
    List deptNameList = new ArrayList();
    List groupNameList = new ArrayList();
    List roleNameList = new ArrayList();
    /**
     * One map turns every display label (type, announcement subtype, notice scope, file kind,
     * recipient type) into its server code, so labels must be unique across all groups. For
     * example "公告" maps to msg_gonggao while "公告." maps to msg_gonggao_gg.
     */
    Map typeNames = new HashMap();
    /**
     * Maps a department, role or group name to its id, all in one map; when two lists share a
     * name, the later loop (groups after roles after departments) overwrites the id.
     */
    Map recipientIds = new HashMap();
    /**
     * Each index map gives a label's position in the array that a show/restore method passes to
     * its adapter, so both must keep the same order: typeIndex "通知"→0 matches {"通知","公告","文件"}[0].
     */
    Map typeIndex = new HashMap();
    Map scopeIndex = new HashMap();
    Map subScopeIndex = new HashMap();
    Map recipientTypeIndex = new HashMap();
    Map deptIndex = new HashMap();
    Map roleIndex = new HashMap();
    Map groupIndex = new HashMap();
    Map noticeTypeIndex = new HashMap();
    /**
     * Comma-joined uploaded document URLs, always ending in a comma when not empty; submitNotice
     * strips the last one.
     */
    String attachmentUrls = "";
    /**
     * Current spinner choices as display labels; publishValue instead holds "1" or "0" once
     * PublishSpinnerListener has converted it.
     */
    String selectedType;
    String selectedScope;
    String selectedRecipientType;
    String selectedRecipient;
    String publishValue;
    /**
     * Saved values of the notice being edited, read from Intent extras in initTypeMaps and used to
     * preselect the spinners.
     */
    String title;
    String messageType;
    String messageScope;
    String recGroup;
    String recUser;
    String content;
    String isPublish;
    String noticeId;
    /**
     * Stay null until loadDeptsAndRoles gets a result code of 1.
     */
    String[] deptNames;
    String[] roleNames;
    String[] groupNames;
    private Friend friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice3);
        ButterKnife.bind(this);
        // The request's handler reads recGroup and recUser, which initTypeMaps sets further down
        // in this method.
        loadDeptsAndRoles();
        preloadSelectObject();
        // Must run before showTypeSpinner and initPublishSpinner, because they read messageType,
        // messageScope, isPublish and the index maps filled here.
        initTypeMaps();
        initTitleBar();
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner4 = (Spinner) findViewById(R.id.spinner4);
        // Listeners are attached only after the initial selections below have been set.
        initPublishSpinner();
        showTypeSpinner();
        spinner1.setOnItemSelectedListener(new TypeSpinnerListener());
        spinner3.setOnItemSelectedListener(new SubScopeSpinnerListener());
        spinner2.setOnItemSelectedListener(new ScopeSpinnerListener());
        spinner4.setOnItemSelectedListener(new RecipientSpinnerListener());
        spinnerfabu.setOnItemSelectedListener(new PublishSpinnerListener());
        // The sender field always shows the logged-in user's nickname, not a value from the edited
        // notice.
        fajianrenTv.setText(coreManager.getSelf().getNickName());
    }

    @Override
    protected void onResume() {
        // The attachment list is rebuilt here rather than in onCreate, so returning from
        // AddMucFileActivity1 shows files it added to the shared list.
        Logger.log("===== Base.list4Price===" + AppState.attachmentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        fujianRecyclerView.setLayoutManager(linearLayoutManager);
        attachmentAdapter = new AttachmentAdapter(AppState.attachmentList, getApplication());
        fujianRecyclerView.setAdapter(attachmentAdapter);
        super.onResume();
    }

    private void initTypeMaps() {
        // Top-level message types; the typeIndex positions match the label order in
        // showTypeSpinner.
        typeNames.put("公告", "msg_gonggao");
        typeNames.put("通知", "msg_notice");
        typeNames.put("文件", "msg_file");
        typeIndex.put("通知", 0);
        typeIndex.put("公告", 1);
        typeIndex.put("文件", 2);

        // Announcement subtypes; noticeTypeIndex order matches the anno array, where "公示" comes
        // first.
        typeNames.put("公告.", "msg_gonggao_gg");
        typeNames.put("公示", "msg_gonggao_gs");
        noticeTypeIndex.put("公示", 0);
        noticeTypeIndex.put("公告.", 1);

        // Notice scopes; positions match noticeStrs in showNoticeScopes and restoreNoticeScope.
        typeNames.put("学校通知", "msg_notice_school");
        typeNames.put("部门通知", "msg_notice_dept");
        typeNames.put("人员通知", "msg_notice_people");
        scopeIndex.put("学校通知", 0);
        scopeIndex.put("部门通知", 1);
        scopeIndex.put("人员通知", 2);

        // File kinds; positions match the files array used for spinner3.
        typeNames.put("党委文件", "msg_file_party");
        typeNames.put("行政文件", "msg_file_administrative");
        typeNames.put("党办文件", "msg_file_partycon");
        typeNames.put("校办文件", "msg_file_schoolcon");
        subScopeIndex.put("党委文件", 0);
        subScopeIndex.put("行政文件", 1);
        subScopeIndex.put("党办文件", 2);
        subScopeIndex.put("校办文件", 3);

        // Recipient-type labels map to the codes All, Dept, Role and Group; positions match r_type
        // in showRecipientTypes.
        typeNames.put("全体成员", "All");
        typeNames.put("部门选择", "Dept");
        typeNames.put("角色选择", "Role");
        typeNames.put("用户组选择", "Group");
        recipientTypeIndex.put("全体成员", 0);
        recipientTypeIndex.put("部门选择", 1);
        recipientTypeIndex.put("角色选择", 2);
        recipientTypeIndex.put("用户组选择", 3);

        // messageType must be one of the three type labels, messageScope a label of that type's
        // scope list, recGroup one of the four recipient-type labels, and isPublish a numeric
        // string, because later code casts or parses these without a default.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("Title");
            messageType = intent.getStringExtra("mess_type");
            messageScope = intent.getStringExtra("mess_scope");
            recGroup = intent.getStringExtra("rec_group");
            recUser = intent.getStringExtra("rec_user");
            content = intent.getStringExtra("content");
            isPublish = intent.getStringExtra("is_publish");
            noticeId = intent.getStringExtra("id");
        }
        // An absent extra passes null to setText.
        biaotiTv.setText(title);
        blackOutNumber.setText(content);
    }

    private void initTitleBar() {
        // The activity's own title-bar views replace the action bar.
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTextView = (TextView) findViewById(R.id.tv_title_center);
        titleTextView.setText("通知发布");
        titleRightImage = (ImageView) findViewById(R.id.iv_title_right);
        titleRightImage.setImageResource(R.drawable.fujian);
        // Opens the attachment picker; the files it uploads show up through AppState in onResume.
        titleRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(noticeWctivity.this, AddMucFileActivity1.class);
                startActivityForResult(mIntent, REQUEST_CODE_ATTACH);
            }
        });
    }

    public void showTypeSpinner() {
        String[] strs = {"通知", "公告", "文件"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, strs, R.layout.spanneritem);
        spinner1.setAdapter(spinnerAdapter);
        // Preselects the saved type; an unknown or absent messageType gives a null lookup, and
        // unboxing it throws. The matching scope list is then loaded into spinner3 with the saved
        // scope selected.
        spinner1.setSelection((Integer) typeIndex.get(messageType), true);
        if (messageType.equals("通知")) {
            restoreNoticeScope();
        } else if (messageType.equals("公告")) {
            restoreAnnouncementScope();
        } else if (messageType.equals("文件")) {
            restoreFileScope();
        }
    }

    /**
     * Fills spinner3 without a preselection; used when the user switches to a type other than the
     * saved one.
     */
    public void showNoticeScopes() {
        String[] noticeStrs = {"学校通知", "部门通知", "人员通知"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, noticeStrs, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
    }

    public void showAnnouncementScopes() {
        String[] anno = {"公示", "公告."};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, anno, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
    }

    public void showFileScopes() {
        String[] files = {"党委文件", "行政文件", "党办文件", "校办文件"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, files, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
    }

    /**
     * Same list as showNoticeScopes, plus the saved scope is preselected; messageScope must be a
     * key of scopeIndex.
     */
    public void restoreNoticeScope() {
        String[] noticeStrs = {"学校通知", "部门通知", "人员通知"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, noticeStrs, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
        spinner3.setSelection((Integer) scopeIndex.get(messageScope), true);
    }

    /**
     * messageScope must be one of the two announcement labels, otherwise the null lookup fails on
     * unboxing.
     */
    public void restoreAnnouncementScope() {
        String[] anno = {"公示", "公告."};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, anno, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
        spinner3.setSelection((Integer) noticeTypeIndex.get(messageScope), true);
    }

    /**
     * messageScope must be one of the four file-kind labels for the cast to succeed.
     */
    public void restoreFileScope() {
        String[] files = {"党委文件", "行政文件", "党办文件", "校办文件"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, files, R.layout.spanneritem);
        spinner3.setAdapter(spinnerAdapter);
        spinner3.setSelection((Integer) subScopeIndex.get(messageScope), true);
    }

    @OnClick({R.id.fabuBtn})
    public void onViewClicked(View view) {
        // Checks run in order and the first failure shows a toast and stops. selectedRecipientType
        // is null until ScopeSpinnerListener fires, and a null key finds nothing in typeNames,
        // which counts as an empty recipient.
        switch (view.getId()) {
            case R.id.fabuBtn:
                selectedType = spinner1.getSelectedItem().toString();
                if (biaotiTv.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "标题不能为空", Toast.LENGTH_SHORT).show();
                } else if (typeNames.get(selectedType) == null) {
                    Toast.makeText(getApplicationContext(), "信息类型不能为空", Toast.LENGTH_SHORT).show();
                } else if (typeNames.get(selectedRecipientType) == null) {
                    Toast.makeText(getApplicationContext(), "接受对象不能为空", Toast.LENGTH_SHORT).show();
                } else if (publishValue.equals("请选择")) {
                    Toast.makeText(getApplicationContext(), "是否发布不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(R.mipmap.icon);
                    builder.setTitle("弹出警告框");
                    builder.setMessage("确定发布吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reset before rebuilding, so confirming twice does not append the
                            // same URLs again.
                            attachmentUrls = "";
                            if (AppState.uploadedDocMap.size() > 0) {
                                // Values are joined in the HashMap's key order, each followed by a
                                // comma; two uploads a and b give "a,b,".
                                for (Object key : AppState.uploadedDocMap.keySet()) {
                                    String val = AppState.uploadedDocMap.get(key).toString();
                                    attachmentUrls += val + ",";
                                }
                            }
                            submitNotice();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
        }
    }

    /**
     * Called only from the loadDeptsAndRoles callback, so the name arrays exist when the recipient
     * list is restored.
     */
    public void showRecipientTypes() {
        String[] r_type = {"全体成员", "部门选择", "角色选择", "用户组选择"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, r_type, R.layout.spanneritem);
        spinner2.setAdapter(spinnerAdapter);
        Logger.log("===============" + (Integer) recipientTypeIndex.get(recGroup));
        // recGroup must be one of the four recipient-type labels for the unboxing cast. For all
        // members there is no second spinner to restore.
        spinner2.setSelection((Integer) recipientTypeIndex.get(recGroup), true);
        if (recGroup.equals("部门选择")) {
            restoreDeptRecipient();
        } else if (recGroup.equals("角色选择")) {
            restoreRoleRecipient();
        } else if (recGroup.equals("用户组选择")) {
            restoreGroupRecipient();
        }
    }

    /**
     * Used when the user picks the department type. The saved recipient is preselected only if
     * recUser is a department name; otherwise the spinner keeps the position it takes for the new
     * adapter.
     */
    public void showDeptRecipients() {
        Logger.log("=====arrayDeptBean==" + deptNames.length);
        if (deptNames.length > 0) {
            StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, deptNames, R.layout.spanneritem);
            spinner4.setAdapter(spinnerAdapter);
            if (deptIndex.get(recUser) != null) {
                spinner4.setSelection((Integer) (deptIndex.get(recUser)), true);
            }
        }
    }

    /**
     * Unlike the department version there is no empty check; roleNames must be non-null, which
     * holds only after a successful load.
     */
    public void showRoleRecipients() {
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, roleNames, R.layout.spanneritem);
        spinner4.setAdapter(spinnerAdapter);
        if (roleIndex.get(recUser) != null) {
            spinner4.setSelection((Integer) (roleIndex.get(recUser)), true);
        }
    }

    /**
     * Same pattern for user groups, which rely on groupIndex positions matching groupNames.
     */
    public void showGroupRecipients() {
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, groupNames, R.layout.spanneritem);
        spinner4.setAdapter(spinnerAdapter);
        if (groupIndex.get(recUser) != null) {
            spinner4.setSelection((Integer) (groupIndex.get(recUser)), true);
        }
    }

    /**
     * Restores the saved department on first load; skipped entirely when the server returned no
     * departments.
     */
    public void restoreDeptRecipient() {
        Logger.log("=====arrayDeptBean==" + deptNames.length);
        if (deptNames.length > 0) {
            StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, deptNames, R.layout.spanneritem);
            spinner4.setAdapter(spinnerAdapter);
            Logger.log("=====department1.get(rec_user):====" + deptIndex.get(recUser));
            if (deptIndex.get(recUser) != null) {
                spinner4.setSelection((Integer) (deptIndex.get(recUser)), true);
            }
        }
    }

    /**
     * Restores the saved role, if recUser names one, after the role list is loaded.
     */
    public void restoreRoleRecipient() {
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, roleNames, R.layout.spanneritem);
        spinner4.setAdapter(spinnerAdapter);
        if (roleIndex.get(recUser) != null) {
            spinner4.setSelection((Integer) (roleIndex.get(recUser)), true);
        }
    }

    /**
     * Restores the saved group, if recUser names one, after the group list is loaded.
     */
    public void restoreGroupRecipient() {
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, groupNames, R.layout.spanneritem);
        spinner4.setAdapter(spinnerAdapter);
        if (groupIndex.get(recUser) != null) {
            spinner4.setSelection((Integer) (groupIndex.get(recUser)), true);
        }
    }

    private void submitNotice() {
        // Read again from spinner3 so the value matches what is shown, even if no scope callback
        // has fired since spinner3's adapter last changed.
        selectedScope = spinner3.getSelectedItem().toString();
        getApplicationContext().getSharedPreferences("myPref", 0).getString("workId", "");
        Map<String, String> map = new HashMap<>();
        // notifyId is the id extra, telling the server which notice to overwrite.
        map.put("notifyId", noticeId);
        map.put("title", biaotiTv.getText().toString());
        map.put("content", blackOutNumber.getText().toString());
        // String.valueOf turns a missing lookup into the text "null"; for example, a scope label
        // absent from typeNames is sent as mess_cope=null.
        map.put("mess_type", String.valueOf(typeNames.get(selectedType)));
        map.put("mess_cope", String.valueOf(typeNames.get(selectedScope)));
        map.put("rec_group", String.valueOf(typeNames.get(selectedRecipientType)));
        // selectedRecipient is the last spinner4 choice; it is still sent after the recipient type
        // is switched to all members.
        map.put("rec_user", String.valueOf(recipientIds.get(selectedRecipient)));
        Logger.log("=d1==" + attachmentUrls.length());
        if (!attachmentUrls.equals("")) {
            // drop the trailing comma
            map.put("docurl", attachmentUrls.substring(0, attachmentUrls.length() - 1));
        } else {
            map.put("docurl", "");
        }
        // "1" or "0", as converted by PublishSpinnerListener.
        map.put("ispublish", publishValue);
        // The edited fields go as query parameters of a GET request; the callback ignores the
        // response body and checks only the result code.
        HttpUtils.get().url(ApiUrls.serverUrl + "platform/mobiledevice/noticemsg/editmsg").params(map).build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> response) {
                // Any code other than 1 counts as failure. The screen and all shared state stay as
                // they were so the user can retry.
                if (response.getResultCode() != 1) {
                    Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing the shared attachment state means the next editor starts with no
                // attachments. The button is disabled before finish so it cannot be pressed again
                // while the screen closes.
                AppState.attachmentList.clear();
                AppState.uploadedDocMap.clear();
                fabuBtn.setEnabled(false);
                finish();
            }

            @Override
            public void onError(Call call, Exception e) {
                // A network failure only logs and toasts, and leaves every field in place.
                Logger.log("=====" + e.getMessage());
                Toast.makeText(getApplicationContext(), "网络错误，提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds three parallel structures for each server list: a name list, name→id in recipientIds,
     * and name→position in the matching index map. Names are appended without clearing, which
     * relies on this running once, from onCreate.
     */
    private void loadDeptsAndRoles() {
        HttpUtils.get().url(ApiUrls.serverUrl + "platform/system/selectObject").build().execute(new BaseCallback<noticeBean.DataBean>(noticeBean.DataBean.class) {
            @Override
            public void onResponse(ObjectResult<noticeBean.DataBean> response) {
                if (response.getResultCode() == 1) {
                    deptList = response.getData().getDept();
                    roleList = response.getData().getRole();
                    groupList = response.getData().getGroup();
                    for (int i = 0; i < deptList.size(); i++) {
                        deptNameList.add(deptList.get(i).getName());
                        recipientIds.put(deptList.get(i).getName(), deptList.get(i).getId());
                        deptIndex.put(deptList.get(i).getName(), i);
                    }
                    for (int k = 0; k < roleList.size(); k++) {
                        roleNameList.add(roleList.get(k).getName());
                        recipientIds.put(roleList.get(k).getName(), roleList.get(k).getId());
                        roleIndex.put(roleList.get(k).getName(), k);
                    }
                    for (int h = 0; h < groupList.size(); h++) {
                        recipientIds.put(groupList.get(h).getName(), groupList.get(h).getId());
                        groupNameList.add(groupList.get(h).getName());
                        groupIndex.put(groupList.get(h).getName(), h);
                    }
                    // Each array is sized exactly to its list, so toArray fills the given array in
                    // the lists' order.
                    deptNames = new String[deptNameList.size()];
                    deptNameList.toArray(deptNames);
                    roleNames = new String[roleList.size()];
                    roleNameList.toArray(roleNames);
                    groupNames = new String[groupList.size()];
                    groupNameList.toArray(groupNames);
                    // If the result code is not 1, the arrays stay null and the recipient spinners
                    // are never restored.
                    showRecipientTypes();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On a network error the arrays stay null and recipients cannot be restored.
                Toast.makeText(getApplicationContext(), "接收对象加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void preloadSelectObject() {
        HttpUtils.get().url(ApiUrls.serverUrl + "platform/system/selectObject").build().execute(new BaseCallback<noticeBean.DataBean>(noticeBean.DataBean.class) {
            @Override
            public void onResponse(ObjectResult<noticeBean.DataBean> response) {
                if (response.getResultCode() == 1) {
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * The saved flag is used as a position: "0" selects "否", "1" selects "是". The cancel button of
     * the "否" warning also calls this to go back to the saved value.
     */
    public void initPublishSpinner() {
        String[] str1 = {"否", "是"};
        StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(this, str1, R.layout.spanneritem);
        spinnerfabu.setAdapter(spinnerAdapter);
        spinnerfabu.setSelection(Integer.parseInt(isPublish), true);
    }

    public class PublishSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Turns the chosen label into the value submitNotice sends.
            publishValue = (String) (parent.getItemAtPosition(position));
            Logger.log("======strFb=======" + publishValue);
            if (publishValue == "是" || publishValue.equals("是")) {
                publishValue = "1";
            } else if (publishValue == "否" || publishValue.equals("否")) {
                // Choosing "否" warns that attachments must be uploaded again next time.
                // publishValue is set to "0" at once, without waiting for an answer; confirming
                // changes nothing further.
                AlertDialog.Builder builder = new AlertDialog.Builder(noticeWctivity.this);
                builder.setIcon(R.mipmap.icon);
                builder.setTitle("下次再进入编辑界面时，附件需重新上传");
                builder.setMessage("确定选择“否”吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reselects the position from isPublish. If that moves the spinner, for
                        // example back to "是" when isPublish is "1", this listener runs again and
                        // publishValue becomes "1".
                        initPublishSpinner();
                    }
                });
                builder.show();
                publishValue = "0";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Records the type label that onViewClicked checks and submitNotice maps to mess_type.
            selectedType = spinner1.getSelectedItem().toString();
            String str = (String) (parent.getItemAtPosition(position));
            if (str.equals("请选择")) {
                spinner3.setVisibility(View.INVISIBLE);
                typeContainer.setVisibility(View.GONE);
            } else {
                spinner3.setVisibility(View.VISIBLE);
                typeContainer.setVisibility(View.VISIBLE);
                if (str.equals("通知")) {
                    typeLabel.setText(str);
                    // Going back to the saved type restores the saved scope; any other type shows
                    // its list with the first entry selected.
                    if (str.equals(messageType)) {
                        restoreNoticeScope();
                    } else {
                        showNoticeScopes();
                    }
                } else if (str.equals("公告")) {
                    typeLabel.setText(str);
                    if (str.equals(messageType)) {
                        restoreAnnouncementScope();
                    } else {
                        showAnnouncementScopes();
                    }
                } else if (str.equals("文件")) {
                    typeLabel.setText(str);
                    if (str.equals(messageType)) {
                        restoreFileScope();
                    } else {
                        showFileScopes();
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    public class SubScopeSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Keeps selectedScope in step with spinner3; submitNotice reads it again before
            // sending anyway.
            selectedScope = spinner3.getSelectedItem().toString();
            String str = (String) (parent.getItemAtPosition(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public class ScopeSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Records the recipient-type label that submitNotice maps to rec_group, then fills
            // spinner4 with the matching name list.
            selectedRecipientType = spinner2.getSelectedItem().toString();
            String str = (String) (parent.getItemAtPosition(position));
            if (str.equals("请选择")) {
                spinner4.setVisibility(View.INVISIBLE);
                choseRe.setVisibility(View.GONE);
            } else {
                choseRe.setVisibility(View.VISIBLE);
                spinner4.setVisibility(View.VISIBLE);
                if (str.equals("部门选择")) {
                    chose.setText(str);
                    showDeptRecipients();
                } else if (str.equals("角色选择")) {
                    chose.setText(str);
                    showRoleRecipients();
                } else if (str.equals("用户组选择")) {
                    chose.setText(str);
                    showGroupRecipients();
                } else if (str.equals("全体成员")) {
                    choseRe.setVisibility(View.GONE);
                    spinner4.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public class RecipientSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Stores the chosen name; submitNotice turns it into an id through recipientIds.
            selectedRecipient = spinner4.getSelectedItem().toString();
            String str = (String) (parent.getItemAtPosition(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
