/*
 * Counterpart of MyNoticeAdapter for notices whose is_publish is "1": matching rows show title,
 * message type and creation time, and all other rows are hidden with GONE but still counted.
 * Tapping a row opens noticeYActivity with the notice's title, type, scope, recipient group and
 * user, content and document URL, without a publish flag or id. Both adapters inflate
 * notice_y_item and look up the same view ids, so changing that layout affects both lists.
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
import com.sk.weichat.helper.Logger;
import com.sk.weichat.lhactivity.noticeYActivity;

import java.util.List;

public class MyNoticeYAdapter extends RecyclerView.Adapter {
    private NoticeYListener listener;
    private Context context;
    private List<MyNoticeBean> notices;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NoticeYViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyNoticeYAdapter(List<MyNoticeBean> notices, Context context) {
            this.context =context;
            this.notices = notices;
    }
    public NoticeYViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_y_item, parent, false);
        return new NoticeYViewHolder(view);
    }

    public void bindHolder(final NoticeYViewHolder holder, final int position) {
        // Visibility is restored before the text is set, so a recycled holder that was hidden for
        // another notice shows again. A null is_publish throws on equals.
        if(notices.get(position).getIs_publish().equals("1")){
            holder.container.setVisibility(View.VISIBLE);
            holder.itemView.setVisibility(View.VISIBLE);
            if(notices!=null){
                holder.title.setText(notices.get(position).getTitle());
                holder.type.setText(notices.get(position).getMess_type());
                holder.time.setText(notices.get(position).getCreat_time());
            }
        }else{
            // Any value other than "1", including "0", hides both the container and the item view.
            holder.container.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.GONE);
        }
        // The listener sits on every row, hidden ones included, and logs the tapped position
        // before building the Intent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("=====position====:" + position);

                Intent intent = new Intent(context, noticeYActivity.class);
                intent.putExtra("Title",notices.get(position).getTitle());
                intent.putExtra("mess_type",notices.get(position).getMess_type());
                intent.putExtra("mess_scope",notices.get(position).getMess_scope());
                intent.putExtra("rec_group",notices.get(position).getRec_group());
                intent.putExtra("rec_user",notices.get(position).getRec_user());
                intent.putExtra("content",notices.get(position).getContent());
                intent.putExtra("doc_url",notices.get(position).getDoc_url());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns the full list size, so hidden rows still occupy a position and indices line up
        // with notices.
        return notices.size();
    }
    static class NoticeYViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView type;
        TextView time;
        LinearLayout container;

        /**
         * Same view ids as MyNoticeAdapter's holder, since both inflate notice_y_item.
         */
        public NoticeYViewHolder(View view) {
            super(view);
            this.type = (android.widget.TextView) view.findViewById(R.id.mssageTypeWri);
            this.title = (TextView) view.findViewById(R.id.titleWri);
            this.time  = (TextView) view.findViewById(R.id.notice_time);
            container = (LinearLayout) view.findViewById(R.id.gg);
        }
    }
    public interface NoticeYListener {
        void onItemClick(View view, int position);

        void onItemButtonClick(View view, int position);
    }

    public void setListener(NoticeYListener listener) {
        this.listener = listener;
    }
}
