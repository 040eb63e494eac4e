package com.shuyu.gsyvideoplayer.player;

/** Stand-in for GSYVideoPlayer's player factory: remembers the player kind chosen. */
public class PlayerFactory {
    public static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) { playManager = manager; }
}
