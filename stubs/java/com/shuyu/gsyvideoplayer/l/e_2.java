package com.shuyu.gsyvideoplayer.l;

/** Stand-in for GSYVideoPlayer's player factory, under its shrunk name: remembers the player kind chosen. */
public class e_2 {
    public static Class<?> playManager;

    public static void b(Class<?> manager) { playManager = manager; }
}
