/*
 * Plays a live stream and shows a set of tabbed pages for one live session. onCreate reads the
 * session id from the "Id" extra and requests the session's details through LiveRequest, passing
 * the user's phone number without its first two characters. It then links a TabLayout to a
 * ViewPager of fragments keyed by the same id. When onLiveDetailSuccess returns, the IjkVideoView
 * starts playing the live URL from the response, and onDestroy stops that playback.
 */
package com.sk.weichat.ui.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.sk.weichat.R;
import com.sk.weichat.adapter.MyFragmentPageLiveAdapter;
import com.sk.weichat.bean.LiveBean;
import com.sk.weichat.bean.LivedetailBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.request.LiveRequest;
import com.sk.weichat.util.StatusBarUtil;
import com.sk.weichat.util.ToastUtil;
import com.yilv.videoview.media.IjkVideoView;
import com.yilv.videoview.media.PlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveActivity extends BaseActivity implements LiveRequest.LiveListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyFragmentPageLiveAdapter pagerAdapter;

    private TabLayout.Tab firstTab;
    private TabLayout.Tab secondTab;
    private TabLayout.Tab thirdTab;
    private TabLayout.Tab fourthTab;

    private PlayerManager player;
    private IjkVideoView videoView;

    private LiveRequest presenter;
    private String liveId;
    /**
     * This is the address that initPlayer plays.
     */
    private String hunanTvUrl = "rtmp://203.0.113.1:1935/livetv/hunantv";
    private String playUrl1 = "http://203.0.113.2//PLTV/88888888/224/3221225879/index.m3u8";
    private String playUrl2 = "http://203.0.113.3/PLTV/88888888/224/3221225829/index.m3u8";

    /**
     * Starts the screen with no extras, so liveId, read from the "Id" extra in onCreate, is null
     * when the screen is opened this way.
     */
    public static void start(Context ctx){
        ctx.startActivity(new Intent(ctx, LiveActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        getSupportActionBar().hide();

        RelativeLayout actionbarLayout = (RelativeLayout) findViewById(R.id.rl_actionbar_all);
        // The layout's own action-bar row is removed as well as the system action bar, leaving a
        // black status bar above the video.
        actionbarLayout.setVisibility(View.GONE);
        StatusBarUtil.setStatusBarColor(this, R.color.black);

        videoView = (IjkVideoView) findViewById(R.id.video_view);

        liveId = getIntent().getStringExtra("Id");
        // phone number without its first two characters
        String mobile = coreManager.getSelf().getTelephone().substring(2, coreManager.getSelf().getTelephone().length());
        presenter = new LiveRequest(LiveActivity.this, this);
        // The request starts before the pager is built, and the video starts only when the success
        // callback arrives.
        presenter.loadLiveDetail(liveId, mobile);

        tabLayout = (TabLayout) findViewById(R.id.tl_select_liveid);
        // The first color is for unselected tabs and the second for the selected tab.
        tabLayout.setTabTextColors(Color.BLACK, Color.BLUE);   //选中是蓝色 未选中是黑色

        viewPager = (ViewPager) findViewById(R.id.vp_main_live);
        // The pager adapter gets liveId so its pages relate to the same session as the video.
        pagerAdapter = new MyFragmentPageLiveAdapter(getSupportFragmentManager(), liveId);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for an index beyond the pager's page count, so these fields are
        // null if there are fewer than four pages.
        firstTab = tabLayout.getTabAt(0);
        secondTab = tabLayout.getTabAt(1);
        thirdTab = tabLayout.getTabAt(2);
        fourthTab = tabLayout.getTabAt(3);
    }

    /**
     * Configures a PlayerManager for full-screen-only live playback, logs each state change and
     * plays hunanTvUrl. It also registers an info listener that returns false, which marks no info
     * event as handled.
     */
    private void initPlayer(){
        player = new PlayerManager(this);
        player.setFullScreenOnly(true);
        player.setLive(true);
        player.setScaleType("wrapContent");
        player.playInFullScreen(true);
        //状态回调
        player.setPlayerStateListener(new PlayerManager.PlayerStateListener() {
            @Override
            public void onComplete() {
                Log.e("   player  status    :", "complete");
            }

            @Override
            public void onError() {
                Log.e("   player  status    :", "error");
            }

            @Override
            public void onLoading() {
                Log.e("   player  status    :", "loading");
            }

            @Override
            public void onPlay() {
                Log.e("   player  status    :", "play");
            }
        });


        player.play(hunanTvUrl);  //播放

        player.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mediaPlayer, int i, int i1) {
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the stream so it does not keep playing after the screen is gone.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onLiveError(String message) {
        ToastUtil.showErrorToast(this);
    }

    @Override
    public void onLiveDetailSuccess(LivedetailBean response) {
        videoView.setAspectRatio(0);
        // The URL from the detail response is parsed as it is, and playback begins right away.
        videoView.setVideoURI(Uri.parse(response.getData().getLiveUrl()));
        videoView.start();
    }

    @Override
    public void onLiveDetailError(String message) {
        ToastUtil.showErrorToast(this);
    }

    /**
     * This screen requests only details, so list results and raw payloads are not acted on.
     */
    @Override
    public void onLiveListSuccess(LiveBean response) {

    }

    @Override
    public void onLiveListFailure(LiveBean response) {

    }

    @Override
    public void onLiveDetailFailure(LivedetailBean response) {

    }

    @Override
    public void onLiveRaw(String raw) {

    }

    @Override
    public void onLiveDetailRaw(String raw) {

    }
}
