package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x's SimpleLoadMoreView (not served by the
 * registry): a footer with a spinner and a line of text, "正在加载中..." while a page loads and
 * "没有更多数据" once the list has ended, and a retry line without the spinner after a failed page.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progress);
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        LinearLayout footer = (LinearLayout) holder.itemView;
        View progress = footer.getChildAt(0);
        TextView text = (TextView) footer.getChildAt(1);
        if (getLoadMoreStatus() == STATUS_END) {
            progress.setVisibility(View.GONE);
            text.setText("没有更多数据");
        } else if (getLoadMoreStatus() == STATUS_FAIL) {
            progress.setVisibility(View.GONE);
            text.setText("加载失败，请点我重试");
        } else {
            progress.setVisibility(View.VISIBLE);
            text.setText("正在加载中...");
        }
    }
}
