package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's video manager, under its shrunk name: it knows which player is in
 * full screen. No video is decoded here, so no data flows and the net speed is 0.
 */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    public static StandardGSYVideoPlayer fullscreenPlayer;

    public static d_2 D() { return INSTANCE; }

    /** Leaves full screen; answers whether a player was in full screen. */
    public static boolean B(Context context) {
        boolean wasFullscreen = fullscreenPlayer != null;
        fullscreenPlayer = null;
        return wasFullscreen;
    }

    public long getNetSpeed() { return 0; }
}
