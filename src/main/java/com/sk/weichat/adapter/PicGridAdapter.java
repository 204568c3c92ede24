/*
 * Grid adapter for picked pictures, built on CommonListAdapter with the gridview_item layout. Each
 * cell shows its item's bitmap and a delete icon, and the item flagged as the "add" cell hides
 * that icon. Tapping a delete icon only passes the cell position to the OnDeleteListener. Removing
 * the item is up to the listener, which can then hand the changed list to setItems.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sk.weichat.R;
import com.sk.weichat.bean.AddPicBean;

import java.util.List;

public class PicGridAdapter<T extends AddPicBean> extends CommonListAdapter<T> {
    OnDeleteListener listener;

    public PicGridAdapter(Context context, List<T> list) {
        super(context, list);
        setLayoutId(R.layout.gridview_item);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(CommonViewHolder2 holder, T item, final int position) {
        ImageView itemIv = (ImageView) holder.getView(R.id.iv_gridview_item);
        ImageView deleteIv = (ImageView) holder.getView(R.id.iv_grid_delete);

        // The add cell has no delete icon, and every other cell shows one.
        if (item.isAdd()) {
            deleteIv.setVisibility(View.GONE);
        } else {
            deleteIv.setVisibility(View.VISIBLE);
        }
        // A null bitmap leaves the image view unchanged.
        if (item.getBitmap() != null) {
            itemIv.setImageBitmap(item.getBitmap());
        }
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener has to be set through setListener before any delete icon is tapped.
                listener.onDelete(position);
            }
        });
    }

    public interface OnDeleteListener {
        public void onDelete(int pos);
    }
}
