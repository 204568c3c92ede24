/*
 * RecyclerView adapter that shows a list of strings, one text row each, and reports a row tap with
 * its position to an optional OnItemClickListener. The row count always follows the current list
 * size, with 0 for a null list, so the caller changes rows by changing the list and notifying the
 * adapter.
 */
package com.sk.weichat.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.weichat.R;

import java.util.List;

public class SearchTextAdapter extends RecyclerView.Adapter {
    private Context context;//上下文
    private List<String> items;//数据内容
    private OnItemClickListener itemListener;

    public SearchTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only produces TextHolder instances.
        bindHolder((TextHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @NonNull
    public TextHolder createHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_item1, parent, false);
        return new TextHolder(view);
    }

    public void bindHolder(@NonNull TextHolder holder, final int i) {
        // Reports the position captured at bind time; if no listener is set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, i);
                }
            }
        });

        holder.textView.setText(items.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TextHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
