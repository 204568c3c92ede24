/*
 * Draws one row per entry of the static JiedianActivity.approvalList, showing its title, date,
 * fatime, jsname, banlitime and counttime values, with an icon and title colour chosen by the
 * entry's state flag. The items field only sets the row count while row content is read from
 * approvalList, so both lists must stay the same length. A collapsible department layout opens by
 * itself on the last entry whose state is set, until the user taps any row. From then on
 * selectedPosition stays -2, and each tap toggles that row's layout and flips its isxianshi flag.
 * Taps are reported through OnItemActionListener.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.JiediannormalBean;
import com.sk.weichat.ui.index.JiedianActivity;

import java.util.List;

public class JiedianAdapter extends BaseAdapter {

    private Context context;
    private List<JiediannormalBean> items;
    private String defaultType = "0";
    private boolean visible =true;
    // -2 once the user has clicked an item: stop auto-selecting the active node
    private int selectedPosition = -1;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public  OnItemActionListener listener;


    public  JiedianAdapter(Context context, List<JiediannormalBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list that sets the row count and redraws; row content still comes from
     * JiedianActivity.approvalList.
     */
    public void setItems(List<JiediannormalBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than an entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( final int position, View convertView,   ViewGroup parent) {
        JiedianViewHolder holder = null;
        if (convertView == null) {
            holder = new JiedianViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jiedian, parent, false);
            holder.dateView = convertView.findViewById(R.id.tv_jiedian_riqi);
            holder.quanLayout = convertView.findViewById(R.id.ll_jidian_quan);
            holder.iconView = convertView.findViewById(R.id.iv_jiedian_title);
            holder.titleView = convertView.findViewById(R.id.tv_jiedian_bumen);
            holder.departmentLayout = convertView.findViewById(R.id.ll_jiedian_bumen);
            holder.allLayout = convertView.findViewById(R.id.ll_jiedian_all);
            holder.sendTimeView = convertView.findViewById(R.id.tv_jiedian_fasongtime);
            holder.receiverView = convertView.findViewById(R.id.tv_jiedian_jieshouren);
            holder.handleTimeView = convertView.findViewById(R.id.tv_jiedian_banlishijian);
            holder.countTimeView = convertView.findViewById(R.id.tv_jiedian_counttime);
            convertView.setTag(holder);
        }else {
            holder = (JiedianViewHolder) convertView.getTag();
        }

        // Position must be a valid index into approvalList as well as items, since the count comes
        // from items.
        final JiediannormalBean bean = JiedianActivity.approvalList.get(position);

        // Final copy so the click listener below can reach this row's views.
        final JiedianViewHolder clickHolder = holder;

        // huiqiantype "0" always shows quanLayout, and "1" hides it only when ishuiqian is set;
        // any other value leaves whatever visibility the recycled view had.
        if (bean.getHuiqiantype().equals("0")){
            holder.quanLayout.setVisibility(View.VISIBLE);
        }else if (bean.getHuiqiantype().equals("1")){
            if (bean.isIshuiqian()){
                holder.quanLayout.setVisibility(View.GONE);
            }else {
                holder.quanLayout.setVisibility(View.VISIBLE);
            }
        }


        // Until the first tap, each bind rescans the whole list and keeps the last index whose
        // state is true; for example states false, true, true select index 2. If no entry has
        // state set, the earlier value (initially -1) stays.
        if (selectedPosition != -2){
            for (int i = 0; i < JiedianActivity.approvalList.size(); i++) {
                if (JiedianActivity.approvalList.get(i).isState()) {
                    selectedPosition = i;
                }
            }
        }
        // Position is never -1 or -2, so the lookup after && only runs for a real index. The
        // selected row opens its layout and sets its entry's isxianshi flag unless its title is
        // "结束"; other rows open only when both isxianshi and state are set.
        if (position == selectedPosition &&  !JiedianActivity.approvalList.get(selectedPosition).getTitle().equals("结束")){
            Log.e("GGGGGGGGGGGGGGGDA11", "" + bean.isIsxianshi() + bean.isState());
            holder.departmentLayout.setVisibility(View.VISIBLE);
            JiedianActivity.approvalList.get(selectedPosition).setIsxianshi(true);
        } else {
            holder.departmentLayout.setVisibility(bean.isIsxianshi() && bean.isState() ? View.VISIBLE : View.GONE);
        }

        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One tap ends auto-selection for the rest of this adapter's life, so later binds
                // draw the layout only from each entry's isxianshi and state.
                selectedPosition = -2;
                // Tapping a row titled "会签" first reports every index whose huiqiantype is "1"
                // through onSignIn, then reports the click itself.
                if(bean.getTitle().equals("会签")){
                    for (int i = 0; i < JiedianActivity.approvalList.size(); i++){
                        if (JiedianActivity.approvalList.get(i).getHuiqiantype().equals("1")){
                            listener.onSignIn(i);
                        }
                    }
                }
                listener.onItemClicked(position);
                Log.e("GGGGGGGGGGGGGGGDA", "" + bean.isIsxianshi() + bean.isState());
                // When isxianshi is set, a state row flips its layout and any other row collapses,
                // and the flag is cleared. When it is not set, a visible layout collapses and a
                // hidden one opens only for a state row, and the flag is set. So the flag flips on
                // every tap, and the next rebind follows it.
                if (bean.isIsxianshi()){
                    if (bean.isState()){
                        if (clickHolder.departmentLayout.getVisibility() == View.VISIBLE){
                            clickHolder.departmentLayout.setVisibility(View.GONE);
                        }else {
                            clickHolder.departmentLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    else{
                        clickHolder.departmentLayout.setVisibility(View.GONE);
                    }
                    bean.setIsxianshi(false);
                }else{
                    if (clickHolder.departmentLayout.getVisibility() == View.VISIBLE){
                        clickHolder.departmentLayout.setVisibility(View.GONE);
                    }else if (bean.isState()) {
                        clickHolder.departmentLayout.setVisibility(View.VISIBLE);
                    }else {
                        clickHolder.departmentLayout.setVisibility(View.GONE);
                    }
                    bean.setIsxianshi(true);
                }

            }

        });

        // Set state gives the open icon with black title text; otherwise the normal icon with gray
        // text.
        if (bean.isState()){
            holder.iconView.setBackgroundResource(R.drawable.lt_open2);
            holder.titleView.setTextColor(Color.BLACK);
        }else {
            holder.iconView.setBackgroundResource(R.drawable.lt_norml2);
            holder.titleView.setTextColor(Color.GRAY);
        }

        if (TextUtils.isEmpty(bean.getTitle())){
            holder.titleView.setText("");
        }else if (bean.getTitle().equals("会签")){
            holder.titleView.setText("会签");
            // Runs after the visibility choice above, so a "会签" row always keeps its department
            // layout hidden on bind.
            holder.departmentLayout.setVisibility(View.GONE);
        }else {
            holder.titleView.setText(bean.getTitle());
        }

        if (TextUtils.isEmpty(bean.getDate())){
            holder.dateView.setText("");
        }else {
            holder.dateView.setText(bean.getDate());
        }

        // Null or empty values are written as empty text, so a recycled row never shows the
        // previous row's value.
        if (TextUtils.isEmpty(bean.getFatime()) || bean.getFatime().equals("")){
            holder.sendTimeView.setText("");
        }else {
            holder.sendTimeView.setText(bean.getFatime());
        }

        if (TextUtils.isEmpty(bean.getJsname()) || bean.getJsname().equals("")){
            holder.receiverView.setText("");
        }else {
            holder.receiverView.setText(bean.getJsname());
        }

        if (TextUtils.isEmpty(bean.getBanlitime()) || bean.getBanlitime().equals("")){
            holder.handleTimeView.setText("");
        }else {
            holder.handleTimeView.setText(bean.getBanlitime());
        }

        if (TextUtils.isEmpty(bean.getCounttime()) || bean.getCounttime().equals("")){
            holder.countTimeView.setText("");
        }else {
            holder.countTimeView.setText(bean.getCounttime());
        }


        return convertView;
    }

    /**
     * Views of one row, looked up once on inflate and kept in the row view's tag for reuse.
     */
    static class JiedianViewHolder{
        LinearLayout allLayout;
        TextView dateView;
        TextView titleView;
        TextView sendTimeView;
        TextView receiverView;
        TextView handleTimeView;
        TextView countTimeView;
        LinearLayout quanLayout;
        ImageView iconView;
        LinearLayout departmentLayout;

    }

    /**
     * onItemClicked gets the tapped row's position, and onSignIn gets each matching index of
     * approvalList.
     */
    public interface OnItemActionListener {
        void onItemSelected(int position);
        void onItemClicked(int position);
        void onSignIn(int position);

    }



}
