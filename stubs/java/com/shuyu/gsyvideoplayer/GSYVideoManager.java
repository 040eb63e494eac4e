package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's video manager: it knows which player is in full screen. No video
 * is decoded here, so no data flows and the net speed is 0.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    public static StandardGSYVideoPlayer fullscreenPlayer;

    public static GSYVideoManager instance() { return INSTANCE; }

    /** Leaves full screen; answers whether a player was in full screen. */
    public static boolean backFromWindowFull(Context context) {
        boolean wasFullscreen = fullscreenPlayer != null;
        fullscreenPlayer = null;
        return wasFullscreen;
    }

    public long getNetSpeed() { return 0; }
}
