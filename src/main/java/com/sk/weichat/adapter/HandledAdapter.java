/*
 * Shows handled approval items with their title, status, applicant, times and handler, plus
 * buttons for recall, urging, split reading and node view. getCount uses the list given here,
 * while getView reads each row from HandledFragment.handledList at the same position. Every
 * button, and the row itself, forwards its position to a HandledActionListener, which the hosting
 * screen sets through setListener.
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
import com.sk.weichat.bean.HandledBean;
import com.sk.weichat.fragment.HandledFragment;

import java.util.List;

public class HandledAdapter extends BaseAdapter {
    /**
     * Must be set before any row is tapped, because each click handler calls it without checking
     * for null.
     */
    public HandledActionListener listener;
    private Context context;
    private List<HandledBean> handledItems;

    public HandledAdapter(Context context, List<HandledBean> HandledBeans) {
        this.context = context;
        this.handledItems = HandledBeans;
    }

    public void setListener(HandledActionListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference and redraws. getCount reads this list, so it must not be null.
     */
    public void setItems(List<HandledBean> HandledBeans) {
        this.handledItems = HandledBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return handledItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, so callers look up the item in the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final HandledViewHolder holder;
        // New rows inflate item_handled and cache thirteen views in the holder; recycled rows
        // reuse the holder from their tag.
        if (convertView == null) {
            holder = new HandledViewHolder();
            //引入xml
            convertView = LayoutInflater.from(context).inflate(R.layout.item_handled, parent, false);
            //获取xml中的子控件
            holder.approvalText = (TextView) convertView.findViewById(R.id.tv_approval_handled);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_handled_type);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_handled_name);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.tv_name_one);
            holder.divideText = (TextView) convertView.findViewById(R.id.tv_handled_fenyue);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_handled_starttime);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.tv_handled_endtime);
            holder.countTimeText = (TextView) convertView.findViewById(R.id.tv_handled_counttime);
            holder.collectText = (TextView) convertView.findViewById(R.id.tv_handled_shou);
            holder.urgeText = (TextView) convertView.findViewById(R.id.tv_handled_cuiban);
            holder.nodeText = (TextView) convertView.findViewById(R.id.tv_handled_jiedian);
            holder.banliText = (TextView) convertView.findViewById(R.id.tv_handled_banliname);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.ll_handled_all);
            //getTag判断减少视图复原操作
            convertView.setTag(holder);
        } else {
            holder = (HandledViewHolder) convertView.getTag();
        }
        // The bean comes from the static HandledFragment.handledList, which must hold at least
        // getCount entries.
        HandledBean item = HandledFragment.handledList.get(position);
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.approvalText.setText("");
        } else {
            holder.approvalText.setText(item.getTitle());
        }
        //控制收回显示
        if (item.getIsshouhui()) {
            holder.collectText.setVisibility(View.VISIBLE);
        } else {
            holder.collectText.setVisibility(View.GONE);
        }
        //控制催办显示
        if (item.isIscuiban()) {
            holder.urgeText.setVisibility(View.VISIBLE);
        } else {
            holder.urgeText.setVisibility(View.GONE);
        }
        //控制分阅显示
        if (item.isIsfenyue()) {
            holder.divideText.setVisibility(View.VISIBLE);
        } else {
            holder.divideText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getStatus())) {
            holder.typeText.setText("");
        } else {
            holder.typeText.setText(item.getStatus());
        }
        // Type 1 labels the name as 姓名 and type 2 as 申请人. Any other type leaves the label from the
        // layout or from an earlier binding.
        if (item.getType().equals("1")) {
            holder.nameLabel.setText("姓名:");
        } else if (item.getType().equals("2")) {
            holder.nameLabel.setText("申请人:");
        }
        if (TextUtils.isEmpty(item.getName())) {
            holder.nameText.setText("");
        } else {
            holder.nameText.setText(item.getName());
        }
        if (TextUtils.isEmpty(item.getStarttime())) {
            holder.startTimeText.setText("");
        } else {
            holder.startTimeText.setText(item.getStarttime());
        }
        if (TextUtils.isEmpty(item.getEndtime())) {
            holder.endTimeText.setText("");
        } else {
            holder.endTimeText.setText(item.getEndtime());
        }
        if (TextUtils.isEmpty(item.getCounttime())) {
            holder.countTimeText.setText("");
        } else {
            holder.countTimeText.setText(item.getCounttime());
        }
        if (TextUtils.isEmpty(item.getBanliname())) {
            holder.banliText.setText("");
        } else {
            holder.banliText.setText(item.getBanliname());
        }
        // Handlers are reattached on every bind, so a recycled row reports its current position
        // rather than the one it was built for.
        holder.collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollect(position);
            }
        });
        holder.urgeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUrge(position);
            }
        });
        // The node button has no visibility flag, so it stays as the layout shows it for every
        // item.
        holder.nodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNode(position);
            }

        });
        holder.divideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDivide(position);
            }
        });
        //条目点击
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClick(position);
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views, filled once when the row is inflated.
     */
    static class HandledViewHolder {
        TextView nameText;
        TextView nameLabel;
        TextView approvalText;
        TextView typeText;
        TextView startTimeText;
        TextView endTimeText;
        TextView countTimeText;
        TextView banliText;
        TextView collectText;
        TextView urgeText;
        TextView spareText;
        TextView divideText;
        TextView nodeText;
        LinearLayout rowLayout;
    }


    /**
     * Each callback receives the position of the tapped row.
     */
    public interface HandledActionListener {
        void onDivide(int pos);

        void onNode(int pos);

        void onUrge(int pos);

        void onCollect(int pos);

        void onRowClick(int pos);

    }
}
