/*
 * Shows a list of rows that each have a title and an image; tapping a row opens WebViewActivity
 * with that row's url passed as the "url" extra. Images are loaded through AvatarLoader's shared
 * instance. getCount and getItem treat a null or empty list as having no items, so the list may be
 * null until data arrives.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.TextImgBean;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.tool.WebViewActivity;

import java.util.List;

public class TextImgAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<TextImgBean> dataList;

    public TextImgAdapter(Context context, List<TextImgBean> dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows, so the ListView never calls getView while dataList is null.
        if (null != dataList && dataList.size() > 0) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {

        // Returns null for an empty or null list; otherwise an out-of-range position throws from
        // List.get.
        if (null != dataList && dataList.size() > 0) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextImgViewHolder holder;
        if(convertView == null){
            // With a null parent the layout's root layout_ attributes are not applied, and the
            // list gives the row its own default layout params.
            convertView = inflater.inflate(R.layout.item_text_img_many, null);
            holder = new TextImgViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.textimg_title_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.textimg_img_iv);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.textimg_rootview);

            convertView.setTag(holder);

        }else{
            holder = (TextImgViewHolder) convertView.getTag();
        }
        // The bean is final so the click handler captures this row's url; the handler is replaced
        // on each bind, so a recycled row opens its current item's url.
        final TextImgBean bean = dataList.get(position);
        holder.titleText.setText(bean.title);
        AvatarLoader.getInstance().displayImage(bean.img, holder.imageView);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("UUUUUUUUUUUUUUUWR19", "=================");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", bean.url);
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    class TextImgViewHolder {
        ImageView imageView;
        TextView titleText;
        LinearLayout rootLayout;
    }
}
