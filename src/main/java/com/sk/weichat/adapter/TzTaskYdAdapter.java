/*
 * Creates one tztask_item_yd row per Bean4TZ. bindHolder writes nothing into the row, so every row
 * shows the layout's own content and the list only sets the number of rows. Apart from the layout
 * and view ids, it follows the same structure as TzTaskAdapter. The holder keeps references to the
 * title, type and time views for any code that fills them.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.Bean4TZ;

import java.util.List;

public class TzTaskYdAdapter extends RecyclerView.Adapter {

    private List<Bean4TZ> beans;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TzTaskYdViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TzTaskYdAdapter(List<Bean4TZ> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    public TzTaskYdViewHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tztask_item_yd, parent, false);
        return new TzTaskYdViewHolder(inflate);
    }

    public void bindHolder(TzTaskYdViewHolder holder, int position) {
        // 不绑定数据
    }

    @Override
    public int getItemCount() {
        // The number of rows equals the list size; nothing is read from the beans.
        return beans.size();
    }

    static class TzTaskYdViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView type;
        TextView time;

        /**
         * The ids here are the TzYd variants that exist in tztask_item_yd, not the ones used by
         * TzTaskAdapter.
         */
        public TzTaskYdViewHolder(View view) {
            super(view);

            this.title = (TextView) view.findViewById(R.id.TzYdTitle);
            this.type = (TextView) view.findViewById(R.id.TzYdType);
            this.time = (TextView) view.findViewById(R.id.TzYdTime);
        }
    }
}
