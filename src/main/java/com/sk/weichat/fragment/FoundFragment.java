/*
 * Shows the discover page as a set of rows, each starting another activity on tap, plus a small
 * avatar that marks unread likes. The shouldRefresh flag links the life circle click and onResume.
 * After the user opens the life circle, the next resume hides the avatar without reading the
 * database. Every other resume calls refreshAvatar, which reads the current user's likes through
 * ZanManager and shows the avatar only if unread likes remain.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.db.dao.ZanManager;
import com.sk.weichat.bean.MyZan;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.PlatChanActivity;
import com.sk.weichat.ui.index.SmallIntentActivity;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.life.LifeCircleActivity;
import com.sk.weichat.view.CircleImageView;

import java.util.List;

public class FoundFragment extends EasyFragment  {

    private TextView titleView;
    private TextView titleRight;
    private LinearLayout channelLayout;
    private LinearLayout platformLayout;
    private LinearLayout smallIntentLayout;
    private LinearLayout lifeCircleLayout;
    private LinearLayout publicNumberLayout;

    private CircleImageView avatarView;
    // 标识，是否需要刷新最新赞的头像；用户自己进入生活圈界面后设为 false
    private boolean shouldRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.found_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean fromCreate) {

        // This fragment's title row has no right-side action, so that view is hidden.
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        // 隐藏右边的按钮
        titleRight.setVisibility(View.GONE);

        channelLayout = (LinearLayout)findViewById(R.id.ll_channel);
        platformLayout = (LinearLayout)findViewById(R.id.ll_platform);
        smallIntentLayout = (LinearLayout)findViewById(R.id.ll_small_intent);
        lifeCircleLayout = (LinearLayout)findViewById(R.id.ll_life_circle);
        publicNumberLayout = (LinearLayout)findViewById(R.id.ll_publicnumber);
        avatarView = (CircleImageView) findViewById(R.id.tip_avatar_found);
        // The channel and platform rows open the same PlatChanActivity, told apart only by the
        // type extra "0" or "1".
        channelLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), PlatChanActivity.class).putExtra("type", "0")));
        platformLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), PlatChanActivity.class).putExtra("type", "1")));
        smallIntentLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), SmallIntentActivity.class)));
        // This listener is anonymous rather than a lambda because it also clears shouldRefresh
        // before starting the activity.
        lifeCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next onResume hides the avatar once and sets the flag back to true.
                shouldRefresh = false;
                Intent intent = new Intent(getContext(), LifeCircleActivity.class);
                getContext().startActivity(intent);
            }
        });
        publicNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh)
            refreshAvatar();
        else {
            avatarView.setVisibility(View.GONE);
            shouldRefresh = true;
        }
    }

    // 提示控件，显示最新的赞的头像
    public void refreshAvatar() {
        List<MyZan> zans = ZanManager.getInstance().getZans(coreManager.getSelf().getUserId());
        if (zans == null || zans.size() == 0) {
            return;
        }
        // 按照数据库中的未读赞数目决定是否显示
        if (ZanManager.getInstance().getUnreadCount(coreManager.getSelf().getUserId()) > 0) {
            avatarView.setVisibility(View.VISIBLE);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        // The avatar is loaded even when the unread count is zero and the view is hidden.
        MyZan item = zans.get(zans.size() - 1);
        AvatarLoader.getInstance().displayAvatar(item.getFromUserId(), avatarView, true);
    }

}
