/*
 * Lists the friends stored on this device for the signed-in user, each row showing an avatar and a
 * display name. onCreate sets up the title bar and reads the friend list from FriendDao once, by
 * the user's own id. It hands that list to CircleAdapter, which gives every row a FriendHolder
 * with the item_life_circle layout. The holder's bindData then fills the injected views from its
 * item. The list is read only in onCreate.
 */
package com.sk.weichat.ui.life;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.ItemViewHolder;
import com.sk.weichat.ui.base.SimpleListAdapter;

import org.xutils.view.annotation.ViewInject;

/**
 * Life circle (生活圈): the people in the signed-in user's circle, i.e. the friends stored on this
 * device, each with avatar and name.
 */
public class LifeCircleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.life_circle);

        ListView listView = (ListView) findViewById(R.id.lv_life_circle);
        CircleAdapter adapter = new CircleAdapter();
        // coreManager must already hold a signed-in user, because getSelf() is dereferenced
        // without a check.
        adapter.setData(FriendDao.getInstance().getFriends(coreManager.getSelf().getUserId()));
        listView.setAdapter(adapter);
    }

    private static class CircleAdapter extends SimpleListAdapter<Friend> {

        @Override
        protected ItemViewHolder<Friend> createViewHolder(Context context, Friend item, int position) {
            // The item and position are not used: every row gets the same holder type and layout.
            return new FriendHolder(context);
        }

        @Override
        protected int getItemLayoutId(Friend item, int position) {
            return R.layout.item_life_circle;
        }
    }

    static class FriendHolder extends ItemViewHolder<Friend> {
        /**
         * ViewInject marks these fields to be filled with the views of these ids from the row
         * layout given to the super constructor.
         */
        @ViewInject(R.id.iv_life_avatar)
        private ImageView avatarView;
        @ViewInject(R.id.tv_life_name)
        private TextView nameView;

        FriendHolder(Context context) {
            super(context, R.layout.item_life_circle);
        }

        @Override
        protected void bindData() {
            // item is the Friend of this row. The avatar is looked up by the friend's user id, and
            // true is passed as AvatarLoader's third argument.
            AvatarLoader.getInstance().displayAvatar(item.getUserId(), avatarView, true);
            nameView.setText(item.getShowName());
        }
    }
}
