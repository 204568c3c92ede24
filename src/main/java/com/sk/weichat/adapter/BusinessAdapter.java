/*
 * Binds the rows of an editable form into a ListView, each row read from the static
 * CheckoutroomActivity.formItems list and shaped by its way string and bianji flag. getView shows
 * one input per row (text box, picker text, photo frame, button or plain text) and hides the rest,
 * because recycled views keep whatever the last bind set. Taps go with the row position to an
 * OnBusinessItemListener, which the click lambdas call without a null check. Typed text is written
 * back into the row's BusinessBean by TextWatchers. The activity's static photo flags drive the
 * delete icons, and binding a file row sets needsFileUpload.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.AddPicBean;
import com.sk.weichat.bean.BusinessBean;
import com.sk.weichat.ui.index.CheckoutroomActivity;
import com.sk.weichat.util.SimpleTextWatcher;

import java.util.List;

/**
 * getView takes each row from CheckoutroomActivity.formItems rather than from the data handed to
 * the constructor, so every position the ListView binds must be a valid index into that list or
 * the lookup fails.
 */
public class BusinessAdapter<T extends BusinessBean> extends CommonListAdapterAlt<T> {


    private Context context2;


    //    是否有需要上传的文件
    public static boolean needsFileUpload = false;
    private List<String> options;
    private List<String> firstOptions;
    private List<String> secondOptions;
    private com.bigkoo.pickerview.view.TimePickerView pickerView;
    private String pickerHint;


    /**
     * Public and also replaceable through setListener; each click lambda reads this field when
     * tapped, so a listener swapped after binding still receives later taps.
     */
    public OnBusinessItemListener listener;


    List<AddPicBean> picBeans;

    private List<AddPicBean> picList;
    private List<AddPicBean> picListTwo;
    private List<AddPicBean> picListThree;


    /**
     * Passes ctx and data to the superclass and keeps the listener and picture list; setLayoutId
     * records item_business there, while getView inflates that same layout directly by its id.
     */
    public BusinessAdapter(Context ctx, List<T> data, List<AddPicBean> picBeans, OnBusinessItemListener listener) {
        super(ctx, data);
        this.context2 = ctx;
        this.listener = listener;
        this.picBeans = picBeans;

        // 使用默认的布局ID
        setLayoutId(R.layout.item_business);

    }


    /**
     * Replaces the stored list and calls notifyDataSetChanged so the ListView rebinds every
     * visible row through getView.
     */
    public void setClassNames(List<String> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    /**
     * Stores both lists, then a single notifyDataSetChanged rebinds all visible rows.
     */
    public void setLinkedOptions(List<String> firstOptions, List<String> secondOptions) {
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
        notifyDataSetChanged();
    }


    /**
     * 刷新 ListView 中当前选中位置的可见项
     */
    public void refreshVisibleItem(ListView listView) {

        // Children exist only for on-screen rows, so the adapter position is turned into a child
        // index: with selectedPosition 7 and first visible position 5 the row is child 2.
        int firstVisible = listView.getFirstVisiblePosition();
        int childIndex = selectedPosition - firstVisible;

        // An off-screen row has no child view and is bound normally when scrolled into view; for
        // example selectedPosition 3 with first visible 5 gives -2 and returns.
        if (childIndex < 0 || childIndex >= listView.getChildCount()) {
            return;
        }

        // 让 Adapter 刷新该 position（会走 getView）
        View itemView = listView.getChildAt(childIndex);
        // Passing the existing child as convertView makes getView reuse its ViewHolder and rebind
        // it in place; the returned view is that same child, so the result can be dropped without
        // attaching anything.
        getView(selectedPosition, itemView, listView);
    }


    public void setListener(OnBusinessItemListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the row position, which is also the index into
     * CheckoutroomActivity.formItems, and most receive the tapped view so a picker or popup can be
     * anchored to it. The adapter stores nothing from a choice; the displayed text comes from the
     * row's item or content field, so a choice appears only after that field changes and the row
     * is bound again.
     */
    public interface OnBusinessItemListener {
        /**
         * Fired from the shared tvTeacher tap handler when the row's way is "teacherbut", whether
         * or not the row is in edit mode.
         */
        void onTeacherClick(int position);

        /**
         * Fired for way "dkteabut" from the same tvTeacher handler, which passes the tapped view.
         */
        void onTeaClick(int position, View view);

        /**
         * Both this and onRetakeClassClick are chosen by the row title, not the way, and only when
         * the way matched none of the earlier way checks.
         */
        void onTransferMajorClick(int position, View view);   //转入专业

        void onRetakeClassClick(int position, View view);   //复学班级

        /**
         * Only way "xgbut" triggers it, from the tvStudent view rather than the spinner text.
         */
        void onXgClick(int position, View view);

        /**
         * For way "getoutstudata"; the row displays its content field rather than its item field.
         */
        void onOutStudyDataClick(int position);

        /**
         * For way "getoutdormdata"; like the study-data row it shows content, not item.
         */
        void onOutDormDataClick(int position);

        /**
         * For way "disablebut"; its row also shows content rather than item.
         */
        void onDisableClick(int position, View view);

        void onGrabClick(int position, View view);

        /**
         * For way "courseclasses"; items and codes are the row's courseclassesvalueid and
         * courseclassesid lists, read when tapped.
         */
        void showCourseClassPicker(int position, View target, List<String> items, List<String> codes);


        /**
         * For way "coursename"; items and codes come from getGlassvalueid and getGlassid.
         */
        void showCoursePicker(int position, View target, List<String> items, List<String> codes);

        /**
         * For way "select"; items and codes come from getSortFriends and getSortFriendss.
         */
        void showSelectPicker(int position, View target, List<String> items, List<String> codes);

        /**
         * For way "stubut"; unlike the list pickers no lists are passed, so the implementer
         * supplies the choices.
         */
        void showStubPicker(int position, View target);

        /**
         * Shared by ways "selectmulti" and "selectmultigetcoucla".
         */
        void showMultiPicker(int position, View target);


        /**
         * Both date callbacks come from the tvTeacher handler, for ways "datebut" and
         * "datebutreturn" respectively.
         */
        void onDateClick(int position);

        void onDateReturnClick(int position);

        /**
         * Row way "dormfujian"; image taps are wired in both edit and display mode.
         */
        void onDormImageClick(int dormPhotoOnClickPosition, View v);

        /**
         * The dorm delete icon gets this listener only in edit mode, and its visibility follows
         * the global dormPhotoUploaded flag.
         */
        void onDormDeleteClick(int dormPhotoOnClickPosition, View v);


        /**
         * Only display-mode rows with way "websiteurl" wire this, through the btThing button.
         */
        void onWebsiteClick(int webSiteUrlOnClickPosition, View v);

        void onJcImageClick(int dormPhotoOnClickPosition, View v);

        /**
         * Like the dorm pair, the delete listener is attached only in edit mode and the icon's
         * visibility follows jcPhotoUploaded.
         */
        void onJcDeleteClick(int jcPhotoOnClickPosition, View v);

        /**
         * For way "xbbut" in edit mode.
         */
        void onXbClick(int xbTypeOnClickPosition, View v);


    }

    /**
     * Binds one row in three stages: obtain or inflate the view and its holder; reset shared
     * containers, then pick widget visibility and listeners by mode and way; finally fill images,
     * text and the tvTeacher tap handler in a tail common to all rows. The tail decides what to
     * write by which widget ended up visible, so the branch order and visibility settings above it
     * determine both layout and content.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /* ================= ViewHolder ================= */


        View view;
        ViewHolder holder;

        // A fresh view is inflated with attachToRoot false because the ListView attaches it
        // itself; the findViewById results go into a holder stored as the view's tag so recycled
        // views skip the lookups.
        if (convertView == null) {

            holder = new ViewHolder();

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_business, parent, false);

            holder.tvTitle = view.findViewById(R.id.tv_business_title);
            holder.etContent = view.findViewById(R.id.et_business_content);
            holder.tvTeacher = view.findViewById(R.id.tv_business_teacher);
            holder.tvStudent = view.findViewById(R.id.ll_business_student);
            holder.llBusiness = view.findViewById(R.id.ll_businessadapter);


            holder.llButton = view.findViewById(R.id.ll_button);
            holder.btThing = view.findViewById(R.id.bt_thing);

            holder.viewDivider = view.findViewById(R.id.view_view);

            holder.flPic = view.findViewById(R.id.fl_pic);
            holder.flPicTwo = view.findViewById(R.id.fl_pictwo);


            holder.ivPic = view.findViewById(R.id.iv_grid_item);
            holder.ivDelete = view.findViewById(R.id.iv_gridview_delete);

            holder.ivPicTwo = view.findViewById(R.id.iv_grid_itemtwo);
            holder.ivDeleteTwo = view.findViewById(R.id.iv_gridview_deletetwo);

            holder.tvSpinner = view.findViewById(R.id.tv_spinner_item);


            view.setTag(holder);

        } else {
            view = convertView;
            // Any convertView reaching here must carry this adapter's holder tag; views inflated
            // here and the children passed by refreshVisibleItem both do.
            holder = (ViewHolder) view.getTag();
        }

        /* ================= 数据绑定 ================= */

        BusinessBean entity = CheckoutroomActivity.formItems.get(position);

        // An empty or null title clears the text so a recycled view does not keep the previous
        // row's title.
        if (TextUtils.isEmpty(entity.getTitle())) {
            holder.tvTitle.setText("");
        } else {
            holder.tvTitle.setText(entity.getTitle());
        }

        // Both photo flags are static on the activity, not per row, so every bound row gets the
        // same delete-icon visibility whatever its own way.
        if (CheckoutroomActivity.dormPhotoUploaded) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        if (CheckoutroomActivity.jcPhotoUploaded) {
            holder.ivDeleteTwo.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeleteTwo.setVisibility(View.GONE);
        }


        // Reset on every bind: only "websiteurl" shows the button strip and only "hidden"
        // collapses the body and divider, so without this a recycled view would carry those states
        // into an unrelated row.
        holder.llButton.setVisibility(View.GONE);
        holder.llBusiness.setVisibility(View.VISIBLE);
        holder.viewDivider.setVisibility(View.VISIBLE);

        //编辑视图
        if (entity.isBianji()) {
            // With a null way no editable layout is chosen, and the other views keep the visibility
            // they had from the last bind.
            if (entity.getWay() != null) {

                // Each way branch sets every input view explicitly because the recycled view may
                // come from any other row type. The teacher row shows tvTeacher, whose text, hint
                // and tap are set in the shared tail.
                if (entity.getWay().equals("teacherbut")) {
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.VISIBLE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);

                } else if (entity.getWay().equals("stubut")) {

                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    // The hint shows only while the text set below is empty; picker rows keep the
                    // chosen label in the item field.
                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {
                        listener.showStubPicker(position, v);
                    });

                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }


                } else if (entity.getWay().equals("xgbut")) {
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    // tvStudent gets no text here; only its visibility and tap are set.
                    holder.tvStudent.setOnClickListener(v -> {
                        listener.onXgClick(position, v);
                    });


                } else if (entity.getWay().equals("select")) {

                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {
                        // The lambda captures entity, so the lists are read from the row when
                        // tapped, not when bound; lists filled in after binding are still passed.
                        listener.showSelectPicker(
                                position,
                                v,
                                entity.getSortFriends(),
                                entity.getSortFriendss()
                        );
                    });


                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }


                } else if (entity.getWay().equals("xbbut")) {
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {
                        listener.onXbClick(position, v);
                    });


                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }


                } else if (entity.getWay().equals("coursename")) {         //课程


                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v1 -> {

                        // Same capture as the select row: getGlassvalueid supplies the labels and
                        // getGlassid the matching codes, both read at tap time.
                        listener.showCoursePicker(
                                position,
                                v1,
                                entity.getGlassvalueid(),
                                entity.getGlassid()
                        );
                    });


                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }


                } else if (entity.getWay().equals("courseclasses")) {         //课程班级


                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v1 -> {

                        listener.showCourseClassPicker(
                                position,
                                v1,
                                entity.getCourseclassesvalueid(),
                                entity.getCourseclassesid()
                        );
                    });


                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }


                } else if (entity.getWay().equals("getoutstudata")) {     //学生离校数据


                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {
                        listener.onOutStudyDataClick(position);
                    });
                    // Unlike most picker rows this one reads content, so the chosen value must be
                    // stored in the content field to appear.
                    if (TextUtils.isEmpty(entity.getContent())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getContent());
                    }


                } else if (entity.getWay().equals("getoutdormdata")) {     //宿舍数据


                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {
                        listener.onOutDormDataClick(position);
                    });

                    if (TextUtils.isEmpty(entity.getContent())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getContent());
                    }


                } else if (entity.getWay().equals("dkteabut")) {       //代课老师
                    // With tvTeacher visible, taps go through the shared handler in the tail,
                    // which calls onTeaClick for this way.
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.VISIBLE);


                } else if (entity.getWay().equals("grabut")) {
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {

                        listener.onGrabClick(position, v);
                    });


                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }


                } else if (entity.getWay().equals("selectmultigetcoucla") || entity.getWay().equals("selectmulti")) {       //多选

                    // Two ways share this branch and the same multi-select callback.
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);


                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {

                        listener.showMultiPicker(position, v);
                    });

                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }


                } else if (entity.getWay().equals("disablebut")) {
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {

                        listener.onDisableClick(position, v);
                    });


                    if (TextUtils.isEmpty(entity.getContent())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getContent());
                    }


                } else if ("转入专业".equals(entity.getTitle())) {     //转入专业

                    // Title checks sit in the middle of the way chain, so they win over the later
                    // way checks: a row titled "转入专业" with way "datebut" gets the major picker,
                    // not the date text.
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {

                        listener.onTransferMajorClick(position, v);

                    });

                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }

                } else if ("复学班级".equals(entity.getTitle())) {     //复学班级

                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHint("请选择");
                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    holder.tvSpinner.setOnClickListener(v -> {

                        listener.onRetakeClassClick(position, v);

                    });

                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }

                } else if ("复学班级班主任".equals(entity.getTitle())) {     //复学班级班主任

                    // This title row sets only its hint color and the item text; it attaches no
                    // tap listener and no hint text of its own.
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.VISIBLE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    holder.tvSpinner.setHintTextColor(Color.parseColor("#E0E0E0"));

                    if (TextUtils.isEmpty(entity.getItem())) {
                        holder.tvSpinner.setText("");
                    } else {
                        holder.tvSpinner.setText(entity.getItem());
                    }


                } else if (entity.getWay().equals("datebut")) {            //时间日期
                    // Date rows display through tvTeacher; the tail fills in the stored content or
                    // the time hint, and a tap dispatches onDateClick.
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.VISIBLE);

                } else if (entity.getWay().equals("datebutreturn")) {            //时间日期,返回到这个界面

                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.VISIBLE);

                } else if (entity.getWay().equals("input")) {

                    // An "input" row shows tvTeacher rather than the edit box, and the shared tap
                    // handler has no case for this way, so tapping does nothing.
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.VISIBLE);


                } else if (entity.getWay().equals("hidden")) {     //隐藏布局


                    // Hides the whole row body and divider. Other rows bound to this view show
                    // them again.
                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    // Collapsing llBusiness hides the row's content; the reset near the top of
                    // getView restores it when this view is reused.
                    holder.llBusiness.setVisibility(View.GONE);
                    holder.viewDivider.setVisibility(View.GONE);


                } else if (entity.getWay().equals("file") || entity.getWay().equals("fileurl")) {     //上传文件


                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    // File rows show no input at all; binding one only raises the static upload
                    // flag, so the flag reflects rows that have been bound, not rows still on
                    // screen.
                    needsFileUpload = true;


                } else if (entity.getWay().equals("dormfujian")) {     //文件（宿舍附件）


                    holder.flPic.setVisibility(View.VISIBLE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    // Listeners are reattached on every bind so they capture this row's position.
                    holder.ivPic.setOnClickListener(v -> {

                        listener.onDormImageClick(position, v);

                    });

                    holder.ivDelete.setOnClickListener(v -> {


                        listener.onDormDeleteClick(position, v);

                    });

                    // The image is replaced only when a bitmap exists; the same check runs again
                    // for every row after the branches.
                    if (entity.getBitmap() != null) {
                        holder.ivPic.setImageBitmap(entity.getBitmap());
                    }


                } else if (entity.getWay().equals("jcfujian")) {     //文件（附件）

                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.VISIBLE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.GONE);
                    holder.tvTeacher.setVisibility(View.GONE);


                    holder.ivPicTwo.setOnClickListener(v -> {

                        listener.onJcImageClick(position, v);
                    });

                    holder.ivDeleteTwo.setOnClickListener(v -> {


                        listener.onJcDeleteClick(position, v);
                    });

                    if (entity.getGetBitmap() != null) {
                        holder.ivPicTwo.setImageBitmap(entity.getGetBitmap());
                    }


                } else if (entity.getWay().equals("fillin")) {  //填写数字，最多保留两位小数


                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.VISIBLE);
                    holder.tvTeacher.setVisibility(View.GONE);


                    // Numeric keyboard with a decimal point; the watcher below limits what is
                    // kept.
                    holder.etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//当为小数时的软键盘

                    holder.etContent.setHint("请填写" + entity.getTitle());
                    final ViewHolder holder1 = holder;

                    // The tag holds the watcher this adapter last attached to this EditText;
                    // removing it first leaves exactly one watcher per box, bound to the current
                    // entity.
                    if (holder.etContent.getTag() instanceof TextWatcher) {
                        holder.etContent.removeTextChangedListener((TextWatcher) holder.etContent.getTag());
                    }
                    // Numeric field rules: at most two decimals, "." becomes "0.", and no leading
                    // zero before a digit. The shown text is written to the entity's content, so
                    // the stored value matches what is shown.
                    TextWatcher numberWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // Keeps at most two digits after the point: for "12.345" the point is
                            // at index 2 and 6-1-2 = 3 digits follow, so the text becomes
                            // subSequence(0, 5) = "12.34". Calling setText inside onTextChanged
                            // re-enters this watcher with the shortened text, which passes
                            // unchanged.
                            if (s.toString().contains(".")) {
                                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                    holder1.etContent.setText(s);
                                    holder1.etContent.setSelection(s.length());
                                    Log.e("PPPPPPPPPPPPPPAW12", s.toString());


                                    entity.setContent(s.toString());

                                }
                            }
                            // Only a text that is exactly "." after trimming matches; it becomes
                            // "0." and the cursor goes after the point at index 2.
                            if (s.toString().trim().substring(0).equals(".")) {
                                s = "0" + s;
                                holder1.etContent.setText(s);
                                holder1.etContent.setSelection(2);

                                entity.setContent(s.toString());
                            }


                            // A leading zero may be followed only by a point: typing 5 after 0
                            // gives "05", whose second character is not ".", so the box is reset
                            // to "0" and content stored as "0"; "0.5" passes.
                            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    holder1.etContent.setText(s.subSequence(0, 1));
                                    holder1.etContent.setSelection(1);
                                    entity.setContent(s.subSequence(0, 1).toString());
                                    return;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Runs after any corrections above, so the saved content is the box's
                            // current, corrected text rather than the raw keystroke.
                            entity.setContent(holder1.etContent.getText().toString());

                        }
                    };
                    // Attached before the tail writes the stored content into the box, so that
                    // setText also passes through these rules and may rewrite the stored value;
                    // for example "1.239" is shown and saved as "1.23".
                    holder.etContent.addTextChangedListener(numberWatcher);
                    holder.etContent.setTag(numberWatcher);

                } else if (entity.getWay().equals("")) {  //一律以文本框形式填写


                    holder.flPic.setVisibility(View.GONE);
                    holder.flPicTwo.setVisibility(View.GONE);
                    holder.tvSpinner.setVisibility(View.GONE);
                    holder.tvStudent.setVisibility(View.GONE);
                    holder.etContent.setVisibility(View.VISIBLE);
                    holder.tvTeacher.setVisibility(View.GONE);

                    // The input type is set again here because a recycled box may still have the
                    // numeric type from a "fillin" row.
                    holder.etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                    holder.etContent.setHint("请填写" + entity.getTitle());


                    // 复用的输入框先移除旧的监听，避免写入其他行的数据
                    if (holder.etContent.getTag() instanceof TextWatcher) {
                        holder.etContent.removeTextChangedListener((TextWatcher) holder.etContent.getTag());
                    }

                    // Only afterTextChanged is overridden; an empty box stores "" so the field
                    // reads as blank.
                    TextWatcher watcher = new SimpleTextWatcher() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (TextUtils.isEmpty(s)) {
                                entity.setContent("");
                            } else {
                                entity.setContent(s.toString());
                            }
                        }
                    };

                    holder.etContent.addTextChangedListener(watcher);
                    holder.etContent.setTag(watcher);

                }

            }

        } else if ("hidden".equals(entity.getWay())) {     //隐藏布局

            // Outside edit mode the way checks use "hidden".equals(...), which is null-safe, so a
            // null way reaches the display-only else branch.
            holder.flPic.setVisibility(View.GONE);
            holder.flPicTwo.setVisibility(View.GONE);
            holder.etContent.setVisibility(View.GONE);
            holder.llBusiness.setVisibility(View.GONE);
            holder.viewDivider.setVisibility(View.GONE);


        } else if ("websiteurl".equals(entity.getWay())) {     //websiteurl规定按钮形式

            // Display-mode website rows show the button strip; its tap goes to onWebsiteClick with
            // this position.
            holder.llButton.setVisibility(View.VISIBLE);
            holder.tvSpinner.setVisibility(View.GONE);
            holder.tvStudent.setVisibility(View.GONE);
            holder.etContent.setVisibility(View.GONE);
            holder.tvTeacher.setVisibility(View.GONE);


            holder.btThing.setOnClickListener(v -> {


                listener.onWebsiteClick(position, v);
            });

        } else if ("fileurl".equals(entity.getWay())) {
            // In display mode only "fileurl" raises the upload flag; a plain "file" way falls to
            // the final else and shows as text.
            holder.tvSpinner.setVisibility(View.GONE);
            holder.tvStudent.setVisibility(View.GONE);
            holder.etContent.setVisibility(View.GONE);
            holder.tvTeacher.setVisibility(View.GONE);

            needsFileUpload = true;


        } else if ("dormfujian".equals(entity.getWay())) {     //文件（宿舍附件）


            holder.flPic.setVisibility(View.VISIBLE);
            holder.flPicTwo.setVisibility(View.GONE);
            holder.tvSpinner.setVisibility(View.GONE);
            holder.tvStudent.setVisibility(View.GONE);
            holder.etContent.setVisibility(View.GONE);
            holder.tvTeacher.setVisibility(View.GONE);

            // Display-mode dorm rows wire only the image tap; the delete icon listener is attached
            // only in edit mode.
            holder.ivPic.setOnClickListener(v -> {


                listener.onDormImageClick(position, v);

            });


        } else if ("jcfujian".equals(entity.getWay())) {     //文件（附件）

            holder.flPic.setVisibility(View.GONE);
            holder.flPicTwo.setVisibility(View.VISIBLE);
            holder.tvSpinner.setVisibility(View.GONE);
            holder.tvStudent.setVisibility(View.GONE);
            holder.etContent.setVisibility(View.GONE);
            holder.tvTeacher.setVisibility(View.GONE);


            holder.ivPicTwo.setOnClickListener(v -> {


                listener.onJcImageClick(position, v);
            });


        } else {  //非编辑状态，只显示内容

            // Display-only row: content is shown through tvTeacher. The shared tap handler still
            // dispatches by way, so a display row with way "teacherbut" or a date way still fires
            // its callback when tapped.
            holder.flPic.setVisibility(View.GONE);
            holder.flPicTwo.setVisibility(View.GONE);
            holder.llBusiness.setVisibility(View.VISIBLE);
            holder.viewDivider.setVisibility(View.VISIBLE);

            holder.tvSpinner.setVisibility(View.GONE);
            holder.tvStudent.setVisibility(View.GONE);
            holder.etContent.setVisibility(View.GONE);
            holder.tvTeacher.setVisibility(View.VISIBLE);

        }


        // Applied after the branches to every row that has a bitmap, whatever its way.
        if (entity.getBitmap() != null) {
            holder.ivPic.setImageBitmap(entity.getBitmap());
        }

        if (entity.getGetBitmap() != null) {
            holder.ivPicTwo.setImageBitmap(entity.getGetBitmap());
        }


        // Only one text target is filled, chosen by final visibility, and the edit box takes
        // precedence over tvTeacher. Picker rows set tvSpinner themselves above and are not
        // touched here.
        if (holder.etContent.getVisibility() == View.VISIBLE) {

            if (TextUtils.isEmpty(entity.getContent())) {
                holder.etContent.setText("");
            } else {
                holder.etContent.setText(entity.getContent());
            }


        } else if (holder.tvTeacher.getVisibility() == View.VISIBLE) {
            // Reads the same row as entity. With empty content the hint depends on the way:
            // "teacherbut" gets the teacher prompt, the two date ways the time prompt and other
            // non-null ways a generic prompt; a null way sets neither text nor hint.
            if (TextUtils.isEmpty(CheckoutroomActivity.formItems.get(position).getContent())) {

                if (entity.getWay() != null) {
                    if (entity.getWay().equals("teacherbut")) {
                        holder.tvTeacher.setText("");
                        holder.tvTeacher.setHint("请选择老师");
                        holder.tvTeacher.setHintTextColor(Color.parseColor("#E0E0E0"));
                    } else if (entity.getWay().equals("datebut")) {
                        holder.tvTeacher.setText("");
                        holder.tvTeacher.setHint("请选择时间");
                        holder.tvTeacher.setHintTextColor(Color.parseColor("#E0E0E0"));
                    } else if (entity.getWay().equals("datebutreturn")) {
                        holder.tvTeacher.setText("");
                        holder.tvTeacher.setHint("请选择时间");
                        holder.tvTeacher.setHintTextColor(Color.parseColor("#E0E0E0"));
                    } else {
                        holder.tvTeacher.setText("");
                        holder.tvTeacher.setHint("请选择");
                        holder.tvTeacher.setHintTextColor(Color.parseColor("#E0E0E0"));
                    }
                }

            } else {
                holder.tvTeacher.setText(CheckoutroomActivity.formItems.get(position).getContent());
            }
        }


        // Reassigned on every bind so the lambda captures this row's position and entity. It is
        // attached whatever tvTeacher's visibility, and only four ways dispatch; any other way,
        // including "input", does nothing on tap.
        holder.tvTeacher.setOnClickListener(v -> {

            if (entity.getWay() == null) {
                return;
            }

            if (entity.getWay().equals("teacherbut")) {      //选择老师

                listener.onTeacherClick(position);

            } else if (entity.getWay().equals("datebut")) {      //选择时间


                listener.onDateClick(position);

            } else if (entity.getWay().equals("datebutreturn")) {      //选择时间

                listener.onDateReturnClick(position);

            } else if (entity.getWay().equals("dkteabut")) {             //代课老师

                listener.onTeaClick(position, v);

            }
        });


        return view;
    }


    @Override
    protected void convert(CommonViewHolderCopy helper, T item, int position) {
        // 所有绑定都在 getView 中完成
    }

    /**
     * Caches the row's views so recycled rows skip findViewById; there is one holder per inflated
     * view, stored in its tag.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvSpinner;
        TextView tvExtraOne;
        EditText etContent;
        TextView tvExtraTwo;
        TextView tvTeacher;
        TextView tvStudent;
        LinearLayout llBusiness;

        LinearLayout llButton;
        Button btThing;


        View viewDivider;

        FrameLayout flPic;
        FrameLayout flPicTwo;
        ImageView ivPic;
        ImageView ivDelete;

        ImageView ivPicTwo;
        ImageView ivDeleteTwo;
    }
}
