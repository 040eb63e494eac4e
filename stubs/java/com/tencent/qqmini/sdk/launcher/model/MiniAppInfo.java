package com.tencent.qqmini.sdk.launcher.model;

/** Stand-in for the mini-game SDK host's description of a mini game; the app only hands it on. */
public class MiniAppInfo {
}
