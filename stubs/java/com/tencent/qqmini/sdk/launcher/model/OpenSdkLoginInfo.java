package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the mini-game SDK host's open SDK login: login type, WeChat open id and access token. */
public class OpenSdkLoginInfo implements Parcelable {
    private int loginType;
    public String openId;
    public String accessToken;

    public OpenSdkLoginInfo() {
    }

    public int getLoginType() { return loginType; }

    public void setLoginType(int loginType) { this.loginType = loginType; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loginType);
        dest.writeString(openId);
        dest.writeString(accessToken);
    }

    public static final Creator<OpenSdkLoginInfo> CREATOR = new Creator<OpenSdkLoginInfo>() {
        @Override
        public OpenSdkLoginInfo createFromParcel(Parcel in) {
            OpenSdkLoginInfo info = new OpenSdkLoginInfo();
            info.loginType = in.readInt();
            info.openId = in.readString();
            info.accessToken = in.readString();
            return info;
        }

        @Override
        public OpenSdkLoginInfo[] newArray(int size) { return new OpenSdkLoginInfo[size]; }
    };
}
