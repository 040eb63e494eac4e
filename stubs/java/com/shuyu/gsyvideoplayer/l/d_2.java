package com.shuyu.gsyvideoplayer.l;

/** Stand-in for GSYVideoPlayer's system player kind, under its shrunk name; chosen by the app, it decodes nothing. */
public class d_2 {
}
