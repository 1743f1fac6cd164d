/*
 * Shows a full-screen incoming voice-call prompt. onCreate reads the caller's details from the
 * Intent extras, shows the name and avatar, animates an invitation line with cycling dots and
 * loops a ring tone. Refusing sends a telDialReply message through ImEngine and closes the prompt.
 * Accepting opens XMAudioMsgActivity for type "1" or posts RxBus code 110 for type "2", then
 * closes. An RxBus event with code 111 also closes the prompt. onDestroy unregisters from RxBus,
 * cancels the animator and releases the player.
 */
package com.brarifen.user.activity.teacherinfo;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarifen.user.R;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

public class XMTeacherCallDialogActivity extends Activity {

    @BindView(R.id.iv_image)
    RoundedImageView ivImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_refuse)
    ImageView ivRefuse;
    @BindView(R.id.iv_sure)
    ImageView ivSure;
    @BindView(R.id.ll_main)
    LinearLayout llMain;


    /**
     * Drives the dot animation. It is created once in onCreate, and onDestroy cancels it and sets
     * it to null.
     */
    ValueAnimator countAnimator;
    /**
     * Looping ring tone. It stays null if creation fails, and onDestroy checks for that.
     */
    private MediaPlayer ringtonePlayer;
    private String teacherUid;
    private String chatId;
    private String callerName;
    private String callType = "";
    private String avatarUrl;
    private String isAssistant;
    /**
     * Three dot frames, chosen by the animator's value modulo 3.
     */
    private String[] dotFrames = {" . ", " . . ", " . . ."};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_teaccall);
        ButterKnife.bind(this);
        // Registered so that onCallCancelled can receive code 111 events; onDestroy unregisters
        // it.
        RxBus.getDefault().register(this);
        // Stretches the window to the full width and height of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        teacherUid = getIntent().getStringExtra("tuid");
        chatId = getIntent().getStringExtra("chatid");
        callerName = getIntent().getStringExtra("name");
        avatarUrl = getIntent().getStringExtra("image");
        callType = getIntent().getStringExtra("type");

        isAssistant = getIntent().getStringExtra("is_assistant");

        tvNickname.setText(callerName);
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The avatar is loaded only when its URL is non-empty. It is resized to 300, cropped
            // to a circle, and shown with a placeholder while it loads.
            Glide.with(this).load(ImageUrlUtils.getResizedUrl(avatarUrl, 300)).placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().into(ivImage);
        }

        ivRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拒绝
                Map<String, String> param = new ArrayMap<>();
                param.put("touid", teacherUid);
                param.put("type", "telDialReply");
                param.put("tel_id", chatId);
                // Reply "2" is what refusing sends, and tel_id carries the chat id taken from the
                // Intent.
                param.put("reply", "2");
                ImEngine.sendMessage(param);
                finish();
            }
        });

        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接受
                if (callType.equals("1")) {
                    Intent intent = new Intent(XMTeacherCallDialogActivity.this, XMAudioMsgActivity.class);
                    intent.putExtra("tuid", teacherUid);
                    intent.putExtra("type", "1");
                    intent.putExtra("isUseAss", "0");
                    // The string extra becomes an int: "1" gives 1 and any other value gives 0.
                    intent.putExtra("isAssistant", isAssistant.equals("1") ? 1 : 0);
                    intent.putExtra("tel_id", chatId);
                    startActivity(intent);
                } else if (callType.equals("2")) {
                    // For type "2" the chat id is posted under RxBus code 110 for its subscribers.
                    // Any other type just closes the prompt.
                    RxBus.getDefault().post(110, chatId);
                }

                finish();
            }
        });

        if (countAnimator == null) {
            // Counts from 0 to 3 over 3000 ms and repeats forever. Modulo 3 maps the values 0, 1,
            // 2, 3 to frames 0, 1, 2, 0, so the dots keep cycling.
            countAnimator = ValueAnimator.ofInt(0, 3).setDuration(3000);
            countAnimator.setRepeatCount(ValueAnimator.INFINITE);
            countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int cSize = (int) animation.getAnimatedValue();

                    String sText = dotFrames[cSize % dotFrames.length];

                    tvMoney.setText("邀请您语音通话" + sText);
                }
            });
        }
        if (countAnimator != null) {
            countAnimator.start();
        }
        try {
            // Any exception here, such as one caused by a null player from MediaPlayer.create, is
            // swallowed, so the prompt still shows without sound.
            ringtonePlayer = MediaPlayer.create(this, R.raw.tel_prompttone);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        }catch (Exception e){}
    }

    /**
     * The Boolean payload is ignored; any code 111 event closes the prompt.
     */
    @Subscribe(code = 111, threadMode = ThreadMode.MAIN)
    public void onCallCancelled(Boolean flag) {
        //移除呼叫对话框
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unRegister(this);
        if (countAnimator != null) {
            countAnimator.cancel();
            countAnimator = null;
        }

        if (ringtonePlayer != null) {
            // stop ends playback first, and release then frees the player's resources.
            ringtonePlayer.stop();
            ringtonePlayer.release();
        }
    }
}
