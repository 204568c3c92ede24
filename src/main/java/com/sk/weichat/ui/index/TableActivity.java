/*
 * Shows student search results as a two-part table: a fixed name column in one ListView and eight
 * more columns in a second ListView inside a horizontal scroll area linked to its title row. The
 * search button sends the typed name and a stored workId to StudentPresenter, choosing one of two
 * loads from the intent's "type" extra and recording the matching queryType. The presenter
 * callbacks showStudents and showStudentDetails turn each JSON value into one row of a list shared
 * by both adapters. Tapping a row asks for confirmation, then returns that row's raw string to the
 * caller with result code 4 or 5 and finishes.
 */
package com.sk.weichat.ui.index;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.R;
import com.sk.weichat.adapter.CommonViewHolder;
import com.sk.weichat.adapter.ListBaseAdapter;
import com.sk.weichat.db.LangUtil;
import com.sk.weichat.bean.OnlineSaleBean;
import com.sk.weichat.bean.TableModel;
import com.sk.weichat.helper.LoadingDialog;
import com.sk.weichat.ui.request.StudentPresenter;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.SafeHandler;
import com.sk.weichat.util.SyncHorizontalScrollView;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.ClearEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TableActivity extends FragmentActivity implements StudentPresenter.StudentView {
    private ClearEditText searchEditText;
    private TextView searchButton;
    private TextView leftTitleView;
    private ListView leftListView;
    private ListView rightListView;
    private LinearLayout rightTitleContainer;
    private SyncHorizontalScrollView titleScrollView;
    private SyncHorizontalScrollView contentScrollView;
    private SparseArray<TextView> titleViews;

    private ListBaseAdapter<TableModel> leftAdapter;
    private ListBaseAdapter<TableModel> rightAdapter;

    /**
     * Counts the pages fillTable filled with rows; an empty page leaves it unchanged.
     */
    private int pageCount = 0;
    private Context context;
    private SafeHandler helper = new SafeHandler();

    /**
     * Created with this activity as both context and view, so its results come back through the
     * StudentView callbacks below.
     */
    private StudentPresenter presenter;
    private String workId;

    /**
     * Both adapters are given this same list, so row i in the name column and row i in the data
     * columns come from the same model.
     */
    List<TableModel> tableModels;
    /**
     * Empty until a search runs; the search button sets it to "1" or "2", and showConfirmDialog
     * reads it to pick the result code.
     */
    private String queryType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is shown as a floating window, a touch outside it finishes the
        // activity.
        this.setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_table);

        init();
    }

    public void init() {
        // The adapters and the toasts in fillTable are built with this application context.
        context = getApplicationContext();

        initViews();
        initData();
    }

    public void initViews() {
        //获取workId
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // Empty string when no workId was stored; it is sent with every search.
        workId = preferences.getString("workId", "");

        leftTitleView = findViewById(R.id.tv_table_title_left);
        leftTitleView.setText("姓名");
        leftListView = findViewById(R.id.left_container_listview);
        rightListView = findViewById(R.id.right_container_listview);
        rightTitleContainer = findViewById(R.id.right_title_container);
        // Inflates the data-column title row straight into the right-hand title container.
        getLayoutInflater().inflate(R.layout.table_right_title, rightTitleContainer);
        titleScrollView = findViewById(R.id.title_horsv);
        contentScrollView = findViewById(R.id.content_horsv);
        searchEditText = findViewById(R.id.et_tablesearch);
        searchButton = findViewById(R.id.tv_tablesousuo);
        presenter = new StudentPresenter(this, this);
        tableModels = new ArrayList<>();

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent's type extra picks the load, and queryType is set before the call so
                // the confirmation dialog later returns the matching result code.
                if (getIntent().getStringExtra("type").equals("getoutstudata")) {//离校查询
                    queryType = "1";
                    presenter.loadStudents(workId,searchEditText.getText().toString());
                } else if (getIntent().getStringExtra("type").equals("getoutdormdata")) {//离舍查询
                    queryType = "2";
                    presenter.loadStudentDetails(workId,searchEditText.getText().toString());
                }
            }
        });

        // Each horizontal scroll view is handed the other, linking the title row and the data rows
        // in both directions.
        titleScrollView.setScrollView(contentScrollView);
        contentScrollView.setScrollView(titleScrollView);

        initTitleViews();
        // Adapters come last because initAdapters attaches them to the list views found above.
        initAdapters();
    }


    /**
     * Sends a GET to ApiUrls.outStudyDataUrl plus path with the name as the stuName parameter,
     * from a new thread.
     */
    private void queryStudents(final String path, final String name) {
        final List<String> valuelist = new ArrayList<>();//存放数据
        new Thread((new Runnable() {
            @Override
            public void run() {
                final Map<String, String> params = new HashMap<>();
                params.put("stuName", name);
                try {
                    HttpUtils.get()
                            .url(ApiUrls.outStudyDataUrl + path)
                            .params(params)
                            .build()
                            .execute(new BaseCallback<Void>(Void.class) {
                                @Override
                                public void onResponse(ObjectResult<Void> response) {
                                    LoadingDialog.dismiss();
                                    if (response == null) {
                                        ToastUtil.showToast(TableActivity.this, R.string.data_exception);
                                    } else {
                                        if (response.getResultCode() == 1) {
                                            JSONArray jsonArray = JSONArray.parseArray(String.valueOf(JSON.parseObject(response.toString()).get("data")));
                                            tableModels.clear();
                                            leftAdapter.clearItems(true);
                                            rightAdapter.clearItems(true);
                                            List<String> titles = new ArrayList<>();
                                            //获取json数组内容
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                                                LinkedHashMap hashMap = JSON.parseObject(jsonObj.toString(), LinkedHashMap.class);//key为标题，value为数据
                                                //LinkedHashMap包装对象中的属性
                                                try {
                                                    Iterator iterator = hashMap.keySet().iterator();
                                                    while (iterator.hasNext()) {
                                                        Object key = iterator.next();
                                                        Object value = hashMap.get(key);
                                                        valuelist.add(value.toString());//存放所有的数据
                                                        titles.add(key + "");//存放所有的标题
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            for (int i = 0; i < valuelist.size(); i++) {
                                                String values[] = valuelist.get(i).split("-");
                                                TableModel model = new TableModel();
                                                model.setLeftTitle(values[0]);
                                                model.setText0(values[1]);
                                                model.setText1(values[6]);
                                                model.setText2(values[5]);
                                                model.setText3(values[8]);
                                                model.setText4(values[4]);
                                                model.setText5(values[3]);
                                                model.setText6(values[2]);
                                                model.setText7(values[7]);
                                                tableModels.add(model);
                                            }
                                            finish();

                                        }
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    LoadingDialog.dismiss();
                                    Toast.makeText(TableActivity.this, LangUtil.getString("JXServer_ErrorNetwork"), Toast.LENGTH_SHORT).show();
                                }
                            });
                    refreshTables(tableModels,valuelist);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })).start();

    }


    /**
     * Posts to the UI thread because adapter updates and click listeners must be set there; both
     * lists get the same rows and the same tap handler.
     */
    private void refreshTables(final List<TableModel> tableModels, final List<String> valuelist) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leftAdapter.setItems(tableModels);
                rightAdapter.setItems(tableModels);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                leftListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showConfirmDialog(position,valuelist);
                    }
                });
                rightListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showConfirmDialog(position,valuelist);
                    }
                });
            }
        });
    }

    private void initTitleViews() {
        titleViews = new SparseArray<>();
        for (int i = 0; i <= 20; i++) {
            try {
                Field field = R.id.class.getField("tv_table_title_0");
                //静态变量，直接传入null，普通变量需传入object句柄
                final int id = field.getInt(new R.id());

                final TextView titleView = findViewById(id);
                titleViews.put(id, titleView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initAdapters() {
        // The name column shows only each model's left title.
        leftAdapter = new ListBaseAdapter<TableModel>(context, R.layout.table_left_item) {
            @Override
            public void bindView(CommonViewHolder commonViewHolder, TableModel tableModel, final int pos) {
                TextView textView = (TextView) commonViewHolder.getView(R.id.tv_table_content_item_left);
                textView.setText(tableModel.getLeftTitle());
            }
        };

        rightAdapter = new ListBaseAdapter<TableModel>(context, R.layout.table_right_item) {
            @Override
            public void bindView(CommonViewHolder commonViewHolder, TableModel orderBean, final int pos) {
                TextView text0 = (TextView) commonViewHolder.getView(R.id.tv_table_content_right_item0);
                TextView text1 = (TextView) commonViewHolder.getView(R.id.tv_table_content_right_item1);
                TextView text2 = (TextView) commonViewHolder.getView(R.id.tv_table_content_right_item2);
                TextView text3 = (TextView) commonViewHolder.getView(R.id.tv_table_content_right_item3);
                TextView text4 = (TextView) commonViewHolder.getView(R.id.tv_table_content_right_item4);
                TextView text5 = (TextView) commonViewHolder.getView(R.id.tv_table_content_right_item5);
                TextView text6 = (TextView) commonViewHolder.getView(R.id.tv_table_content_right_item6);
                TextView text7 = (TextView) commonViewHolder.getView(R.id.tv_table_content_right_item7);

                text0.setText(orderBean.getText0());
                text1.setText(orderBean.getText1());
                text2.setText(orderBean.getText2());
                text3.setText(orderBean.getText3());
                text4.setText(orderBean.getText4());
                text5.setText(orderBean.getText5());
                text6.setText(orderBean.getText6());
                text7.setText(orderBean.getText7());
            }
        };

        // Rows appear only after a search result or fillTable calls setItems on these adapters.
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
    }

    public void initData() {

    }

    /**
     * Page 0 with type 1, so an empty first page clears the table.
     */
    public void loadFirstPage() {
        loadPage(0, 1);
    }

    public void loadPage(final int page, final int type) {
        //模拟请求json数据
        List<OnlineSaleBean> onlineSaleBeanList = new ArrayList<>();
        // Builds twenty beans per page, titled with indices page*20 to page*20+19; page 2 gives
        // indices 40 to 59.
        for (int i = 0 + (page * 20); i < (page + 1) * 20; i++) {
            OnlineSaleBean onlineSaleBean = new OnlineSaleBean("行标题" + i);
            onlineSaleBeanList.add(onlineSaleBean);
        }

        fillTable(onlineSaleBeanList, type);
    }

    /**
     * 填充表格数据到 listview
     */
    private void fillTable(List<OnlineSaleBean> onlineSaleBeanList, int type) {

        //填充表格数据开始
        if (onlineSaleBeanList.size() > 0) {
            // Each bean becomes one model: the company name goes in the name column and eight
            // figures become text, with + "" turning a null figure into the text null.
            List<TableModel> tableModelList = new ArrayList<>();
            for (int i = 0; i < onlineSaleBeanList.size(); i++) {
                OnlineSaleBean osb = onlineSaleBeanList.get(i);
                TableModel tableModel = new TableModel();

                tableModel.setOrgCode(osb.getOrgCode());

                tableModel.setLeftTitle(osb.getCompanyName());

                tableModel.setText0(osb.getOrgCode() + "");
                tableModel.setText1(osb.getAreaName() + "");
                tableModel.setText2(osb.getSaleAll() + "");
                tableModel.setText3(osb.getSaleAllOneNow() + "");
                tableModel.setText4(osb.getSaleAllLast() + "");
                tableModel.setText5(osb.getSaleAllOneNowLast() + "");
                tableModel.setText6(osb.getSaleAllRate() + "");
                tableModel.setText7(osb.getSaleAllOneNowRate() + "");

                tableModelList.add(tableModel);
            }

            leftAdapter.setItems(tableModelList);
            rightAdapter.setItems(tableModelList);
            pageCount++;
            tableModelList.clear();
        } else {
            if (type == 1) {//1-首页，数据为空
                leftAdapter.clearItems(true);
                rightAdapter.clearItems(true);
            } else if (type == 2) {//2-非首页,加载更多
                Toast.makeText(context, "请求json失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Splitting with limit -1 keeps trailing empty parts, and short results are padded to nine
     * entries: "Li-1-2" gives Li, 1, 2 and six empty strings, while ten or more parts are returned
     * whole and only the first nine are read.
     */
    private static String[] splitFields(String value) {
        String[] parts = value.split("-", -1);
        if (parts.length >= 9) {
            return parts;
        }
        String[] padded = new String[9];
        Arrays.fill(padded, "");
        System.arraycopy(parts, 0, padded, 0, parts.length);
        return padded;
    }

    @Override
    public void showStudents(JSONArray jsonArray) {
        // Clears the shared row list and both adapters first, so each result replaces the previous
        // one.
        tableModels.clear();
        leftAdapter.clearItems(true);
        rightAdapter.clearItems(true);
        List<String> valuelist = new ArrayList<>();//存放数据
        List<String> titles = new ArrayList<>();
        // Each key of each JSON object adds one value to valuelist in the map's iteration order,
        // so 3 objects with 2 keys each give 6 rows. A null value throws inside the try and skips
        // the rest of that object's keys.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObj = (JSONObject) jsonArray.get(i);
            LinkedHashMap hashMap = JSON.parseObject(jsonObj.toString(), LinkedHashMap.class);//key为标题，value为数据
            //LinkedHashMap包装对象中的属性
            try {
                Iterator iterator = hashMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    Object value = hashMap.get(key);
                    valuelist.add(value.toString());//存放所有的数据
                    titles.add(key + "");//存放标题
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < valuelist.size(); i++) {
            // Each value is split on "-" into at least nine parts; trailing empty parts are kept
            // and missing parts are shown as empty text.
            String values[] = splitFields(valuelist.get(i));
            TableModel model = new TableModel();
            // Column order differs from split order: the name is part 0, and text0 to text7 take
            // parts 1, 6, 5, 8, 4, 3, 2 and 7.
            model.setLeftTitle(values[0]);
            model.setText0(values[1]);
            model.setText1(values[6]);
            model.setText2(values[5]);
            model.setText3(values[8]);
            model.setText4(values[4]);
            model.setText5(values[3]);
            model.setText6(values[2]);
            model.setText7(values[7]);
            tableModels.add(model);
        }
        leftAdapter.setItems(tableModels);
        rightAdapter.setItems(tableModels);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        // Listeners are replaced on each result so they capture this call's valuelist; rows and
        // values are built one to one in the same order, so a tapped position indexes the value
        // its row came from.
        leftListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showConfirmDialog(position, valuelist);
            }
        });
        rightListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showConfirmDialog(position, valuelist);
            }
        });
    }

    /**
     * 提示对话框
     */
    public void showConfirmDialog(final int position, final List<String> valuelist) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否选择此学生?");
        // Cancelable, so the back key closes the dialog without returning a result.
        builder.setCancelable(true);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button returns a result: queryType "1" gives result code 4,
                // "2" gives 5, and any other value returns nothing.
                if (queryType.equals("1")) {
                    // Reuses the launching intent with its extras, adds the tapped row's raw
                    // dash-joined value under "valuelist", and hands it back to the caller before
                    // finishing.
                    Intent intentBackOutSchool = getIntent();
                    intentBackOutSchool.setClass(TableActivity.this, CheckoutroomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("valuelist", valuelist.get(position));
                    intentBackOutSchool.putExtras(bundle);
                    setResult(4, intentBackOutSchool);
                    finish();
                    dialog.dismiss();
                } else if (queryType.equals("2")) {
                    Intent intentBackOutHostel = getIntent();
                    intentBackOutHostel.setClass(TableActivity.this, CheckoutroomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("valuelist", valuelist.get(position));
                    intentBackOutHostel.putExtras(bundle);
                    setResult(5, intentBackOutHostel);
                    finish();
                    dialog.dismiss();
                }
            }
        });
        // The negative button only closes the dialog, leaving the table open for another choice.
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        alertDialog.show();
    }

    @Override
    public void showStudentDetails(JSONArray jsonArray) {
        // Same parsing and row mapping as showStudents; only the presenter call that led here
        // differs, and the result code still comes from queryType.
        tableModels.clear();
        leftAdapter.clearItems(true);
        rightAdapter.clearItems(true);
        List<String> valuelist = new ArrayList<>();//存放数据
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObj = (JSONObject) jsonArray.get(i);
            LinkedHashMap hashMap = JSON.parseObject(jsonObj.toString(), LinkedHashMap.class);//key为标题，value为数据
            //LinkedHashMap包装对象中的属性
            try {
                Iterator iterator = hashMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    Object value = hashMap.get(key);
                    valuelist.add(value.toString());
                    titles.add(key + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < valuelist.size(); i++) {
            String values[] = splitFields(valuelist.get(i));
            TableModel model = new TableModel();
            model.setLeftTitle(values[0]);
            model.setText0(values[1]);
            model.setText1(values[6]);
            model.setText2(values[5]);
            model.setText3(values[8]);
            model.setText4(values[4]);
            model.setText5(values[3]);
            model.setText6(values[2]);
            model.setText7(values[7]);
            tableModels.add(model);
        }
        leftAdapter.setItems(tableModels);
        rightAdapter.setItems(tableModels);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        Log.e("eeeeeeeeeeeeee", valuelist.size() + "");
        // As in showStudents, the listeners capture this call's valuelist so a tapped position
        // maps to its raw value.
        leftListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showConfirmDialog(position, valuelist);
            }
        });
        rightListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showConfirmDialog(position, valuelist);
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void showRawResponse(String rawResponse) {
    }

    @Override
    public void showEmptyDetails() {
    }
}
