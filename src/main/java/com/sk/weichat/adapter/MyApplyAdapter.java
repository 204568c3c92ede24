/*
 * Lists MyapplyBean entries in a ListView using the item_myapply layout. getView creates or reuses
 * an ApplyViewHolder and fills its text views from the bean at that position. The finish, receive
 * and urge views and the name row are shown or hidden according to the bean's fields, and any text
 * whose source string is empty is cleared, so recycled rows never keep old text. Taps on the
 * receive, urge, process and finish views and on the whole row are forwarded with the row position
 * to the ApplyActionListener given through setListener.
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
import com.sk.weichat.bean.MyapplyBean;
import com.sk.weichat.fragment.MyapplyFragment;

import java.util.List;

public class MyApplyAdapter extends BaseAdapter {
    private Context context;
    private List<MyapplyBean> items;
    /**
     * Must be set before any row can be tapped, since every click handler calls it directly.
     */
    private ApplyActionListener listener;

    public void setListener(ApplyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list as given; of this list, only the size is read, in getCount.
     */
    public MyApplyAdapter(Context context, List<MyapplyBean> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps in a new list and redraws; getCount then reads data's size, so data must not be null.
     */
    public void setData(List<MyapplyBean> data){
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The ListView takes its row count from here, so items must not be null once the adapter
        // is attached.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the bean; the row data is looked up in
        // getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ApplyViewHolder holder ;
        // A fresh row is inflated and its child views are looked up once into a holder kept in the
        // tag; a recycled row reuses that holder.
        if( convertView == null ){
           holder = new ApplyViewHolder();
           convertView = LayoutInflater.from(context).inflate(R.layout.item_myapply,parent,false);
           holder.handledView = (TextView)convertView.findViewById(R.id.tv_apply_handled);
           holder.typeView = (TextView)convertView.findViewById(R.id.tv_apply_type);
           holder.nameView = (TextView)convertView.findViewById(R.id.tv_apply_name);
           holder.receiveView = (TextView)convertView.findViewById(R.id.tv_myapply_shou);
           holder.urgeView = (TextView)convertView.findViewById(R.id.tv_myapply_cuiban);
           holder.startTimeView = (TextView)convertView.findViewById(R.id.tv_apply_starttime);
           holder.endTimeView = (TextView)convertView.findViewById(R.id.tv_apply_endtime);
           holder.countTimeView = (TextView)convertView.findViewById(R.id.tv_apply_counttime);
           holder.nameLayout = (LinearLayout)convertView.findViewById(R.id.ll_myapply_name);
           holder.finishView = (TextView)convertView.findViewById(R.id.tv_myapply_banjie);
           holder.processView = (TextView)convertView.findViewById(R.id.tv_apply_liucehng);
           holder.banliNameView = (TextView)convertView.findViewById(R.id.tv_apply_banliname);
           holder.allLayout = (LinearLayout)convertView.findViewById(R.id.ll_myapply_all);
           convertView.setTag(holder);
        } else {
            holder = (ApplyViewHolder)convertView.getTag();
        }
        // The bean comes from MyapplyFragment's static myapplyList at this index while the count
        // comes from items, so that list must hold at least getCount() entries in the same order.
        final MyapplyBean myapplyBean = MyapplyFragment.myapplyList.get(position);
        // Only the exact string "1" shows the finish view; getBanjie must not return null, as
        // equals is called on it.
        if( myapplyBean.getBanjie().equals("1") ){
            holder.finishView.setVisibility(View.VISIBLE);
        } else {
            holder.finishView.setVisibility(View.GONE);
        }

            // TextUtils.isEmpty is true for null and "", and both cases write "", which clears any
            // text left by the row's previous entry.
            if( TextUtils.isEmpty(myapplyBean.getTitle()))
                holder.handledView.setText("");
            else
                holder.handledView.setText(myapplyBean.getTitle());
            if(  TextUtils.isEmpty(myapplyBean.getStatus()))
                holder.typeView.setText("");
            else
                holder.typeView.setText(myapplyBean.getStatus());
            // An empty name hides the whole name row rather than showing a blank label.
            if(  TextUtils.isEmpty(myapplyBean.getName())) {
                holder.nameLayout.setVisibility(View.GONE);
            } else {
                holder.nameLayout.setVisibility(View.VISIBLE);
                holder.nameView.setText(myapplyBean.getName());
            }
            // The receive and urge views are shown only when their boolean flags are set.
            if( myapplyBean.isShouhui())
               holder.receiveView.setVisibility(View.VISIBLE);
            else
                holder.receiveView.setVisibility(View.GONE);
            if( myapplyBean.isCuiban())
                holder.urgeView.setVisibility(View.VISIBLE);
            else
                holder.urgeView.setVisibility(View.GONE);
            if(  TextUtils.isEmpty(myapplyBean.getStarttime()))
                holder.startTimeView.setText("");
            else
                holder.startTimeView.setText(myapplyBean.getStarttime());
            if(  TextUtils.isEmpty(myapplyBean.getEndtime()))
                holder.endTimeView.setText("");
            else
                holder.endTimeView.setText(myapplyBean.getEndtime());
            if(  TextUtils.isEmpty(myapplyBean.getCounttime()) )
                holder.countTimeView.setText("");
            else
                holder.countTimeView.setText(myapplyBean.getCounttime());
            if(  TextUtils.isEmpty(myapplyBean.getBanliname()))
                holder.banliNameView.setText("");
            else
                holder.banliNameView.setText(myapplyBean.getBanliname());

            // The listeners are set again on each bind, so a recycled view reports its current
            // position; position is final so the anonymous classes can capture it.
            holder.receiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            listener.onReceive(position);
                }
            });

            holder.urgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            listener.onUrge(position);
                }
            });

            holder.processView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            listener.onProcess(position);
                }
            });

            holder.finishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            listener.onFinish(position);
                }
            });

            holder.allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDetail(position);
                }
            });
        return convertView;
    }

    static class ApplyViewHolder{
           TextView handledView ;
           TextView typeView ;
           TextView nameView ;
           TextView extraView ;
           TextView receiveView ;
           TextView urgeView ;
           TextView startTimeView ;
           TextView endTimeView ;
           TextView countTimeView ;

           TextView processView ;
           TextView finishView ;
           LinearLayout allLayout ;
           LinearLayout nameLayout ;

           TextView banliNameView ;

    }
    /**
     * Every callback gets the row's list position, which indexes the same static list that getView
     * reads.
     */
    public interface ApplyActionListener{
        //点击item
        void onDetail(int position);
        /**
         * Called when the receive view in a row is tapped.
         */
        void onReceive(int position);
        //点击催办
        void onUrge(int position);
        //点击流程图
        void onProcess(int position);
        //点击办结
        void onFinish(int position);
    }
}
