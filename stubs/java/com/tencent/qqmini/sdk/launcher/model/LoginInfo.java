package com.tencent.qqmini.sdk.launcher.model;

/** Stand-in for the mini-game SDK host's login record: the host's account info and the open SDK login. */
public class LoginInfo {
    private Object accountInfo;
    private OpenSdkLoginInfo openSdkLoginInfo;

    public LoginInfo(Object accountInfo, OpenSdkLoginInfo openSdkLoginInfo) {
        this.accountInfo = accountInfo;
        this.openSdkLoginInfo = openSdkLoginInfo;
    }

    public Object getAccountInfo() { return accountInfo; }

    public void setAccountInfo(Object accountInfo) { this.accountInfo = accountInfo; }

    public OpenSdkLoginInfo getOpenSdkLoginInfo() { return openSdkLoginInfo; }

    public void setOpenSdkLoginInfo(OpenSdkLoginInfo openSdkLoginInfo) { this.openSdkLoginInfo = openSdkLoginInfo; }
}
