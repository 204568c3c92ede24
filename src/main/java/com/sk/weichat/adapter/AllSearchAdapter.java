/*
 * Binds search results to list rows. Each row shows an HTML title, an indented content line, a
 * label for the result's type code and a department name. Taps are reported back through the
 * listener with the row index. The caller supplies the list and can swap it with setItems, which
 * redraws the list. Rows reuse their inflated views through the ViewHolder kept in each view's
 * tag.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.AllsearchBean;

import java.util.List;

public class AllSearchAdapter extends BaseAdapter {
    private Context context;
    private List<AllsearchBean.DataBean> items;
    private OnSearchItemClickListener listener;
    public AllSearchAdapter(Context context, List<AllsearchBean.DataBean> items, OnSearchItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<AllsearchBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the result bean, so a caller that needs the bean reads it
        // from its own list at this position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its child views are looked up once. A recycled row gets the
        // same holder back from its tag, so findViewById runs only on the first inflate.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_search, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_allsearch_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_allsearch_content);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_allsearch_plantlam);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_allsearch_count);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_allsearch_all);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AllsearchBean.DataBean dataBean = items.get(position);
        // Empty or null fields are cleared explicitly so a recycled row does not keep text from
        // the item it showed before.
        if (TextUtils.isEmpty(dataBean.getTitle())) {
            holder.titleView.setText("");
        } else {
            //富文本显示
            holder.titleView.setText(Html.fromHtml(dataBean.getTitle()));
        }

        if (TextUtils.isEmpty(dataBean.getContent())) {
            holder.contentView.setText("");
        } else {
            // Html.fromHtml drops the tags, and joining its result to the two full-width leading
            // spaces turns it into plain text indented by two characters. Unlike the title, no
            // styling from the markup is kept here.
            holder.contentView.setText("　　" + Html.fromHtml(dataBean.getContent()));
        }
        if (TextUtils.isEmpty(dataBean.getType())) {
            holder.typeView.setText("");
        } else {
            /*
           1 通知公告
           2 公文/文件上传
           3 学校新闻
            */
            if (dataBean.getType().equals("1")) {
                holder.typeView.setText("通知公告");
            } else if (dataBean.getType().equals("2")) {
                holder.typeView.setText("公文/文件上传");
            } else if (dataBean.getType().equals("3")) {
                holder.typeView.setText("学校新闻");
            }
        }
        if (TextUtils.isEmpty(dataBean.getDeptname())) {
            holder.countView.setText("");
        } else {
            holder.countView.setText(dataBean.getDeptname());
        }
        // A fresh listener is attached on every bind, so a recycled row reports the position it
        // shows now, not the one it was inflated for. The listener given to the constructor must
        // be non-null or a tap throws.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView typeView;
        TextView countView;
        LinearLayout itemLayout;
    }

    /**
     * Implemented by the hosting screen. It receives the index, into the adapter's items list, of
     * the tapped row.
     */
    public interface OnSearchItemClickListener {
        void onItemClick(int position);
    }
}
