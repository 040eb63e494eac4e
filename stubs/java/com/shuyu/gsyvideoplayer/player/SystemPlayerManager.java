package com.shuyu.gsyvideoplayer.player;

/** Stand-in for GSYVideoPlayer's system player kind (Android's MediaPlayer); chosen by the app, it decodes nothing. */
public class SystemPlayerManager {
}
