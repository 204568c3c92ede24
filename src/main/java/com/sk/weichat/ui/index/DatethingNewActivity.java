/*
 * Lets the user add a new calendar entry or edit an existing one, choosing either an all-day date
 * or exact start and end times. onCreate reads the "first" extra into openMode; "0" loads the
 * passed entry and prefills the form. The SwitchButton decides which of two time layouts is shown
 * and which picker's text is read on save. The save click checks the fields, then sends edits
 * through TodayNotePresenter and new entries through DateNewRequest, with the workId read from
 * shared preferences. The result callbacks show the server message and close the screen on
 * success, while participants chosen in SelectTransferActivity come back through EventBus.
 */
package com.sk.weichat.ui.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sk.weichat.R;
import com.sk.weichat.bean.DatenewBean;
import com.sk.weichat.bean.MessageWrap;
import com.sk.weichat.bean.TodaydeleteBean;
import com.sk.weichat.bean.TodaytingBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.request.DateNewRequest;
import com.sk.weichat.ui.request.TodayNotePresenter;
import com.sk.weichat.ui.groupchat.SelectTransferActivity;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.SwitchButton;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatethingNewActivity extends BaseActivity implements TodayNotePresenter.TodayNoteListener, DateNewRequest.DateNewListener {

    private SwitchButton dateSwitch;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private LinearLayout remeterTimeLayout;
    private LinearLayout littleTimeLayout;
    private LinearLayout dateParticipantLayout;
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private TimePickerView lunarPicker;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView remeterTimeText;
    private String transferType;
    private TextView titleCenterText;
    private TextView titleRightText;
    private EditText titleEdit;
    private EditText contentEdit;
    /**
     * Names and work ids of the participants chosen in SelectTransferActivity, replaced as a whole
     * on each event; the ids are sent only when a new entry is created.
     */
    private List<String> selectedNames;
    private List<String> selectedIds;
    /**
     * Used only on the add path: submitDateNew creates a new entry, and its answer arrives through
     * the DateNewListener callbacks.
     */
    private DateNewRequest todayTingPresenter;
    /**
     * Used only on the edit path: saveTodayNote updates calendarItem by its id, and its answer
     * arrives through the TodayNoteListener callbacks.
     */
    private TodayNotePresenter dateNewPresenter;
    // "0" means an existing calendar entry is being edited
    private String openMode = "";
    /**
     * Entry being edited, read from the "type" extra only when openMode is "0"; it supplies the
     * prefilled texts, the id and the url that are sent back on save.
     */
    TodaytingBean.DataBean.CalendarListBean calendarItem;
    private StringBuffer textBuffer = null;

    /**
     * Starts the screen without extras, so openMode falls back to "" and the screen opens in add
     * mode.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, DatethingNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datething_new);

        ButterKnife.bind(this);
        getSupportActionBar().hide();

        // The workId stored under "myPref" is captured once here and used by the save listener on
        // the add path; if none is stored, "" is sent.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("myPref", MODE_PRIVATE);
        String workId = sp.getString("workId", "");

        if (getIntent() != null) {
            openMode = getIntent().getStringExtra("first");
            // A missing extra gives null, and it is replaced by "" so the later
            // openMode.equals("0") checks can run on every path.
            if (openMode == null) {
                openMode = "";
            }
            if (openMode.equals("0")) {
                calendarItem = (TodaytingBean.DataBean.CalendarListBean) getIntent().getSerializableExtra("type");
            }
        }

        selectedNames = new ArrayList<>();
        selectedIds = new ArrayList<>();

        // Registration is paired with the unregister call in onDestroy; events posted while the
        // screen is alive reach onMessageEvent.
        EventBus.getDefault().register(this);
        titleCenterText = findViewById(R.id.tv_title_center);
        titleRightText = findViewById(R.id.tv_title_right);
        startTimeText = findViewById(R.id.tv_start_time);
        endTimeText = findViewById(R.id.tv_end_time);
        titleEdit = findViewById(R.id.et_datenew_title);
        contentEdit = findViewById(R.id.et_datenew_content);
        remeterTimeText = findViewById(R.id.tv_remeter_time);
        dateSwitch = findViewById(R.id.sb_date);
        remeterTimeLayout = findViewById(R.id.ll_remeter_time);
        littleTimeLayout = findViewById(R.id.ll_little_time);
        dateParticipantLayout = findViewById(R.id.ll_date_canyu);

        // Edit prefill expects both stored times in the form "date time" with a single space,
        // since each is split on " " and its index 1 is read.
        if (openMode.equals("0")) {
            titleEdit.setText(calendarItem.getTitle());
            contentEdit.setText(calendarItem.getContent());
            String startStr = calendarItem.getStarttime().split(" ")[1];
            String endStr = calendarItem.getEndtime().split(" ")[1];

            // A stored start and end that are both exactly midnight mean an all-day entry. It
            // opens with the switch on and only the date part shown, for example "yyyy-MM-dd
            // 00:00:00" shows as "yyyy-MM-dd". Any other time opens the start and end layout with
            // the full strings.
            if (startStr.equals("00:00:00") && endStr.equals("00:00:00")) {
                dateSwitch.setChecked(true);
                remeterTimeLayout.setVisibility(View.VISIBLE);
                littleTimeLayout.setVisibility(View.GONE);
                remeterTimeText.setText(calendarItem.getStarttime().split(" ")[0]);
            } else {
                remeterTimeLayout.setVisibility(View.GONE);
                littleTimeLayout.setVisibility(View.VISIBLE);
                startTimeText.setText(calendarItem.getStarttime());
                endTimeText.setText(calendarItem.getEndtime());
                dateSwitch.setChecked(false);
            }
            titleCenterText.setText("修改日程");
            titleRightText.setText("完成");
        } else {
            titleCenterText.setText("添加日程");
            titleRightText.setText("保存");
        }

        todayTingPresenter = new DateNewRequest(this, this);
        dateNewPresenter = new TodayNotePresenter(this, this);

        // Each toggle shows one layout and resets the fields of the layout being hidden, either to
        // the edited entry's stored values or to the "尚未设置" placeholder. The save check treats
        // that placeholder as unset, so a hidden mode never carries a half-made choice.
        dateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (openMode.equals("0")) {
                        startTimeText.setText(calendarItem.getStarttime());
                        endTimeText.setText(calendarItem.getEndtime());
                    } else {
                        startTimeText.setText("尚未设置");
                        endTimeText.setText("尚未设置");
                    }
                    remeterTimeLayout.setVisibility(View.VISIBLE);
                    littleTimeLayout.setVisibility(View.GONE);

                } else {
                    if (openMode.equals("0")) {
                        remeterTimeText.setText(calendarItem.getStarttime().split(" ")[0]);
                    } else {
                        remeterTimeText.setText("尚未设置");
                    }
                    remeterTimeLayout.setVisibility(View.GONE);
                    littleTimeLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        startTimeLayout = findViewById(R.id.ll_start_time);
        endTimeLayout = findViewById(R.id.ll_end_time);

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The pickers are built further down in onCreate, after these listeners are set; the
        // fields are already filled before any click can run the show() calls.
        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker.show();
            }
        });

        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endTimePicker.show();
            }
        });

        remeterTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lunarPicker.show();
            }
        });

        // Only opens the participant picker; the chosen people come back later as a MessageWrap
        // event, not as an activity result.
        dateParticipantLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transferType = "date";
                Intent dateIntent = new Intent(DatethingNewActivity.this, SelectTransferActivity.class);
                dateIntent.putExtra("type", transferType);
                startActivity(dateIntent);
            }
        });

        initStartTimePicker();
        initEndTimePicker();
        initLunarPicker();
        // Checks run in a fixed order: title, then content, then the times of the mode the switch
        // shows, and the first empty field stops the save with a toast. An empty field or the
        // "尚未设置" placeholder both count as not set.
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textBuffer = new StringBuffer();
                if (titleEdit.getText().toString().equals("")) {
                    ToastUtil.showToast(DatethingNewActivity.this, "请填写标题");
                } else if (contentEdit.getText().toString().equals("")) {
                    ToastUtil.showToast(DatethingNewActivity.this, "请填写内容");
                } else {
                    if (openMode.equals("0")) {
                        if (dateSwitch.isChecked()) {
                            if (remeterTimeText.getText().toString().equals("") || remeterTimeText.getText().toString().equals("尚未设置")) {
                                ToastUtil.showToast(DatethingNewActivity.this, "请设置任务时间");
                            } else {
                                // All-day edits send the chosen day D as "D 00:00:00" to "D
                                // 24:00:00", together with the entry's own id and url and the flag
                                // "0".
                                dateNewPresenter.saveTodayNote(calendarItem.getId(), titleEdit.getText().toString()
                                        , contentEdit.getText().toString(), remeterTimeText.getText().toString() + " 00:00:00"
                                        , remeterTimeText.getText().toString() + " 24:00:00", calendarItem.getUrl(), "0");
                            }
                        } else {
                            if (startTimeText.getText().toString().equals("") || startTimeText.getText().toString().equals("尚未设置")) {
                                ToastUtil.showToast(DatethingNewActivity.this, "请设置开始时间");
                            } else if (endTimeText.getText().toString().equals("") || endTimeText.getText().toString().equals("尚未设置")) {
                                ToastUtil.showToast(DatethingNewActivity.this, "请设置结束时间");
                            } else {
                                // The start and end strings are sent as shown, in the "yyyy-MM-dd
                                // HH:mm:ss" form that formatDateTime produces, or as loaded from
                                // the entry.
                                dateNewPresenter.saveTodayNote(calendarItem.getId(), titleEdit.getText().toString()
                                        , contentEdit.getText().toString(), startTimeText.getText().toString(), endTimeText.getText().toString(), calendarItem.getUrl(), "0");
                            }
                        }

                    } else {
                        if (dateSwitch.isChecked()) {
                            if (remeterTimeText.getText().toString().equals("") || remeterTimeText.getText().toString().equals("尚未设置")) {
                                ToastUtil.showToast(DatethingNewActivity.this, "请设置任务时间");
                            } else {
                                // New all-day entries use the same "D 00:00:00" to "D 24:00:00"
                                // span. Participant ids are joined with commas, so ids a and b
                                // give "a,b", and no selection gives "".
                                todayTingPresenter.submitDateNew(workId, titleEdit.getText().toString()
                                        , contentEdit.getText().toString(), remeterTimeText.getText().toString() + " 00:00:00"
                                        , remeterTimeText.getText().toString() + " 24:00:00", 0, TextUtils.join(",", selectedIds));
                            }
                        } else {
                            if (startTimeText.getText().toString().equals("") || startTimeText.getText().toString().equals("尚未设置")) {
                                ToastUtil.showToast(DatethingNewActivity.this, "请设置开始时间");
                            } else if (endTimeText.getText().toString().equals("") || endTimeText.getText().toString().equals("尚未设置")) {
                                ToastUtil.showToast(DatethingNewActivity.this, "请设置结束时间");
                            } else {
                                todayTingPresenter.submitDateNew(workId, titleEdit.getText().toString()
                                        , contentEdit.getText().toString(), startTimeText.getText().toString(), endTimeText.getText().toString(), 0, TextUtils.join(",", selectedIds));
                            }
                        }

                    }

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed screen and
        // releases the reference EventBus holds to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the date-only picker used by the all-day layout; its choice fills remeterTimeText
     * through formatDate.
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month arguments 1 and 2 stand for the second and
        // third months of the range limits.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        // The picker opens on the current moment, set by setDate(selectedDate), and the wheels
        // refuse dates outside startDate to endDate.
        lunarPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                remeterTimeText.setText(formatDate(date));
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                lunarPicker.returnData();
                                lunarPicker.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                lunarPicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(0xFFFF0000)
                .build();
    }

    /**
     * Builds the end-time picker with all six wheels, from year to second, as a dialog. A choice
     * sets endTimeText in the "yyyy-MM-dd HH:mm:ss" form.
     */
    private void initEndTimePicker() {
        endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                endTimeText.setText(formatDateTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // getDialog is checked for null because the dialog styling below applies only when the
        // picker runs in dialog mode.
        Dialog mDialog = endTimePicker.getDialog();
        if (mDialog != null) {

            // The container is made full width and placed at the bottom. With zero side margins
            // the picker spans the screen like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            endTimePicker.getDialogContainerLayout().setLayoutParams(params);

            // The window may be null, so the slide animation, bottom gravity and 30% dim are
            // applied only when it exists.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Same setup as initEndTimePicker, but its choice fills startTimeText. The two pickers are
     * separate objects, so each keeps its own wheel position between openings.
     */
    private void initStartTimePicker() {
        startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                startTimeText.setText(formatDateTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        Dialog mDialog = startTimePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            startTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * A new formatter is made on each call, using the default locale and time zone. Its output is
     * the full date-time string that the save path sends as start or end.
     */
    private String formatDateTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Gives only the day part, which the save path later extends with " 00:00:00" and " 24:00:00".
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Subscriber for the EventBus registration in onCreate: keeps the participants picked in
     * SelectTransferActivity (work ids and names), which a new entry is saved with, and shows them.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MessageWrap event) {
        selectedIds = event.getmSelectPositions();
        selectedNames = event.getMessage();
        ((TextView) findViewById(R.id.tv_date_canyu)).setText(TextUtils.join("、", selectedNames));
    }

    /**
     * Result of submitDateNew on the add path: the server message is shown and the screen closes.
     */
    @Override
    public void onDateNewSuccess(DatenewBean dateNewBean) {
        ToastUtil.showToast(this, dateNewBean.getMsg());
        finish();
    }

    /**
     * On a refusal the message is shown and the screen stays open, so the form can be corrected
     * and sent again.
     */
    @Override
    public void onDateNewFailure(DatenewBean dateNewBean) {
        ToastUtil.showToast(this, dateNewBean.getMsg());
    }

    @Override
    public void onDateNewError(String error) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onDateNewRaw(String raw) {

    }

    /**
     * Result of saveTodayNote on the edit path: the server message is shown and the screen closes.
     */
    @Override
    public void onSaveSuccess(TodaydeleteBean deleteBean) {
        ToastUtil.showToast(this, deleteBean.getMsg());
        finish();
    }

    /**
     * On a refused update the message is shown and the form stays open for another try.
     */
    @Override
    public void onSaveFailed(TodaydeleteBean deleteBean) {
        ToastUtil.showToast(this, deleteBean.getMsg());
    }

    @Override
    public void onSaveError(String error) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onSaveResponse(String raw) {

    }

    @Override
    public void onDeleteSuccess(TodaydeleteBean deleteBean) {

    }

    @Override
    public void onDeleteFailed(TodaydeleteBean deleteBean) {

    }

    @Override
    public void onDeleteError(String error) {

    }

    @Override
    public void onDeleteResponse(String raw) {

    }
}
