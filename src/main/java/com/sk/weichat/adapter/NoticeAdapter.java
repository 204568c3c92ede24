/*
 * Shows notice rows with scope, title, sending department and creation time from the list this
 * adapter holds, and blanks any field that is null or empty. Rows are recycled through a holder
 * stored in the view tag. Each row's container forwards taps to an OnNoticeClickListener with the
 * row's position. setListener must be called before the first tap, because the click handler calls
 * the listener without a null check.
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
import com.sk.weichat.bean.NoticefileBean;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private List<NoticefileBean.DataBean> noticeList;
    private Context context;

    public NoticeAdapter(Context context, List<NoticefileBean.DataBean> noticeList){
        this.context = context;
        this.noticeList = noticeList;
    }

    /**
     * Set through setListener and read when a tap happens rather than at bind time, so replacing
     * it also affects rows already on screen.
     */
    private OnNoticeClickListener listener;

    public void setListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference and asks the ListView to rebind every visible row.
     */
    public void setNoticeList(List<NoticefileBean.DataBean> noticeList) {
        this.noticeList = noticeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return noticeList.size();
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
        NoticeViewHolder holder;
        if(convertView == null){
            holder = new NoticeViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_noticefile, parent, false);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_noticefile_type);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_noticefile_title);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_notice_address);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_tongzhi_all);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_notice_time);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        NoticefileBean.DataBean noticeBean = noticeList.get(position);

        // Every field is set on each bind, empty ones to "", so a recycled row never keeps text
        // from the item it showed before.
        if(TextUtils.isEmpty(noticeBean.getMess_scope())){
            holder.typeText.setText("");
        } else {
            holder.typeText.setText(noticeBean.getMess_scope());
        }

        if(TextUtils.isEmpty(noticeBean.getTitle())){
            holder.titleText.setText("");
        } else {
            holder.titleText.setText(noticeBean.getTitle());
        }

        if(TextUtils.isEmpty(noticeBean.getSend_userdept())){
            holder.addressText.setText("");
        } else {
            holder.addressText.setText(noticeBean.getSend_userdept());
        }

        if(TextUtils.isEmpty(noticeBean.getCreat_time())){
            holder.timeText.setText("");
        } else {
            holder.timeText.setText(noticeBean.getCreat_time());
        }

        // A new listener is attached on each bind and replaces the old one, so a recycled
        // container reports the position it is bound to now, not the one it was created for.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        return convertView;
    }

    static class NoticeViewHolder {
        TextView typeText;
        TextView titleText;
        TextView addressText;
        TextView timeText;
        LinearLayout container;
    }

    /**
     * Receives the adapter position of the tapped row, which is an index into the list last given
     * to this adapter.
     */
    public interface OnNoticeClickListener {

        void onItemClick(int position);
    }
}
