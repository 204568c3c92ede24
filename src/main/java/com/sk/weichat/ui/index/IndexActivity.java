/*
 * Keeps selectedDate, which is today at start and then the calendar's pick, and onType. loadDay
 * sends both, with workId, to TodayTingPresenter. onTodayLoaded and onTodayFailed replace the
 * things list behind both the adapter and the click handlers. Deletion goes through
 * TodayNotePresenter after a confirm dialog, and a successful delete reloads the day. onResume
 * reloads as well, so the list is fetched on first show and again after returning from
 * DatethingNewActivity.
 */
package com.sk.weichat.ui.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.TodayThingListAdapter;
import com.sk.weichat.bean.TodaydeleteBean;
import com.sk.weichat.bean.TodaytingBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.request.TodayNotePresenter;
import com.sk.weichat.ui.request.TodayTingPresenter;
import com.sk.weichat.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The schedule of a day, opened from the app grid with extra "ontype" ("schedule" or "onduty"),
 * which is sent as the entry type. A picked date loads that day's entries, the search box finds
 * entries by key; "新建" opens DatethingNewActivity, a tapped entry opens it for editing and a long
 * press deletes the entry. The list is loaded again whenever the screen comes back.
 */
public class IndexActivity extends BaseActivity implements TodayTingPresenter.TodayTingListener, TodayNotePresenter.TodayNoteListener {
    private TodayTingPresenter todayPresenter;
    private TodayNotePresenter notePresenter;
    private TodayThingListAdapter adapter;
    private List<TodaytingBean.DataBean.CalendarListBean> things = new ArrayList<>();
    private EditText searchEdit;
    private String workId;
    private String onType;
    private String selectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        getSupportActionBar().hide();
        // workId is empty when none is stored, and it is sent unchanged with every load.
        workId = getSharedPreferences("myPref", MODE_PRIVATE).getString("workId", "");
        onType = getIntent().getStringExtra("ontype");
        // A missing extra becomes "", so the title takes its second choice and the type sent is
        // empty.
        if (onType == null) {
            onType = "";
        }
        // Today's date uses the pattern yyyy-MM-dd, the same shape that calendar picks are
        // formatted to.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());

        TextView titleText = findViewById(R.id.tv_title_center);
        // Only "onduty" selects the first title; any other type, including an empty one, gets the
        // second.
        titleText.setText("onduty".equals(onType) ? "值班" : "日程");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView newText = findViewById(R.id.tv_title_right);
        newText.setText("新建");
        newText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new entry appears on return because onResume reloads the day.
                DatethingNewActivity.launch(IndexActivity.this);
            }
        });

        todayPresenter = new TodayTingPresenter(this, this);
        notePresenter = new TodayNotePresenter(this, this);

        CalendarView calendarView = findViewById(R.id.cv_index);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, hence month + 1; a pick of month 0, day 5
                // ends in "-01-05".
                selectedDate = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                // Clearing the search box keeps it from showing a key that no longer matches the
                // list of the picked day.
                searchEdit.setText("");
                loadDay();
            }
        });

        searchEdit = findViewById(R.id.et_index_search);
        findViewById(R.id.tv_index_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = searchEdit.getText().toString().trim();
                // An empty key falls back to the list for the selected day.
                if (TextUtils.isEmpty(key)) {
                    loadDay();
                } else {
                    todayPresenter.loadTodayByKey(workId, key);
                }
            }
        });

        ListView listView = findViewById(R.id.lv_index);
        adapter = new TodayThingListAdapter(this, things);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IndexActivity.this, DatethingNewActivity.class);
                intent.putExtra("first", "0");
                // things is the list last given to the adapter, so the position picks the entry
                // shown in that row.
                intent.putExtra("type", things.get(position));
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(things.get(position));
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this covers the first load and onCreate needs no load
        // of its own.
        loadDay();
    }

    private void loadDay() {
        todayPresenter.loadTodayTing(workId, selectedDate, onType);
    }

    private void confirmDelete(final TodaytingBean.DataBean.CalendarListBean thing) {
        new AlertDialog.Builder(this)
                .setMessage("删除日程“" + thing.getTitle() + "”？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry is deleted by its id. The list is refreshed only in
                        // onDeleteSuccess.
                        notePresenter.deleteTodayNote(thing.getId());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Shows the entries of every day in the reply, in order.
     */
    @Override
    public void onTodayLoaded(TodaytingBean todaytingBean) {
        List<TodaytingBean.DataBean.CalendarListBean> loaded = new ArrayList<>();
        // Flattens the days in reply order; days with 2 and 3 entries give five rows, with the
        // first day's two entries first.
        for (TodaytingBean.DataBean day : todaytingBean.getData()) {
            loaded.addAll(day.getCalendarList());
        }
        things = loaded;
        adapter.setThings(things);
    }

    @Override
    public void onTodayFailed(TodaytingBean todaytingBean) {
        // A failure clears the list, so entries from an earlier date or search are not left
        // showing.
        things = new ArrayList<>();
        adapter.setThings(things);
    }

    @Override
    public void onTodayResponse(String response) {
    }

    @Override
    public void onTodayError(String message) {
        // A load that did not complete shows the network error toast, and the current rows stay as
        // they are.
        ToastUtil.showNetError(this);
    }

    @Override
    public void onTodayThingLoaded(TodaytingBean todaytingBean) {
    }

    @Override
    public void onTodayThingFailed(TodaytingBean todaytingBean) {
    }

    @Override
    public void onDeleteSuccess(TodaydeleteBean bean) {
        // The server's message is shown, and the selected day is then reloaded, which also
        // replaces any key-search results.
        ToastUtil.showToast(this, bean.getMsg());
        loadDay();
    }

    @Override
    public void onDeleteFailed(TodaydeleteBean bean) {
        // On a refused delete only the server's message is shown, and the list is not reloaded.
        ToastUtil.showToast(this, bean.getMsg());
    }

    @Override
    public void onDeleteResponse(String response) {
    }

    @Override
    public void onDeleteError(String message) {
        // A delete request that did not complete shows the network error toast, and the list stays
        // as it is.
        ToastUtil.showNetError(this);
    }

    @Override
    public void onSaveResponse(String response) {
    }

    @Override
    public void onSaveError(String message) {
    }

    @Override
    public void onSaveSuccess(TodaydeleteBean bean) {
    }

    @Override
    public void onSaveFailed(TodaydeleteBean bean) {
    }
}
