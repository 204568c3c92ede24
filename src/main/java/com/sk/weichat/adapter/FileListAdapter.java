/*
 * Lists file names as numbered rows from R.layout.fujian0_item and opens a web view when a name is
 * tapped. items and urls are parallel lists: row i shows items[i] and opens urls[i], so both need
 * the same order and length. removeItem deletes index pos from both lists. setItems replaces only
 * the names and leaves urls as they were.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.ui.tool.WebViewActivity;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * URL for each row, read with the same index as items.
     */
    private List urls;
    private List items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FileViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<String> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Argument order is names, context, then URLs.
     */
    public FileListAdapter(List items, Context context,List urls) {
        this.items = items;
        this.context = context;
        this.urls = urls;
    }


    public FileViewHolder createHolder(final ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.fujian0_item, parent, false);
        return new FileViewHolder(inflate);
    }


    public void bindHolder(final FileViewHolder holder, final int position) {

        holder.text.setText( ( position + 1 )+ "."+ items.get(position).toString());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("UUUUUUUUUUUUUUUWR4","=================");

                // Concatenating with "" turns a null entry into the text "null" instead of
                // throwing; the same string becomes both the Intent's data URI and its "url"
                // extra.
                String url = urls.get(position) + "";
                Logger.log("==================" + urls.get(position));
                Intent intent=new Intent(context,WebViewActivity.class);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                intent.putExtra("url",url);
                context.startActivity(intent);
            }
        });


    }

    public void removeItem(int pos) {
        // Both lists drop index pos so names and URLs stay aligned; the full refresh then
        // renumbers the rows that follow.
        items.remove(pos);
        urls.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public FileViewHolder(View view) {
            super(view);

            this.text = (TextView) itemView.findViewById(R.id.fujian);

        }
    }


}
