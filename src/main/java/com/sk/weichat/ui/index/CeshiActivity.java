/*
 * Shows a day's calendar entries for the signed-in user and lets them pick another day. The work
 * id is read from private preferences and sent with each request to TodayTingPresenter, first for
 * a fixed date and then for every date chosen in the CalendarView. The presenter reports back
 * through the listener methods below. Only onTodayLoaded acts on a result: it rebuilds the list
 * that the adapter shares and refreshes the ListView.
 */
package com.sk.weichat.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ListView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.TodayThingListAdapter;
import com.sk.weichat.bean.TodaytingBean;
import com.sk.weichat.ui.request.TodayTingPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CeshiActivity extends AppCompatActivity implements TodayTingPresenter.TodayTingListener {
    private ListView listView;
    private Button button;
    private TodayThingListAdapter listAdapter;
    /**
     * The same list instance is given to the adapter and refilled on each successful load, so both
     * always see the same entries.
     */
    private List<TodaytingBean.DataBean.CalendarListBean> listBeanList;
    private TodayTingPresenter todaytingpresenter;
    private CalendarView calendarView;
    private String workId;

    public static void start(Context context) {
        Intent intent = new Intent(context, CeshiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi);
        SharedPreferences preferences = CeshiActivity.this.getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // An empty string is used when no work id has been saved.
        workId = preferences.getString("workId", "");//获取用户的工号
        listView = findViewById(R.id.lv_ceshi);
        button = findViewById(R.id.bt_ceshi);
        listBeanList = new ArrayList<>();
        listAdapter = new TodayThingListAdapter(CeshiActivity.this, listBeanList);
        listView.setAdapter(listAdapter);
        // The presenter gets this activity as its listener, so the responses arrive in the
        // callback methods of this class.
        todaytingpresenter = new TodayTingPresenter(CeshiActivity.this, this);
        // The first load uses a fixed date before the user picks one; the third argument is sent
        // empty here and on every later request.
        todaytingpresenter.loadTodayTing(workId, "2020-11-09", "");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        calendarView = findViewById(R.id.calendarViews);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Every date change requests the selected day; month is zero-based in CalendarView.
                todaytingpresenter.loadTodayTing(workId, String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth), "");
            }
        });
    }

    @Override
    public void onTodayLoaded(TodaytingBean todaytingBean) {
        // Clearing first makes a newly loaded day replace the previous day's entries instead of
        // adding to them.
        listBeanList.clear();
        // Only the first element of the response data is read. Each of its calendar entries is
        // copied into a new bean with just start time, type, title and content. For example, three
        // entries yield three list rows with these four fields.
        for (int i = 0; i < todaytingBean.getData().get(0).getCalendarList().size(); i++) {
            TodaytingBean.DataBean.CalendarListBean calendarListBean = new TodaytingBean.DataBean.CalendarListBean();
            calendarListBean.setStarttime(todaytingBean.getData().get(0).getCalendarList().get(i).getStarttime());
            calendarListBean.setType(todaytingBean.getData().get(0).getCalendarList().get(i).getType());
            calendarListBean.setTitle(todaytingBean.getData().get(0).getCalendarList().get(i).getTitle());
            calendarListBean.setContent(todaytingBean.getData().get(0).getCalendarList().get(i).getContent());
            listBeanList.add(calendarListBean);
        }
        // The adapter is attached again and handed the refilled list; the notify call then makes
        // the ListView redraw its rows.
        listView.setAdapter(listAdapter);
        listAdapter.setThings(listBeanList);
        listAdapter.notifyDataSetChanged();

    }

    /**
     * This listener callback and the ones after it take no action on this screen, so those
     * responses leave the list unchanged.
     */
    @Override
    public void onTodayThingLoaded(TodaytingBean todaytingBean) {
    }

    @Override
    public void onTodayResponse(String errorMessage) {

    }

    @Override
    public void onTodayFailed(TodaytingBean todaytingBean) {

    }

    @Override
    public void onTodayError(String errorMessage) {

    }

    @Override
    public void onTodayThingFailed(TodaytingBean todaytingBean) {

    }
}
