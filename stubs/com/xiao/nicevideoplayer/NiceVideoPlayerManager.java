package com.xiao.nicevideoplayer;

/**
 * Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (not served by the registry): remembers
 * the player last started so it can be released.
 */
public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer currentPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (currentPlayer != player) {
            releaseNiceVideoPlayer();
            currentPlayer = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /**
     * True when a back press is used to leave full screen or a small window. This player has
     * neither, so the press is always left to the activity.
     */
    public boolean onBackPressd() {
        return false;
    }
}
