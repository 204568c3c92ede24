/*
 * Backs a RecyclerView of attachment names, building each row from R.layout.fjitem. The adapter
 * keeps the very list object it is given, so removeItem also shrinks the caller's list, while
 * setItems swaps in another list and redraws every row. A delete tap works in two steps: it first
 * clears the entry in the shared AppState.uploadedDocMap, then removes the row, so the map and the
 * list lose the same name together.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.helper.AppState;
import com.sk.weichat.helper.Logger;

import java.util.List;

/**
 * Lists chosen attachments numbered from 1, each with a delete icon that also drops it from
 * AppState.uploadedDocMap.
 */
public class AttachmentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AttachmentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<String> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    public AttachmentAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }


    public AttachmentViewHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.fjitem, parent, false);
        return new AttachmentViewHolder(inflate);
    }


    public void bindHolder(final AttachmentViewHolder holder, final int position) {

        // The label is the 1-based index, a dot and the item's text, e.g. position 0 holding
        // "a.pdf" shows "1.a.pdf".
        holder.text.setText( ( position + 1 )+ "."+ items.get(position).toString());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map key is the item's toString(), so it has to match the key the document
                // was stored under. The item is read before removeItem runs because removal shifts
                // every later item down by one index.
                AppState.uploadedDocMap.remove(items.get(position).toString());
                removeItem(position);
                Logger.log("=========Base.map4file====" + AppState.uploadedDocMap);
            }
        });


    }

    public void removeItem(int pos) {
        // notifyItemRemoved animates the gap, and the full notifyDataSetChanged then rebinds the
        // remaining rows so their numbers and click positions are recomputed.
        items.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView  deleteButton;

        public AttachmentViewHolder(View view) {
            super(view);
            this.text = (TextView) itemView.findViewById(R.id.w1);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.delete);

        }
    }


}
