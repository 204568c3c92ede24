/*
 * Lists NeedtobeBean entries in a ListView using the item_needtobe layout. getView creates or
 * reuses a NeedViewHolder and fills the title, type, name, start time, currentNameView and
 * upperNameView texts from the bean at that position, writing "" wherever the source is null or
 * empty. A tap anywhere on the row's outer layout passes the position to the NeedActionListener
 * set through setListener.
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
import com.sk.weichat.bean.NeedtobeBean;
import com.sk.weichat.fragment.NeedtobeFragment;

import java.util.List;

public class NeedToBeAdapter extends BaseAdapter {
    private Context context;
    private List<NeedtobeBean> items;
    /**
     * Must be set before any row is tapped, since the row click handler calls it directly.
     */
    public NeedActionListener listener;

    public void setListener(NeedActionListener listener) {
        this.listener = listener;
    }

    public NeedToBeAdapter(Context context, List<NeedtobeBean> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list and redraws; only its size is read afterwards, so data must not be null.
     */
    public void setData(List<NeedtobeBean> data){
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count for the ListView; items must not be null while the adapter is attached.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the boxed position rather than a bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NeedViewHolder holder ;
        // Child views are looked up only once, when the row is inflated; later binds reach them
        // through the holder in the tag.
        if( convertView == null ){
            holder = new NeedViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_needtobe,parent,false);
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_title_approval);
            holder.typeView = (TextView)convertView.findViewById(R.id.tv_approval_type);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_approval_name);
            holder.currentNameView = (TextView)convertView.findViewById(R.id.tv_approval_dangqianname);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.ll_need_all);
            holder.startTimeView = (TextView)convertView.findViewById(R.id.tv_approval_starttime);
            holder.upperNameView = (TextView)convertView.findViewById(R.id.tv_approval_shangname);
            convertView.setTag(holder);
        } else {
            holder = (NeedViewHolder)convertView.getTag();
        }
        // The bean comes from NeedtobeFragment's static needtobeList, while the count comes from
        // items, so that list needs at least getCount() entries in matching order.
        final NeedtobeBean needtobeBean = NeedtobeFragment.needtobeList.get(position);
        // Null or empty values become "", so a recycled row never shows the previous entry's text.
        if( TextUtils.isEmpty(needtobeBean.getTitle()))
            holder.titleView.setText("");
        else
            holder.titleView.setText(needtobeBean.getTitle());
        if( TextUtils.isEmpty(needtobeBean.getType()))
            holder.typeView.setText("");
        else
            holder.typeView.setText(needtobeBean.getType());
        if( TextUtils.isEmpty(needtobeBean.getName()))
            holder.nameView.setText("");
        else
            holder.nameView.setText(needtobeBean.getName());
        if( TextUtils.isEmpty(needtobeBean.getStarttime()))
            holder.startTimeView.setText("");
        else
            holder.startTimeView.setText(needtobeBean.getStarttime());
        if( TextUtils.isEmpty(needtobeBean.getDangqianname()))
            holder.currentNameView.setText("");
        else
            holder.currentNameView.setText(needtobeBean.getDangqianname());
        if( TextUtils.isEmpty(needtobeBean.getShangname()))
            holder.upperNameView.setText("");
        else
            holder.upperNameView.setText(needtobeBean.getShangname());

        // Set again on each bind so a recycled row reports its new position.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        return convertView;
    }

    static class NeedViewHolder{
        TextView titleView ;
        TextView typeView ;
        TextView nameView ;
        TextView extraView1 ;
        TextView startTimeView ;
        TextView currentNameView ;
        TextView upperNameView ;
        TextView extraView2 ;
        TextView extraView3 ;
        LinearLayout allLayout ;
    }

    /**
     * position is the row index in the same static list that getView reads.
     */
    public interface NeedActionListener{
        //点击item
        void onItemClick(int position);
    }
}
