/*
 * Creates one tztask_item row per Bean4TZ in the list. bindHolder leaves the views untouched, so
 * each row shows only what the layout itself contains. The list therefore decides just how many
 * rows appear, through getItemCount. The holder still looks up the title, type and time views,
 * which gives binding code somewhere to write to.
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

public class TzTaskAdapter extends RecyclerView.Adapter {
    private List<Bean4TZ> beans;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TzTaskViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TzTaskAdapter(List<Bean4TZ> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    public TzTaskViewHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tztask_item, parent, false);
        return new TzTaskViewHolder(inflate);
    }

    public void bindHolder(TzTaskViewHolder holder, int position) {
        // 不绑定数据
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; the beans' contents are not read anywhere here.
        return beans.size();
    }

    static class TzTaskViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView type;
        TextView time;

        /**
         * tztask_item has to provide the ids TzTitle, TzType and TzTime for these lookups to find
         * views.
         */
        public TzTaskViewHolder(View view) {
            super(view);

            this.title = (TextView) view.findViewById(R.id.TzTitle);
            this.type = (TextView) view.findViewById(R.id.TzType);
            this.time = (TextView) view.findViewById(R.id.TzTime);
        }
    }

}
