/*
 * Shows the notices whose is_publish value is "0" in a RecyclerView using the notice_y_item
 * layout; rows with any other value stay in the adapter but are hidden with GONE. getItemCount
 * counts every notice, hidden ones included, so adapter positions are plain indices into the list.
 * Tapping a row copies that notice's fields into Intent extras and opens noticeWctivity, which
 * starts the detail screen for the tapped entry.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.MyNoticeBean;
import com.sk.weichat.lhactivity.noticeWctivity;

import java.util.List;

public class MyNoticeAdapter extends RecyclerView.Adapter {
    private NoticeListener listener;
    private List<MyNoticeBean> notices;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NoticeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyNoticeAdapter(List<MyNoticeBean> notices, Context context) {
        this.notices = notices;
        this.context = context;
    }

    public NoticeViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_y_item, parent, false);
        return new NoticeViewHolder(view);
    }
    public void bindHolder(final NoticeViewHolder holder, final int position) {
        // is_publish is compared as a string: "0" shows the row and fills title, message type and
        // creation time, and any other value hides it. A null is_publish throws here, because
        // equals is called on it.
        if(notices.get(position).getIs_publish().equals("0")){
            if(notices!=null){
                // Visibility is set back to VISIBLE explicitly because a recycled holder may come
                // from a row that was hidden.
                holder.container.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.title.setText(notices.get(position).getTitle());
                holder.type.setText(notices.get(position).getMess_type());
                holder.time.setText(notices.get(position).getCreat_time());
            }
        }else{
            // Both the inner container and the whole item view are hidden, so the row takes no
            // visible space.
            holder.container.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.GONE);
        }



        // The click listener is attached to every row, whether visible or hidden, and reads the
        // notice at the bound position when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike MyNoticeYAdapter, this screen also passes is_publish and id, alongside
                // title, type, scope, recipient group and user, content and document URL.
                Intent intent = new Intent(context, noticeWctivity.class);
                intent.putExtra("Title", notices.get(position).getTitle());
                intent.putExtra("mess_type", notices.get(position).getMess_type());
                intent.putExtra("mess_scope", notices.get(position).getMess_scope());
                intent.putExtra("rec_group", notices.get(position).getRec_group());
                intent.putExtra("rec_user", notices.get(position).getRec_user());
                intent.putExtra("content", notices.get(position).getContent());
                intent.putExtra("is_publish", notices.get(position).getIs_publish());
                intent.putExtra("doc_url",notices.get(position).getDoc_url());
                intent.putExtra("id",notices.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Includes notices hidden by bindHolder, so positions never skip an index.
        return notices.size();
    }

    /**
     * Looks up the row's four views once per inflated layout, so binding only sets text and
     * visibility.
     */
    static class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView type;
        TextView time;
        LinearLayout container;

        public NoticeViewHolder(View view) {
            super(view);
            this.type = (android.widget.TextView) view.findViewById(R.id.mssageTypeWri);
            this.title = (TextView) view.findViewById(R.id.titleWri);
            this.time  = (TextView) view.findViewById(R.id.notice_time);
            container = (LinearLayout) view.findViewById(R.id.gg);
        }
    }
    public interface NoticeListener {
        void onItemClick(View view, int position);

        void onItemButtonClick(View view, int position);
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }
}
