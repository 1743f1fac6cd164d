/*
 * Compound view that inflates the music_show_table layout into itself and exposes only the text of
 * its play TextView, through setStatus, to report playback status.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarifen.user.R;

/**
 * @Describe 本视图用来显示播放状态，包含文本
 */

public class MusicShowView extends RelativeLayout {

    private TextView statusView;

    public MusicShowView(Context context) {
        super(context);
        initView();
    }

    public MusicShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * description:初始化视图
     */
    private void initView() {
        //获得布局视图
        View show = View.inflate(getContext(), R.layout.music_show_table, null);
        // The TextView is looked up in the inflated layout before it is attached, so setStatus
        // works as soon as any constructor returns.
        statusView = (TextView) show.findViewById(R.id.play);
        addView(show);
    }

    public void setStatus(String status) {
        statusView.setText(status);
    }
}
