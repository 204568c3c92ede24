/*
 * Keeps the rows in dataList and reports each change to the RecyclerView; the item count always
 * follows the list size.
 */
package com.sk.weichat.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over dataList; subclasses make and bind the rows.
 */
public abstract class BaseDataAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected final List<T> dataList = new ArrayList<>();

    public BaseDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void clearData() {
        dataList.clear();
        // Redraws everything, since every position is gone.
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // A position outside the list throws IndexOutOfBoundsException. notifyItemRemoved updates
        // only that row and shifts the rows below it.
        dataList.remove(position);
        notifyItemRemoved(position);
    }
}
