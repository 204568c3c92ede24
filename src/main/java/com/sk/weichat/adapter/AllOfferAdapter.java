/*
 * Binds AllOffBean.DataBean items into grid cells. createViewHolder records the context and builds
 * an OfferViewHolder on the single layout that getItemLayoutId returns. The ItemViewHolder base
 * then runs bindData, which puts the item's process name in the text view and loads its image with
 * Glide.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.bean.AllOffBean;
import com.sk.weichat.ui.base.ItemViewHolder;
import com.sk.weichat.ui.base.SimpleListAdapter;
import com.sk.weichat.util.ApiUrls;

import org.xutils.view.annotation.ViewInject;

public class AllOfferAdapter<T extends AllOffBean.DataBean> extends SimpleListAdapter<T> {

    private  String filter;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    protected ItemViewHolder<T> createViewHolder(Context context, T item, int position) {
        // Each call overwrites the public context field with the context of the newest holder.
        this.context = context;
        return new OfferViewHolder(context,getItemLayoutId(item,position));
    }

    @Override
    protected int getItemLayoutId(T item, int position) {
        int layout;
        layout = R.layout.item_grid_alloffer;
        return layout;
    }

    private class OfferViewHolder extends ItemViewHolder<T> {

        @ViewInject(R.id.tv_alloffer)
        private TextView titleView;

        @ViewInject(R.id.img_alloffer)
        private ImageView imageView;

        public OfferViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void bindData() {
            titleView.setText(item.getProcessName());
            imageView.setTag(null);
            //加载网络图片
            Glide.with(itemContext).load(ApiUrls.serverUrl + "platform/dl"+ item.getProcessImg()).into(imageView);
            Log.e("ZZZZZZZZZZZZZZZZZZZ1","http://platform.school.example:8088/platform/dl"+ item.getProcessImg());
        }
    }

    public Context context;
    public OfferActionListener listener;

    public void setListener(OfferActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the position of the item concerned.
     */
    public interface OfferActionListener {
        void onOpen(int pos);

        void onAction(int pos);

        void onSelect(int pos);
    }
}
