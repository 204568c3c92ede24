/*
 * Profile screen for the signed-in user that shows work details and lets the user replace the
 * avatar. onCreate exits early without a login; otherwise it binds views, starts the work-info
 * request and shows the current avatar. loadUserInfo combines server fields (name, position, sex)
 * with values cached in SharedPreferences. Tapping the avatar offers camera or album.
 * onActivityResult chains either one into a crop step, then previews and uploads the crop. A
 * successful upload refreshes the avatar and posts an EventBus event. photoUri and avatarFile
 * carry state between launching an external activity and handling its result.
 */
package com.sk.weichat.lhactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.StringCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.EventAvatarUploadSuccess;
import com.sk.weichat.bean.User;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.helper.LoadingDialog;
import com.sk.weichat.helper.LoginStateChecker;
import com.sk.weichat.db.LangUtil;
import com.sk.weichat.helper.Logger;
import com.network.http.okhttp.result.Result;
import com.sk.weichat.ui.base.BaseLoginActivity;
import com.sk.weichat.ui.other.QRcodeActivity;
import com.sk.weichat.util.ImagePickerUtil;
import com.sk.weichat.util.PreferenceUtil;
import com.sk.weichat.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.Header;

public class BasiceditActivity extends BaseLoginActivity {


    /**
     * These request codes tell apart the three results handled in onActivityResult.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;
    @BindView(R.id.tvFriend)
    TextView tvFriend;
    @BindView(R.id.llFriend)
    LinearLayout llFriend;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.avatar_img1)
    RoundedImageView avatarImg1;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.avatar_img)
    RoundedImageView avatarImg;
    @BindView(R.id.MyMonery)
    TextView MyMonery;
    @BindView(R.id.SettingTv)
    TextView SettingTv;
    @BindView(R.id.my_monry)
    RelativeLayout myMonry;
    @BindView(R.id.MySky)
    TextView MySky;
    @BindView(R.id.my_space_rl)
    RelativeLayout mySpaceRl;
    @BindView(R.id.local_course_rl)
    RelativeLayout localCourseRl;
    @BindView(R.id.my_course_tv)
    TextView myCourseTv;
    @BindView(R.id.live_rl)
    RelativeLayout liveRl;
    @BindView(R.id.douyin_rl)
    RelativeLayout douyinRl;
    @BindView(R.id.meeting_rl)
    RelativeLayout meetingRl;
    @BindView(R.id.my_collection_tv)
    TextView myCollectionTv;
    @BindView(R.id.my_collection_rl)
    RelativeLayout myCollectionRl;
    @BindView(R.id.bumen)
    TextView bumen;
    @BindView(R.id.workid_tv)
    TextView workidTv;
    @BindView(R.id.tel_tv)
    TextView telTv;
    @BindView(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @BindView(R.id.sex_zhi)
    TextView sex_zhi;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.name_arrow_img)
    ImageView nameArrowImg;
    @BindView(R.id.rename_text2)
    TextView renameText2;
    @BindView(R.id.depart_tv)
    TextView departTv;
    @BindView(R.id.rename_arrow_img2)
    ImageView renameArrowImg2;
    @BindView(R.id.rn_rl2)
    RelativeLayout rnRl2;
    @BindView(R.id.rename_text3)
    TextView renameText3;
    @BindView(R.id.rename_arrow_img3)
    ImageView renameArrowImg3;
    @BindView(R.id.rn_rl3)
    RelativeLayout rnRl3;
    @BindView(R.id.rename_text4)
    TextView renameText4;
    @BindView(R.id.rename_arrow_img4)
    ImageView renameArrowImg4;
    @BindView(R.id.rn_rl4)
    RelativeLayout rnRl4;
    @BindView(R.id.setting_rl)
    RelativeLayout settingRl;
    @BindView(R.id.info_rl)
    LinearLayout infoRl;
    @BindView(R.id.erweima)
    RelativeLayout erweima;
    @BindView(R.id.city_text_02)
    TextView cityText02;
    @BindView(R.id.city_arrow_img_02)
    ImageView cityArrowImg02;
    @BindView(R.id.rename_text5)
    TextView renameText5;
    @BindView(R.id.rename_arrow_img5)
    ImageView renameArrowImg5;
    @BindView(R.id.rn_rl5)
    RelativeLayout rnRl5;

    @BindView(R.id.city_arrow_img_024)
    ImageView cityArrowImg024;


    /**
     * These are filled from SharedPreferences in loadUserInfo and read by both HTTP callbacks.
     */
    String workId;
    String departmentName;

    String officePhone;
    private User currentUser;
    /**
     * These fields are not saved in savedInstanceState, so if the activity is recreated while the
     * camera or crop screen is open, photoUri is null and the result branch shows a failure toast.
     */
    private File avatarFile;
    private Uri photoUri;
    String telephone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = coreManager.getSelf();
        // Without a logged-in user this returns before any layout is set or views are bound, so
        // nothing below runs.
        if (!LoginStateChecker.checkLoggedIn(currentUser)) {
            return;
        }
        setContentView(R.layout.activity_basicedit);
        ButterKnife.bind(this);


        // Keys must be Integers because onResponse looks them up with Integer.parseInt of the sex
        // field.
        genderMap.put(1, "男");
        genderMap.put(0, "女");
        // The request starts before telephone is assigned below; its callbacks read the field when
        // they run, so they see whatever value it holds at that moment.
        loadUserInfo();
        // From Lollipop on, content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getSupportActionBar().hide();
        telephone= coreManager.getSelf().getTelephone();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 去掉手机号前面的区号
        String areCode = String.valueOf(PreferenceUtil.getInt(MyApplication.getInstance(), "areCode", -1));
        // A missing preference gives the prefix "-1", which a digit string never starts with, so
        // the number is left alone. With area code 44, "441234" becomes "1234".
        if(telephone.startsWith(areCode)){
            telephone = telephone.substring(areCode.length());
        }
        if (avatarImg1 != null) {
            AvatarLoader.getInstance().displayAvatar(coreManager.getSelf().getUserId(), avatarImg1, true);
        }

    }
    /**
     * This is a raw map from Integer sex codes to display strings and is filled in onCreate.
     */
    Map genderMap = new HashMap<>();

    private void loadUserInfo() {
        // Mode 0 is MODE_PRIVATE; missing keys fall back to empty strings.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("myPref", 0);
        workId = settings.getString("workId", "");
        departmentName = settings.getString("departmentName", "");
        officePhone = settings.getString("officephone", "");
        Logger.log("====workId.workId===" + workId);
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("workId", workId);
        Log.e("FFFFFFFFFFFFFFFFFQWF", coreManager.getConfig().workInfoUrl + "==" + workId);
        HttpUtils.get()
                .url(coreManager.getConfig().workInfoUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // On failure the cached values still fill the work id, office phone, telephone
                    // and department views; name, position and gender stay as they are.
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("BasiceditActivity", "load work info failed", e);
                        Toast.makeText(BasiceditActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                        workidTv.setText(workId);
                        telTv.setText(officePhone);
                        departTv.setText(telephone);
                        bumen.setText(departmentName);
                    }

                    @Override
                    public void onResponse(String s) {
                        Logger.log("==result=" + s);
                        // The body must be a JSON object whose data field holds another JSON
                        // object, parsed again from its string form, with name, position and sex
                        // fields.
                        JSONObject result = JSONObject.parseObject(s);
                        String data = result.getString("data");

                        JSONObject userInfo = JSONObject.parseObject(data);
                        nameTv.setText(userInfo.getString("name"));
                        sex_zhi.setText(userInfo.getString("position"));
                        Log.e("ppppppppppppppppp", userInfo.getString("name") + ".." + userInfo.getString("position"));
                        // sex must be numeric text: "1" shows 男, "0" shows 女, any other number
                        // looks up null, and non-numeric text throws NumberFormatException.
                        sexTv.setText((CharSequence) genderMap.get(Integer.parseInt(userInfo.getString("sex"))));
                        workidTv.setText(workId);

                        telTv.setText(officePhone);
                        // departTv receives the telephone with its area code stripped, and bumen
                        // receives the cached department name.
                        departTv.setText(telephone);
                        bumen.setText(departmentName);
                    }
                });

    }

    /**
     * ButterKnife routes clicks on the QR code row and the avatar image here.
     */
    @OnClick({R.id.erweima, R.id.avatar_img1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.erweima:
                Intent intent = new Intent(BasiceditActivity.this, QRcodeActivity.class);
                intent.putExtra("isgroup", false);
                intent.putExtra("userid", coreManager.getSelf().getUserId());
                startActivity(intent);
                break;
            case R.id.avatar_img1:
                showAvatarChoiceDialog();
                break;
        }
    }

    private void showAvatarChoiceDialog() {
        // Index 0 is the camera and index 1 the album; this order must match the which check
        // below.
        String[] items = {LangUtil.getString("PHOTOGRAPH"), LangUtil.getString("ALBUM")};
        new AlertDialog.Builder(this)
                .setTitle(LangUtil.getString("SELECT_AVATARS"))
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickFromAlbum();
                        }
                        // The dialog closes on the first tap, so the single-choice list works as a
                        // plain menu.
                        dialog.dismiss();
                    }
                }).show();
    }

    private void takePhoto() {
        // The camera writes to this Uri, and onActivityResult reads it back from the field, so it
        // must be set before the capture starts.
        photoUri = ImagePickerUtil.getOutputMediaUri(this, 1);
        ImagePickerUtil.captureImage(this, photoUri, REQUEST_PHOTOGRAPH);
    }

    private void pickFromAlbum() {
        ImagePickerUtil.selectImage(this, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // In every branch a result other than RESULT_OK, such as a cancel, is ignored with no
        // message.
        if (requestCode == REQUEST_PHOTOGRAPH) {
            if (resultCode == RESULT_OK) {
                if (photoUri != null) {
                    Uri oldUri = photoUri;
                    // The crop reads the camera file and writes to a new Uri, so source and target
                    // stay separate and photoUri now names the crop output.
                    photoUri = ImagePickerUtil.getOutputMediaUri(this, 1);
                    avatarFile = new File(photoUri.getPath());
                    ImagePickerUtil.cropImage(this, oldUri, photoUri, REQUEST_CROP, 1, 1, 300, 300);
                } else {
                    ToastUtil.showToast(this, R.string.c_photo_album_failed);
                }
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    // The album returns a content Uri; it is resolved to a file path so the crop
                    // gets a file Uri as input.
                    String filePath = ImagePickerUtil.getImagePath(this, data.getData());// 获取相册图片路径
                    Uri oldUri = Uri.fromFile(new File(filePath));
                    photoUri = ImagePickerUtil.getOutputMediaUri(this, 1);
                    avatarFile = new File(photoUri.getPath());
                    ImagePickerUtil.cropImage(this, oldUri, photoUri, REQUEST_CROP, 1, 1, 300, 300);
                } else {
                    ToastUtil.showToast(this, R.string.c_photo_album_failed);
                }
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                if (photoUri != null) {
                    // This recomputes the same crop-output file that was set before the crop
                    // started.
                    avatarFile = new File(photoUri.getPath());
                    // 上传头像图片
                    AvatarLoader.getInstance().displayUrl(photoUri.toString(), avatarImg1);
                    uploadAvatar(avatarFile);
                } else {
                    ToastUtil.showToast(this, R.string.c_crop_failed);
                }
            }
        }
    }

    private void uploadAvatar(File file1) {
        // A missing crop output ends here silently, with no toast and no loading dialog.
        if (!file1.exists()) {
            return;
        }

        // Both the success and the failure callbacks dismiss this dialog.
        LoadingDialog.show(BasiceditActivity.this);
        RequestParams params = new RequestParams();
        final String userId = coreManager.getSelf().getUserId();
        params.put("userId", userId);
        // If attaching the file throws, the error is only printed and the post is still sent.
        try {
            params.put("file1", file1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A multipart POST carrying the userId and file1 fields.
        new AsyncHttpClient().post(coreManager.getConfig().uploadAvatarUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LoadingDialog.dismiss();
                boolean isSuccess = false;
                // Success needs HTTP 200 and a body that parses to a Result with resultCode 1; an
                // unparseable body counts as failure.
                if (statusCode == 200) {
                    Result result = null;
                    try {
                        result = JSON.parseObject(new String(responseBody), Result.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result != null && result.getResultCode() == 1) {
                        isSuccess = true;
                    }
                }

                if (isSuccess) {
                    ToastUtil.showToast(BasiceditActivity.this, R.string.upload_avatar_success);
                    // AvatarLoader is asked to refresh this user's avatar, and the EventBus event
                    // tells other subscribers that the upload succeeded.
                    AvatarLoader.getInstance().updateAvatar(userId);
                    EventBus.getDefault().post(new EventAvatarUploadSuccess(true));
                } else {
                    ToastUtil.showToast(BasiceditActivity.this, R.string.upload_avatar_failed);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                LoadingDialog.dismiss();
                ToastUtil.showToast(BasiceditActivity.this, R.string.upload_avatar_failed);
            }
        });
    }

}
