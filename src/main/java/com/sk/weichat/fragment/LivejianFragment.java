/*
 * Shows the details of one live session, chosen by the "id" fragment argument, in a set of text
 * views and an avatar image. initView sends a single detail request with that id and a shortened
 * form of the user's telephone, and onLiveDetailSuccess fills the views from the response. Every
 * other callback of the shared request listener does nothing here.
 */
package com.sk.weichat.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.weichat.R;
import com.sk.weichat.bean.LiveBean;
import com.sk.weichat.bean.LivedetailBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.request.LiveRequest;
import com.sk.weichat.util.CustomExpandableListView;

public class LivejianFragment extends EasyFragment implements LiveRequest.LiveListener {

    private String liveId;
    private LiveRequest livePresenter;
    private CustomExpandableListView detailList;
    private TextView nameView;
    private TextView introView;
    private TextView teacherView;
    private TextView locationView;
    private TextView timeView;
    private RoundedImageView avatarView;


    @Override
    protected void initView(Bundle savedInstanceState, boolean firstVisit) {
        // Requires the fragment to have been created with an arguments bundle containing "id".
        liveId = getArguments().getString("id");
        detailList = (CustomExpandableListView) findViewById(R.id.expend_list_live);
        // Drops the first two characters of the user's telephone. For example, a 13-character
        // value yields its last 11 characters, and the telephone must have at least two
        // characters.
        String telephone = coreManager.getSelf().getTelephone().substring(2, coreManager.getSelf().getTelephone().length());
        livePresenter = new LiveRequest(getActivity(), this);
        livePresenter.loadLiveDetail(liveId, telephone);
        // onLiveDetailSuccess writes into these views, so they must be bound before that callback
        // runs.
        nameView = (TextView) findViewById(R.id.tv_livedetail_name);
        introView = (TextView) findViewById(R.id.tv_class_introduce);
        teacherView = (TextView) findViewById(R.id.tv_livedetails_techer);
        locationView = (TextView) findViewById(R.id.tv_livedetails_location);
        timeView = (TextView) findViewById(R.id.tv_detailslive_time);
        avatarView = (RoundedImageView) findViewById(R.id.avatar_img_livetail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livejian;
    }

    @Override
    public void onLiveRaw(String response) {

    }

    @Override
    public void onLiveListSuccess(LiveBean bean) {

    }

    @Override
    public void onLiveListFailure(LiveBean bean) {

    }

    @Override
    public void onLiveError(String errmsg) {

    }

    @Override
    public void onLiveDetailRaw(String response) {

    }


    @Override
    public void onLiveDetailSuccess(LivedetailBean bean) {
        nameView.setText(bean.getData().getName());
        introView.setText(bean.getData().getIntroduction());
        teacherView.setText(bean.getData().getTeacher());
        // The view named for location is filled with the teacher title field from the response.
        locationView.setText(bean.getData().getTeacherTilte());
        timeView.setText(bean.getData().getCreatetime());
        // Glide loads the avatar URL asynchronously into the rounded image view, using the
        // fragment's context.
        Glide.with(getContext()).load(bean.getData().getAvatar()).into(avatarView);
    }

    @Override
    public void onLiveDetailFailure(LivedetailBean bean) {

    }

    @Override
    public void onLiveDetailError(String errmsg) {

    }
}
