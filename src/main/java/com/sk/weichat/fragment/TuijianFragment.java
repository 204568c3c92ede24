/*
 * Fills the recommendation page from two requests started in initView. The recommendations result
 * is spread by onRecommendationsLoaded over a banner, an always-expanded grouped course list, a
 * one-row college grid, a course grid and a live grid. The pictures result gives showPictures a
 * first entry to load into a single image. Taps on list children and course items open
 * CollegeVideoActivity with a courseId extra, and taps on live items open LiveActivity with an Id
 * extra; the three inner adapters inflate a new row for each position and load its image with
 * Glide.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evvolin.Banner;
import com.evvolin.BannerAdapter;
import com.sk.weichat.R;
import com.sk.weichat.bean.NewsBean;
import com.sk.weichat.bean.PictureBean;
import com.sk.weichat.bean.StudytuijianBean;
import com.sk.weichat.ui.study.StudyExpandableAdapter;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.request.SpecialPicturePresenter;
import com.sk.weichat.ui.request.StudyRecommendPresenter;
import com.sk.weichat.ui.index.CollegeVideoActivity;
import com.sk.weichat.ui.index.LiveActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.CustomExpandableListView;
import com.sk.weichat.util.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class TuijianFragment extends EasyFragment implements SpecialPicturePresenter.SpecialPictureView, StudyRecommendPresenter.StudyRecommendListener {

    private MyGridView liveGrid;
    private MyGridView videoGrid;
    /**
     * Course copies shown in the course grid; onRecommendationsLoaded appends to this list without
     * clearing it, and the grid's click handler indexes it by position.
     */
    private ArrayList<StudytuijianBean.RecommandCourseBean> courses = null;
    private BaseAdapter emptyAdapter = null;
    private ArrayList<NewsBean> newsList = null;
    private List<StudytuijianBean.SlideViewBean> slideViews;
    private MyGridView collegeGrid;
    private Banner banner;
    private ImageView pictureView;
    private StudyRecommendPresenter channelPresenter;
    private CustomExpandableListView recommendList;
    private StudyExpandableAdapter recommendAdapter;
    BannerAdapter slideBannerAdapter;
    private SpecialPicturePresenter coursePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    /**
     * The screen width is taken first; the three grids, the banner and the picture view are looked
     * up before either request starts.
     */
    @Override
    protected void initView(Bundle savedInstanceState, boolean fromRestore) {
        initScreenWidth();
        videoGrid = findViewById(R.id.gv_xuexi);
        liveGrid = findViewById(R.id.gv_zhibo);
        collegeGrid = findViewById(R.id.grid_xueyuan);
        courses = new ArrayList<>();
        newsList = new ArrayList<>();
        slideViews = new ArrayList<>();
        banner = findViewById(R.id.id_banner);
        pictureView = findViewById(R.id.iv_pictureinfo);
        // This fragment is passed as the listener of both presenters, so their results come back
        // through the callback methods it implements.
        channelPresenter = new StudyRecommendPresenter(getActivity(), this);
        channelPresenter.loadRecommendations();
        coursePresenter = new SpecialPicturePresenter(getActivity(), this);
        coursePresenter.loadSpecialPictures(3);
        // The list and its adapter are only prepared here; onRecommendationsLoaded fills the
        // adapter and attaches it.
        recommendList = findViewById(R.id.expend_list_study);
        // 实例化适配器
        recommendAdapter = new StudyExpandableAdapter(getContext());

    }

    @Override
    public void onRecommendationsResponse(String response) {
    }

    @Override
    public void showPictures(PictureBean pictures) {
        // Only the first picture is used; an empty data list is skipped. The
        // returned url is a path on the platform base.
        if (pictures.getData().isEmpty()) {
            return;
        }
        // The server base, the literal platform and the returned url are joined with no separator
        // added, so any slash must already be part of them.
        Glide.with(getContext()).
                load(ApiUrls.serverUrl + "platform" + pictures.getData().get(0).getUrl()).
                into(pictureView);
    }

    @Override
    public void showPictureFailure(PictureBean pictures) {
    }

    private int screenWidth;

    /**
     * Stores the window width in pixels from the default display's metrics.
     */
    private void initScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        screenWidth = dm.widthPixels;
    }

    /**
     * Lays the college channels out as one row: for 3 channels at density 2.0 the grid is
     * (int)(204 * 3 * 2.0) = 1224 px wide with 400 px columns. The extra 4 dp per column leaves
     * room for the 5 px spacing, since 3 * 400 + 2 * 5 = 1210 px. An empty list gives a zero-width
     * grid.
     */
    private void setupChannelGrid(List<StudytuijianBean.StudyChannelBean> channels) {
        int length = channels.size();
        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // 总宽度
        int allWidth = (int) (204 * length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth,
                LinearLayout.LayoutParams.FILL_PARENT);
        collegeGrid.setLayoutParams(params);
        collegeGrid.setColumnWidth((int) (200 * density));
        collegeGrid.setHorizontalSpacing(5);
        // NO_STRETCH keeps each column at the set width instead of spreading the columns over the
        // grid's width.
        collegeGrid.setStretchMode(GridView.NO_STRETCH);
        collegeGrid.setNumColumns(length); // 设置列数量=列表集合数
        StudyChannelAdapter adapter = new StudyChannelAdapter(getContext(), channels);
        collegeGrid.setAdapter(adapter);
    }

    @Override
    public void onRecommendationsLoaded(StudytuijianBean studytuijianBean) {
        //banner
        slideViews = studytuijianBean.getSlideView();
        // The banner adapter captures this call's slide list; captions come from each slide's
        // name, and images load straight from its picture value.
        slideBannerAdapter = new BannerAdapter<StudytuijianBean.SlideViewBean>(slideViews) {

            @Override
            protected void bindTips(TextView view, StudytuijianBean.SlideViewBean data) {
                view.setText(data.getName());
            }

            @Override
            public void bindImage(ImageView imageView, StudytuijianBean.SlideViewBean data) {
                Glide.with(TuijianFragment.this.getContext()).
                        load(data.getPicture()).
                        into(imageView);
            }
        };
        banner.setBannerAdapter(slideBannerAdapter);
        // The banner is told its data changed after the adapter is set, so it rebuilds from the
        // new slides.
        banner.notifiDataHasChanged();
        //recommend
        List<String> name = new ArrayList<>();
        // Group names are collected in the same order as getRecommand(), which is passed to the
        // adapter alongside them.
        for (int i = 0; i < studytuijianBean.getRecommand().size(); i++) {
            name.add(studytuijianBean.getRecommand().get(i).getName());
        }
        recommendAdapter.setData(name, studytuijianBean.getRecommand());
        recommendAdapter.notifyDataSetChanged();
        recommendList.setAdapter(recommendAdapter);
        // 设置item的点击事件
        recommendList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes group taps so groups never collapse; with the indicator
                // removed and every group expanded below, the list reads as flat sections.
                return true;
            }
        });
        recommendList.setGroupIndicator(null);
        //关闭可伸缩和分割线
        for (int i = 0; i < recommendAdapter.getGroupCount(); i++) {
            // Expansion runs after setAdapter because the group count comes from the attached
            // adapter, which was filled just above.
            recommendList.expandGroup(i);
        }
        recommendList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Intent intent = new Intent(getActivity(), CollegeVideoActivity.class);
                // The positions index getRecommand() and that group's getCourse() directly, so
                // they rely on the adapter listing groups and children in that same order.
                intent.putExtra("courseId", studytuijianBean.getRecommand().get(groupPosition).getCourse().get(childPosition).getId());
                Log.e("DDDDDDDDDDDDDDDDDDAGAD", studytuijianBean.getRecommand().get(groupPosition).getCourse().get(childPosition).getId());
                startActivity(intent);
                return true;
            }
        });
        //学院
        setupChannelGrid(studytuijianBean.getStudyChannel());
        //学习
        for (int i = 0; i < studytuijianBean.getRecommandCourse().size(); i++) {
            // Only id, name, creation time, picture and teacher name are copied into each new
            // bean; the grid and its click handler read no other fields.
            StudytuijianBean.RecommandCourseBean bean = new StudytuijianBean.RecommandCourseBean();
            bean.setId(studytuijianBean.getRecommandCourse().get(i).getId());
            bean.setName(studytuijianBean.getRecommandCourse().get(i).getName());
            bean.setCreateTime(studytuijianBean.getRecommandCourse().get(i).getCreateTime());
            bean.setPicture(studytuijianBean.getRecommandCourse().get(i).getPicture());
            bean.setTeacherName(studytuijianBean.getRecommandCourse().get(i).getTeacherName());
            courses.add(bean);
        }
        // The adapter holds the courses list itself, so a click position and a grid position refer
        // to the same entry.
        RecommendCourseAdapter video = new RecommendCourseAdapter(getContext(), courses);
        videoGrid.setAdapter(video);
        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), CollegeVideoActivity.class);
                intent.putExtra("courseId", courses.get(position).getId());
                startActivity(intent);
            }
        });
        //直播
        CourseLiveAdapter live = new CourseLiveAdapter(getContext(), studytuijianBean.getCourseLives());
        // The live grid reads getCourseLives() directly, and its click handler reads the same list
        // again for the Id extra.
        liveGrid.setAdapter(live);
        liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LiveActivity.class);
                intent.putExtra("Id", studytuijianBean.getCourseLives().get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void initEmpty() {
    }

    /**
     * The failure and error callbacks of both requests leave the page as it is.
     */
    @Override
    public void onRecommendationsFailed(StudytuijianBean channelResponse) {
    }

    @Override
    public void onRecommendationsError(String error) {
    }

    @Override
    public void showRawResponse(String response) {
    }

    @Override
    public void showErrorMessage(String error) {
    }

    /**
     * Binds recommended courses to the item_grid_video layout: the image, the name, the creation
     * time in the count field, and the teacher name.
     */
    public class RecommendCourseAdapter extends BaseAdapter {
        Context context;
        List<StudytuijianBean.RecommandCourseBean> items;

        public RecommendCourseAdapter(Context context, List<StudytuijianBean.RecommandCourseBean> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; with a null
            // parent, the layout_ attributes of the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_video, null);
            ImageView video_img = (ImageView) convertView.findViewById(R.id.img_video);
            TextView text_name = (TextView) convertView.findViewById(R.id.txt_video_name);
            TextView text_count = (TextView) convertView.findViewById(R.id.txt_video_count);
            TextView text_teacher = (TextView) convertView.findViewById(R.id.txt_video_teacher);
            // Where ApiUrls.picUrl contains /api/, that segment becomes /dl with no trailing slash
            // before the picture path is appended; the placeholder shows while the image loads and
            // the error image shows if loading fails.
            StudytuijianBean.RecommandCourseBean item = items.get(position);
            // The picture field is a path under the course host's file base.
            Glide.with(TuijianFragment.this.getContext()).
                    load(ApiUrls.picUrl.replace("/api/", "/dl") + item.getPicture()).
                    placeholder(R.mipmap.empty).
                    error(R.mipmap.error).
                    into(video_img);
            text_name.setText(item.getName());
            text_count.setText(item.getCreateTime());
            text_teacher.setText(item.getTeacherName());
            return convertView;
        }
    }

    /**
     * Binds live courses to the same row layout as the course grid: the title goes in the name
     * field, the creation time in the count field, and the teacher field is hidden. Images load
     * from each item's full image value.
     */
    public class CourseLiveAdapter extends BaseAdapter {
        Context context;
        List<StudytuijianBean.CourseLivesBean> items;

        public CourseLiveAdapter(Context context, List<StudytuijianBean.CourseLivesBean> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_video, null);
            ImageView video_img = (ImageView) convertView.findViewById(R.id.img_video);
            TextView text_name = (TextView) convertView.findViewById(R.id.txt_video_name);
            TextView text_count = (TextView) convertView.findViewById(R.id.txt_video_count);
            TextView text_teacher = (TextView) convertView.findViewById(R.id.txt_video_teacher);
            StudytuijianBean.CourseLivesBean item = items.get(position);
            Glide.with(TuijianFragment.this.getContext()).
                    load(item.getImage()).
                    placeholder(R.mipmap.empty).
                    error(R.mipmap.error).
                    into(video_img);
            text_name.setText(item.getTitle());
            text_count.setText(item.getCreateTime());
            text_teacher.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Binds college channels to list_item_study, with a rounded picture and a name per column,
     * loading the picture url as given.
     */
    public class StudyChannelAdapter extends BaseAdapter {
        Context context;
        List<StudytuijianBean.StudyChannelBean> items;

        public StudyChannelAdapter(Context context, List<StudytuijianBean.StudyChannelBean> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_study, null);
            RoundedImageView pictureview = convertView.findViewById(R.id.ri_touxiang_study);
            TextView name_view = (TextView) convertView.findViewById(R.id.tv_study_xueyuan);
            StudytuijianBean.StudyChannelBean item = items.get(position);
            Glide.with(TuijianFragment.this.getContext()).
                    load(item.getPictureUrl()).
                    placeholder(R.mipmap.empty).
                    error(R.mipmap.error).
                    into(pictureview);
            // Logs each picture url at error level as rows are bound.
            Log.e("UUUUUUUUUUUUUUUUU", item.getPictureUrl());
            name_view.setText(item.getName());
            return convertView;
        }
    }
}
