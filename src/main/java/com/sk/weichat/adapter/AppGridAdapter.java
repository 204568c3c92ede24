/*
 * Shows a grid of apps from AppBean.DataBean and launches an app when its cell is tapped. getView
 * reuses cells through an AppViewHolder stored in the view tag. It writes the app name, asks the
 * application's image loader for the icon and attaches a click handler. The handler chooses the
 * target by the bean's way name: native apps go to a screen picked by the bean's code, and H5 apps
 * open WebViewActivity with a URL carrying the token and username given to the constructor.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.AppBean;
import com.sk.weichat.ui.AllappActivity;
import com.sk.weichat.ui.SalaryActivity;
import com.sk.weichat.ui.SchoolActivity;
import com.sk.weichat.ui.index.ApprovalActivity;
import com.sk.weichat.ui.index.FilenoticeActivity;
import com.sk.weichat.ui.index.IndexActivity;
import com.sk.weichat.ui.index.NoticefileActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.ImageCallbacks;

import java.util.List;

public class AppGridAdapter extends BaseAdapter {
    public OnAppClickListener listener;
    private Context context;
    private String token;
    private String username;


    private List<AppBean.DataBean> apps;

    /**
     * The list is held by reference, not copied, so later changes to it show after
     * notifyDataSetChanged. token and username are used only to build H5 links.
     */
    public AppGridAdapter(Context context, List<AppBean.DataBean> AppBeans, String token, String username) {
        this.context = context;
        this.token = token;
        this.username = username;
        this.apps = AppBeans;
    }

    public void setListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    public interface OnAppClickListener {
        void onAppSelected(int pos);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than throwing, and getItem likewise returns null.
        return (apps == null) ? 0 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        return (apps == null) ? null : apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final AppViewHolder holder;
        // The first use of a cell inflates it and caches its three child views in a new holder.
        // Recycled cells take the holder back from their tag, so findViewById runs once per cell.
        if (convertView == null) {
            holder = new AppViewHolder();
            //引入xml
            convertView = LayoutInflater.from(context).inflate(R.layout.gridviewgridviewitem, null,false);
            //获取xml中的子控件
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_appgrid_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_appgrid_tu);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_allapp);
            //getTag判断减少视图复原操作
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        //将选中的item传入viewholder里去绑定点击事件
        if (apps != null) {
            final AppBean.DataBean bean = apps.get(position);
            if (holder.nameText != null) {
                holder.nameText.setText(bean.getName());
            }
            // The image path is appended to a fixed download base; the bitmap is written only
            // if this holder still shows the same image path when loading finishes.
            final String iconUrl = ApiUrls.serverUrl + "platform/dl" + bean.getAppimg();
            // The tag is set before the request. If a recycled cell is reused for another app, its
            // tag is replaced first, so the earlier callback sees a mismatch and drops its bitmap.
            holder.iconView.setTag(iconUrl);
            MyApplication.getInstance().getImageLoader().loadBitmap(iconUrl, new ImageCallbacks.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (iconUrl.equals(holder.iconView.getTag())) {
                        holder.iconView.setImageBitmap(bitmap);
                    }
                }
            });
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // A way name other than APP原生 or H5 makes the tap do nothing, and so does
                        // a native code missing from this chain. equals is called on the bean's
                        // values, so getWayName and getCode must not return null.
                        if (bean.getWayName().equals("APP原生")) {
                            //审批流程
                            if (bean.getCode().equals("approval")) {
                                Intent intent = new Intent(context, ApprovalActivity.class);
                                context.startActivity(intent);
                            } else if (bean.getCode().equals("schedule")) {
                                // schedule and onduty both open IndexActivity and differ only in
                                // the ontype extra.
                                Intent intent = new Intent(context, IndexActivity.class);
                                intent.putExtra("ontype", "schedule");
                                context.startActivity(intent);
                            } else if (bean.getCode().equals("notice")) {
                                Intent intent = new Intent(context, NoticefileActivity.class);
                                context.startActivity(intent);
                            } else if (bean.getCode().equals("file")) {
                                Intent intent = new Intent(context, FilenoticeActivity.class);
                                context.startActivity(intent);
                            } else if (bean.getCode().equals("onduty")) {
                                Intent intent = new Intent(context, IndexActivity.class);
                                intent.putExtra("ontype", "onduty");
                                context.startActivity(intent);

                            } else if (bean.getCode().equals("all")) {
                                Intent intent = new Intent(context, AllappActivity.class);
                                context.startActivity(intent);
                            } else if (bean.getCode().equals("salary")) {
                                context.startActivity(new Intent(context, SalaryActivity.class));
                            } else if (bean.getCode().equals("school")) {
                                context.startActivity(new Intent(context, SchoolActivity.class));
                            }
                        } else if (bean.getWayName().equals("H5")) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            // The query is appended with a question mark, so the bean's URL is
                            // expected to carry no query of its own. For example, url host/page
                            // with token abc and user u1 gives
                            // host/page?access_token=abc&username=u1&terminal=3.
                            intent.putExtra("url", bean.getUrl() + "?access_token=" + token + "&username=" + username + "&terminal=3");
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Per-cell cache of the name, the icon and the clickable layout, kept in the cell's tag.
     */
    private class AppViewHolder {
        TextView nameText;
        ImageView iconView;
        LinearLayout itemLayout;

    }
}
