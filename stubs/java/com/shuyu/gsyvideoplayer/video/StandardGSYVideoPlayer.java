/*
 * State changes only through these calls: startPlayLogic jumps straight to playing (2), skipping
 * the preparing state that GSYVideoPlayer passes through before playback.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Stand-in for GSYVideoPlayer's standard player view: a cover, back, full-screen and start buttons
 * and a play state (0 normal, 2 playing, 5 paused). It decodes no video; it keeps what it is told.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumb;
    private final Button backButton;
    private final Button fullscreenButton;
    private final Button startButton;
    private int currentState;
    private int playPosition;
    private String playTag;
    private String url;
    private boolean looping;
    private boolean lockLand;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        backButton = addButton(bar, "返回");
        startButton = addButton(bar, "播放");
        fullscreenButton = addButton(bar, "全屏");
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private Button addButton(LinearLayout bar, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        bar.addView(button);
        return button;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        currentState = 0;
        return true;
    }

    public void startPlayLogic() { currentState = 2; }

    public void onVideoPause() { if (currentState == 2) currentState = 5; }

    public void onVideoResume(boolean seek) { if (currentState == 5) currentState = 2; }

    /**
     * Returns this same view and only records it in GSYVideoManager, unlike GSYVideoPlayer, which
     * builds and returns a separate full-screen player.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoManager.fullscreenPlayer = this;
        return this;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view);
    }

    public View getBackButton() { return backButton; }

    public View getFullscreenButton() { return fullscreenButton; }

    public View getStartButton() { return startButton; }

    public int getCurrentState() { return currentState; }

    public String getUrl() { return url; }

    public int getPlayPosition() { return playPosition; }

    public void setPlayPosition(int playPosition) { this.playPosition = playPosition; }

    public String getPlayTag() { return playTag; }

    public void setPlayTag(String playTag) { this.playTag = playTag; }

    public boolean isLooping() { return looping; }

    public void setLooping(boolean looping) { this.looping = looping; }

    public boolean isLockLand() { return lockLand; }

    public void setLockLand(boolean lockLand) { this.lockLand = lockLand; }

    // Display options that change nothing without decoding.
    public void setNeedShowWifiTip(boolean needShowWifiTip) {}

    public void setDismissControlTime(int dismissControlTime) {}

    public void setIsTouchWiget(boolean isTouchWiget) {}

    public void setThumbPlay(boolean thumbPlay) {}

    public void setAutoFullWithSize(boolean autoFullWithSize) {}

    public void setShowFullAnimation(boolean showFullAnimation) {}

    /**
     * The callback is dropped, so none of its hooks ever fire, unlike GSYVideoPlayer.
     */
    public void setVideoAllCallBack(GSYSampleCallBack callBack) {}
}
