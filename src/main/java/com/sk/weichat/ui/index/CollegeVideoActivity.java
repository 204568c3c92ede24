/*
 * Shows one course's video page: a player, teacher and intro details, a horizontal row of lessons,
 * a grid of suggested courses and a bottom-sheet comment list. initViews sends two requests keyed
 * by courseId, one for course detail and one for comment page 1. Their callbacks, onDetailSuccess
 * and showComments, fill the screen and build the comment sheet. Picking a lesson or a suggested
 * course asks for detail again, which runs onDetailSuccess again and rebuilds both grids and the
 * player; a suggested course also clears the comments and resets the page counter. Comment paging
 * shares comments, commentPage and loadingMore between onLoadMoreRequested, showComments and
 * showErrorMessage.
 */
package com.sk.weichat.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.weichat.R;
import com.sk.weichat.adapter.CommentDialogSingleAdapter;
import com.sk.weichat.bean.CoursedetailBean;
import com.sk.weichat.bean.CourselistBean;
import com.sk.weichat.bean.PinglunBean;
import com.sk.weichat.bean.SecondLevelBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.request.CommentPresenter;
import com.sk.weichat.ui.request.CourseRequest;
import com.sk.weichat.util.MyGridView;
import com.sk.weichat.util.VerticalCommentLayout;
import com.sk.weichat.util.CommentInputDialog;
import com.sk.weichat.util.RecyclerViewTouchHelper;
import com.sk.weichat.util.StatusBarUtil;
import com.sk.weichat.util.ToastUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter and comment-layout callback interfaces so CourseRequest and
 * CommentPresenter report back into this activity, and the comment list's load-more trigger calls
 * onLoadMoreRequested.
 */
public class CollegeVideoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        CommentPresenter.CommentView, CourseRequest.Listener,VerticalCommentLayout.CommentClickListener {

    /**
     * Puts no courseId extra on the intent, so on this path initViews reads null from
     * getStringExtra and both first requests carry a null courseId.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CollegeVideoActivity.class));
    }

    private NiceVideoPlayer videoPlayer;
    private TextView teacherName;
    private TextView teacherTitle;
    private LinearLayout introLayout;
    private ImageView introArrow;
    private TextView introText;
    private TextView watchNumberText;

    private MyGridView classTimeGrid;
    private MyGridView allCourseGrid;
    /**
     * Placeholder lesson list built by initChapters; it fills the lesson grid only until
     * onDetailSuccess swaps in VideoItemAdapter.
     */
    List<CourseChapter> chapters;
    private TextView courseTitle;
    private RoundedImageView teacherAvatar;
    private TextView messageView;
    private BottomSheetDialog commentDialog;
    private CommentInputDialog commentInputDialog;

    /**
     * Starts empty and is replaced by the server's list on every onDetailSuccess; the
     * suggested-course click handler reads positions from whichever list is current.
     */
    private List<CoursedetailBean.DataBean.LikeCourseBean> likeCourses = null;
    private boolean introExpanded = false;

    private BaseAdapter baseAdapter = null;

    private CommentDialogSingleAdapter commentAdapter;
    private List<PinglunBean.DataBean> comments = new ArrayList<>();

    private RecyclerView commentRecycler;

    /**
     * Distance the comment list was scrolled when the input dialog opened; onDismiss scrolls back
     * by its negative so the list returns to where it was.
     */
    private int scrollOffset;
    // 底部滑动系数
    private float sheetSlideOffset = 0f;

    /**
     * Created in onCreate and detached and dropped in onDestroy; nothing else here touches it.
     */
    private RecyclerViewTouchHelper requestTracker;

    /**
     * Course whose detail and comments are shown; a suggested-course click overwrites it, and
     * later comment pages and posts then go to the new course.
     */
    private String courseId;

    private CourseRequest courseDetailPresenter;
    private CommentPresenter commentPresenter;


    private String sampleText = "我听见你的声音，有种特别的感觉。让我不断想，不敢再忘记你。如果真的有一天，爱情理想会实现，我会加倍努力好好对你，永远不改变";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_video);
        // The activity also hides its own action-bar row in initViews, leaving the player at the
        // top.
        getSupportActionBar().hide();

        initViews();
        initChapters();
        initGridViews();

        requestTracker = new RecyclerViewTouchHelper();
    }

    private void initViews() {
        findViewById(R.id.rl_actionbar_all).setVisibility(View.GONE);
        //状态栏
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        SharedPreferences sp = getApplicationContext().getSharedPreferences("myPref", 0);
        String workId = sp.getString("workId", "");
        Intent intent = getIntent();
        // Read before any request goes out, because both requests below need it.
        courseId = (String) intent.getStringExtra("courseId");

        courseDetailPresenter = new CourseRequest(this, this);
        commentPresenter = new CommentPresenter(this, this);
        // Drops the first two characters of the telephone value; for example "xx12345" becomes
        // "12345". The same trim is repeated before every detail request and before posting a
        // comment.
        String phone = coreManager
                .getSelf()
                .getTelephone()
                .substring(2, coreManager.getSelf().getTelephone().length());
        // Both requests are answered through the callbacks, so the views found below are ready
        // before onDetailSuccess or showComments writes to them.
        courseDetailPresenter.fetchCourseDetail(phone, courseId);
        commentPresenter.loadComments(courseId, String.valueOf(1));
        Log.e("FFFFFFFFFFFEEE", phone);
        videoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);

        teacherName = (TextView) findViewById(R.id.tv_college_teacher);
        teacherTitle = (TextView) findViewById(R.id.tv_techer_location);
        introLayout = (LinearLayout) findViewById(R.id.ll_jianjie);
        introArrow = (ImageView) findViewById(R.id.iv_jianjie);
        introText = (TextView) findViewById(R.id.tv_jianjie);
        watchNumberText = (TextView) findViewById(R.id.tv_watchnumber);
        classTimeGrid = (MyGridView) findViewById(R.id.grid_classtime);
        allCourseGrid = (MyGridView) findViewById(R.id.grid_allxue);
        courseTitle = (TextView) findViewById(R.id.tv_course_title);
        teacherAvatar = (RoundedImageView) findViewById(R.id.avatar_img_teacher);

        messageView = (TextView) findViewById(R.id.tv_message);

        likeCourses = new ArrayList<>();


        // Toggles the intro text and swaps the arrow drawable; introExpanded starts false, so the
        // first tap shows the text.
        introLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!introExpanded) {
                    introArrow.setBackgroundResource(R.drawable.arrowdown);
                    introExpanded = true;
                    introText.setVisibility(View.VISIBLE);
                } else {
                    introArrow.setBackgroundResource(R.drawable.right);
                    introExpanded = false;
                    introText.setVisibility(View.GONE);
                }
            }
        });

        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the last slide offset so a value left from the previous drag cannot meet
                // the dismiss threshold as soon as the sheet settles.
                sheetSlideOffset = 0f;
                // the dialog only exists once the first comment request has returned
                if (commentDialog != null) {
                    commentDialog.show();
                }
            }
        });
    }

    /**
     * Used as the bottom sheet's peek height so the collapsed sheet opens at full screen height.
     */
    private int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }


    /**
     * Each call appends another page to comments. The dialog is built only on the first call, and
     * later calls leave it as it is; an empty page ends the sheet's loading.
     */
    @Override
    public void showComments(PinglunBean data) {
        // A page has arrived, so any pending load-more is over; showErrorMessage relies on this
        // flag to tell a failed page from a failed first load.
        loadingMore = false;
        addComments(data);
        if (commentAdapter != null) {
            // An empty page tells the adapter there is nothing more; a non-empty one refreshes the
            // list and re-arms the load-more trigger.
            if (data.getData().isEmpty()) {
                commentAdapter.loadMoreEnd(false);
            } else {
                commentAdapter.notifyDataSetChanged();
                commentAdapter.loadMoreComplete();
            }
        }
        // Only builds the sheet; it is shown later when the message view is tapped.
        if (commentDialog == null) {
            showCommentDialog();
        }
    }

    /**
     * The list is newest first, so a posted comment goes to the top.
     */
    @Override
    public void showPostedComment(PinglunBean data) {
        // Assumes the sheet was built, since commentAdapter and commentRecycler are only set in
        // showCommentDialog.
        comments.addAll(0, data.getData());
        commentAdapter.notifyDataSetChanged();
        commentRecycler.scrollToPosition(0);
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showNetError(this);
        // For a failed page the counter steps back so the next attempt asks for the same page; for
        // example if page 2 fails, commentPage returns to 1 and the retry sends 2 again.
        if (loadingMore) {
            loadingMore = false;
            commentPage--;
            if (commentAdapter != null) {
                commentAdapter.loadMoreFail();
            }
        } else if (commentDialog == null) {
            showCommentDialog();
        }
    }

    private void addComments(PinglunBean data) {
        comments.addAll(data.getData());
    }

    private void showCommentDialog() {
        // The early return keeps one sheet and one adapter per activity; later pages only change
        // comments.
        if (commentDialog != null) {
            commentDialog.show();
            return;
        }
        View view = View.inflate(this, R.layout.dialog_bottomsheet, null);
        ImageView close = (ImageView) view.findViewById(R.id.dialog_bottomsheet_iv_close);
        commentRecycler = (RecyclerView) view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rlComment = (RelativeLayout) view.findViewById(R.id.rl_comment);
        // The comment bar opens the input with no anchor view, so the list is not scrolled.
        close.setOnClickListener(v -> commentDialog.dismiss());
        rlComment.setOnClickListener(v -> openCommentInput(null, false, null, -1));
        commentAdapter = new CommentDialogSingleAdapter(this);
        // The adapter is given comments itself; later code changes comments and calls
        // notifyDataSetChanged rather than handing the adapter a new list.
        commentAdapter.setNewData(comments);
        commentRecycler.setHasFixedSize(true);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setItemAnimator(new DefaultItemAnimator());
        commentAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Binds the load-more trigger to this RecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        commentAdapter.setOnLoadMoreListener(this, commentRecycler);
        commentRecycler.setAdapter(commentAdapter);
        commentDialog = new BottomSheetDialog(this, R.style.dialog);
        commentDialog.setContentView(view);
        commentDialog.setCanceledOnTouchOutside(true);
        // The behavior lives on the container the dialog wraps around the content, which exists
        // only after setContentView, so this line must come after it.
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(getScreenHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet is pushed back to collapsed instead of staying hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING && sheetSlideOffset <= -0.28) {
                    commentDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetSlideOffset = slideOffset;
            }
        });
    }

    /**
     * Dismisses and then drops the dialog, so openCommentInput always builds a new one with
     * listeners that capture the new call's arguments.
     */
    private void dismissCommentInput() {
        if (commentInputDialog != null) {
            if (commentInputDialog.isShowing()) {
                commentInputDialog.dismiss();
            }

            commentInputDialog.cancel();
            commentInputDialog = null;
        }
    }

    /**
     * commentRecycler is null until the sheet is built; the catch takes that case and any other
     * scroll failure.
     */
    public void scrollToComment(int scrollOffsets) {
        try {
            commentRecycler.smoothScrollBy(0, scrollOffsets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects commentInputDialog to be set; openCommentInput assigns it just before calling this.
     */
    private void showCommentInput() {
        commentInputDialog.show();
    }


    /**
     * Once comments holds 30 or more entries, load-more is ended; below that the next page is
     * asked for.
     */
    private long maxComments = 30;

    /**
     * The last comment page asked for.
     */
    private int commentPage = 1;

    /**
     * True while a load-more page request is in flight.
     */
    private boolean loadingMore = false;

    /**
     * An anchor view scrolls the list by its top offset so the tapped row moves up; with a null
     * view the offset stays 0 and onDismiss scrolls by 0.
     */
    private void openCommentInput(View v, boolean replying, String receiver, int position) {
        // Because this always sets commentInputDialog to null, the check below is always true and
        // a new dialog is made on every open.
        dismissCommentInput();
        scrollOffset = 0;
        if (v != null) {
            scrollOffset = v.getTop();
            scrollToComment(scrollOffset);
        }
        if (commentInputDialog == null) {

            commentInputDialog = new CommentInputDialog(this, R.style.dialog_center);
            commentInputDialog.setInputListener(new CommentInputDialog.InputListener() {
                @Override
                public void onSend(String input) {
                    // The captured replying, receiver and position are passed on for this one
                    // dialog.
                    sendComment(replying, receiver, position, input);
                }

                @Override
                public void onDismiss() {
                    // Undoes the scroll made when the dialog opened.
                    scrollToComment(-scrollOffset);
                }
            });
        }
        showCommentInput();
    }

    /**
     * Only the course, the trimmed phone and the text reach postComment; on success
     * showPostedComment puts the reply at the top of the list.
     */
    private void sendComment(boolean replying, String receiver, int position, String input) {
        String phone = coreManager
                .getSelf()
                .getTelephone()
                .substring(2, coreManager.getSelf().getTelephone().length());
        commentPresenter.postComment(courseId, phone, input);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by the shared player manager whenever the activity leaves the
        // screen, so playback does not continue in the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Back in portrait, the support action bar is hidden again before the framework handles
        // the change.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            getSupportActionBar().hide();
        }
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onBackPressed() {
        // If the player manager says it handled the press, the activity stays open; otherwise
        // normal back handling runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCommentReply(View view, SecondLevelBean replier, int position) {
        // Opens the input anchored to the tapped reply view with replying set to true.
        openCommentInput(view, true, replier.getHeadImg(), position);
    }

    @Override
    public void onCommentItemClick(View view, SecondLevelBean bean, int position) {

    }

    @Override
    public void onHeaderClick(View clickView, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The cap counts loaded entries, not pages; for example after three pages of ten, 30 >= 30
        // and loading stops.
        if (comments.size() >= maxComments) {
            commentAdapter.loadMoreEnd(false);
            return;
        }
        loadingMore = true;
        // The page number goes up before the request, so commentPage always names the page in
        // flight; showErrorMessage undoes it on failure.
        commentPresenter.loadComments(courseId, String.valueOf(++commentPage));
    }

    /**
     * Fills chapters with six identical placeholder titles so the lesson grid has content before
     * detail arrives.
     */
    private void initChapters() {
        chapters = new ArrayList<>();
        CourseChapter courseChapter = new CourseChapter();
        courseChapter.setTitle("第1节 “CPM精准管理模式");
        chapters.add(courseChapter);

        courseChapter = new CourseChapter();
        courseChapter.setTitle("第1节 “CPM精准管理模式");
        chapters.add(courseChapter);


        courseChapter = new CourseChapter();
        courseChapter.setTitle("第1节 “CPM精准管理模式");
        chapters.add(courseChapter);

        courseChapter = new CourseChapter();
        courseChapter.setTitle("第1节 “CPM精准管理模式");
        chapters.add(courseChapter);
        courseChapter = new CourseChapter();
        courseChapter.setTitle("第1节 “CPM精准管理模式");
        chapters.add(courseChapter);


        courseChapter = new CourseChapter();
        courseChapter.setTitle("第1节 “CPM精准管理模式");
        chapters.add(courseChapter);
        // addAll on itself appends a copy of the six entries, giving twelve.
        chapters.addAll(chapters);
    }

    /**
     * Lays the lesson grid out as one horizontal row with one column per chapter. Width and column
     * count are set here from chapters.size(), and set again from the lesson count when
     * onDetailSuccess swaps in VideoItemAdapter.
     */
    private void initGridViews() {
        // With twelve chapters at density 2.0 the grid is 12 * 204 * 2 = 4896 px wide, and each
        // 200 dp column is 400 px, leaving 8 px per column for the 5 px spacing.
        int chapterNumber = chapters.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        //定义表格的宽高
        int girdWidth = (int) (chapterNumber * (204) * density);
        // Width is set explicitly so the grid spans all columns in one row and can scroll sideways
        // inside its parent.
        int girdHeight = LinearLayout.LayoutParams.MATCH_PARENT;
        //设置表格组件的布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(girdWidth, girdHeight);
        classTimeGrid.setLayoutParams(params);
        int columnWidth = (int) (200 * density);

        classTimeGrid.setColumnWidth(columnWidth);
        classTimeGrid.setHorizontalSpacing(5);
        classTimeGrid.setStretchMode(GridView.NO_STRETCH);
        // One column per chapter keeps every item on a single row; onDetailSuccess resets this to
        // the lesson count.
        classTimeGrid.setNumColumns(chapterNumber);

        ChapterAdapter chapterAdapter = new ChapterAdapter(this, chapters);
        classTimeGrid.setAdapter(chapterAdapter);

    }

    /**
     * Shows the placeholder chapter titles in the lesson grid; it is replaced by VideoItemAdapter
     * once detail loads.
     */
    public class ChapterAdapter extends BaseAdapter {
        List<CourseChapter> courseList;
        Context context;

        public ChapterAdapter(Context context, List<CourseChapter> courseList) {
            this.courseList = courseList;
            this.context = context;
        }


        @Override
        public int getCount() {
            return courseList.size();
        }

        @Override
        public Object getItem(int position) {
            return courseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new row on every call and does not reuse convertView.
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_two,
                    null);
            TextView titleText = (TextView) view.findViewById(R.id.tvCitytwo); // 课节名称

            titleText.setText(courseList.get(position).getTitle());
            return view;

        }
    }

    /*
     * 上课视频
     */
    public class VideoItemAdapter extends BaseAdapter {
        /**
         * The lesson list from the detail response; its positions match the grid's click positions
         * in onDetailSuccess.
         */
        List<CoursedetailBean.DataBean.ItemInfoBean> itemInfos;
        Context context;

        public VideoItemAdapter(Context context, List<CoursedetailBean.DataBean.ItemInfoBean> courseList) {
            this.itemInfos = courseList;
            this.context = context;
        }


        @Override
        public int getCount() {
            return itemInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return itemInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_grid_video,
                    null);
            ImageView videoImg = (ImageView) view.findViewById(R.id.img_video);
            TextView videoName = (TextView) view.findViewById(R.id.txt_video_name); // 课节名称
            TextView videoCount = (TextView) view.findViewById(R.id.txt_video_count);
            TextView videoTeacher = (TextView) view.findViewById(R.id.txt_video_teacher);

            CoursedetailBean.DataBean.ItemInfoBean itemInfoBean = itemInfos.get(position);
            // Every lesson shows the same built-in drawable; count and teacher fields are hidden.
            videoImg.setBackgroundResource(R.drawable.studyclass);
            videoName.setText(itemInfoBean.getItemName());

            videoCount.setVisibility(View.GONE);
            videoTeacher.setVisibility(View.GONE);

            return view;

        }
    }


    /*
    * 猜你最想学
    * */
    public class LikeCourseAdapter extends BaseAdapter {
        /**
         * Adapter for the suggested-course grid; a row shows the course image loaded by Glide, its
         * name and its tips text.
         */
        List<CoursedetailBean.DataBean.LikeCourseBean> likeCourses;
        Context context;

        public LikeCourseAdapter(Context context, List<CoursedetailBean.DataBean.LikeCourseBean> courseList) {
            this.likeCourses = courseList;
            this.context = context;
        }


        @Override
        public int getCount() {
            return likeCourses.size();
        }

        @Override
        public Object getItem(int position) {
            return likeCourses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_grid_video,
                    null);
            ImageView videoImg = (ImageView) view.findViewById(R.id.img_video);
            TextView videoName = (TextView) view.findViewById(R.id.txt_video_name); // 课节名称
            TextView videoCount = (TextView) view.findViewById(R.id.txt_video_count);
            TextView videoTeacher = (TextView) view.findViewById(R.id.txt_video_teacher);

            CoursedetailBean.DataBean.LikeCourseBean likeCoursesBean = likeCourses.get(position);
            // Loads through the activity's base context, so the image request follows the
            // activity's lifetime.
            Glide.with(getBaseContext()).load(likeCoursesBean.getImage()).into(videoImg);
            videoName.setText(likeCoursesBean.getName());

            videoCount.setVisibility(View.GONE);
            videoTeacher.setText(likeCoursesBean.getTips());

            return view;

        }
    }

    /**
     * Holds only a chapter title for the placeholder grid.
     */
    public class CourseChapter {
        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }


    /**
     * Runs for the first detail reply and again after each lesson or suggested-course pick,
     * rebuilding the header, player and both grids from the new data.
     */
    @Override
    public void onDetailSuccess(CoursedetailBean data) {
        watchNumberText.setText("" + data.getData().getWatcherNum());
        teacherName.setText(data.getData().getTeacher());
        // A null or empty title leaves the field blank instead of showing "null".
        if (data.getData().getTeacherTilte() == null || data.getData().getTeacherTilte().equals("")) {
            teacherTitle.setText("");
        } else {
            teacherTitle.setText("" + data.getData().getTeacherTilte());
        }
        Glide.with(this).load(data.getData().getAvatar()).centerCrop().into(teacherAvatar);
        introText.setText(data.getData().getIntroduction());
        // The first lesson's name and content are used as the page title and video address, so an
        // empty lesson list would fail here.
        courseTitle.setText(data.getData().getItemInfo().get(0).getItemName());
        Log.e("RRRRRRRRRRRRRRRRRRAD", "" + data.getData().getItemInfo().get(0).getContent());
        videoPlayer.setPlayerType(111);  // IjkPlayer or MediaPlayer
        // Prefixing "" turns a null content into the text "null" rather than passing null to
        // setUp.
        String url = "" + data.getData().getItemInfo().get(0).getContent();
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");//设置视频标题
        controller.setImage(R.drawable.arrowleft);//设置视频预览图
        controller.setLenght(98000);//设置视频总时长
        Glide.with(this).load(data.getData().getImage()).centerCrop().into(controller.imageView());
        videoPlayer.setController(controller);
        // Empties the list held by the previous suggested-course adapter before swapping in the
        // server's list.
        likeCourses.clear();
        likeCourses = data.getData().getLikeCourse();
        LikeCourseAdapter likeCourseAdapter = new LikeCourseAdapter(this, likeCourses);
        allCourseGrid.setAdapter(likeCourseAdapter);
        allCourseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String phone = coreManager
                        .getSelf()
                        .getTelephone()
                        .substring(2, coreManager.getSelf().getTelephone().length());
                // Switches the page to the picked course: comments are cleared and paging starts
                // again at 1 before both requests go out.
                courseId = likeCourses.get(position).getId();
                comments.clear();
                commentPage = 1;
                // The adapter exists only once the sheet was built, so before that only the list
                // is cleared.
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                commentPresenter.loadComments(courseId, String.valueOf(1));
                courseDetailPresenter.fetchCourseDetail(phone, courseId);

            }
        });
        likeCourseAdapter.notifyDataSetChanged();


        // The lesson grid is resized the same way initGridViews does it, using the lesson count
        // instead of the chapter count.
        VideoItemAdapter videoItemAdapter = new VideoItemAdapter(this, data.getData().getItemInfo());
        int lessonCount = data.getData().getItemInfo().size();
        float density = getResources().getDisplayMetrics().density;
        classTimeGrid.setLayoutParams(new LinearLayout.LayoutParams((int) (lessonCount * (204) * density),
                LinearLayout.LayoutParams.MATCH_PARENT));
        classTimeGrid.setNumColumns(lessonCount);
        classTimeGrid.setAdapter(videoItemAdapter);
        classTimeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String phone = coreManager
                        .getSelf()
                        .getTelephone()
                        .substring(2, coreManager.getSelf().getTelephone().length());
                // Fetches detail for the tapped lesson's item id; courseId stays unchanged, so
                // comments still belong to the earlier course.
                courseDetailPresenter.fetchCourseDetail(phone, data.getData().getItemInfo().get(position).getItemId());

            }
        });
        videoItemAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty, so a failed or errored detail request leaves the screen as it was.
     */
    @Override
    public void onDetailFailure(CoursedetailBean course) {

    }

    @Override
    public void onDetailRaw(String body) {

    }

    @Override
    public void onDetailError(String message) {

    }

    /**
     * Course-list callbacks come with CourseRequest.Listener; this page makes no list request and
     * leaves them empty.
     */
    @Override
    public void onListSuccess(CourselistBean data) {

    }

    @Override
    public void onListFailure(CourselistBean course) {

    }

    @Override
    public void onListRaw(String body) {

    }

    @Override
    public void onListError(String message) {

    }

    /**
     * An unsuccessful comment reply is ignored here, unlike showErrorMessage, which rolls back
     * paging.
     */
    @Override
    public void showCommentFailure(PinglunBean data) {

    }

    @Override
    public void showRawResponse(String body) {

    }


    /**
     * Detaches the tracker and drops the adapter reference when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestTracker != null) {
            requestTracker.detach();
            requestTracker = null;
        }
        commentAdapter = null;
    }
}
