/*
 * RecyclerView adapter that shows search-history strings, each row with a delete area that can be
 * hidden. The number of rows shown is set by the caller through setItemCount, separately from the
 * list size, which lets the screen show only the first few entries. Each row is bound with its
 * position, and taps go to whichever click or delete listener the caller has set.
 */
package com.sk.weichat.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Rows reported to the RecyclerView; it must not exceed items.size(), or binding the last rows
     * calls items.get past the end. Starts at the full list size, or at 0 for a null list.
     */
    private int itemCount;
    private List<String> items;
    private boolean deleteVisible = false;
    private OnItemClickListener itemClickListener;
    private OnItemDeleteListener deleteListener;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.itemCount = 0;
        } else {
            this.itemCount = items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates HistoryHolder instances.
        bindHolder((HistoryHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @NonNull
    public HistoryHolder createHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_item2, parent, false);
        return new HistoryHolder(view);
    }

    public void bindHolder(@NonNull HistoryHolder holder, final int i) {
        // Visibility follows deleteVisible at bind time, so a change to the flag only shows after
        // a rebind, such as notifyDataSetChanged.
        holder.deleteLayout.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        holder.textView.setText(items.get(i));
        if (deleteVisible) {//deleteVisible==true
            // The delete listener is attached only while deleteVisible is true; while the area is
            // GONE it cannot be tapped.
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        // Reports the position captured at bind time; after an entry is removed,
                        // the caller must rebind so that later taps report current positions.
                        deleteListener.onItemDelete(v, i);
                    }
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(int itemCount) {
        // Takes effect only after notifyDataSetChanged, because the RecyclerView reads the count
        // through getItemCount.
        this.itemCount = itemCount;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }


    public class HistoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout deleteLayout;
        private TextView textView;

        public HistoryHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_content);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.linear_delete);
        }
    }
}
