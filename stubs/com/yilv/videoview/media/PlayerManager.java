package com.yilv.videoview.media;

import android.app.Activity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the ijkplayer-based PlayerManager (com.yilv.videoview.media, not served by the
 * registry). There is no decoder here: the manager holds its settings and the address to play,
 * and play() reports loading, then an error, to the state listener.
 */
public class PlayerManager {
    private final Activity activity;
    private final HeldMediaPlayer mediaPlayer = new HeldMediaPlayer();
    private boolean fullScreenOnly;
    private boolean live;
    private String scaleType;
    private boolean playInFullScreen;
    private String url;
    private PlayerStateListener playerStateListener;

    public PlayerManager(Activity activity) {
        this.activity = activity;
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void playInFullScreen(boolean fullScreen) {
        this.playInFullScreen = fullScreen;
    }

    public void setPlayerStateListener(PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    public void play(String url) {
        this.url = url;
        if (playerStateListener != null) {
            playerStateListener.onLoading();
            // No decoder to open the address with.
            playerStateListener.onError();
        }
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public interface PlayerStateListener {
        void onComplete();

        void onError();

        void onLoading();

        void onPlay();
    }

    /** The player behind the manager: it keeps the listeners it is given. */
    private static class HeldMediaPlayer implements IMediaPlayer {
        private OnInfoListener onInfoListener;

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            this.onInfoListener = listener;
        }
    }
}
