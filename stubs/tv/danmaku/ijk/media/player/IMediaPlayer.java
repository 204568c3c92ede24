package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IMediaPlayer (not served by the registry): the player interface, here
 * with the info listener the app sets.
 */
public interface IMediaPlayer {

    void setOnInfoListener(OnInfoListener listener);

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
