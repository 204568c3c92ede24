/*
 * Binds each comment record to one row built from the item_comment_new layout. BaseQuickAdapter
 * calls convert for every row it shows, and convert hands the work to fillItem. Taps on the group
 * area and on the like button are registered as child clicks, so they reach the adapter's
 * item-child click callback and are not handled in this class.
 */
package com.sk.weichat.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.weichat.R;
import com.sk.weichat.bean.PinglunBean;
import com.sk.weichat.util.VerticalCommentLayout;

public class CommentDialogSingleAdapter extends BaseQuickAdapter<PinglunBean.DataBean/* 单个数据的实体类 */, BaseViewHolder> {


    private VerticalCommentLayout.CommentClickListener listener;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PinglunBean.DataBean dataBean) {
        fillItem(holder, dataBean);
    }

    public CommentDialogSingleAdapter(VerticalCommentLayout.CommentClickListener listener) {
        super(R.layout.item_comment_new); // 单个子项布局
        this.listener = listener;
    }

    protected void fillItem(@NonNull BaseViewHolder accessories, PinglunBean.DataBean dataBean) {
        // 用户头像
        RoundedImageView ivHeader = accessories.getView(R.id.iv_header);
        // 用户名
        TextView tvUserName = accessories.getView(R.id.tv_user_name);
        // 评论内容
        TextView tvContent = accessories.getView(R.id.tv_content);
        // 评论时间
        TextView tvTime = accessories.getView(R.id.tv_time);

        // Registering each child id lets the adapter's child click callback tell a tap on the
        // whole row from a tap on the like control, by view id.
        accessories.addOnClickListener(R.id.rl_group);

        //点赞
         accessories.addOnClickListener(R.id.ll_like);

        tvContent.setText(dataBean.getContent());
        tvUserName.setText(dataBean.getUsername());
        tvTime.setText(dataBean.getTime());

        // Glide loads the avatar from the record's photo URL asynchronously, using the context
        // that BaseQuickAdapter holds in mContext.
        Glide.with(mContext).load(dataBean.getUserPhoto()).into(ivHeader);


    }
}
