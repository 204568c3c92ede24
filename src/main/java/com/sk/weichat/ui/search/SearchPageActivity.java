/*
 * Search screen that sends keyword queries through SearchPresenter and shows the paged results in
 * a pull-to-refresh list, with the history of past keywords above it. Past keywords are stored as
 * a JSON string array in SharedPreferences; they are loaded into historyList on create and
 * rewritten after every add or delete. historyList, the history adapter's row count and the flags
 * historyExpanded and editMode are shared by the toggles and listeners. page and pageBefore track
 * the result page so that a failed request can roll back. The presenter reports to
 * showSearchResult, showSearchFailure or showErrorMessage, and tapping a result opens its
 * originurl in WebViewActivity.
 */
package com.sk.weichat.ui.search;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.roamer.slidelistview.SlideListView;
import com.sk.weichat.R;
import com.sk.weichat.adapter.AllSearchAdapter;
import com.sk.weichat.bean.AllsearchBean;
import com.sk.weichat.ui.request.SearchPresenter;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.PullToRefreshSlideListView;

import java.util.ArrayList;
import java.util.List;

public class SearchPageActivity extends AppCompatActivity implements AllSearchAdapter.OnSearchItemClickListener,
        SearchPresenter.SearchView {
    private NestedScrollView scrollView;
    private ImageView arrowView;
    private TextView historyTitle;
    private ImageView deleteView;
    private TextView finishView;
    private TextView searchButton;//搜索按钮
    private ImageView cancelView;//取消按钮
    private EditText searchInput;//搜索输入栏
    private RecyclerView historyRecycler;//搜索历史
    private PullToRefreshSlideListView listView;//搜索结果listView
    private SearchTextAdapter textAdapter;
    private SearchHistoryAdapter historyAdapter, recommendAdapter;
    private AllSearchAdapter resultAdapter;//搜索结果adapter
    private SearchPresenter presenter;//搜索接口

    private AllsearchBean searchResult;//搜索结果bean
    private List<AllsearchBean.DataBean> resultData;//搜索结果data
    private String keyword;//搜索词
    /**
     * A new search starts at page 0, and each request asks for 30 results.
     */
    private int page = 0;//搜索page
    private int pageBefore = 0;//请求失败时回到的page

    private List<String> historyList = new ArrayList<>();    // 初始化数据
    private boolean flagQ = true;
    //标记下拉显示还是收起
    private boolean historyExpanded = true, editMode = false;

    /**
     * Tapping a history entry reruns it as a new search from page 0 without adding it to the
     * history again.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            searchInput.setText(historyList.get(position));
            page = 0;
            pageBefore = 0;
            presenter.search(historyList.get(position), "", page, 30);
        }
    };
    private OnItemDeleteListener deleteListener = new OnItemDeleteListener() {
        @Override
        public void onItemDelete(View view, int position) {
            historyList.remove(position);
            // Saves the shortened list to the same preferences file and key that loadHistory
            // reads; commit writes synchronously.
            SharedPreferences pre = getSharedPreferences("SP_NewUserModel_List", MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonStr = gson.toJson(historyList);
            SharedPreferences.Editor editor = pre.edit();
            editor.putString("KEY_NewUserModel_LIST_DATA", jsonStr);
            editor.commit();
            // Delete buttons only show in edit mode, which keeps historyExpanded false so every
            // entry is on screen; that is why the count here is the full list size.
            historyAdapter.setItemCount(historyList.size());
            historyAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);
        // loadHistory replaces historyList, so it has to run before initViews hands that list to
        // the history adapter; in the other order, the adapter would keep the empty initial list.
        loadHistory();
        initViews();
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, SearchPageActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        setTransparentStatusBar(this);
        setStatusBarLightMode(this, true);

        getSupportActionBar().hide();

        resultData = new ArrayList<>();

        historyRecycler = (RecyclerView) findViewById(R.id.rv_recommend_bar_history);
        historyTitle = (TextView) findViewById(R.id.tv_history);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        deleteView = (ImageView) findViewById(R.id.iv_delete);
        finishView = (TextView) findViewById(R.id.tv_finish);
        cancelView = (ImageView) findViewById(R.id.tv_cancel);
        searchButton = (TextView) findViewById(R.id.tv_sousuo);
        searchInput = (EditText) findViewById(R.id.et_allsearch);
        scrollView = (NestedScrollView) findViewById(R.id.sv_all);

        // The activity is passed twice; it implements SearchPresenter.SearchView, which receives
        // the results.
        presenter = new SearchPresenter(this, this);//传递View

        listView = (PullToRefreshSlideListView) findViewById(R.id.lv_search_view);
        // resultAdapter starts on the empty resultData and gets each result page through setItems;
        // the activity is also its item-click listener.
        resultAdapter = new AllSearchAdapter(this, resultData, SearchPageActivity.this);
        SlideListView mListView = listView.getRefreshableView();
        mListView.setAdapter(resultAdapter);

        // BOTH enables pull-down for the previous page and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SlideListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SlideListView> refreshView) {
                keyword = searchInput.getText().toString();
                pageBefore = page;
                // page never goes below 0, so pulling down at page 0 requests page 0 again.
                if (page > 0) {
                    page -= 1;
                }
                // A request is sent only when the input is not empty.
                if (page >= 0 && !TextUtils.isEmpty(keyword)) {
                    presenter.search(searchInput.getText().toString(), "", page, 30);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SlideListView> refreshView) {
                keyword = searchInput.getText().toString();
                // For example, at page 2 a pull up sets pageBefore to 2 and page to 3; if that
                // request fails, page goes back to 2.
                pageBefore = page;
                page += 1;
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.search(searchInput.getText().toString(), "", page, 30);
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {//点击"搜索"起作用
            @Override
            public void onClick(View v) {
                keyword = searchInput.getText().toString();
                // Empty input is ignored: no search runs and nothing is added to the history.
                if (!TextUtils.isEmpty(keyword)) {
                    page = 0;
                    pageBefore = 0;
                    presenter.search(searchInput.getText().toString(), "", page, 30);
                    // The keyword is appended even if it is already in the list, so a repeat
                    // appears as a separate entry.
                    historyList.add(keyword);
                    // Keeps the visible count in step with the toggle: at most four while
                    // historyExpanded is true, every entry otherwise; for example, five entries
                    // with historyExpanded true show four.
                    historyAdapter.setItemCount(historyExpanded ? Math.min(historyList.size(), 4) : historyList.size());
                    historyAdapter.notifyDataSetChanged();
                    SharedPreferences pre = getSharedPreferences("SP_NewUserModel_List", MODE_PRIVATE);
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(historyList);
                    SharedPreferences.Editor editor = pre.edit();
                    editor.putString("KEY_NewUserModel_LIST_DATA", jsonStr);
                    editor.commit();
                }
            }
        });

        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(getApplicationContext(),
                DividerItemDecoration.HORIZONTAL);
        // Light grey dividers on both axes draw the grid lines between history cells.
        horizontalDecoration.setDrawable(new ColorDrawable(Color.parseColor("#e0e0e0")));
        DividerItemDecoration verticalDecoration = new DividerItemDecoration(getApplicationContext(),
                DividerItemDecoration.VERTICAL);
        verticalDecoration.setDrawable(new ColorDrawable(Color.parseColor("#e0e0e0")));
        new GridLayoutManager(getApplicationContext(), 3);
        new GridLayoutManager(getApplicationContext(), 2);


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPageActivity.this.finish();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the input switches back from the results to the history panel; typed
                // text does not show results until a search returns data.
                if (TextUtils.isEmpty(editable)) {
                    //input为空
                    scrollView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });

        //历史
        historyAdapter = new SearchHistoryAdapter(getApplicationContext(), historyList);
        // Matches historyExpanded's starting value of true, so at most four entries show; for
        // example, 7 saved keywords show 4.
        int count = historyList.size() <= 4 ? historyList.size() : 4;
        historyAdapter.setItemCount(count);
        historyAdapter.setOnItemClickListener(itemClickListener);
        historyAdapter.setOnItemDeleteListener(deleteListener);
        // Two columns, so four entries fill two grid rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        historyRecycler.setLayoutManager(gridLayoutManager);
        historyRecycler.addItemDecoration(horizontalDecoration);
        historyRecycler.addItemDecoration(verticalDecoration);
        historyRecycler.setAdapter(historyAdapter);

    }

    /**
     * 透明沉浸状态栏
     *
     * @param activity
     */
    @TargetApi(19)
    public static void setTransparentStatusBar(Activity activity) {
//        任意版本都可调用的一种静态方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the window draws its own bar backgrounds so the bar colours
            // can be set to white.
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.setNavigationBarColor(Color.WHITE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no setStatusBarColor, so the status bar is made translucent instead;
            // earlier versions are left unchanged.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
        }
    }

    /**
     * 设置状态栏style、图标样式
     *
     * @param activity
     * @param lightStatusBar  状态栏图标和字符串显示颜色
     */
    private static void setStatusBarLightMode(Activity activity, boolean lightStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        if (lightStatusBar) {
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR
            // asks for dark status-bar icons on versions that support it, which keeps them visible
            // on the white bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private void loadHistory() {
        SharedPreferences pre = getSharedPreferences("SP_NewUserModel_List", MODE_PRIVATE);
        // The stored value is the JSON string array written by the search and delete handlers; the
        // empty default stands for nothing saved yet.
        String jsonStr = pre.getString("KEY_NewUserModel_LIST_DATA", "");
        if (jsonStr != "") {
            Gson gson = new Gson();
            // Gson needs the TypeToken to rebuild a List<String> instead of a raw list.
            historyList = gson.fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    private void toggleHistory() {
        historyExpanded = !historyExpanded;
        // historyExpanded true cuts the list to at most four entries and turns the arrow 180
        // degrees; false shows every entry with the arrow at 0.
        if (historyExpanded) {
            int count = historyList.size() <= 4 ? historyList.size() : 4;
            historyAdapter.setItemCount(count);
            arrowView.setRotation(180);
        } else {
            historyAdapter.setItemCount(historyList.size());
            arrowView.setRotation(0);
        }
        historyAdapter.notifyDataSetChanged();
    }

    private void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            //开启编辑模式
            if (historyExpanded) {
                // Entering edit mode forces the full list so every entry gets a delete button; for
                // example, six entries with four showing become six.
                toggleHistory();
            }
            historyAdapter.setDeleteVisible(true);
            // The delete icon and the finish text swap places, so the user can always leave the
            // mode they entered.
            deleteView.setVisibility(View.GONE);
            finishView.setVisibility(View.VISIBLE);
        } else {
            historyAdapter.setDeleteVisible(false);
            deleteView.setVisibility(View.VISIBLE);
            finishView.setVisibility(View.GONE);
        }
        //设置箭头是否可见
        arrowView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        //设置"历史标题"是否可点击
        historyTitle.setClickable(!editMode);
        //刷新
        historyAdapter.notifyDataSetChanged();
    }

    private void toggleFlagQ() {
        flagQ = !flagQ;
    }

    /**
     * The delete icon and finish text share one case because each toggles edit mode; the arrow and
     * history title both toggle how many entries show.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete://编辑按钮
            case R.id.tv_finish://完成
                toggleEditMode();
                break;
            case R.id.iv_arrow:
            case R.id.tv_history://历史
                toggleHistory();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSearchResult(AllsearchBean bean) {
        // An empty result leaves the current panel and list unchanged; a non-empty one replaces
        // the list contents with this page and keeps the bean for onItemClick.
        if (bean.getData().size() > 0) {
            searchResult = bean;
            scrollView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            resultAdapter.setItems(bean.getData());
            resultAdapter.notifyDataSetChanged();
        }
        // Runs in both cases, so a pull gesture's refresh indicator always stops.
        listView.onRefreshComplete();
    }

    @Override
    public void showRawResponse(String rawResponse) {

    }

    @Override
    public void showSearchFailure(AllsearchBean failureMsg) {
        // Rolls page back to its value before the failed pull, so the next pull starts from the
        // last good page.
        page = pageBefore;
        listView.onRefreshComplete();
    }

    @Override
    public void showErrorMessage(String message) {
        // Shows a generic error toast; the message text itself is not shown.
        ToastUtil.showErrorToast(this);
        page = pageBefore;
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(SearchPageActivity.this, WebViewActivity.class);
        // Looks the row up in the last non-empty result, the same data resultAdapter shows, so the
        // positions match.
        intent.putExtra("url", searchResult.getData().get(position).getOriginurl());
        SearchPageActivity.this.startActivity(intent);
    }
}
