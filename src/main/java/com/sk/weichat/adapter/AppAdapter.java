/*
 * Shows apps as icon-and-name cells and loads each icon from the server through the application's
 * shared image loader. setImageType picks which image field feeds the icon. With "0" the first
 * image is used, and a bundled drawable is shown when that path is empty. With "1" the app image
 * is used. The requested URL is kept in the image view's tag, so an icon that arrives after the
 * cell was reused for another app is dropped.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.AppBean;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.ImageCallbacks;

import java.util.List;

/*
* 应用中心
* */public class AppAdapter extends BaseAdapter {
    private Context context;
    private List<AppBean.DataBean> items;
    /**
     * Selects the icon source. It must be set before the first getView, because getView calls
     * equals on it directly and a null value throws there.
     */
    private String imageType;

    public AppAdapter(Context context, List<AppBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setItems(List<AppBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_appme, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_appme_tu);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_appme_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AppBean.DataBean bean = items.get(position);
        if (TextUtils.isEmpty(bean.getName())) {
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(bean.getName());
        }
        // The tag is cleared first so that a callback still pending from an earlier bind of this
        // view no longer matches. This holds even when this item shows the drawable and starts no
        // load.
        holder.imageView.setTag(null);
        if (imageType.equals("0")) {
            // getFirstimg must not be null here. Only the empty string selects the fallback
            // drawable.
            if (bean.getFirstimg().equals("")) {
                holder.imageView.setImageResource(R.drawable.moremore);
            } else {
                // The bitmap arrives through a callback and is set on the holder captured for this
                // bind, if that holder is still bound to the same path.
                final String url = ApiUrls.serverUrl + "platform/dl" + bean.getFirstimg();
                holder.imageView.setTag(url);
                MyApplication.getInstance().getImageLoader().loadBitmap(url, new ImageCallbacks.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (url.equals(holder.imageView.getTag())) {
                            holder.imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        } else if (imageType.equals("1")) {
            // The URL is the server base plus "platform/dl" plus the stored path. For example, a
            // path of "/a.png" gives the base followed by "platform/dl/a.png". This branch reads
            // getAppimg and has no fallback, so an empty path still loads the bare download
            // address.
            final String url = ApiUrls.serverUrl + "platform/dl" + bean.getAppimg();
            holder.imageView.setTag(url);
            MyApplication.getInstance().getImageLoader().loadBitmap(url, new ImageCallbacks.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (url.equals(holder.imageView.getTag())) {
                        holder.imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView nameView;
    }
}
