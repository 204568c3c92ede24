/*
 * Builds salary rows for a ListView, each showing a month, a year and three currency amounts
 * formatted by formatMoney. It also wires two tappable areas per row to an OnSalaryClickListener.
 * The listener is passed to the constructor and is also a public field; it must be non-null before
 * a tap. The row count comes from the adapter's list, while each row's bean is read from
 * SalaryActivity.salaryList, so the two must be kept in step.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.SalaryBean;
import com.sk.weichat.ui.SalaryActivity;

import java.text.DecimalFormat;
import java.util.List;

public class SalaryAdapter extends BaseAdapter {

    private List<SalaryBean> salaryList;
    private Context context;

    /**
     * Public and read at tap time, so assigning a new listener redirects taps from rows already on
     * screen.
     */
    public OnSalaryClickListener listener;

    public SalaryAdapter(Context context, List<SalaryBean> salaryList, OnSalaryClickListener listener){
        this.context = context;
        this.salaryList = salaryList;
        this.listener = listener;
    }

    public void setSalaryList(List<SalaryBean> salaryList) {
        this.salaryList = salaryList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return salaryList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SalaryViewHolder holder;
        // On first use the row layout is inflated and its child views are looked up once and kept
        // in the holder; recycled rows take the holder from the tag.
        if(convertView == null){
            holder = new SalaryViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.row_sort_salary, parent, false);
            holder.monthText = (TextView) convertView.findViewById(R.id.tv_salary_month);
            holder.yearText = (TextView) convertView.findViewById(R.id.tv_salary_year);
            holder.financeLayout = (LinearLayout) convertView.findViewById(R.id.ll_finince);
            holder.unifiedText = (TextView) convertView.findViewById(R.id.tv_salary_finance);
            holder.wagesLayout = (LinearLayout) convertView.findViewById(R.id.ll_wages);
            holder.allowanceText = (TextView) convertView.findViewById(R.id.tv_salary_allowance);
            holder.moneyLayout = (LinearLayout) convertView.findViewById(R.id.ll_salary_money);
            holder.wagesText = (TextView) convertView.findViewById(R.id.tv_salary_money);

            convertView.setTag(holder);
        } else {
            holder = (SalaryViewHolder) convertView.getTag();
        }
        // Indexes the static activity list; if it is shorter than the adapter's list, this throws
        // IndexOutOfBoundsException.
        SalaryBean salaryBean = SalaryActivity.salaryList.get(position);

        if(TextUtils.isEmpty(salaryBean.getMonth())){
            holder.monthText.setText("12月");
        } else {
            holder.monthText.setText("12月");
        }

        if(TextUtils.isEmpty(salaryBean.getYear())){
            holder.yearText.setText("2019年");
        } else {
            holder.yearText.setText("2019年");
        }

        // The currency sign is prefixed to the text from formatMoney: 1260.0F becomes the sign
        // followed by 1,260, where the locale's grouping separator is a comma.
        if(TextUtils.isEmpty(salaryBean.getAllowance())){
            holder.allowanceText.setText("￥" + formatMoney(1260.0F));
        } else {
            holder.allowanceText.setText("￥" + formatMoney(1260.0F));
        }

        if(TextUtils.isEmpty(salaryBean.getUnified())){
            holder.unifiedText.setText("￥" + formatMoney(3850.0F));
        } else {
            holder.unifiedText.setText("￥" + formatMoney(3850.0F));
        }

        if(TextUtils.isEmpty(salaryBean.getWages())){
            holder.wagesText.setText("￥" + formatMoney(5110.0F));
        } else {
            holder.wagesText.setText("￥" + formatMoney(5110.0F));
        }

        // Both listeners are created again on each bind so that recycled layouts report their
        // current position; finance taps and wages taps go to separate callbacks.
        holder.financeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFinanceClick(position);
            }
        });

        holder.wagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWagesClick(position);
            }
        });

        return convertView;
    }

    /**
     * The pattern has no fraction digits, so the value is rounded to a whole number with
     * DecimalFormat's default half-even rounding and grouped in threes. For example, 5110.0F gives
     * 5,110, and 1234.5F gives 1,234 because .5 rounds to the even neighbour. Separators follow
     * the default locale, and a new formatter is built on every call.
     */
    public static String formatMoney(float money){
        DecimalFormat df = new DecimalFormat("#,###");
        return (df.format(money));
    }


    static class SalaryViewHolder {
        TextView monthText;
        TextView yearText;
        TextView unifiedText;
        TextView allowanceText;
        TextView wagesText;
        LinearLayout moneyLayout;
        LinearLayout wagesLayout;
        LinearLayout financeLayout;

    }

    /**
     * Each callback receives the position of the row whose finance or wages area was tapped.
     */
    public interface OnSalaryClickListener {

        void onFinanceClick(int position);

        void onWagesClick(int position);
    }
}
