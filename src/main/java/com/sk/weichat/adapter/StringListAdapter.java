/*
 * A RecyclerView adapter that shows each string of the list in one text row of a dialog layout.
 * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindItem. The cast
 * in onBindViewHolder holds because createItemViewHolder only returns this class's ViewHolder.
 * setItems replaces the list and redraws every row.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.weichat.R;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are just positions, so an item's id changes when the list is replaced or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialogtwo, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int pos) {
        // items.get throws for a position outside the list, and a null element fails at toString.
        holder.textView.setText(items.get(pos).toString());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder here, not on every bind.
            textView = (TextView) itemView.findViewById(R.id.tv_news_dialogtwo);
        }
    }
}
