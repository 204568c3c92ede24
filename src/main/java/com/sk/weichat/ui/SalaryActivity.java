package com.sk.weichat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.SalaryAdapter;
import com.sk.weichat.bean.SalaryBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.schoolmoney.FinanceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Salary by month. The rows are the months FinanceActivity has tabs for: row i is month 12 - i of
 * 2019, so a row's position is the "position" FinanceActivity takes. The finance area of a row
 * opens its 财政统发 detail (type "0"), the wages area its 校内津贴 detail (type "1").
 */
public class SalaryActivity extends BaseActivity implements SalaryAdapter.OnSalaryClickListener {
    /**
     * Read by SalaryAdapter for each row.
     */
    public static List<SalaryBean> salaryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);
        getSupportActionBar().hide();
        TextView titleText = findViewById(R.id.tv_title_center);
        titleText.setText("工资");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        salaryList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            SalaryBean salary = new SalaryBean();
            salary.setYear("2019");
            salary.setMonth(String.valueOf(12 - i));
            salaryList.add(salary);
        }
        ListView listView = findViewById(R.id.lv_salary);
        listView.setAdapter(new SalaryAdapter(this, salaryList, this));
    }

    @Override
    public void onFinanceClick(int position) {
        openDetail("0", position);
    }

    @Override
    public void onWagesClick(int position) {
        openDetail("1", position);
    }

    private void openDetail(String type, int position) {
        Intent intent = new Intent(this, FinanceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
