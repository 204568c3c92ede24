/*
 * Runs a server-defined workflow form (biform) through three modes, chosen by the "isshenqingtype"
 * intent extra: "0" fills in and submits a new application, "1" opens a pending task for approval,
 * rejection, transfer or circulation, and "2" shows a handled task with its check history. Each
 * row lives in the static formItems list that BusinessAdapter renders. Picker and photo callbacks
 * write an item label and a content key back into a row by index. The presenter callbacks rebuild
 * the rows from server JSON, walking the biform array in step with formItems by position. Gallery
 * and camera images pass through onActivityResult, where they are compressed and uploaded; the
 * returned URLs wait in fujianUrls, dormFujianUrls and jcFujianUrls until the submit click packs
 * every row and attachment into one JSONObject. The public static photo flags are reset in
 * onDestroy so the next screen starts with empty slots.
 */
package com.sk.weichat.ui.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.fingerprint.FingerprintManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.guoqi.actionsheet.ActionSheet;
import com.nestia.biometriclib.BiometricPromptManager;
import com.sk.weichat.R;
import com.sk.weichat.adapter.BanliclickAdapter;
import com.sk.weichat.adapter.BusinessAdapter;
import com.sk.weichat.adapter.DaibanAdapter;
import com.sk.weichat.adapter.PicGridAdapter;
import com.sk.weichat.bean.AddPicBean;
import com.sk.weichat.bean.BanliclickBean;
import com.sk.weichat.bean.BiaodanBean;
import com.sk.weichat.bean.BiaodanbeifenBean;
import com.sk.weichat.bean.BiaodanisshiBean;
import com.sk.weichat.bean.BohuiBean;
import com.sk.weichat.bean.BohuiclickBean;
import com.sk.weichat.bean.BusinessBean;
import com.sk.weichat.bean.DaibanagreeBean;
import com.sk.weichat.bean.DaibanclickBean;
import com.sk.weichat.bean.PictureBean;
import com.sk.weichat.bean.PicturedeleteBean;
import com.sk.weichat.bean.PictureloadBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.groupchat.SelectTransferActivity;
import com.sk.weichat.ui.request.BanliclickRequest;
import com.sk.weichat.ui.request.BiaodanRequest;
import com.sk.weichat.ui.request.BiaodanisshiRequest;
import com.sk.weichat.ui.request.BohuiRequest;
import com.sk.weichat.ui.request.BohuiclickRequest;
import com.sk.weichat.ui.request.ClassMembersPresenter;
import com.sk.weichat.ui.request.DaibanClickRequest;
import com.sk.weichat.ui.request.DaibanagreeRequest;
import com.sk.weichat.ui.request.FormBackupPresenter;
import com.sk.weichat.ui.request.GlassRequest;
import com.sk.weichat.ui.request.PermissionPresenter;
import com.sk.weichat.ui.request.PictureManagePresenter;
import com.sk.weichat.ui.request.SchoolPresenter;
import com.sk.weichat.ui.request.TeacherPresenter;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.CustomPopup;
import com.sk.weichat.util.GifSizeFilter;
import com.sk.weichat.util.ImagePreviewPopup;
import com.sk.weichat.util.ImageUtils;
import com.sk.weichat.util.MyGridView;
import com.sk.weichat.util.ToastUtil;
import com.zhihu.matisse.MimeType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;

/**
 * The activity acts as the listener for every presenter built in initPresenters and for both
 * adapters, so each network result and row tap comes back through one of the override methods
 * below. Most of those methods edit formItems or the attachment lists and then call
 * notifyDataSetChanged.
 */
public class CheckoutroomActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected, PicGridAdapter.OnDeleteListener, BusinessAdapter.OnBusinessItemListener, PermissionPresenter.PermissionView, PictureManagePresenter.PictureManageView, ClassMembersPresenter.ClassMembersView, FormBackupPresenter.FormBackupListener, TeacherPresenter.TeacherListener, SchoolPresenter.SchoolListener, BanliclickRequest.Listener, BohuiclickRequest.Listener, BohuiRequest.Listener, BiaodanRequest.Listener, BiaodanisshiRequest.Listener, DaibanagreeRequest.Listener, DaibanClickRequest.DaibanClickListener, GlassRequest.GlassListener {
    /**
     * One BusinessBean per biform entry, in the server's order, because the submit click and many
     * callbacks pair row i with biform entry i. initPresenters creates a new list on each
     * onCreate. The data callbacks then clear and refill that same object, so the instance handed
     * to BusinessAdapter in onCreate is the one they fill.
     */
    public static List<BusinessBean> formItems;
    /**
     * Class ids from a stubut dataList, index-aligned with classNames so that entry i of each
     * describes the same class; showClassDialog reads both by the tapped position.
     */
    public static List<String> classIds;
    /**
     * Set to the newest instance in onCreate; onDestroy does not clear it.
     */
    public static CheckoutroomActivity instance;
    /**
     * True while the dorm slot holds a photo, whether picked, captured or loaded from the server.
     * While it is true, onDormImageClick previews dormPhotoPaths instead of opening the picker.
     * onDormDeleteClick and onDestroy set it back to false; being static, it would otherwise carry
     * over into the next screen.
     */
    public static boolean dormPhotoEnabled;
    /**
     * The same state as dormPhotoEnabled, for the jc photo slot: it is read by onJcImageClick and
     * cleared by onJcDeleteClick and onDestroy.
     */
    public static boolean jcPhotoEnabled;
    /**
     * Set true when the user picks or captures a dorm photo, and when the isbohui "0" state loads
     * one from the server. The isbohui "2" and "1" states and onBanliclickWithData set it false
     * when loading. Deletion and onDestroy clear it.
     */
    public static boolean dormPhotoUploaded;
    /**
     * Follows the same rules as dormPhotoUploaded, for the jc slot.
     */
    public static boolean jcPhotoUploaded;
    /**
     * The form definition from onDataReceived, present only in mode "0". The student confirm
     * handlers fall back to pendingBean when it is null. onXbClick, onGrabClick and
     * onTransferMajorClick read its form id directly.
     */
    private BiaodanBean.DataBean formData;
    /**
     * The spinner inside the reject dialog; initViews creates a new one each time that dialog
     * opens.
     */
    private NiceSpinner spWay;
    /**
     * The user id read from SharedPreferences "myPref" in onCreate, or "" when absent. It is the
     * first argument of almost every request.
     */
    private String workId;
    /**
     * Replaced in onCreate by Arrays.asList(optionItems), a fixed-size list, so add or remove on
     * it would throw UnsupportedOperationException.
     */
    private List<String> optionList;
    /**
     * Labels of the rejection targets, filled by onBlackMapReceived; the reject dialog's spinner
     * displays them.
     */
    private List<String> wayValues;
    /**
     * Keys matching wayValues by index; a spinner pick copies the key at the same position into
     * selectedWay.
     */
    private List<String> wayKeys;
    /**
     * The file the camera writes into. takePhoto sets it, and case 2 of onActivityResult reads it
     * back by path.
     */
    private File photoFile;
    /**
     * From the "biformid" extra. It is used for fetchBiaodan and for the permission check in
     * onResume.
     */
    private String formId;
    /**
     * From the "tid" extra; passed to fetchBiaodan.
     */
    private String tid;
    /**
     * From the "type" extra. It is passed to fetchBiaodan, fetchBanliclick and loadForm, and sent
     * as "type" in both submit payloads.
     */
    private String formType;
    /**
     * From the "name" extra; when null, the title falls back to a fixed caption.
     */
    private String titleName;
    /**
     * From the "taskid" extra in modes "1" and "2". It identifies the task in the approve, reject,
     * transfer and circulation requests.
     */
    private String taskId;
    /**
     * Set when a class is picked in showClassDialog. It stays null until then, so confirming
     * without a class pick sends null as the class argument of loadFormDetail.
     */
    private String selectedClassId;
    /**
     * The FileProvider content URI for photoFile, handed to the camera as its output target.
     */
    private Uri photoUri;
    /**
     * Adapter over wayValues, created in initViews.
     */
    private ArrayAdapter spinnerAdapter;
    /**
     * The rejection target key sent by the reject dialog's OK button. onBlackMapReceived presets
     * it to the first key, and spinner picks overwrite it.
     */
    private String selectedWay;
    /**
     * The opinion field of the reject dialog; an empty value blocks the reject request.
     */
    private EditText opinionEdit;
    /**
     * School ids from onGlassList, index-aligned with schoolNames; they are the choices of
     * onRetakeClassClick.
     */
    private List<String> schoolIds;
    /**
     * Labels paired with schoolIds by index.
     */
    private List<String> schoolNames;
    /**
     * Major ids from onSchoolLoaded, index-aligned with majorNames; they are the choices of
     * onTransferMajorClick.
     */
    private List<String> majorIds;
    /**
     * Labels paired with majorIds by index.
     */
    private List<String> majorNames;
    /**
     * Class labels from a stubut dataList, paired with classIds; they are also handed to the form
     * adapter through setClassNames.
     */
    private List<String> classNames;
    /**
     * Student ids of the currently chosen class, replaced by onFormData after each loadForm.
     */
    private List<String> studentIds;
    /**
     * Student labels paired with studentIds by index; the student popup of showClassDialog lists
     * them.
     */
    private List<String> studentNames;
    /**
     * Head-teacher ids from onCcClassList; only element 0 is written into a row.
     */
    private List<String> headTeacherIds;
    /**
     * Labels paired with headTeacherIds by index.
     */
    private List<String> headTeacherNames;
    /**
     * Scratch keys for one select row inside onClickBeanWithData, cleared before each select row
     * is parsed.
     */
    private List<String> selectKeys;
    /**
     * Labels paired with selectKeys; a row shows the label whose key equals its saved msg.
     */
    private List<String> selectValues;
    /**
     * Student ids from an xgbut dataList; showStudentSelectDialog sends the id at classPosition.
     */
    private List<String> relatedStudentIds;
    /**
     * Labels paired with relatedStudentIds by index.
     */
    private List<String> relatedStudentNames;
    /**
     * Grade ids from a grabut dataList; the choices of onGrabClick.
     */
    private List<String> gradeIds;
    /**
     * Labels paired with gradeIds by index.
     */
    private List<String> gradeNames;
    /**
     * Class ids from the task's inclassList. They decide whether disablebut rows are editable, and
     * they are the choices of onDisableClick.
     */
    private List<String> inClassIds;
    /**
     * Labels paired with inClassIds by index.
     */
    private List<String> inClassNames;
    /**
     * The task loaded by onClickBeanWithData; null until then and in modes "0" and "2". The submit
     * click uses it to choose between the resubmission and new-application payloads, and the task
     * buttons read its fingeractive flag.
     */
    private DaibanclickBean pendingBean;
    /**
     * Names returned by the teacher picker for request code 0, joined with commas into a row.
     */
    private List<String> nickNames;
    /**
     * Starts empty and is handed to DaibanAdapter in onCreate; the real list arrives later through
     * setData.
     */
    private List<DaibanclickBean.DataBean.FlowCheckListBean> flowCheckItems;
    /**
     * Shows the task's flow check list in the pending-task states.
     */
    private DaibanAdapter checkFlowAdapter;
    /**
     * Shows checkItems, the check history of a handled task in mode "2".
     */
    private BanliclickAdapter banliAdapter;
    /**
     * Copies of the check entries from onBanliclickWithData, rebuilt field by field on each
     * response.
     */
    private List<BanliclickBean.DataBean.CheckBean> checkItems;

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.lv_checkoutroom_banlishenpi)
    ListView lv_checkoutroom_banlishenpi;

    @BindView(R.id.lv_checkoutroom_daibanshenpi)
    ListView lv_checkoutroom_daibanshenpi;

    /**
     * The submit bar. It is visible in mode "0" and in the isbohui "0" task state, and hidden in
     * the other task states.
     */
    @BindView(R.id.ll_checkout_tijiao)
    LinearLayout ll_checkout_tijiao;

    @BindView(R.id.ll_yewu)
    LinearLayout ll_yewu;

    @BindView(R.id.ll_checkoutroom_center)
    LinearLayout ll_checkoutroom_center;

    /**
     * Used only for fetchBiaodan, which mode "0" sends from onCreate.
     */
    private BiaodanRequest formPresenter;

    /**
     * Sends both submit payloads: submitBiaodanisshi for a new application,
     * submitBiaodanisshiBohui for a resubmission.
     */
    private BiaodanisshiRequest saveFormPresenter;

    /**
     * Sends loadGlassByCard from onGrabClick and loadCcClass from onTransferMajorClick.
     */
    private GlassRequest checkFormPresenter;

    @BindView(R.id.lv_checkoutroom)
    ListView lv_checkoutroom;

    /**
     * Sends fetchBohui from the reject button. onBlackMapReceived then opens the reject dialog
     * built in initViews.
     */
    private BohuiRequest backPresenter;

    /**
     * Sends the final rejection with fetchBohuiclick from the reject dialog's OK button.
     */
    private BohuiclickRequest transferPresenter;

    /**
     * Sends loadDaibanClick in mode "1" to fetch the task shown by onClickBeanWithData.
     */
    private DaibanClickRequest teacherPresenter;

    /**
     * Sends fetchBanliclick in mode "2" to fetch the handled task shown by onBanliclickWithData.
     */
    private BanliclickRequest pathPresenter;

    /**
     * Sends the approval with submitDaibanAgree, after the optional fingerprint check.
     */
    private DaibanagreeRequest fingerApprovePresenter;

    @BindView(R.id.tv_checkoutroom_zhuanban)
    TextView tv_checkoutroom_zhuanban;

    @BindView(R.id.tv_checkourroom_bohui)
    TextView tv_checkourroom_bohui;

    /**
     * The circulation button. Its listener is set in mode "1", and onClickBeanWithData makes it
     * visible in the isbohui "2" and "1" states.
     */
    @BindView(R.id.tv_need_fenyue)
    TextView tv_need_fenyue;

    @BindView(R.id.tv_title_center)
    TextView tv_title_center;

    @BindView(R.id.tv_ceshia)
    TextView tv_ceshia;

    @BindView(R.id.ll_shenpiliucheng)
    LinearLayout ll_shenpiliucheng;

    /**
     * The approve button; its click handler is attached only in mode "1".
     */
    @BindView(R.id.tv_checkoutroom_agree)
    TextView tv_checkoutroom_agree;

    @BindView(R.id.ll_daibanshenpiliucheng)
    LinearLayout ll_daibanshenpiliucheng;
    /**
     * Recreated on every fingerprint-gated click through BiometricPromptManager.from.
     */
    private BiometricPromptManager fingerprintHelper;
    /**
     * The popup of the latest showSelectPicker call; no other method uses it.
     */
    CustomPopup popupWindow;
    /**
     * Full date-and-time picker built by initTimePicker; it writes into the row at
     * timePickerPosition.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * The row index onDateClick stores for the time picker's select callback.
     */
    private int timePickerPosition;
    /**
     * Index into studentIds for the class dialog's confirm button. It starts at 0 and is reset to
     * 0 whenever another class is chosen.
     */
    private int studentPosition;
    /**
     * The row index that the open showSelectPicker popup writes into.
     */
    private int popupPosition;
    /**
     * Renders formItems and takes picList and the class names. It has this activity set as its
     * listener, so row taps come back through the picker and click methods below.
     */
    private BusinessAdapter formAdapter;
    /**
     * Index into relatedStudentIds chosen in showStudentSelectDialog. It starts at 0 and keeps the
     * previous pick between dialogs.
     */
    private int classPosition;
    /**
     * The row index onDateReturnClick stores for the date-only picker.
     */
    private int datePickerPosition;
    /**
     * Sends loadForm (students of a class) and loadFormDetail (a student's saved form data).
     */
    private FormBackupPresenter classPresenter;
    /**
     * Cells of the attachment grid. The last cell is the addPicItem placeholder, and every photo
     * is inserted at size() - 1 so the placeholder stays last.
     */
    private List<AddPicBean> picList;
    /**
     * Rebuilt on every submit click to join fujianUrls with commas.
     */
    private StringBuffer fujianBuffer;
    /**
     * The general attachment grid; it is made visible when a file or fileurl field appears.
     */
    private MyGridView picGrid;
    /**
     * Renders picList and reports deletions to onDelete.
     */
    private PicGridAdapter picAdapter;
    /**
     * The path of the latest compressed copy, or null when compression failed; the upload branches
     * check it before uploading.
     */
    private String currentPhotoPath;
    /**
     * The ListView of the most recent section dialog, read when its OK button is pressed.
     */
    private ListView choiceList;
    private String[] optionItems = {"教育部", "教育", "五百", "500"};
    private final int constTwo = 2;
    private final int constOne = 1;
    /**
     * The data_4 value captured by onTeaClick; only checked for emptiness.
     */
    private String classTime = "";
    /**
     * The data_6 value captured by onTeaClick; only checked for emptiness.
     */
    private String adjustedTime = "";
    /**
     * The data_5 value captured by onTeaClick; only checked for emptiness.
     */
    private String sectionNo = "";
    /**
     * The data_7 value captured by onTeaClick; only checked for emptiness.
     */
    private String adjustedSectionNo = "";
    private String selectedCourseId = "";
    private String selectedCourseClassValue = "";
    private String selectedCourseValue = "";
    /**
     * Labels of the open section dialog, copied from the row's data_7list.
     */
    private String[] sectionNames = new String[0];
    /**
     * Date-only picker built by initDatePicker; it writes into the row at datePickerPosition.
     */
    private com.bigkoo.pickerview.view.TimePickerView datePicker;
    /**
     * Sends uploadPicture for every new image and deletePicture for removed attachments.
     */
    private PictureManagePresenter uploadPresenter;

    /**
     * Server URLs of the general attachments, one per photo cell in the same order; onDelete
     * removes entry i together with cell i.
     */
    private List<String> fujianUrls;
    /**
     * At most one URL after an upload, because showUploadResult clears the list before adding.
     * Submit sends only element 0 as "dormfujian".
     */
    private List<String> dormFujianUrls;
    /**
     * Mirrors dormFujianUrls for the jc slot, sent as "jcfujian".
     */
    private List<String> jcFujianUrls;
    /**
     * The grid placeholder with the take-photo image. Its isAdd flag makes a tap open the action
     * sheet instead of a preview.
     */
    private AddPicBean addPicItem;
    /**
     * Preview paths for the grid: compressed local paths or server URLs. The preview opens at the
     * tapped cell index, so this list is meant to line up with picList.
     */
    private ArrayList<String> picturePaths;
    /**
     * Preview paths for the dorm slot, cleared on delete.
     */
    private ArrayList<String> dormPhotoPaths;
    /**
     * Preview paths for the jc slot, cleared on delete.
     */
    private ArrayList<String> jcPhotoPaths;
    /**
     * The dialog created by showReturnDialog, kept so its button can dismiss it.
     */
    private AlertDialog backDialog;
    /**
     * Sends loadSchool after an xbbut choice; the majors then arrive in onSchoolLoaded.
     */
    private SchoolPresenter statePresenter;
    /**
     * Sends loadTeachers, loadTeacherTimetable, loadTeacherClasses and loadCourseClasses for the
     * substitute-teaching fields.
     */
    private TeacherPresenter courseChangePresenter;
    /**
     * Sends requestPermission in onResume for mode "0"; the answer is handled by showPermission.
     */
    private PermissionPresenter auditPresenter;
    /**
     * "0", "1" or "2" from the mode extra, or null when the extra is absent; onResume checks it
     * for "0".
     */
    private String applyType = null;
    /**
     * Rebuilt on every submit click to join fujianNames with commas.
     */
    private StringBuffer fujianNameBuffer;
    /**
     * Upload uuids or server keys, index-aligned with fujianUrls; submit sends them as
     * "fujianname".
     */
    private List<String> fujianNames;
    /**
     * Teacher names from the keys of the timetable response map.
     */
    private List<String> teacherNames;
    /**
     * Keys of the xbbut dataList, paired with xbValues.
     */
    private List<String> xbKeys;
    /**
     * Labels of the xbbut dataList; onXbClick lists them.
     */
    private List<String> xbValues;
    /**
     * Sends loadClassMembers with the table screen's value list.
     */
    private ClassMembersPresenter tablePresenter;
    /**
     * The row index of the photo slot last touched. onClick, onActivityResult, showUploadResult
     * and dropFailedUpload route an image by this row's way, so a dormfujian or jcfujian row sends
     * the image to that slot and any other way sends it to the grid.
     */
    private int photoPosition = 0;

    /**
     * Starts the screen with no extras, so isshenqingtype is null: no mode branch runs, no form is
     * requested, and the title shows the default caption.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CheckoutroomActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_checkoutroom);
        ButterKnife.bind(this);
        // Records this instance in the static field, replacing any earlier one.
        instance = this;
        // On API 21 and later the window draws under a transparent status bar (colour 0).
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(1280);
            getWindow().setStatusBarColor(0);
        }
        getSupportActionBar().hide();
        // Must run before the adapters below are built, because it creates formItems, checkItems
        // and the other lists they receive.
        initPresenters();
        picList = new ArrayList<>();
        picGrid = (MyGridView) findViewById(R.id.gv_publish_event_pic);
        // The placeholder is added first, and every later photo is inserted before it.
        addPicItem = new AddPicBean();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_take_photo);
        addPicItem.setBitmap(bitmap);
        addPicItem.setAdd(true);
        picList.add(addPicItem);
        banliAdapter = new BanliclickAdapter(this, checkItems);
        lv_checkoutroom_banlishenpi.setAdapter(banliAdapter);
        formAdapter = new BusinessAdapter(this, formItems, picList, this);
        formAdapter.setListener(this);
        picAdapter = new PicGridAdapter(this, picList);
        picAdapter.setListener(this);
        picGrid.setAdapter(picAdapter);
        // Grid taps: the last cell opens the add flow when it is the placeholder, and any other
        // cell opens a preview of picturePaths at that index.
        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                boolean z = false;
                // Points photoPosition at the last row whose way is "file", so an image picked
                // from the grid is routed to the general list. When no such row exists,
                // photoPosition keeps its previous value.
                for (int i2 = 0; i2 < formItems.size(); i2++) {
                    if (formItems.get(i2).getWay().equals("file")) {
                        photoPosition = i2;
                    }
                }
                // Both checks are needed: the cell must be last and must carry the add flag.
                if (i == picList.size() - 1 && picList.get(picList.size() - 1).isAdd()) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(CheckoutroomActivity.this, "android.permission.CAMERA") == 0) {
                        z = true;
                    }
                    if (z) {
                        ActionSheet.showSheet(CheckoutroomActivity.this, CheckoutroomActivity.this, null);
                        return;
                    } else {
                        // Request code 1 is only used to toast on denial in
                        // onRequestPermissionsResult; nothing reopens the sheet after a grant, so
                        // the user has to tap again.
                        ActivityCompat.requestPermissions(CheckoutroomActivity.this, new String[]{"android.permission.CAMERA"}, 1);
                        return;
                    }
                }
                ImagePreviewPopup.getInstance().show(CheckoutroomActivity.this, view, picturePaths, i);
            }
        });
        lv_checkoutroom.setAdapter(formAdapter);
        // The mode-independent inputs are read before any request is sent, because each branch
        // below uses them.
        workId = getApplicationContext().getSharedPreferences("myPref", 0).getString("workId", "");
        formId = getIntent().getStringExtra("biformid");
        tid = getIntent().getStringExtra("tid");
        formType = getIntent().getStringExtra("type");
        titleName = getIntent().getStringExtra("name");
        // The mode extra selects one branch. When it is null or an unknown value, the screen shows
        // an empty form with no request.
        if (getIntent().getStringExtra("isshenqingtype") != null) {
            if (getIntent().getStringExtra("isshenqingtype").equals("0")) {
                applyType = "0";
                // Mode "0": 0 is View.VISIBLE and 8 is View.GONE, so only the submit bar shows.
                // The definition comes back through onDataReceived.
                ll_checkout_tijiao.setVisibility(0);
                ll_shenpiliucheng.setVisibility(8);
                ll_yewu.setVisibility(8);
                formPresenter.fetchBiaodan(workId, formId, tid, formType);
            } else if (getIntent().getStringExtra("isshenqingtype").equals("1")) {
                applyType = "1";
                taskId = getIntent().getStringExtra("taskid");
                // Mode "1": the task and its form come back through onClickBeanWithData. The
                // button handlers are attached now but read pendingBean when clicked.
                teacherPresenter.loadDaibanClick(workId, taskId, "2");
                tv_checkoutroom_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With fingeractive "0" the approval is sent at once; with "1" it goes
                        // through the same checks inside the fingerprint success callback.
                        if (pendingBean.getData().getFingeractive().equals("0")) {
                            String str = "";
                            // Keeps the content of the last fillin row named data_11, or "" when
                            // there is none; the next loop does the same for data_14.
                            for (int i = 0; i < formItems.size(); i++) {
                                if (formItems.get(i).getWay().equals("fillin") && formItems.get(i).getName().equals("data_11")) {
                                    str = formItems.get(i).getContent();
                                }
                            }
                            String str2 = "";
                            for (int i2 = 0; i2 < formItems.size(); i2++) {
                                if (formItems.get(i2).getWay().equals("fillin") && formItems.get(i2).getName().equals("data_14")) {
                                    str2 = formItems.get(i2).getContent();
                                }
                            }
                            // Fixed positions for these flows. For adminoutschool, row 9 set to 是,
                            // row 11 still a fillin, and no data_11 value gives the dorm-fee toast
                            // and no request. Rows 12 and 14 with data_14 repeat this for the
                            // textbook fee, and adminoutdorm repeats the first check. Because of
                            // short-circuiting, get(9) is reached only when the flowkey matches.
                            if (pendingBean.getData().getFlowkey().equals("adminoutschool") && formItems.get(9).getContent().equals("是") && formItems.get(11).getWay().equals("fillin") && str.equals("")) {
                                ToastUtil.showToast(CheckoutroomActivity.this, "请填写应退宿舍费");
                                return;
                            }
                            if (pendingBean.getData().getFlowkey().equals("adminoutschool") && formItems.get(12).getContent().equals("是") && formItems.get(14).getWay().equals("fillin") && str2.equals("")) {
                                ToastUtil.showToast(CheckoutroomActivity.this, "请填写应退教材费");
                                return;
                            }
                            if (pendingBean.getData().getFlowkey().equals("adminoutdorm") && formItems.get(9).getContent().equals("是") && formItems.get(11).getWay().equals("fillin") && str.equals("")) {
                                ToastUtil.showToast(CheckoutroomActivity.this, "请填写应退宿舍费");
                                return;
                            }
                            // selectedCourseId stays "" unless a class was picked through
                            // onDisableClick.
                            fingerApprovePresenter.submitDaibanAgree(workId, taskId, "2", selectedCourseId, str, str2);
                        } else if (pendingBean.getData().getFingeractive().equals("1")) {
                            // When the device fails the checks, checkFingerprintSupport has
                            // already toasted the reason, and the system settings screen is
                            // opened.
                            if (checkFingerprintSupport()) {
                                fingerprintHelper = BiometricPromptManager.from(CheckoutroomActivity.this);
                                // When the prompt manager reports biometrics unavailable, the
                                // click does nothing.
                                if (fingerprintHelper.isBiometricPromptEnable()) {
                                    fingerprintHelper.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                                        @Override
                                        public void onSucceeded() {
                                            // The success path repeats the fee checks before
                                            // approving, because they can fail at this point too.
                                            String str3 = "";
                                            for (int i3 = 0; i3 < formItems.size(); i3++) {
                                                if (formItems.get(i3).getWay().equals("fillin") && formItems.get(i3).getName().equals("data_11")) {
                                                    str3 = formItems.get(i3).getContent();
                                                }
                                            }
                                            String str4 = "";
                                            for (int i4 = 0; i4 < formItems.size(); i4++) {
                                                if (formItems.get(i4).getWay().equals("fillin") && formItems.get(i4).getName().equals("data_14")) {
                                                    str4 = formItems.get(i4).getContent();
                                                }
                                            }
                                            if (pendingBean.getData().getFlowkey().equals("adminoutschool") && formItems.get(9).getContent().equals("是") && formItems.get(11).getWay().equals("fillin") && str3.equals("")) {
                                                ToastUtil.showToast(CheckoutroomActivity.this, "请填写应退宿舍费");
                                                return;
                                            }
                                            if (pendingBean.getData().getFlowkey().equals("adminoutschool") && formItems.get(12).getContent().equals("是") && formItems.get(14).getWay().equals("fillin") && str4.equals("")) {
                                                ToastUtil.showToast(CheckoutroomActivity.this, "请填写应退教材费");
                                                return;
                                            }
                                            if (pendingBean.getData().getFlowkey().equals("adminoutdorm") && formItems.get(9).getContent().equals("是") && formItems.get(11).getWay().equals("fillin") && str3.equals("")) {
                                                ToastUtil.showToast(CheckoutroomActivity.this, "请填写应退宿舍费");
                                                return;
                                            }
                                            fingerApprovePresenter.submitDaibanAgree(workId, taskId, "2", selectedCourseId, str3, str4);
                                        }

                                        // The failure, cancel, error and password callbacks leave
                                        // the screen unchanged, so the user can tap approve again.
                                        @Override
                                        public void onUsePassword() {
                                        }

                                        @Override
                                        public void onError(int i3, String str3) {
                                        }

                                        @Override
                                        public void onFailed() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            } else {
                                startActivity(new Intent("android.settings.SETTINGS"));
                            }
                        }
                    }
                });
                // Uses the same gate as the approve button. With fingeractive "1", the
                // daibanfenyue selection screen opens only from onSucceeded().
                tv_need_fenyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pendingBean.getData().getFingeractive().equals("0")) {
                            Intent intent = new Intent(CheckoutroomActivity.this, SelectTransferActivity.class);
                            intent.putExtra("type", "daibanfenyue");
                            intent.putExtra("taskid", taskId);
                            startActivity(intent);
                        } else if (pendingBean.getData().getFingeractive().equals("1")) {
                            if (checkFingerprintSupport()) {
                                fingerprintHelper = BiometricPromptManager.from(CheckoutroomActivity.this);
                                if (fingerprintHelper.isBiometricPromptEnable()) {
                                    fingerprintHelper.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                                        @Override
                                        public void onSucceeded() {
                                            Intent intent2 = new Intent(CheckoutroomActivity.this, SelectTransferActivity.class);
                                            intent2.putExtra("type", "daibanfenyue");
                                            intent2.putExtra("taskid", taskId);
                                            startActivity(intent2);
                                        }

                                        @Override
                                        public void onUsePassword() {
                                        }

                                        @Override
                                        public void onError(int i, String str) {
                                        }

                                        @Override
                                        public void onFailed() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            } else {
                                startActivity(new Intent("android.settings.SETTINGS"));
                            }
                        }
                    }
                });
            } else if (getIntent().getStringExtra("isshenqingtype").equals("2")) {
                // Mode "2": the handled task and its check history come back through
                // onBanliclickWithData.
                applyType = "2";
                taskId = getIntent().getStringExtra("taskid");
                ll_shenpiliucheng.setVisibility(0);
                pathPresenter.fetchBanliclick(workId, taskId, formType);
            }
        }
        // Both pickers are built once and reused; their select callbacks write into whichever row
        // index was stored last.
        initTimePicker();
        initDatePicker();
        // Falls back to a fixed caption when no "name" extra was given.
        if (titleName == null) {
            tv_title_center.setText("流程审批表单");
        } else {
            tv_title_center.setText(titleName);
        }
        optionList = Arrays.asList(optionItems);
        // flowCheckItems is empty here; onClickBeanWithData supplies the real list through
        // setData.
        checkFlowAdapter = new DaibanAdapter(this, flowCheckItems);
        lv_checkoutroom_daibanshenpi.setAdapter(checkFlowAdapter);
        // Submit builds the payload from the current rows. With a task loaded it resubmits that
        // task; otherwise it sends a new application from formData.
        ll_checkout_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pendingBean != null) {
                    // Only the isbohui "0" state, in which onClickBeanWithData shows this bar,
                    // sends anything; other task states return without a request.
                    if (pendingBean.getIsbohui().equals("0")) {
                        fujianBuffer = new StringBuffer();
                        fujianNameBuffer = new StringBuffer();
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("_formId", pendingBean.getData().get_formId());
                        jSONObject.put("type", formType);
                        jSONObject.put("_tid", pendingBean.getData().get_tid());
                        jSONObject.put("_start", pendingBean.getData().get_start());
                        // Names come from the task's biform and values from formItems at the same
                        // index, so both must have the same order and length. fileurl fields are
                        // sent empty because their URLs travel in the fujian key.
                        for (int i = 0; i < pendingBean.getData().getBiform().size(); i++) {
                            if (pendingBean.getData().getBiform().get(i).getWay().equals("fileurl")) {
                                jSONObject.put(pendingBean.getData().getBiform().get(i).getName(), "");
                            } else {
                                jSONObject.put(pendingBean.getData().getBiform().get(i).getName(), formItems.get(i).getContent());
                            }
                        }
                        jSONObject.put("flowkey", pendingBean.getData().getFlowkey());
                        // Joins the URLs and trims the final comma: ["u1","u2"] gives "u1,u2," and
                        // then "u1,u2". The size check matters because deleteCharAt(-1) on an
                        // empty buffer throws StringIndexOutOfBoundsException.
                        if (fujianUrls.size() > 0) {
                            for (int i2 = 0; i2 < fujianUrls.size(); i2++) {
                                fujianBuffer.append(fujianUrls.get(i2) + ",");
                            }
                            jSONObject.put("fujian", String.valueOf(fujianBuffer.deleteCharAt(fujianBuffer.length() - 1)));
                        }
                        if (dormFujianUrls.size() > 0) {
                            // Only the first slot URL is sent; showUploadResult keeps one at most.
                            jSONObject.put("dormfujian", dormFujianUrls.get(0));
                        }
                        if (jcFujianUrls.size() > 0) {
                            jSONObject.put("jcfujian", jcFujianUrls.get(0));
                        }
                        // The uuids are joined the same way; they line up with the fujian URLs by
                        // index.
                        if (fujianNames.size() > 0) {
                            for (int i3 = 0; i3 < fujianNames.size(); i3++) {
                                fujianNameBuffer.append(fujianNames.get(i3) + ",");
                            }
                            jSONObject.put("fujianname", String.valueOf(fujianNameBuffer.deleteCharAt(fujianNameBuffer.length() - 1)));
                        }
                        // On success the server message is toasted and the screen closes; on
                        // failure the screen stays open for corrections.
                        saveFormPresenter.submitBiaodanisshiBohui(workId, jSONObject);
                    }
                    return;
                }
                // The new-application path reads form ids from formData, which onDataReceived set.
                fujianBuffer = new StringBuffer();
                fujianNameBuffer = new StringBuffer();
                formAdapter.notifyDataSetChanged();
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("_formId", formData.get_formId());
                jSONObject2.put("type", formType);
                jSONObject2.put("_tid", formData.get_tid());
                // _start is sent as a Boolean here, while the resubmission path copies get_start()
                // as returned.
                jSONObject2.put("_start", Boolean.valueOf(formData.is_start()));
                // Unlike the resubmission path, every field, including a fileurl one, is sent with
                // its row's content.
                for (int i4 = 0; i4 < formData.getBiform().size(); i4++) {
                    jSONObject2.put(formData.getBiform().get(i4).getName(), formItems.get(i4).getContent());
                }
                jSONObject2.put("flowkey", formData.getFlowkey());
                if (fujianUrls.size() > 0) {
                    for (int i5 = 0; i5 < fujianUrls.size(); i5++) {
                        fujianBuffer.append(fujianUrls.get(i5) + ",");
                    }
                    jSONObject2.put("fujian", String.valueOf(fujianBuffer.deleteCharAt(fujianBuffer.length() - 1)));
                }
                if (dormFujianUrls.size() > 0) {
                    jSONObject2.put("dormfujian", dormFujianUrls.get(0));
                }
                if (jcFujianUrls.size() > 0) {
                    jSONObject2.put("jcfujian", jcFujianUrls.get(0));
                }
                if (fujianNames.size() > 0) {
                    for (int i6 = 0; i6 < fujianNames.size(); i6++) {
                        fujianNameBuffer.append(fujianNames.get(i6) + ",");
                    }
                    jSONObject2.put("fujianname", String.valueOf(fujianNameBuffer.deleteCharAt(fujianNameBuffer.length() - 1)));
                }
                saveFormPresenter.submitBiaodanisshi(workId, jSONObject2);
            }
        });
        // The back arrow only closes the screen; nothing is saved.
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume in mode "0", including returns from the pickers. A "0" answer
        // raises the blocking dialog in showNoPermissionDialog.
        if (applyType != null && applyType.equals("0")) {
            auditPresenter.requestPermission(formId, workId);
        }
    }

    /**
     * The dialog cannot be cancelled; its only button dismisses it and finishes the activity, so a
     * user without permission cannot stay on the form.
     */
    public void showNoPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("您暂无权限发起该流程!!!");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                CheckoutroomActivity.this.finish();
            }
        });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        dialog.show();
    }

    /**
     * A non-cancellable dialog whose single button dismisses it through backDialog and closes the
     * screen.
     */
    public void showReturnDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MIDialog);
        new ProgressBar(context, null, android.R.attr.progressBarStyleInverse).setId(android.R.id.progress);
        TextView textView = new TextView(context);
        textView.setTextSize(16.0f);
        textView.setTextColor(-16777216);
        textView.setText("您暂无权限发起该流程!!!");
        builder.setCancelable(false);
        builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                backDialog.dismiss();
                finish();
            }
        });
        this.backDialog = builder.create();
        this.backDialog.show();
    }

    /**
     * The date-only picker: setType shows year, month and day. Selecting writes a yyyy-MM-dd value
     * into the row at datePickerPosition and asks loadTeachers for data matching that date and the
     * row title; the reply lands in onTeachersLoaded.
     */
    private void initDatePicker() {
        this.datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                formItems.get(datePickerPosition).setContent(formatDate(date));
                formAdapter.notifyDataSetChanged();
                courseChangePresenter.loadTeachers(workId, formatDate(date), formItems.get(datePickerPosition).getTitle());
            }
        }).setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("pvTime", "onCancelClickListener");
            }
        }).setItemVisibleCount(5).setLineSpacingMultiplier(2.0f).isAlphaGradient(true).build();
        Dialog dialog = this.datePicker.getDialog();
        if (dialog != null) {
            // The container spans the full width (-1 is MATCH_PARENT, -2 is WRAP_CONTENT) and
            // gravity 80 is Gravity.BOTTOM, so the picker slides up as a bottom sheet.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, 80);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            this.datePicker.getDialogContainerLayout().setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: API level below 23, no
     * fingerprint hardware, no secure lock screen, no enrolled fingerprint. A true result means
     * all four passed.
     */
    public boolean checkFingerprintSupport() {
        // FingerprintManager and getSystemService(Class) need API 23, so lower levels stop here,
        // before either is touched.
        if (Build.VERSION.SDK_INT < 23) {
            Toast.makeText(this, "您的系统版本过低，不支持指纹功能", 0).show();
            return false;
        }
        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
        // Devices without fingerprint hardware may not provide the service at all
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            Toast.makeText(this, "您的手机不支持指纹功能", 0).show();
            return false;
        }
        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(this, "您还未设置锁屏，请先设置锁屏并添加一个指纹", 0).show();
            return false;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            Toast.makeText(this, "您至少需要在系统设置中添加一个指纹", 0).show();
            return false;
        }
        return true;
    }

    /**
     * Builds every list and presenter; onCreate calls it first. Each presenter gets this activity
     * both as the context and as the result listener.
     */
    private void initPresenters() {
        // A new list is assigned to the static field on each onCreate, so a newer screen replaces
        // the list an older one was using.
        formItems = new ArrayList<>();
        checkItems = new ArrayList<>();
        flowCheckItems = new ArrayList<>();
        optionList = new ArrayList<>();
        wayValues = new ArrayList<>();
        teacherNames = new ArrayList<>();
        xbKeys = new ArrayList<>();
        xbValues = new ArrayList<>();
        classIds = new ArrayList<>();
        classNames = new ArrayList<>();
        wayKeys = new ArrayList<>();
        studentIds = new ArrayList<>();
        schoolIds = new ArrayList<>();
        majorIds = new ArrayList<>();
        majorNames = new ArrayList<>();
        schoolNames = new ArrayList<>();
        selectKeys = new ArrayList<>();
        selectValues = new ArrayList<>();
        studentNames = new ArrayList<>();
        relatedStudentIds = new ArrayList<>();
        headTeacherIds = new ArrayList<>();
        headTeacherNames = new ArrayList<>();
        relatedStudentNames = new ArrayList<>();
        fujianUrls = new ArrayList<>();
        dormFujianUrls = new ArrayList<>();
        jcFujianUrls = new ArrayList<>();
        fujianNames = new ArrayList<>();
        gradeIds = new ArrayList<>();
        gradeNames = new ArrayList<>();
        inClassIds = new ArrayList<>();
        inClassNames = new ArrayList<>();
        picturePaths = new ArrayList<>();
        dormPhotoPaths = new ArrayList<>();
        jcPhotoPaths = new ArrayList<>();
        formPresenter = new BiaodanRequest(this, this);
        saveFormPresenter = new BiaodanisshiRequest(this, this);
        checkFormPresenter = new GlassRequest(this, this);
        teacherPresenter = new DaibanClickRequest(this, this);
        fingerApprovePresenter = new DaibanagreeRequest(this, this);
        backPresenter = new BohuiRequest(this, this);
        transferPresenter = new BohuiclickRequest(this, this);
        pathPresenter = new BanliclickRequest(this, this);
        classPresenter = new FormBackupPresenter(this, this);
        uploadPresenter = new PictureManagePresenter(this, this);
        statePresenter = new SchoolPresenter(this, this);
        courseChangePresenter = new TeacherPresenter(this, this);
        auditPresenter = new PermissionPresenter(this, this);
        tablePresenter = new ClassMembersPresenter(this, this);
    }

    /**
     * Builds and shows the reject dialog each time onBlackMapReceived runs. The spinner lists
     * wayValues, and OK sends the chosen key with the typed opinion.
     */
    private void initViews() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_patrol_start, null);
        this.spWay = (NiceSpinner) inflate.findViewById(R.id.spWay);
        this.spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, this.wayValues);
        this.spWay.setAdapter(this.spinnerAdapter);
        this.opinionEdit = (EditText) inflate.findViewById(R.id.tvShow);
        Button button = (Button) inflate.findViewById(R.id.btnCancel);
        Button button2 = (Button) inflate.findViewById(R.id.btnOk);
        this.spWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // The spinner position maps to the key at the same index, because wayValues and
                // wayKeys are filled together.
                selectedWay = wayKeys.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        dialog.setTitle("驳回");
        // The dialog can be left only through Cancel, or through OK with an opinion filled in.
        dialog.setCancelable(false);
        dialog.setView(inflate);
        dialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty opinion shows a toast and keeps the dialog open.
                if (opinionEdit.getText().toString().equals("")) {
                    ToastUtil.showToast(getBaseContext(), "请填写驳回意见");
                    return;
                }
                // The reply is handled by onBohuiclickSuccess, which closes the screen, or by
                // onBohuiclickFailure, which only toasts.
                transferPresenter.fetchBohuiclick(workId, taskId, selectedWay, opinionEdit.getText().toString(), "2");
                dialog.dismiss();
            }
        });
    }

    /**
     * Student picker for xgbut rows: the popup lists relatedStudentNames. OK loads the chosen
     * student's saved form detail with "-1" as the class argument, and showFormDetail rebuilds the
     * rows from it.
     */
    private void showStudentSelectDialog() {
        final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_item_two, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_business_studenttwo);
        Button button = (Button) inflate.findViewById(R.id.btnCancelstudenttwo);
        final TextView textView = (TextView) inflate.findViewById(R.id.tv_student_classtwo);
        Button button2 = (Button) inflate.findViewById(R.id.btnOkstudenttwo);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List list = new ArrayList<>();
                list.addAll(relatedStudentNames);
                ListView listView = (ListView) popup.getItemView(R.id.lv_list);
                listView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.popupwindow_item, R.id.popup_item, list));
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Stores the index into relatedStudentIds for the OK handler. Without a
                        // pick, OK uses index 0 or the previous pick.
                        classPosition = position;
                        popup.dismiss();
                        textView.setText(relatedStudentNames.get(position));
                    }
                });
            }
        });
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        dialog.setTitle("选择学生");
        dialog.setCancelable(false);
        dialog.setView(inflate);
        dialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // formData is null outside mode "0", so the task's form id is used instead.
                if (formData == null) {
                    classPresenter.loadFormDetail(workId, relatedStudentIds.get(classPosition), "-1", pendingBean.getData().get_formId(), "2");
                } else {
                    classPresenter.loadFormDetail(workId, relatedStudentIds.get(classPosition), "-1", formData.get_formId(), "2");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Two-level picker. Choosing a class stores selectedClassId and reloads the student list for
     * that class, which onFormData fills. Confirming loads the detail of the chosen
     * student for that class. A new class clears the pick, so confirming without one takes the
     * class's first student.
     */
    private void showClassDialog(int i, View view) {
        final CustomPopup classPopup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        final CustomPopup studentPopup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_dialog_class);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_business_studentTWO);
        Button button = (Button) inflate.findViewById(R.id.btnCancelstudent);
        final TextView textView = (TextView) inflate.findViewById(R.id.tv_dialog_class);
        final TextView textView2 = (TextView) inflate.findViewById(R.id.tv_student_class);
        Button button2 = (Button) inflate.findViewById(R.id.btnOkstudent);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List list = new ArrayList<>();
                list.addAll(classNames);
                ListView listView = (ListView) classPopup.getItemView(R.id.lv_list);
                listView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.popupwindow_item, R.id.popup_item, list));
                classPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view3, int i2, long j) {
                        // Changing the class resets the student choice, so the old index cannot
                        // point into the new class's list.
                        selectedClassId = classIds.get(i2);
                        studentPosition = 0;
                        textView2.setText("");
                        classPopup.dismiss();
                        // The new student list arrives later in onFormData. Until it does, the
                        // student popup still shows the previous class's students.
                        classPresenter.loadForm(workId, classIds.get(i2), formType);
                        textView.setText(classNames.get(i2));
                    }
                });
            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List list = new ArrayList<>();
                list.addAll(studentNames);
                ListView listView = (ListView) studentPopup.getItemView(R.id.lv_list);
                listView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.popupwindow_item, R.id.popup_item, list));
                studentPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view3, int i2, long j) {
                        studentPosition = i2;
                        studentPopup.dismiss();
                        textView2.setText(studentNames.get(i2));
                    }
                });
            }
        });
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        dialog.setTitle("选择学生");
        dialog.setCancelable(false);
        dialog.setView(inflate);
        dialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formData == null) {
                    classPresenter.loadFormDetail(workId, studentIds.get(studentPosition), selectedClassId, pendingBean.getData().get_formId(), "2");
                } else {
                    classPresenter.loadFormDetail(workId, studentIds.get(studentPosition), selectedClassId, formData.get_formId(), "2");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Turns "a:1,b:2" into {a=1, b=2} with String values. A repeated key keeps its last value,
     * "a:b:c" keeps "b", and a piece without a colon makes split2[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static Map<String, Object> parseMap(String str) {
        String[] split = str.split(",");
        Map<String, Object> hashMap = new HashMap<>();
        for (int i = 0; i < split.length; i++) {
            String[] split2 = split[i].split(":");
            hashMap.put(split2[0], split2[1]);
        }
        return hashMap;
    }

    @Override
    public void onDataReceived(BiaodanBean.DataBean dataBean, String str) {
        formItems.clear();
        formData = dataBean;
        for (int i = 0; i < dataBean.getBiform().size(); i++) {
            BusinessBean businessBean = new BusinessBean();
            businessBean.setTitle(dataBean.getBiform().get(i).getTitle());
            businessBean.setName(dataBean.getBiform().get(i).getName());
            // In the substitute-teaching flow, fields with an empty way are read-only except the
            // reason field; all other fields in every flow are editable.
            if (dataBean.getFlowname().equals("教师调(代)课申请")) {
                if (dataBean.getBiform().get(i).getWay().equals("")) {
                    if (dataBean.getBiform().get(i).getTitle().equals("调（代）课原因")) {
                        businessBean.setBianji(true);
                    } else {
                        businessBean.setBianji(false);
                    }
                } else {
                    businessBean.setBianji(true);
                }
            } else {
                businessBean.setBianji(true);
            }
            businessBean.setWay(dataBean.getBiform().get(i).getWay());
            businessBean.setContent("");
            formItems.add(businessBean);
        }
        JSONArray array = JSONArray.parseArray(String.valueOf(JSON.parseObject(str).get("biform")));
        for (int i2 = 0; i2 < array.size(); i2++) {
            JSONObject jSONObject = (JSONObject) array.get(i2);
            // stubut: class labels and ids are appended, and the students of the first class are
            // requested at once, so the class dialog has a student list before any class is
            // picked.
            if (jSONObject.getString("way").equals("stubut")) {
                LinkedHashMap linkedHashMap = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj : linkedHashMap.keySet()) {
                        String value = linkedHashMap.get(obj).toString();
                        classNames.add(value);
                        classIds.add("" + obj);
                    }
                    formAdapter.setClassNames(classNames);
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (classIds.size() > 0) {
                    classPresenter.loadForm(workId, classIds.get(0), formType);
                }
            } else if (jSONObject.getString("way").equals("select")) {
                List<String> arrayList = new ArrayList<>();
                List arrayList2 = new ArrayList<>();
                LinkedHashMap linkedHashMap2 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj3 : linkedHashMap2.keySet()) {
                        arrayList.add(linkedHashMap2.get(obj3).toString());
                        arrayList2.add("" + obj3);
                    }
                    formItems.get(i2).setSortFriends(arrayList);
                    formItems.get(i2).setSortFriendss(arrayList2);
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("input")) {
                List arrayList3 = new ArrayList<>();
                List arrayList4 = new ArrayList<>();
                LinkedHashMap linkedHashMap3 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj4 : linkedHashMap3.keySet()) {
                        arrayList3.add(linkedHashMap3.get(obj4).toString());
                        arrayList4.add("" + obj4);
                    }
                    formItems.get(i2).setContent((String) arrayList3.get(0));
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("xgbut")) {
                relatedStudentIds.clear();
                relatedStudentNames.clear();
                LinkedHashMap linkedHashMap4 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj5 : linkedHashMap4.keySet()) {
                        String value = linkedHashMap4.get(obj5).toString();
                        relatedStudentNames.add(value);
                        relatedStudentIds.add("" + obj5);
                    }
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("file")) {
                picGrid.setVisibility(0);
            } else if (jSONObject.getString("way").equals("xbbut")) {
                xbKeys.clear();
                xbValues.clear();
                LinkedHashMap linkedHashMap5 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj7 : linkedHashMap5.keySet()) {
                        String value = linkedHashMap5.get(obj7).toString();
                        xbValues.add(value);
                        xbKeys.add("" + obj7);
                    }
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("grabut")) {
                gradeIds.clear();
                gradeNames.clear();
                LinkedHashMap linkedHashMap6 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj9 : linkedHashMap6.keySet()) {
                        String value = linkedHashMap6.get(obj9).toString();
                        gradeNames.add(value);
                        gradeIds.add("" + obj9);
                    }
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("coursename")) {
                List arrayList5 = new ArrayList<>();
                List<String> arrayList6 = new ArrayList<>();
                LinkedHashMap linkedHashMap7 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj11 : linkedHashMap7.keySet()) {
                        arrayList6.add(linkedHashMap7.get(obj11).toString());
                        arrayList5.add("" + obj11);
                    }
                    formItems.get(i2).setGlassvalueid(arrayList6);
                    formItems.get(i2).setGlassid(arrayList5);
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("courseclasses")) {
                List arrayList7 = new ArrayList<>();
                List<String> arrayList8 = new ArrayList<>();
                LinkedHashMap linkedHashMap8 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj12 : linkedHashMap8.keySet()) {
                        arrayList8.add(linkedHashMap8.get(obj12).toString());
                        arrayList7.add("" + obj12);
                    }
                    formItems.get(i2).setCourseclassesvalueid(arrayList8);
                    formItems.get(i2).setCourseclassesid(arrayList7);
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("datebutreturn")) {
                formItems.get(i2).setTitle(jSONObject.getString("title"));
                formAdapter.notifyDataSetChanged();
            }
        }
        formAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError6(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onBiaodanisshiSuccess(BiaodanisshiBean biaodanisshiBean) {
        ToastUtil.showToast(this, biaodanisshiBean.getData());
        finish();
    }

    @Override
    public void onBiaodanisshiFailure(BiaodanisshiBean biaodanisshiBean) {
        ToastUtil.showToast(this, biaodanisshiBean.getData());
    }

    @Override
    public void onRequestError5(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void showStubPicker(int i, View view) {
        showClassDialog(i, view);
    }

    @Override
    public void showSelectPicker(int i, View view, final List<String> list, final List<String> list2) {
        // The popup adapter gets its own copy of the labels.
        List list3 = new ArrayList<>();
        list3.addAll(list);
        this.popupPosition = i;
        this.popupWindow = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        ListView listView = (ListView) this.popupWindow.getItemView(R.id.lv_list);
        listView.setAdapter(new CenteredListAdapter(this, list3));
        this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                formItems.get(popupPosition).setItem(list.get(position));
                formItems.get(popupPosition).setContent(list2.get(position));
                // Switching the application type to 调课 or 代课 blanks every row except data_0 and
                // data_1. For example, with the type picker on the data_0 row, the new type
                // survives and the time, section and teacher rows all reset.
                if (list.get(position).equals("调课") || list.get(position).equals("代课")) {
                    for (int i3 = 0; i3 < formItems.size(); i3++) {
                        if (!formItems.get(i3).getName().equals("data_0") && !formItems.get(i3).getName().equals("data_1")) {
                            formItems.get(i3).setContent("");
                            formItems.get(i3).setItem("");
                            formAdapter.notifyDataSetChanged();
                        }
                    }
                }
                formAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * A filled slot previews its single photo. An empty slot opens the source action sheet when
     * the camera permission is granted, and asks for it otherwise.
     */
    @Override
    public void onDormImageClick(int i, View view) {
        // Stored first, so onClick and onActivityResult know that the next image belongs to this
        // dorm row.
        photoPosition = i;
        if (dormPhotoEnabled) {
            ImagePreviewPopup.getInstance().show(this, view, this.dormPhotoPaths, 0);
            return;
        }
        boolean z = false;
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            z = true;
        }
        if (z) {
            ActionSheet.showSheet(this, this, null);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
        }
    }

    /**
     * Deletes the uploaded dorm photo on the server (none when its upload failed), puts the
     * placeholder back, and marks the slot empty, so the next tap picks a new photo and a submit
     * sends none.
     */
    @Override
    public void onDormDeleteClick(int i, View view) {
        photoPosition = i;
        if (!dormFujianUrls.isEmpty()) {
            uploadPresenter.deletePicture(dormFujianUrls.get(0));
        }
        dormFujianUrls.clear();
        dormPhotoPaths.clear();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_take_photo);
        formItems.get(photoPosition).setBitmap(bitmap);
        formAdapter.notifyDataSetChanged();
        dormPhotoEnabled = false;
        dormPhotoUploaded = false;
    }

    @Override
    public void onWebsiteClick(int i, View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The row content is the address handed to WebViewActivity as "url".
        intent.putExtra("url", formItems.get(i).getContent());
        startActivity(intent);
    }

    /**
     * Follows the same rules as onDormImageClick, using the jc flag and jcPhotoPaths.
     */
    @Override
    public void onJcImageClick(int i, View view) {
        photoPosition = i;
        if (jcPhotoEnabled) {
            ImagePreviewPopup.getInstance().show(this, view, this.jcPhotoPaths, 0);
            return;
        }
        boolean z = false;
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            z = true;
        }
        if (z) {
            ActionSheet.showSheet(this, this, null);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
        }
    }

    /**
     * Mirrors onDormDeleteClick for the jc slot, whose image is reset through setGetBitmap.
     */
    @Override
    public void onJcDeleteClick(int i, View view) {
        photoPosition = i;
        if (!jcFujianUrls.isEmpty()) {
            uploadPresenter.deletePicture(jcFujianUrls.get(0));
        }
        jcFujianUrls.clear();
        jcPhotoPaths.clear();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_take_photo);
        formItems.get(photoPosition).setGetBitmap(bitmap);
        formAdapter.notifyDataSetChanged();
        jcPhotoEnabled = false;
        jcPhotoUploaded = false;
    }

    @Override
    public void onDateClick(int i) {
        this.timePickerPosition = i;
        this.timePicker.show();
    }

    @Override
    public void onDateReturnClick(int i) {
        // Row 0 holds the application type and must be chosen first. For 代课, the adjusted class
        // time row is refused with a toast.
        if (formItems.get(0).getContent().equals("")) {
            ToastUtil.showToast(this, "请选择申请类型");
            return;
        }
        if (formItems.get(i).getTitle().equals("调整后上课时间") && formItems.get(0).getItem().equals("代课")) {
            ToastUtil.showToast(this, "无需选择调整后上课时间");
            return;
        }
        this.datePickerPosition = i;
        this.datePicker.show();
    }

    @Override
    public void onTeacherClick(int i) {
        Intent intent = new Intent(this, SelectTransferActivity.class);
        intent.putExtra("type", "biaodanlaoshi");
        intent.putExtra("position", i);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onXgClick(int i, View view) {
        showStudentSelectDialog();
    }

    @Override
    public void onXbClick(final int i, View view) {
        List list = new ArrayList<>();
        list.addAll(xbValues);
        final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        ListView listView = (ListView) popup.getItemView(R.id.lv_list);
        listView.setAdapter(new CenteredListAdapter(this, list));
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label goes into item and the key into content. The key then drives
                // loadSchool, whose majors arrive in onSchoolLoaded for onTransferMajorClick.
                formItems.get(i).setItem(xbValues.get(position));
                formItems.get(i).setContent(xbKeys.get(position));
                formAdapter.notifyDataSetChanged();
                // formData is set only in mode "0", so this picker depends on a new-application
                // form.
                statePresenter.loadSchool(workId, formData.get_formId(), xbKeys.get(position));
                popup.dismiss();
            }
        });
    }

    /**
     * The camera writes into a new timestamped file under external storage in yasuopic; mkdirs
     * creates the folder if needed. The FileProvider authority is the package name plus
     * ".provider", "output" is the capture-output extra, and the result returns with request code
     * 2.
     */
    private void takePhoto() {
        this.photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yasuopic/" + System.currentTimeMillis() + ".jpg");
        this.photoFile.getParentFile().mkdirs();
        this.photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", this.photoFile);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", this.photoUri);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // A granted first result returns silently. A denial or an empty result array toasts,
        // whatever the request code.
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (iArr.length > 0 && iArr[0] == 0) {
            return;
        }
        Toast.makeText(this, "请开启权限", 1).show();
    }

    /**
     * Request codes: 0 is the teacher pick from onTeacherClick; 1 reads picked images through
     * com.zhihu.matisse.Matisse; 2 is the camera from takePhoto; 3 is the teacher pick from
     * onTeaClick; 4 and 5 are the tables from onOutStudyDataClick and onOutDormDataClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Case 0 runs whenever data is returned, whatever the result code. It joins the names
            // with commas: ["A","B"] ends as "A,B" because the substring drops the trailing comma
            // on each pass. An empty list leaves str null, and null becomes the row content.
            case 0: {
                StringBuffer stringBuffer = new StringBuffer();
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    nickNames = extras.getStringArrayList("nickNames");
                    int i3 = extras.getInt("position");
                    String str = null;
                    for (int i4 = 0; i4 < nickNames.size(); i4++) {
                        stringBuffer.append(nickNames.get(i4) + ",");
                        str = String.valueOf(stringBuffer).substring(0, String.valueOf(stringBuffer).length() - 1);
                    }
                    formItems.get(i3).setContent(str);
                    formAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 1:
                // A dormfujian or jcfujian slot takes only the first picked image. It shows the
                // image, sets both flags, and uploads a compressed copy; the URL comes back in
                // showUploadResult. Only RESULT_OK is processed.
                if (formItems.get(photoPosition).getWay().equals("dormfujian")) {
                    if (resultCode == RESULT_OK) {
                        Bitmap bitmap = ImageUtils.decodeSampled(com.zhihu.matisse.Matisse.obtainPathResult(intent).get(0), 2);
                        formItems.get(photoPosition).setBitmap(bitmap);
                        formAdapter.notifyDataSetChanged();
                        dormPhotoEnabled = true;
                        dormPhotoUploaded = true;
                        this.currentPhotoPath = ImageUtils.compressAndSave(com.zhihu.matisse.Matisse.obtainPathResult(intent).get(0), Environment.getExternalStorageDirectory().getAbsolutePath() + "/yasuopic/" + System.currentTimeMillis() + ".jpg", 80);
                        if (this.currentPhotoPath == null) {
                            break;
                        }
                        File file = new File(this.currentPhotoPath);
                        this.dormPhotoPaths.add(this.currentPhotoPath);
                        this.uploadPresenter.uploadPicture(file);
                    }
                    break;
                }
                if (formItems.get(photoPosition).getWay().equals("jcfujian")) {
                    if (resultCode == RESULT_OK) {
                        Bitmap bitmap = ImageUtils.decodeSampled(com.zhihu.matisse.Matisse.obtainPathResult(intent).get(0), 2);
                        formItems.get(photoPosition).setGetBitmap(bitmap);
                        formAdapter.notifyDataSetChanged();
                        jcPhotoEnabled = true;
                        jcPhotoUploaded = true;
                        this.currentPhotoPath = ImageUtils.compressAndSave(com.zhihu.matisse.Matisse.obtainPathResult(intent).get(0), Environment.getExternalStorageDirectory().getAbsolutePath() + "/yasuopic/" + System.currentTimeMillis() + ".jpg", 80);
                        if (this.currentPhotoPath == null) {
                            break;
                        }
                        File file2 = new File(this.currentPhotoPath);
                        this.jcPhotoPaths.add(this.currentPhotoPath);
                        this.uploadPresenter.uploadPicture(file2);
                    }
                    break;
                }
                // Grid images: each pick is decoded, compressed and, when compression succeeds,
                // added as a cell before the placeholder and uploaded. A failed compression skips
                // that image, so no cell or path is added for it. URLs return one by one through
                // showUploadResult.
                if (resultCode == RESULT_OK) {
                    for (int i5 = 0; i5 < com.zhihu.matisse.Matisse.obtainResult(intent).size(); i5++) {
                        Bitmap bitmap = ImageUtils.decodeSampled(com.zhihu.matisse.Matisse.obtainPathResult(intent).get(i5), 2);
                        AddPicBean addPicBean = new AddPicBean();
                        addPicBean.setAdd(false);
                        addPicBean.setBitmap(bitmap);
                        addPicBean.setPath(com.zhihu.matisse.Matisse.obtainPathResult(intent).get(i5));
                        this.currentPhotoPath = ImageUtils.compressAndSave(com.zhihu.matisse.Matisse.obtainPathResult(intent).get(i5), Environment.getExternalStorageDirectory().getAbsolutePath() + "/yasuopic/" + System.currentTimeMillis() + ".jpg", 80);
                        if (this.currentPhotoPath == null) {
                            continue;
                        }
                        this.picturePaths.add(this.currentPhotoPath);
                        File file3 = new File(this.currentPhotoPath);
                        this.picList.add(this.picList.size() - 1, addPicBean);
                        this.picAdapter.notifyDataSetChanged();
                        this.uploadPresenter.uploadPicture(file3);
                    }
                }
                break;
            case 2:
                // The camera result follows the same routing as the gallery. The photo's EXIF
                // rotation is applied to the decoded bitmap, so a sideways capture displays
                // upright.
                if (formItems.get(photoPosition).getWay().equals("dormfujian")) {
                    if (resultCode == RESULT_OK) {
                        Bitmap bitmap = readPhotoRotation(this.photoFile.getPath()) != 0 ? rotateBitmap(readPhotoRotation(this.photoFile.getPath()), ImageUtils.decodeSampled(this.photoFile.getPath(), 2)) : ImageUtils.decodeSampled(this.photoFile.getPath(), 2);
                        formItems.get(photoPosition).setBitmap(bitmap);
                        formAdapter.notifyDataSetChanged();
                        dormPhotoEnabled = true;
                        dormPhotoUploaded = true;
                        this.currentPhotoPath = ImageUtils.compressAndSave(this.photoFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/yasuopic/" + System.currentTimeMillis() + ".jpg", 80);
                        if (this.currentPhotoPath == null) {
                            break;
                        }
                        File file4 = new File(this.currentPhotoPath);
                        this.dormPhotoPaths.add(this.currentPhotoPath);
                        this.uploadPresenter.uploadPicture(file4);
                    }
                    break;
                }
                if (formItems.get(photoPosition).getWay().equals("jcfujian")) {
                    if (resultCode == RESULT_OK) {
                        Bitmap bitmap = readPhotoRotation(this.photoFile.getPath()) != 0 ? rotateBitmap(readPhotoRotation(this.photoFile.getPath()), ImageUtils.decodeSampled(this.photoFile.getPath(), 2)) : ImageUtils.decodeSampled(this.photoFile.getPath(), 2);
                        formItems.get(photoPosition).setGetBitmap(bitmap);
                        formAdapter.notifyDataSetChanged();
                        jcPhotoEnabled = true;
                        jcPhotoUploaded = true;
                        this.currentPhotoPath = ImageUtils.compressAndSave(this.photoFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/yasuopic/" + System.currentTimeMillis() + ".jpg", 80);
                        if (this.currentPhotoPath == null) {
                            break;
                        }
                        File file5 = new File(this.currentPhotoPath);
                        this.jcPhotoPaths.add(this.currentPhotoPath);
                        this.uploadPresenter.uploadPicture(file5);
                    }
                    break;
                }
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = readPhotoRotation(this.photoFile.getPath()) != 0 ? rotateBitmap(readPhotoRotation(this.photoFile.getPath()), ImageUtils.decodeSampled(this.photoFile.getPath(), 2)) : ImageUtils.decodeSampled(this.photoFile.getPath(), 2);
                    AddPicBean addPicBean2 = new AddPicBean();
                    addPicBean2.setAdd(false);
                    addPicBean2.setBitmap(bitmap);
                    addPicBean2.setPath(this.photoFile.getPath());
                    this.currentPhotoPath = ImageUtils.compressAndSave(this.photoFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/yasuopic/" + System.currentTimeMillis() + ".jpg", 80);
                    if (this.currentPhotoPath == null) {
                        break;
                    }
                    this.picturePaths.add(this.currentPhotoPath);
                    File file6 = new File(this.currentPhotoPath);
                    this.picList.add(this.picList.size() - 1, addPicBean2);
                    this.picAdapter.notifyDataSetChanged();
                    this.uploadPresenter.uploadPicture(file6);
                }
                break;
            case 3:
                // Result of the 代课 teacher chooser from onTeaClick, written into fixed rows: 12
                // gets the names, 13 the selected positions, and 14 a copy of row 6's content and
                // item. The form must have at least 15 rows.
                if (intent != null) {
                    Bundle extras2 = intent.getExtras();
                    extras2.getInt("position");
                    formItems.get(12).setContent(extras2.getString("nickNames"));
                    formItems.get(13).setContent(extras2.getString("mSelectPositions"));
                    formItems.get(14).setContent(formItems.get(6).getContent());
                    formItems.get(12).setItem(extras2.getString("nickNames"));
                    formItems.get(13).setItem(extras2.getString("mSelectPositions"));
                    formItems.get(14).setItem(formItems.get(6).getItem());
                    formAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                // Both table screens return a value list that is passed to loadClassMembers;
                // showMembers fills the rows from the reply.
                if (intent != null) {
                    String string = intent.getExtras().getString("valuelist");
                    tablePresenter.loadClassMembers(workId, string);
                }
                break;
            case 5:
                if (intent != null) {
                    String string = intent.getExtras().getString("valuelist");
                    tablePresenter.loadClassMembers(workId, string);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rotates the bitmap by degrees. If createBitmap runs out of memory, the unrotated source is
     * returned unchanged.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap createBitmap;
        try {
            createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ignored) {
            createBitmap = null;
        }
        if (createBitmap == null) {
            createBitmap = bitmap;
        }
        // The source is recycled only when a new bitmap was made, so the bitmap being returned is
        // not recycled.
        if (bitmap != createBitmap) {
            bitmap.recycle();
        }
        return createBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared preview popup and clears the static photo flags, which would
        // otherwise outlive this screen.
        ImagePreviewPopup.getInstance().dismiss();
        dormPhotoEnabled = false;
        jcPhotoEnabled = false;
        dormPhotoUploaded = false;
        jcPhotoUploaded = false;
    }

    /**
     * Maps the EXIF orientation to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180, ROTATE_270
     * gives 270. Anything else, including mirrored values, gives 0, as does a file whose EXIF
     * cannot be read. For example, a photo tagged ROTATE_90 returns 90, which case 2 of
     * onActivityResult passes to rotateBitmap.
     */
    public static int readPhotoRotation(String path) {
        int orientation;
        int degrees = 0;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            orientation = 0;
        }
        if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
            if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                }
            } else {
                return 90;
            }
        } else {
            degrees = 180;
        }
        return degrees;
    }

    /**
     * Writes the bitmap as a quality-80 JPEG named str inside yasuopic under external storage and
     * returns the file. mkdir creates only the last folder level, and write errors surface as
     * IOException.
     */
    private File saveBitmap(Bitmap bitmap, String str) throws IOException {
        String str2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yasuopic/";
        File file = new File(str2);
        if (!file.exists()) {
            file.mkdir();
        }
        File file2 = new File(str2 + str);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
        bufferedOutputStream.flush();
        bufferedOutputStream.close();
        return file2;
    }

    /**
     * Glide's into(500, 500).get() blocks until a centre-cropped 500×500 bitmap is ready, so it
     * runs in doInBackground. A load failure yields null, and a cell is still inserted for it, so
     * every URL gets a grid position. z becomes the cell's isAdd flag.
     */
    public void loadPhotoAsync(final String str, final Activity activity, final boolean z) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voidArr) {
                Bitmap bitmap;
                try {
                    bitmap = (Bitmap) com.bumptech.glide.Glide.with(activity).load(str).asBitmap().placeholder(R.mipmap.error).centerCrop().error(R.mipmap.error).into(500, 500).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                addBitmap(bitmap);
            }

            protected void addBitmap(Bitmap bitmap) {
                String str2 = System.currentTimeMillis() + ".jpg";
                AddPicBean addPicBean = new AddPicBean();
                addPicBean.setAdd(z);
                addPicBean.setBitmap(bitmap);
                // Inserted before the placeholder so the add cell stays last.
                picList.add(picList.size() - 1, addPicBean);
                picAdapter.notifyDataSetChanged();
            }
        }.execute(new Void[0]);
    }

    /**
     * Loads a server photo for one slot row off the main thread, then puts it into that row:
     * setBitmap for dormfujian, setGetBitmap for jcfujian. Any other kind string is ignored.
     */
    public void loadFujianPhotoAsync(final String str, final int i, final String str2, final Activity activity) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voidArr) {
                Bitmap bitmap;
                try {
                    bitmap = (Bitmap) com.bumptech.glide.Glide.with(activity).load(str).asBitmap().placeholder(R.mipmap.error).centerCrop().error(R.mipmap.error).into(500, 500).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                addBitmap(bitmap);
            }

            protected void addBitmap(Bitmap bitmap) {
                if (str2.equals("dormfujian")) {
                    formItems.get(i).setBitmap(bitmap);
                    formAdapter.notifyDataSetChanged();
                } else if (str2.equals("jcfujian")) {
                    formItems.get(i).setGetBitmap(bitmap);
                    formAdapter.notifyDataSetChanged();
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onClickBeanWithData(DaibanclickBean daibanclickBean, String str) {
        // Stored before any branch so the button handlers, the submit click and the student
        // confirms can read the task.
        this.pendingBean = daibanclickBean;
        formItems.clear();
        // isbohui "2" shows the task with approve, circulate and the optional reject and transfer
        // buttons. "1" shows it the same way and then pops up the approval remark. "0" shows an
        // editable form with the submit bar.
        if (daibanclickBean.getIsbohui().equals("2")) {
            ll_checkout_tijiao.setVisibility(8);
            tv_need_fenyue.setVisibility(0);
            ll_daibanshenpiliucheng.setVisibility(0);
            ll_yewu.setVisibility(0);
            // The reject button appears only when backactive is "1". Its click uses the same
            // fingeractive gate as approve and starts with fetchBohui, whose reply opens the
            // reject dialog.
            if (daibanclickBean.getData().getBackactive().equals("1")) {
                tv_checkourroom_bohui.setVisibility(0);
                tv_checkourroom_bohui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pendingBean.getData().getFingeractive().equals("0")) {
                            backPresenter.fetchBohui(workId, taskId, "2");
                        } else if (pendingBean.getData().getFingeractive().equals("1")) {
                            if (checkFingerprintSupport()) {
                                fingerprintHelper = BiometricPromptManager.from(CheckoutroomActivity.this);
                                if (fingerprintHelper.isBiometricPromptEnable()) {
                                    fingerprintHelper.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                                        @Override
                                        public void onSucceeded() {
                                            backPresenter.fetchBohui(workId, taskId, "2");
                                        }

                                        @Override
                                        public void onUsePassword() {
                                        }

                                        @Override
                                        public void onError(int i2, String str2) {
                                        }

                                        @Override
                                        public void onFailed() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            } else {
                                startActivity(new Intent("android.settings.SETTINGS"));
                            }
                        }
                    }
                });
            } else {
                tv_checkourroom_bohui.setVisibility(8);
            }
            // The transfer button appears only when zhuanfaactive is "1". It opens the transfer
            // chooser with the task id, behind the same fingerprint gate.
            if (daibanclickBean.getData().getZhuanfaactive().equals("1")) {
                tv_checkoutroom_zhuanban.setVisibility(0);
                tv_checkoutroom_zhuanban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pendingBean.getData().getFingeractive().equals("0")) {
                            Intent intent = new Intent(CheckoutroomActivity.this, SelectTransferActivity.class);
                            intent.putExtra("type", "zhuanban");
                            intent.putExtra("taskid", taskId);
                            startActivity(intent);
                        } else if (pendingBean.getData().getFingeractive().equals("1")) {
                            if (checkFingerprintSupport()) {
                                fingerprintHelper = BiometricPromptManager.from(CheckoutroomActivity.this);
                                if (fingerprintHelper.isBiometricPromptEnable()) {
                                    fingerprintHelper.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                                        @Override
                                        public void onSucceeded() {
                                            Intent intent2 = new Intent(CheckoutroomActivity.this, SelectTransferActivity.class);
                                            intent2.putExtra("type", "zhuanban");
                                            intent2.putExtra("taskid", taskId);
                                            startActivity(intent2);
                                        }

                                        @Override
                                        public void onUsePassword() {
                                        }

                                        @Override
                                        public void onError(int i2, String str2) {
                                        }

                                        @Override
                                        public void onFailed() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            } else {
                                startActivity(new Intent("android.settings.SETTINGS"));
                            }
                        }
                    }
                });
            } else {
                tv_checkoutroom_zhuanban.setVisibility(8);
            }
            List arrayList = new ArrayList<>();
            List arrayList2 = new ArrayList<>();
            // Attachment state from any earlier load is cleared before the new task's URLs are
            // collected.
            picturePaths.clear();
            dormPhotoPaths.clear();
            jcPhotoPaths.clear();
            dormFujianUrls.clear();
            jcFujianUrls.clear();
            inClassNames.clear();
            inClassIds.clear();
            JSONObject object = JSON.parseObject(str);
            JSONArray array = JSONArray.parseArray(String.valueOf(object.get("biform")));
            // The raw pass collects attachments: grid URLs are gathered for loading after the
            // loop, while each dorm or jc URL loads straight into its row and marks the slot
            // filled.
            for (int i2 = 0; i2 < array.size(); i2++) {
                JSONObject jSONObject = (JSONObject) array.get(i2);
                if (jSONObject.getString("way").equals("fileurl")) {
                    picGrid.setVisibility(0);
                    LinkedHashMap linkedHashMap = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj : linkedHashMap.keySet()) {
                            arrayList2.add(linkedHashMap.get(obj).toString());
                            arrayList.add("" + obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (jSONObject.getString("way").equals("dormfujian")) {
                    LinkedHashMap linkedHashMap2 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj2 : linkedHashMap2.keySet()) {
                            String value = linkedHashMap2.get(obj2).toString();
                            loadFujianPhotoAsync(value, i2, "dormfujian", this);
                            dormPhotoPaths.add(value);
                            dormFujianUrls.add(value);
                            CheckoutroomActivity.dormPhotoEnabled = true;
                            dormPhotoUploaded = false;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (jSONObject.getString("way").equals("jcfujian")) {
                    LinkedHashMap linkedHashMap3 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj4 : linkedHashMap3.keySet()) {
                            String value = linkedHashMap3.get(obj4).toString();
                            loadFujianPhotoAsync(value, i2, "jcfujian", this);
                            jcPhotoPaths.add(value);
                            jcFujianUrls.add(value);
                            jcPhotoEnabled = true;
                            jcPhotoUploaded = false;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
            // inclassList fills the choices for onDisableClick. When the list is empty, that
            // picker shows a permission toast instead.
            LinkedHashMap linkedHashMap4 = JSON.parseObject(object.getString("inclassList"), LinkedHashMap.class);
            try {
                for (Object obj6 : linkedHashMap4.keySet()) {
                    String value = linkedHashMap4.get(obj6).toString();
                    inClassNames.add(value);
                    inClassIds.add("" + obj6);
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                loadPhotoAsync((String) arrayList2.get(i3), this, true);
                picturePaths.add((String) arrayList2.get(i3));
            }
            // The typed pass builds the rows. It reads the raw array at the same index for select
            // options, so both arrays must have the same order.
            for (int i4 = 0; i4 < daibanclickBean.getData().getBiform().size(); i4++) {
                BusinessBean businessBean = new BusinessBean();
                JSONObject jSONObject2 = (JSONObject) array.get(i4);
                if (daibanclickBean.getData().getBiform().get(i4).getWay().equals("select")) {
                    selectValues.clear();
                    selectKeys.clear();
                    LinkedHashMap linkedHashMap5 = JSON.parseObject(jSONObject2.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj8 : linkedHashMap5.keySet()) {
                            String value = linkedHashMap5.get(obj8).toString();
                            selectValues.add(value);
                            selectKeys.add("" + obj8);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    for (int i5 = 0; i5 < selectKeys.size(); i5++) {
                        // A select row shows the label whose key equals the saved msg; when no key
                        // matches, the content stays unset.
                        if (daibanclickBean.getData().getBiform().get(i4).getMsg().equals(selectKeys.get(i5))) {
                            businessBean.setContent(selectValues.get(i5));
                        }
                    }
                } else {
                    businessBean.setContent(daibanclickBean.getData().getBiform().get(i4).getMsg());
                }
                // Attachment fields get a fixed title.
                if (daibanclickBean.getData().getBiform().get(i4).getWay().equals("fileurl")) {
                    businessBean.setTitle("(附件)");
                } else {
                    businessBean.setTitle(daibanclickBean.getData().getBiform().get(i4).getTitle());
                }
                businessBean.setWay(daibanclickBean.getData().getBiform().get(i4).getWay());
                businessBean.setName(daibanclickBean.getData().getBiform().get(i4).getName());
                if (daibanclickBean.getData().getFlowname().equals("教师调(代)课申请")) {
                    if (daibanclickBean.getData().getBiform().get(i4).getWay().equals("")) {
                        if (daibanclickBean.getData().getBiform().get(i4).getTitle().equals("调（代）课原因")) {
                            businessBean.setBianji(true);
                        } else {
                            businessBean.setBianji(false);
                        }
                    } else {
                        businessBean.setBianji(true);
                    }
                } else {
                    businessBean.setBianji(true);
                }
                // In this state fillin fields are editable, and a disablebut field when there are
                // classes to pick from inclassList; everything else is locked.
                if (daibanclickBean.getData().getBiform().get(i4).getWay().equals("disablebut")) {
                    if (inClassIds.size() > 0) {
                        businessBean.setBianji(true);
                    } else {
                        businessBean.setBianji(false);
                    }
                } else {
                    businessBean.setBianji(false);
                }
                if (daibanclickBean.getData().getBiform().get(i4).getWay().equals("fillin")) {
                    businessBean.setBianji(true);
                } else if (!daibanclickBean.getData().getBiform().get(i4).getWay().equals("disablebut")) {
                    businessBean.setBianji(false);
                }
                formItems.add(businessBean);
            }
            formAdapter.notifyDataSetChanged();
            // The check list shown under the form comes from the task itself.
            checkFlowAdapter.setData(daibanclickBean.getData().getFlowCheckList());
            checkFlowAdapter.notifyDataSetChanged();
        } else if (daibanclickBean.getIsbohui().equals("1")) {
            ll_checkout_tijiao.setVisibility(8);
            tv_need_fenyue.setVisibility(0);
            ll_daibanshenpiliucheng.setVisibility(0);
            ll_yewu.setVisibility(0);
            formItems.clear();
            if (daibanclickBean.getData().getBackactive().equals("1")) {
                tv_checkourroom_bohui.setVisibility(0);
                tv_checkourroom_bohui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pendingBean.getData().getFingeractive().equals("0")) {
                            backPresenter.fetchBohui(workId, taskId, "2");
                        } else if (pendingBean.getData().getFingeractive().equals("1")) {
                            if (checkFingerprintSupport()) {
                                fingerprintHelper = BiometricPromptManager.from(CheckoutroomActivity.this);
                                if (fingerprintHelper.isBiometricPromptEnable()) {
                                    fingerprintHelper.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                                        @Override
                                        public void onSucceeded() {
                                            backPresenter.fetchBohui(workId, taskId, "2");
                                        }

                                        @Override
                                        public void onUsePassword() {
                                        }

                                        @Override
                                        public void onError(int i7, String str2) {
                                        }

                                        @Override
                                        public void onFailed() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            } else {
                                startActivity(new Intent("android.settings.SETTINGS"));
                            }
                        }
                    }
                });
            } else {
                tv_checkourroom_bohui.setVisibility(8);
            }
            if (daibanclickBean.getData().getZhuanfaactive().equals("1")) {
                tv_checkoutroom_zhuanban.setVisibility(0);
                tv_checkoutroom_zhuanban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pendingBean.getData().getFingeractive().equals("0")) {
                            Intent intent = new Intent(CheckoutroomActivity.this, SelectTransferActivity.class);
                            intent.putExtra("type", "zhuanban");
                            intent.putExtra("taskid", taskId);
                            startActivity(intent);
                        } else if (pendingBean.getData().getFingeractive().equals("1")) {
                            if (checkFingerprintSupport()) {
                                fingerprintHelper = BiometricPromptManager.from(CheckoutroomActivity.this);
                                if (fingerprintHelper.isBiometricPromptEnable()) {
                                    fingerprintHelper.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                                        @Override
                                        public void onSucceeded() {
                                            Intent intent2 = new Intent(CheckoutroomActivity.this, SelectTransferActivity.class);
                                            intent2.putExtra("type", "zhuanban");
                                            intent2.putExtra("taskid", taskId);
                                            startActivity(intent2);
                                        }

                                        @Override
                                        public void onUsePassword() {
                                        }

                                        @Override
                                        public void onError(int i7, String str2) {
                                        }

                                        @Override
                                        public void onFailed() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            } else {
                                startActivity(new Intent("android.settings.SETTINGS"));
                            }
                        }
                    }
                });
            } else {
                tv_checkoutroom_zhuanban.setVisibility(8);
            }
            for (int i7 = 0; i7 < daibanclickBean.getData().getBiform().size(); i7++) {
                BusinessBean businessBean2 = new BusinessBean();
                if (daibanclickBean.getData().getBiform().get(i7).getWay().equals("fileurl")) {
                    businessBean2.setTitle("(附件)");
                } else {
                    businessBean2.setTitle(daibanclickBean.getData().getBiform().get(i7).getTitle());
                }
                businessBean2.setContent(daibanclickBean.getData().getBiform().get(i7).getMsg());
                businessBean2.setName(daibanclickBean.getData().getBiform().get(i7).getName());
                businessBean2.setWay(daibanclickBean.getData().getBiform().get(i7).getWay());
                if (daibanclickBean.getData().getFlowname().equals("教师调(代)课申请")) {
                    if (daibanclickBean.getData().getBiform().get(i7).getWay().equals("")) {
                        if (daibanclickBean.getData().getBiform().get(i7).getTitle().equals("调（代）课原因")) {
                            businessBean2.setBianji(true);
                        } else {
                            businessBean2.setBianji(false);
                        }
                    } else {
                        businessBean2.setBianji(true);
                    }
                } else {
                    businessBean2.setBianji(true);
                }
                formItems.add(businessBean2);
            }
            // Attachments are reloaded after the rows are built; this state reads the raw JSON a
            // second time.
            List arrayList4 = new ArrayList<>();
            List arrayList3 = new ArrayList<>();
            picturePaths.clear();
            dormPhotoPaths.clear();
            dormFujianUrls.clear();
            jcFujianUrls.clear();
            jcPhotoPaths.clear();
            JSONArray array2 = JSONArray.parseArray(String.valueOf(JSON.parseObject(str).get("biform")));
            for (int i8 = 0; i8 < array2.size(); i8++) {
                JSONObject jSONObject3 = (JSONObject) array2.get(i8);
                if (jSONObject3.getString("way").equals("fileurl")) {
                    picGrid.setVisibility(0);
                    LinkedHashMap linkedHashMap6 = JSON.parseObject(jSONObject3.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj10 : linkedHashMap6.keySet()) {
                            arrayList3.add(linkedHashMap6.get(obj10).toString());
                            arrayList4.add("" + obj10);
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                } else if (jSONObject3.getString("way").equals("dormfujian")) {
                    LinkedHashMap linkedHashMap7 = JSON.parseObject(jSONObject3.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj11 : linkedHashMap7.keySet()) {
                            String value = linkedHashMap7.get(obj11).toString();
                            loadFujianPhotoAsync(value, i8, "dormfujian", this);
                            dormPhotoPaths.add(value);
                            dormFujianUrls.add(value);
                            CheckoutroomActivity.dormPhotoEnabled = true;
                            dormPhotoUploaded = false;
                        }
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                } else if (jSONObject3.getString("way").equals("jcfujian")) {
                    LinkedHashMap linkedHashMap8 = JSON.parseObject(jSONObject3.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj13 : linkedHashMap8.keySet()) {
                            String value = linkedHashMap8.get(obj13).toString();
                            loadFujianPhotoAsync(value, i8, "jcfujian", this);
                            jcPhotoPaths.add(value);
                            jcFujianUrls.add(value);
                            jcPhotoEnabled = true;
                            jcPhotoUploaded = false;
                        }
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                }
            }
            for (int i9 = 0; i9 < arrayList3.size(); i9++) {
                loadPhotoAsync((String) arrayList3.get(i9), this, true);
                picturePaths.add((String) arrayList3.get(i9));
            }
            formAdapter.notifyDataSetChanged();
            checkFlowAdapter.setData(daibanclickBean.getData().getFlowCheckList());
            checkFlowAdapter.notifyDataSetChanged();
            // The approval remark pops up in this state even when it is empty.
            showMessageDialog("审批意见", daibanclickBean.getData().getBohmsg());
        } else if (daibanclickBean.getIsbohui().equals("0")) {
            // Class lists are cleared because the stubut parse below appends to them.
            classNames.clear();
            classIds.clear();
            ll_checkout_tijiao.setVisibility(0);
            tv_need_fenyue.setVisibility(8);
            ll_daibanshenpiliucheng.setVisibility(8);
            ll_shenpiliucheng.setVisibility(8);
            ll_yewu.setVisibility(8);
            for (int i10 = 0; i10 < daibanclickBean.getData().getBiform().size(); i10++) {
                BusinessBean businessBean3 = new BusinessBean();
                if (daibanclickBean.getData().getBiform().get(i10).getWay().equals("fileurl")) {
                    businessBean3.setTitle("(附件)");
                } else {
                    businessBean3.setTitle(daibanclickBean.getData().getBiform().get(i10).getTitle());
                }
                businessBean3.setName(daibanclickBean.getData().getBiform().get(i10).getName());
                businessBean3.setContent(daibanclickBean.getData().getBiform().get(i10).getMsg());
                businessBean3.setWay(daibanclickBean.getData().getBiform().get(i10).getWay());
                if (daibanclickBean.getData().getFlowname().equals("教师调(代)课申请")) {
                    if (daibanclickBean.getData().getBiform().get(i10).getWay().equals("")) {
                        if (daibanclickBean.getData().getBiform().get(i10).getTitle().equals("调（代）课原因")) {
                            businessBean3.setBianji(true);
                        } else {
                            businessBean3.setBianji(false);
                        }
                    } else {
                        businessBean3.setBianji(true);
                    }
                } else {
                    businessBean3.setBianji(true);
                }
                formItems.add(businessBean3);
            }
            formAdapter.notifyDataSetChanged();
            List arrayList6 = new ArrayList<>();
            List arrayList5 = new ArrayList<>();
            // fujianUrls and fujianNames are refilled from the server, so a resubmission keeps the
            // existing attachments unless cells are deleted.
            picturePaths.clear();
            dormPhotoPaths.clear();
            dormPhotoPaths.clear();
            dormFujianUrls.clear();
            jcFujianUrls.clear();
            fujianNames.clear();
            fujianUrls.clear();
            JSONArray array3 = JSONArray.parseArray(String.valueOf(JSON.parseObject(str).get("biform")));
            for (int i11 = 0; i11 < array3.size(); i11++) {
                JSONObject jSONObject4 = (JSONObject) array3.get(i11);
                if (jSONObject4.getString("way").equals("stubut")) {
                    LinkedHashMap linkedHashMap9 = JSON.parseObject(jSONObject4.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj15 : linkedHashMap9.keySet()) {
                            String value = linkedHashMap9.get(obj15).toString();
                            classNames.add(value);
                            classIds.add("" + obj15);
                            // The row keeps the saved msg as its label while the class lists are
                            // rebuilt.
                            formItems.get(i11).setItem(daibanclickBean.getData().getBiform().get(i11).getMsg());
                        }
                        formAdapter.setClassNames(classNames);
                        formAdapter.notifyDataSetChanged();
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                    if (classIds.size() > 0) {
                        // As in onDataReceived, the first class's students are requested so that
                        // the class dialog has a list.
                        classPresenter.loadForm(workId, classIds.get(0), formType);
                    }
                } else if (jSONObject4.getString("way").equals("select")) {
                    List<String> arrayList7 = new ArrayList<>();
                    List arrayList8 = new ArrayList<>();
                    LinkedHashMap linkedHashMap10 = JSON.parseObject(jSONObject4.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj16 : linkedHashMap10.keySet()) {
                            String value = linkedHashMap10.get(obj16).toString();
                            arrayList7.add(value);
                            arrayList8.add("" + obj16);
                            // String keys compare with msg: for dataList {"1":"A","2":"B"} and msg
                            // "2", the item becomes "B".
                            if (daibanclickBean.getData().getBiform().get(i11).getMsg().equals(obj16)) {
                                formItems.get(i11).setItem(value);
                            }
                        }
                        formItems.get(i11).setSortFriends(arrayList7);
                        formItems.get(i11).setSortFriendss(arrayList8);
                        formAdapter.notifyDataSetChanged();
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                } else if (jSONObject4.getString("way").equals("coursename")) {
                    List<String> arrayList9 = new ArrayList<>();
                    List arrayList10 = new ArrayList<>();
                    LinkedHashMap linkedHashMap11 = JSON.parseObject(jSONObject4.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj18 : linkedHashMap11.keySet()) {
                            arrayList9.add(linkedHashMap11.get(obj18).toString());
                            arrayList10.add("" + obj18);
                            formItems.get(i11).setItem(daibanclickBean.getData().getBiform().get(i11).getMsg());
                        }
                        formItems.get(i11).setGlassid(arrayList10);
                        formItems.get(i11).setGlassvalueid(arrayList9);
                        formAdapter.notifyDataSetChanged();
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                } else if (jSONObject4.getString("way").equals("courseclasses")) {
                    List<String> arrayList11 = new ArrayList<>();
                    List arrayList12 = new ArrayList<>();
                    LinkedHashMap linkedHashMap12 = JSON.parseObject(jSONObject4.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj19 : linkedHashMap12.keySet()) {
                            arrayList11.add(linkedHashMap12.get(obj19).toString());
                            arrayList12.add("" + obj19);
                            formItems.get(i11).setItem(daibanclickBean.getData().getBiform().get(i11).getMsg());
                        }
                        formItems.get(i11).setCourseclassesid(arrayList12);
                        formItems.get(i11).setCourseclassesvalueid(arrayList11);
                        formAdapter.notifyDataSetChanged();
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                } else if (jSONObject4.getString("way").equals("fileurl")) {
                    picGrid.setVisibility(0);
                    LinkedHashMap linkedHashMap13 = JSON.parseObject(jSONObject4.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj20 : linkedHashMap13.keySet()) {
                            String value = linkedHashMap13.get(obj20).toString();
                            arrayList5.add(value);
                            // URLs and their keys are stored in parallel, so the submit click can
                            // send both and onDelete can remove entry i from both.
                            fujianUrls.add(value);
                            arrayList6.add("" + obj20);
                            fujianNames.add("" + obj20);
                        }
                    } catch (Exception e13) {
                        e13.printStackTrace();
                    }
                } else if (jSONObject4.getString("way").equals("dormfujian")) {
                    LinkedHashMap linkedHashMap14 = JSON.parseObject(jSONObject4.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj22 : linkedHashMap14.keySet()) {
                            String value = linkedHashMap14.get(obj22).toString();
                            loadFujianPhotoAsync(value, i11, "dormfujian", this);
                            dormPhotoPaths.add(value);
                            dormFujianUrls.add(value);
                            CheckoutroomActivity.dormPhotoEnabled = true;
                            // Server photos count as uploaded in this state, unlike in the other
                            // two.
                            dormPhotoUploaded = true;
                        }
                    } catch (Exception e14) {
                        e14.printStackTrace();
                    }
                } else if (jSONObject4.getString("way").equals("jcfujian")) {
                    LinkedHashMap linkedHashMap15 = JSON.parseObject(jSONObject4.getString("dataList"), LinkedHashMap.class);
                    try {
                        for (Object obj24 : linkedHashMap15.keySet()) {
                            String value = linkedHashMap15.get(obj24).toString();
                            loadFujianPhotoAsync(value, i11, "jcfujian", this);
                            jcPhotoPaths.add(value);
                            jcFujianUrls.add(value);
                            jcPhotoEnabled = true;
                            jcPhotoUploaded = true;
                        }
                    } catch (Exception e15) {
                        e15.printStackTrace();
                    }
                }
            }
            for (int i12 = 0; i12 < arrayList5.size(); i12++) {
                // The grid cells get isAdd false here, while the other states load with true.
                loadPhotoAsync((String) arrayList5.get(i12), this, false);
                picturePaths.add((String) arrayList5.get(i12));
            }
            // The remark dialog shows only when the remark is non-empty.
            if (!daibanclickBean.getData().getBohmsg().equals("")) {
                showMessageDialog("审批意见", daibanclickBean.getData().getBohmsg());
            }
        }
    }

    @Override
    public void onClickError(String str) {
        ToastUtil.showErrorToast(this);
    }

    /**
     * Shows str as a centred title and str2 as the message, in a dialog that only its button can
     * close.
     */
    private void showMessageDialog(String str, String str2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog create = builder.create();
        TextView textView = new TextView(this);
        textView.setText(str);
        textView.setPadding(10, 30, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18.0f);
        textView.setTextColor(-16777216);
        create.setCustomTitle(textView);
        create.setMessage(str2);
        create.setCancelable(false);
        create.show();
        // The button is restyled after show() because AlertDialog creates its buttons there; -1 is
        // BUTTON_POSITIVE and gravity 17 is CENTER.
        Button button = create.getButton(-1);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams.height = -2;
        layoutParams.width = -1;
        layoutParams.gravity = 17;
        layoutParams.setMargins(100, 10, 100, 10);
        button.setLayoutParams(layoutParams);
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.activity_white));
        button.setTextColor(ContextCompat.getColor(this, R.color.liahtgreen));
        button.setTextSize(16.0f);
    }

    /**
     * Formats the date as yyyy-MM-dd HH:mm:ss, the form the full picker writes into rows.
     */
    private String formatDateTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * Formats the date as yyyy-MM-dd, the form the date-only picker writes and sends to
     * loadTeachers.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Shows all six columns, year through second. A pick only writes into the row at
     * timePickerPosition; no request follows, unlike the date-only picker.
     */
    private void initTimePicker() {
        this.timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                formItems.get(timePickerPosition).setContent(formatDateTime(date));
                formAdapter.notifyDataSetChanged();
            }
        }).setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("pvTime", "onCancelClickListener");
            }
        }).setItemVisibleCount(5).setLineSpacingMultiplier(2.0f).isAlphaGradient(true).build();
        Dialog dialog = this.timePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, 80);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            this.timePicker.getDialogContainerLayout().setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
    }

    @Override
    public void onAgreeSuccess(DaibanagreeBean daibanagreeBean) {
        ToastUtil.showToast(this, daibanagreeBean.getData());
        finish();
    }

    @Override
    public void onAgreeFailure(DaibanagreeBean daibanagreeBean) {
        ToastUtil.showToast(this, daibanagreeBean.getData());
    }

    @Override
    public void onRequestError(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onBlackMapReceived(String str) {
        this.wayValues.clear();
        this.wayKeys.clear();
        LinkedHashMap linkedHashMap = JSON.parseObject(str, LinkedHashMap.class);
        try {
            for (Object obj : linkedHashMap.keySet()) {
                String value = linkedHashMap.get(obj).toString();
                this.wayValues.add(value);
                this.wayKeys.add("" + obj);
            }
            this.selectedWay = this.wayKeys.get(0);
            this.spinnerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
    }

    @Override
    public void onRequestError7(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onBohuiclickSuccess(BohuiclickBean bohuiclickBean) {
        ToastUtil.showToast(this, bohuiclickBean.getData());
        finish();
    }

    @Override
    public void onBohuiclickFailure(BohuiclickBean bohuiclickBean) {
        ToastUtil.showToast(this, bohuiclickBean.getData());
    }

    @Override
    public void onRequestError8(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onBanliclickWithData(BanliclickBean banliclickBean, String str) {
        formItems.clear();
        checkItems.clear();
        int i2 = 0;
        for (int i3 = 0; i3 < banliclickBean.getData().getBiform().size(); i3++) {
            BusinessBean businessBean = new BusinessBean();
            if (banliclickBean.getData().getBiform().get(i3).getWay().equals("fileurl")) {
                businessBean.setTitle("(附件)");
            } else {
                businessBean.setTitle(banliclickBean.getData().getBiform().get(i3).getTitle());
            }
            businessBean.setContent(banliclickBean.getData().getBiform().get(i3).getMsg());
            businessBean.setWay(banliclickBean.getData().getBiform().get(i3).getWay());
            // Every row is locked, because a handled task is display-only.
            businessBean.setBianji(false);
            formItems.add(businessBean);
        }
        List arrayList = new ArrayList<>();
        List arrayList2 = new ArrayList<>();
        picturePaths.clear();
        dormPhotoPaths.clear();
        jcPhotoPaths.clear();
        JSONArray array = JSONArray.parseArray(String.valueOf(JSON.parseObject(str).get("biform")));
        for (int i4 = 0; i4 < array.size(); i4++) {
            JSONObject jSONObject = (JSONObject) array.get(i4);
            if (jSONObject.getString("way").equals("fileurl")) {
                picGrid.setVisibility(0);
                LinkedHashMap linkedHashMap = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj : linkedHashMap.keySet()) {
                        arrayList2.add(linkedHashMap.get(obj).toString());
                        arrayList.add("" + obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("dormfujian")) {
                LinkedHashMap linkedHashMap2 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj2 : linkedHashMap2.keySet()) {
                        String value = linkedHashMap2.get(obj2).toString();
                        loadFujianPhotoAsync(value, i4, "dormfujian", this);
                        dormPhotoPaths.add(value);
                        CheckoutroomActivity.dormPhotoEnabled = true;
                        dormPhotoUploaded = false;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (jSONObject.getString("way").equals("jcfujian")) {
                LinkedHashMap linkedHashMap3 = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj4 : linkedHashMap3.keySet()) {
                        String value = linkedHashMap3.get(obj4).toString();
                        loadFujianPhotoAsync(value, i4, "jcfujian", this);
                        jcPhotoPaths.add(value);
                        jcPhotoEnabled = true;
                        jcPhotoUploaded = false;
                        jcPhotoUploaded = false;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        for (int i5 = 0; i5 < arrayList2.size(); i5++) {
            loadPhotoAsync((String) arrayList2.get(i5), this, true);
            picturePaths.add((String) arrayList2.get(i5));
        }
        formAdapter.notifyDataSetChanged();
        // Each check entry is copied field by field into a new CheckBean before going to the
        // adapter.
        while (i2 < banliclickBean.getData().getCheck().size()) {
            BanliclickBean.DataBean.CheckBean checkBean = new BanliclickBean.DataBean.CheckBean();
            checkBean.setCheckPosition(banliclickBean.getData().getCheck().get(i2).getCheckPosition());
            checkBean.setCheckOption(banliclickBean.getData().getCheck().get(i2).getCheckOption());
            checkBean.setQzdate(banliclickBean.getData().getCheck().get(i2).getQzdate());
            checkBean.setImg(banliclickBean.getData().getCheck().get(i2).getImg());
            checkBean.setQz(banliclickBean.getData().getCheck().get(i2).getQz());
            checkItems.add(checkBean);
            i2++;
        }
        this.banliAdapter.setItems(checkItems);
        this.banliAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError2(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onFormData(String str) {
        this.studentNames.clear();
        this.studentIds.clear();
        LinkedHashMap linkedHashMap = JSON.parseObject(str, LinkedHashMap.class);
        try {
            for (Object obj : linkedHashMap.keySet()) {
                String value = linkedHashMap.get(obj).toString();
                this.studentNames.add(value);
                this.studentIds.add("" + obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the generic error toast; onFormError forwards here too.
     */
    public void onStudentsError(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void showFormDetail(BiaodanbeifenBean biaodanbeifenBean, JSONArray jSONArray) {
        formItems.clear();
        int i = 0;
        for (int i2 = 0; i2 < biaodanbeifenBean.getData().size(); i2++) {
            BusinessBean businessBean = new BusinessBean();
            businessBean.setTitle(biaodanbeifenBean.getData().get(i2).getTitle());
            if (biaodanbeifenBean.getData().get(i2).getMsg() == null) {
                businessBean.setBianji(true);
            } else if (biaodanbeifenBean.getData().get(i2).getMsg().equals("")) {
                businessBean.setBianji(true);
            } else {
                businessBean.setBianji(false);
            }
            businessBean.setWay(biaodanbeifenBean.getData().get(i2).getWay());
            if (biaodanbeifenBean.getData().get(i2).getMsg() == null) {
                businessBean.setContent("");
            } else {
                businessBean.setContent(biaodanbeifenBean.getData().get(i2).getMsg());
            }
            formItems.add(businessBean);
        }
        while (i < jSONArray.size()) {
            JSONObject jSONObject = (JSONObject) jSONArray.get(i);
            if (jSONObject.getString("way").equals("select")) {
                // Each select field keeps its own option lists
                List<String> list = new ArrayList<>();
                List arrayList = new ArrayList<>();
                LinkedHashMap linkedHashMap = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj : linkedHashMap.keySet()) {
                        list.add(linkedHashMap.get(obj).toString());
                        arrayList.add("" + obj);
                    }
                    formItems.get(i).setSortFriends(list);
                    formItems.get(i).setSortFriendss(arrayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            i++;
        }
        formAdapter.notifyDataSetChanged();
    }

    /**
     * Cell i, URL i, uuid i and path i are removed together, so all four lists must stay
     * index-aligned. With only the placeholder and one photo (size 2), deletion is refused, so at
     * least one photo stays. The server delete is sent first, and its result is only toasted.
     */
    @Override
    public void onDelete(int i) {
        if (picList.size() > 2) {
            uploadPresenter.deletePicture(fujianUrls.get(i));
            fujianUrls.remove(i);
            fujianNames.remove(i);
            picList.remove(i);
            picAdapter.notifyDataSetChanged();
            if (picturePaths.size() > 0) {
                picturePaths.remove(i);
            }
        } else {
            Toast.makeText(this, "请至少保留一张照片", 1).show();
        }
    }

    @Override
    public void showUploadResult(PictureloadBean pictureloadBean) {
        if (formItems.get(photoPosition).getWay().equals("dormfujian")) {
            this.dormFujianUrls.clear();
            this.dormFujianUrls.add(pictureloadBean.getData());
        } else if (formItems.get(photoPosition).getWay().equals("jcfujian")) {
            this.jcFujianUrls.clear();
            this.jcFujianUrls.add(pictureloadBean.getData());
        } else {
            this.fujianUrls.add(pictureloadBean.getData());
            this.fujianNames.add(pictureloadBean.getUuid());
        }
    }

    @Override
    public void showUploadError(String str) {
        ToastUtil.showErrorToast(this);
        dropFailedUpload();
    }

    /**
     * An attachment whose upload failed has no URL, so its cell and preview path (the newest) are
     * taken out again: onDelete needs one fujianUrls entry per photo cell.
     */
    private void dropFailedUpload() {
        String way = formItems.get(photoPosition).getWay();
        if (!way.equals("dormfujian") && !way.equals("jcfujian")) {
            // size() - 2 is the newest photo cell, just before the placeholder.
            picList.remove(picList.size() - 2);
            picAdapter.notifyDataSetChanged();
            if (picturePaths.size() > 0) {
                picturePaths.remove(picturePaths.size() - 1);
            }
        }
    }

    @Override
    public void showDeleteResult(PicturedeleteBean picturedeleteBean) {
        Toast.makeText(this, picturedeleteBean.getMessage(), 1).show();
    }

    @Override
    public void showDeleteFailure(PicturedeleteBean picturedeleteBean) {
        Toast.makeText(this, picturedeleteBean.getMessage(), 1).show();
    }

    @Override
    public void showDeleteError(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onClick(int i) {
        if (i != 100) {
            if (i == 200) {
                takePhoto();
            }
            return;
        }
        if (formItems.get(photoPosition).getWay().equals("dormfujian") || formItems.get(photoPosition).getWay().equals("jcfujian")) {
            com.zhihu.matisse.Matisse.from(this).choose(MimeType.ofImage()).theme(R.style.Matisse_Dracula).countable(false).addFilter(new GifSizeFilter(320, 320, 5242880)).maxSelectable(1).originalEnable(true).maxOriginalSize(10).imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()).forResult(1);
        } else {
            com.zhihu.matisse.Matisse.from(this).choose(MimeType.ofImage()).theme(R.style.Matisse_Dracula).countable(false).addFilter(new GifSizeFilter(320, 320, 5242880)).maxSelectable(9).originalEnable(true).maxOriginalSize(10).imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()).forResult(1);
        }
    }

    /**
     * Replaces schoolNames and schoolIds with every dataList entry, keeping label i and id i
     * together.
     */
    @Override
    public void onGlassList(JSONArray jSONArray) {
        schoolNames.clear();
        schoolIds.clear();
        for (int i = 0; i < jSONArray.size(); i++) {
            LinkedHashMap linkedHashMap = JSON.parseObject(((JSONObject) jSONArray.get(i)).getString("dataList"), LinkedHashMap.class);
            try {
                for (Object obj : linkedHashMap.keySet()) {
                    String value = linkedHashMap.get(obj).toString();
                    schoolNames.add(value);
                    schoolIds.add("" + obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRetakeClassClick(final int i, View view) {
        final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        ListView listView = (ListView) popup.getItemView(R.id.lv_list);
        listView.setAdapter(new CenteredListAdapter(this, this.schoolNames));
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                formItems.get(i).setItem(schoolNames.get(position));
                formItems.get(i).setContent(schoolIds.get(position));
                formAdapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });
    }

    @Override
    public void onGrabClick(final int i, View view) {
        // Requires the 身份证号 row to be filled, because the grade lookup depends on the chosen
        // student.
        for (int i2 = 0; i2 < formItems.size(); i2++) {
            if (formItems.get(i2).getTitle().equals("身份证号") && formItems.get(i2).getContent().equals("")) {
                formItems.get(i2).getContent();
                ToastUtil.showToast(this, "请选择学生");
                return;
            }
        }
        final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        ListView listView = (ListView) popup.getItemView(R.id.lv_list);
        listView.setAdapter(new CenteredListAdapter(this, this.gradeNames));
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a grade blanks the next two rows, whose choices depend on it, so rows i
                // + 1 and i + 2 must exist. loadGlassByCard then asks for new data for that grade.
                formItems.get(i).setItem(gradeNames.get(position));
                formItems.get(i).setContent(gradeIds.get(position));
                formItems.get(i + 1).setItem("");
                formItems.get(i + 1).setContent("");
                formItems.get(i + 2).setItem("");
                formItems.get(i + 2).setContent("");
                formAdapter.notifyDataSetChanged();
                checkFormPresenter.loadGlassByCard(workId, formData.get_formId(), gradeIds.get(position), (String) null);
                popup.dismiss();
            }
        });
    }

    @Override
    public void onTransferMajorClick(final int i, View view) {
        final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        ListView listView = (ListView) popup.getItemView(R.id.lv_list);
        listView.setAdapter(new CenteredListAdapter(this, this.majorNames));
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                formItems.get(i).setItem(majorNames.get(position));
                formItems.get(i).setContent(majorIds.get(position));
                formItems.get(i + 1).setItem("");
                formItems.get(i + 1).setContent("");
                formAdapter.notifyDataSetChanged();
                checkFormPresenter.loadCcClass(workId, formData.get_formId(), majorIds.get(position));
                popup.dismiss();
            }
        });
    }

    @Override
    public void onOutStudyDataClick(int i) {
        Intent intent = new Intent(this, TableActivity.class);
        intent.putExtra("type", "getoutstudata");
        startActivityForResult(intent, 4);
    }

    @Override
    public void onOutDormDataClick(int i) {
        Intent intent = new Intent(this, TableActivity.class);
        intent.putExtra("type", "getoutdormdata");
        startActivityForResult(intent, 5);
    }

    @Override
    public void onTeaClick(int i, View view) {
        for (int i2 = 0; i2 < formItems.size(); i2++) {
            if (formItems.get(i2).getName().equals("data_4")) {
                this.classTime = formItems.get(i2).getContent();
            }
        }
        for (int i3 = 0; i3 < formItems.size(); i3++) {
            if (formItems.get(i3).getName().equals("data_6")) {
                this.adjustedTime = formItems.get(i3).getContent();
            }
        }
        for (int i4 = 0; i4 < formItems.size(); i4++) {
            if (formItems.get(i4).getName().equals("data_5")) {
                this.sectionNo = formItems.get(i4).getContent();
            }
        }
        for (int i5 = 0; i5 < formItems.size(); i5++) {
            if (formItems.get(i5).getName().equals("data_7")) {
                this.adjustedSectionNo = formItems.get(i5).getContent();
            }
        }
        if (formItems.get(0).getItem() != null && !formItems.get(0).getItem().equals("")) {
            if (formItems.get(0).getItem().equals("调课")) {
                if (this.classTime.equals("")) {
                    ToastUtil.showToast(this, "请选择上课时间");
                    return;
                }
                if (this.sectionNo.equals("")) {
                    ToastUtil.showToast(this, "请选择上课节次");
                    return;
                }
                if (this.adjustedTime.equals("")) {
                    ToastUtil.showToast(this, "请选择调整后上课时间");
                    return;
                }
                if (this.adjustedSectionNo.equals("")) {
                    ToastUtil.showToast(this, "请选择调整后上课节次");
                    return;
                }
                // Sends rows 2, 3, 8, 9 and 7 with "1", plus the row index and view;
                // onTimetableLoaded receives a row index and view to anchor its teacher picker.
                this.courseChangePresenter.loadTeacherTimetable(this.workId, formItems.get(2).getContent(), formItems.get(3).getContent(), formItems.get(8).getContent(), formItems.get(9).getContent(), "1", formItems.get(7).getContent(), i, view);
            } else if (formItems.get(0).getItem().equals("代课")) {
                if (this.classTime.equals("")) {
                    ToastUtil.showToast(this, "请选择上课时间");
                    return;
                }
                if (this.sectionNo.equals("")) {
                    ToastUtil.showToast(this, "请选择上课节次");
                    return;
                }
                Intent intent = new Intent(this, SelectTransferActivity.class);
                intent.putExtra("type", "biaodanlaoshitwo");
                intent.putExtra("position", i);
                // The chooser's result comes back under request code 3 and fills rows 12 to 14.
                startActivityForResult(intent, 3);
            }
            return;
        }
        ToastUtil.showToast(this, "请选择申请类型");
    }

    @Override
    public void onDisableClick(final int i, View view) {
        if (this.inClassIds.size() == 0) {
            ToastUtil.showToast(this, "缺乏该权限！");
            return;
        }
        final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        ListView listView = (ListView) popup.getItemView(R.id.lv_list);
        listView.setAdapter(new CenteredListAdapter(this, this.inClassNames));
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label goes into item and the class id into content and selectedCourseId,
                // which the approve request sends.
                formItems.get(i).setItem(inClassNames.get(position));
                formItems.get(i).setContent(inClassIds.get(position));
                selectedCourseId = inClassIds.get(position);
                formAdapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });
    }

    @Override
    public void showMultiPicker(int i, View view) {
        if (formItems.get(i).getData_7list() != null) {
            this.sectionNames = formItems.get(i).getData_7list().toArray(new String[formItems.get(i).getData_7list().size()]);
            showSectionDialog(i, new boolean[this.sectionNames.length]);
        }
    }

    private void showSectionDialog(final int i, boolean[] zArr) {
        // Multi-choice section dialog. OK joins the checked labels with a trailing comma, e.g.
        // checking the first and third gives "a,c,". For row 3 the joined value and row 2's
        // content drive loadCourseClasses, whose reply fills rows in onCourseClassesLoaded.
        AlertDialog create = new AlertDialog.Builder(this).setTitle("请选择节次：").setMultiChoiceItems(this.sectionNames, zArr, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2, boolean z) {
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                String str = "";
                for (int i3 = 0; i3 < sectionNames.length; i3++) {
                    if (choiceList.getCheckedItemPositions().get(i3)) {
                        str = str + choiceList.getAdapter().getItem(i3) + ",";
                    }
                }
                if (choiceList.getCheckedItemPositions().size() > 0) {
                    formItems.get(i).setItem(str);
                    formItems.get(i).setContent(str);
                    formAdapter.notifyDataSetChanged();
                    if (i == 3) {
                        courseChangePresenter.loadCourseClasses(workId, formItems.get(2).getContent(), str);
                    }
                } else if (choiceList.getCheckedItemPositions().size() <= 0) {
                    new AlertDialog.Builder(CheckoutroomActivity.this).setMessage("您未选择任何节次").show();
                }
            }
        }).setNegativeButton("取消", (DialogInterface.OnClickListener) null).create();
        // The list view is captured before show() so the OK handler can read its checked
        // positions.
        this.choiceList = create.getListView();
        create.show();
    }

    @Override
    public void showCoursePicker(final int i, View view, final List<String> list, final List<String> list2) {
        final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        ListView listView = (ListView) popup.getItemView(R.id.lv_list);
        listView.setAdapter(new CenteredListAdapter(this, list));
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                formItems.get(i).setItem(list.get(position));
                formItems.get(i).setContent(list2.get(position));
                selectedCourseValue = list2.get(position);
                formAdapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });
    }

    @Override
    public void showCourseClassPicker(final int i, View view, final List<String> list, final List<String> list2) {
        final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
        ListView listView = (ListView) popup.getItemView(R.id.lv_list);
        listView.setAdapter(new CenteredListAdapter(this, list));
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                formItems.get(i).setItem(list.get(position));
                formItems.get(i).setContent(list2.get(position));
                selectedCourseClassValue = list2.get(position);
                formAdapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });
    }

    @Override
    public void onSchoolError(String str) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onSchoolLoaded(JSONArray jSONArray) {
        this.majorNames.clear();
        this.majorIds.clear();
        for (int i = 0; i < jSONArray.size(); i++) {
            LinkedHashMap linkedHashMap = JSON.parseObject(((JSONObject) jSONArray.get(i)).getString("dataList"), LinkedHashMap.class);
            try {
                for (Object obj : linkedHashMap.keySet()) {
                    String value = linkedHashMap.get(obj).toString();
                    this.majorNames.add(value);
                    this.majorIds.add("" + obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first returned entry becomes the value of 复学班级班主任; with none the item is left
     * empty.
     */
    @Override
    public void onCcClassList(JSONArray jSONArray) {
        this.headTeacherNames.clear();
        this.headTeacherIds.clear();
        for (int i = 0; i < jSONArray.size(); i++) {
            LinkedHashMap linkedHashMap = JSON.parseObject(((JSONObject) jSONArray.get(i)).getString("dataList"), LinkedHashMap.class);
            try {
                for (Object obj : linkedHashMap.keySet()) {
                    String value = linkedHashMap.get(obj).toString();
                    this.headTeacherNames.add(value);
                    this.headTeacherIds.add("" + obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i2 = 0; i2 < formItems.size(); i2++) {
            if (formItems.get(i2).getTitle().equals("复学班级班主任")) {
                formItems.get(i2).setItem(this.headTeacherNames.isEmpty() ? "" : this.headTeacherNames.get(0));
                formItems.get(i2).setContent(this.headTeacherIds.isEmpty() ? "" : this.headTeacherIds.get(0));
            }
        }
        this.formAdapter.notifyDataSetChanged();
    }

    /**
     * For selectmulti and selectmultigetcoucla entries, the dataList keys (not the labels) become
     * the item's data_7list, which showMultiPicker offers. Every entry's msg becomes the
     * content of the item with the same name.
     */
    @Override
    public void onTeachersLoaded(JSONArray jSONArray) {
        for (int i = 0; i < jSONArray.size(); i++) {
            // Entries are applied to rows by name, not by index, so their order in the array does
            // not matter.
            JSONObject jSONObject = (JSONObject) jSONArray.get(i);
            List list = new ArrayList<>();
            if (jSONObject.getString("way").equals("selectmultigetcoucla") || jSONObject.getString("way").equals("selectmulti")) {
                LinkedHashMap linkedHashMap = JSON.parseObject(jSONObject.getString("dataList"), LinkedHashMap.class);
                try {
                    for (Object obj : linkedHashMap.keySet()) {
                        linkedHashMap.get(obj).toString();
                        list.add("" + obj);
                    }
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i2 = 0; i2 < formItems.size(); i2++) {
                if (formItems.get(i2).getName().equals(jSONObject.getString("name"))) {
                    formItems.get(i2).setContent(jSONObject.getString("msg"));
                }
                if (formItems.get(i2).getName().equals(jSONObject.getString("name")) && jSONObject.getString("way").equals("selectmultigetcoucla")) {
                    formItems.get(i2).setData_7list(list);
                }
                if (formItems.get(i2).getName().equals(jSONObject.getString("name")) && jSONObject.getString("way").equals("selectmulti")) {
                    formItems.get(i2).setData_7list(list);
                }
            }
        }
        this.formAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTimetableLoaded(String str, final int i, View view) {
        this.teacherNames.clear();
        LinkedHashMap linkedHashMap = JSON.parseObject(str, LinkedHashMap.class);
        try {
            for (Object obj : linkedHashMap.keySet()) {
                linkedHashMap.get(obj).toString();
                this.teacherNames.add("" + obj);
            }
            this.formAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.teacherNames.size() > 0) {
            final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
            ListView listView = (ListView) popup.getItemView(R.id.lv_list);
            listView.setAdapter(new CenteredListAdapter(this, this.teacherNames));
            popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    formItems.get(i).setItem(teacherNames.get(position));
                    formItems.get(i).setContent(teacherNames.get(position));
                    courseChangePresenter.loadTeacherClasses(workId, teacherNames.get(position));
                    formAdapter.notifyDataSetChanged();
                    popup.dismiss();
                }
            });
        } else {
            ToastUtil.showToast(this, "当前无调（代）课老师");
        }
    }

    @Override
    public void onCourseClassesLoaded(JSONArray jSONArray) {
        for (int i = 0; i < jSONArray.size(); i++) {
            JSONObject jSONObject = (JSONObject) jSONArray.get(i);
            for (int i2 = 0; i2 < formItems.size(); i2++) {
                if (formItems.get(i2).getName().equals(jSONObject.getString("name"))) {
                    formItems.get(i2).setTitle(jSONObject.getString("title"));
                    if (jSONObject.getString("msg") == null) {
                        formItems.get(i2).setBianji(true);
                    } else if (jSONObject.getString("msg").equals("")) {
                        formItems.get(i2).setBianji(true);
                    } else {
                        formItems.get(i2).setBianji(false);
                    }
                    if (jSONObject.getString("msg") == null) {
                        formItems.get(i2).setContent("");
                    } else {
                        formItems.get(i2).setContent(jSONObject.getString("msg"));
                    }
                }
            }
        }
        this.formAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeacherClassesLoaded(JSONArray jSONArray) {
        for (int i = 0; i < jSONArray.size(); i++) {
            JSONObject jSONObject = (JSONObject) jSONArray.get(i);
            new ArrayList<>();
            for (int i2 = 0; i2 < formItems.size(); i2++) {
                if (formItems.get(i2).getName().equals(jSONObject.getString("name"))) {
                    formItems.get(i2).setContent(jSONObject.getString("msg"));
                }
            }
        }
        this.formAdapter.notifyDataSetChanged();
    }

    /**
     * Same as onTimetableLoaded, except the name list is local to this call.
     */
    @Override
    public void onScheduleSubmitted(String str, final int i, View view) {
        final List list = new ArrayList<>();
        LinkedHashMap linkedHashMap = JSON.parseObject(str, LinkedHashMap.class);
        try {
            for (Object obj : linkedHashMap.keySet()) {
                linkedHashMap.get(obj).toString();
                list.add("" + obj);
            }
            this.formAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() > 0) {
            final CustomPopup popup = new CustomPopup.Builder(this).setContentView(R.layout.pop_layout).setWidth(-1).setHeight(-2).setAnimationStyle(R.style.anim_popUpWindow_bottom).build();
            ListView listView = (ListView) popup.getItemView(R.id.lv_list);
            listView.setAdapter(new CenteredListAdapter(this, list));
            popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    formItems.get(i).setItem((String) list.get(position));
                    formItems.get(i).setContent((String) list.get(position));
                    courseChangePresenter.loadTeacherClasses(workId, (String) list.get(position));
                    formAdapter.notifyDataSetChanged();
                    popup.dismiss();
                }
            });
        } else {
            ToastUtil.showToast(this, "当前无调（代）课老师");
        }
    }

    @Override
    public void onTimetableFailed(String str) {
        ToastUtil.showToast(this, str);
    }

    @Override
    public void showPermission(JSONObject jSONObject) {
        if (jSONObject.getString("res").equals("0")) {
            showNoPermissionDialog();
        }
    }

    @Override
    public void showMembers(JSONArray jSONArray) {
        for (int i = 0; i < jSONArray.size(); i++) {
            JSONObject jSONObject = (JSONObject) jSONArray.get(i);
            String msg = jSONObject.getString("msg");
            LinkedHashMap linkedHashMap = JSON.parseObject(jSONObject.toString(), LinkedHashMap.class);
            try {
                formItems.get(i).setContent(msg);
                formItems.get(i).setItem(msg);
                formAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The raw-response, empty and error callbacks from here on are no-ops: the screen changes only
     * through the typed callbacks above.
     */
    @Override
    public void onGlassRaw(String str) {
    }

    @Override
    public void onGlassError(String str) {
    }

    @Override
    public void onCcClassRaw(String str) {
    }

    @Override
    public void onCcClassError(String str) {
    }

    @Override
    public void onTeachersResponse(String str) {
    }

    @Override
    public void onTeachersError(String str) {
    }

    @Override
    public void onTimetableResponse(String str) {
    }

    @Override
    public void onTimetableError(String str) {
    }

    @Override
    public void onScheduleResponse(String str) {
    }

    @Override
    public void onScheduleError(String str) {
    }

    @Override
    public void onCourseClassesResponse(String str) {
    }

    @Override
    public void onCourseClassesError(String str) {
    }

    @Override
    public void onTeacherClassesResponse(String str) {
    }

    @Override
    public void onTeacherClassesError(String str) {
    }

    @Override
    public void onSchoolResponse(String str) {
    }

    @Override
    public void onFormRaw(String str) {
    }

    @Override
    public void onRawResponse5(String str) {
    }

    @Override
    public void onFormError(String str) {
        onStudentsError(str);
    }

    @Override
    public void showErrorMessage2(String str) {
    }

    @Override
    public void onBanliclickSuccess(BanliclickBean banliclickBean) {
    }

    @Override
    public void onBiaodanSuccess(BiaodanBean biaodanBean) {
    }

    @Override
    public void onBohuiFailure(BohuiBean bohuiBean) {
    }

    @Override
    public void onClickBean(DaibanclickBean daibanclickBean) {
    }

    @Override
    public void showPictureBean(PictureBean pictureBean) {
    }

    @Override
    public void showErrorMessage(String str) {
    }

    @Override
    public void showUploadFailure(PictureloadBean pictureloadBean) {
        ToastUtil.showErrorToast(this);
        dropFailedUpload();
    }

    @Override
    public void showRawResponse(String str) {
    }

    @Override
    public void onMessage2(String str) {
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public void onTeachersEmpty() {
    }

    @Override
    public void onRawResponse2(String str) {
    }

    @Override
    public void onScheduleFailed() {
    }

    @Override
    public void onCourseClassesEmpty() {
    }

    @Override
    public void onRawResponse(String str) {
    }

    @Override
    public void onTeacherClassesEmpty() {
    }

    @Override
    public void onSchoolEmpty() {
    }

    @Override
    public void onEmptyResult(String str) {
    }

    @Override
    public void onFormEmpty() {
    }

    @Override
    public void onDetailEmpty() {
    }

    @Override
    public void onRawResponse7(String str) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onGlassEmpty() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onRawResponse8(String str) {
    }

    @Override
    public void onCcClassEmpty() {
    }

    @Override
    public void onRawResponse6(String str) {
    }

    @Override
    public void showUploadRawResponse(String str) {
    }

    @Override
    public void showDeleteRawResponse(String str) {
    }

    /**
     * The pickers' list: one centred line per name, from R.layout.popup_list.
     */
    private static class CenteredListAdapter extends ArrayAdapter<String> {
        CenteredListAdapter(Context context, List<String> names) {
            super(context, R.layout.popup_list, names);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both list and dropdown rows pass through styleView, so every row is centred.
            return styleView(super.getView(position, convertView, parent));
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return styleView(super.getDropDownView(position, convertView, parent));
        }

        /**
         * ArrayAdapter with no field id needs R.layout.popup_list to be a TextView. findViewById
         * also checks the view itself, so that TextView's id must be android.R.id.text1, or the
         * cast target is null.
         */
        private View styleView(View view) {
            ((TextView) view.findViewById(android.R.id.text1)).setGravity(Gravity.CENTER);
            return view;
        }
    }
}
