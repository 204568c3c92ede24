/*
 * Shows the check records of a pending approval flow, one row per FlowCheckListBean, with the
 * checker's position, opinion, time and name. Rows reuse a DaibanViewHolder kept in the view tag.
 * setData swaps in a new list and asks the list view to redraw.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.DaibanclickBean;

import java.util.List;

/*
* 待办理流程adapter
* */
public class DaibanAdapter extends BaseAdapter {

    private Context context;

    private List<DaibanclickBean.DataBean.FlowCheckListBean> items;

    /**
     * The list must not be null, since getCount calls size on it directly.
     */
    public DaibanAdapter(Context context, List<DaibanclickBean.DataBean.FlowCheckListBean> HandledBeans) {
        this.context = context;
        this.items = HandledBeans;
    }

    public void setData(List<DaibanclickBean.DataBean.FlowCheckListBean> HandledBeans) {
        this.items = HandledBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the bean, so callers index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DaibanViewHolder holder;
        // Only new rows inflate the layout and look up the four text views; reused rows fetch the
        // holder from their tag.
        if (convertView == null) {
            holder = new DaibanViewHolder();
            //引入xml
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daibanliucheng, parent, false);
            //获取xml中的子控件
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_daiban_name);
            holder.opinionText = (TextView) convertView.findViewById(R.id.tv_daiban_opinion);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_daiban_time);
            holder.signText = (TextView) convertView.findViewById(R.id.tv_daiban_qianzi);
            //getTag判断减少视图复原操作
            convertView.setTag(holder);
        } else {
            holder = (DaibanViewHolder) convertView.getTag();
        }
        DaibanclickBean.DataBean.FlowCheckListBean item = items.get(position);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing value shows as
        // blank text and a recycled row never keeps an earlier record's field. The same holds for
        // the three checks below.
        if (TextUtils.isEmpty(item.getCheckPosition())) {
            holder.nameText.setText("");
        } else {
            holder.nameText.setText(item.getCheckPosition());
        }
        if (TextUtils.isEmpty(item.getCheckOption())) {
            holder.opinionText.setText("");
        } else {
            holder.opinionText.setText(item.getCheckOption());
        }
        if (TextUtils.isEmpty(item.getChecktime())) {
            holder.timeText.setText("");
        } else {
            holder.timeText.setText(item.getChecktime());
        }
        if (TextUtils.isEmpty(item.getCheckName())) {
            holder.signText.setText("");
        } else {
            holder.signText.setText(item.getCheckName());
        }
        return convertView;
    }

    /**
     * Caches the four text views of one row.
     */
    static class DaibanViewHolder {
        TextView nameText;
        TextView opinionText;
        TextView timeText;
        TextView signText;
    }

}
