/*
 * The stub player never calls these hooks, unlike GSYVideoPlayer's.
 */
package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's player callback with empty defaults. */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {}

    public void onAutoComplete(String url, Object... objects) {}

    public void onClickStartError(String url, Object... objects) {}

    public void onQuitFullscreen(String url, Object... objects) {}

    public void onPlayError(String url, Object... objects) {}
}
