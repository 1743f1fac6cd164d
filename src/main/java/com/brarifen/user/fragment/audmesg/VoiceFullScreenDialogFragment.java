/*
 * Runs a full-screen voice-call dialog that shows the teacher's name, avatar and call time, plus
 * controls whose visibility follows a string call status. Status "1" shows the main button, "2"
 * adds an animated connecting text, and "3" adds mute and speaker toggles. Button taps do not act
 * on the call directly: each posts a string code with event 210 on RxBus. Outside code pushes
 * results back through updateStatus. Initial name, image, time, status and toggle states come from
 * the arguments bundle in onCreate. updateStatus depends on the views that onCreateView assigns.
 */
package com.brarifen.user.fragment.audmesg;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarifen.user.R;
import com.brarifen.user.event.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The suppression permits the constructor that takes a FragmentManager.
 */
@SuppressLint("ValidFragment")
public class VoiceFullScreenDialogFragment extends DialogFragment {

    public static final String TAG = "XMAudFullScreenDialogFragment";
    /**
     * Used only by showWithStatus to begin the show transaction.
     */
    private final FragmentManager fragmentManager;
    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private Bundle arguments;
    private ImageView backButton;
    private ImageView changeAudioButton;
    private TextView totalTimeText;
    private TextView usernameText;
    private RoundedImageView userImage;
    private ImageView muteButton;
    private ImageView radioButton;
    private ImageView speakerButton;
    private TextView callingText;
    private TextView muteText;
    private TextView speakerText;
    private LinearLayout muteLayout;
    private LinearLayout speakerLayout;
    private String teacherName;
    private String teacherImage;
    private String timeLeft;
    /**
     * Suffixes cycled by the animator onto the connecting text.
     */
    private String[] loadingDots = new String[]{" . ", " . . ", " . . ."};
    /**
     * Built once in onCreateView, started for status "2", and cancelled for "1", for "3" and in
     * onDestroy.
     */
    ValueAnimator animator;
    /**
     * The toggles are kept as strings and tested with equals("false"), so any other value counts
     * as on.
     */
    private String muteState = "false";
    private String speakState = "true";     //默认扬声器状态为开启
    private int pendingState = -1;
    /**
     * Decides what a tap on the main button posts.
     */
    private String callStatus = "1";

    public VoiceFullScreenDialogFragment() {
        this(null);
    }

    public VoiceFullScreenDialogFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * timeStr carries the new duration for "5" and the new mute value for "6" and "7". Codes
     * without a branch are ignored. status must be non-null, and the views must already be
     * assigned by onCreateView.
     */
    public void updateStatus(String status, String timeStr) {
        if (status.equals("1")) {
            if (animator != null) {
                animator.cancel();
            }
            callStatus = "1";
            radioButton.setVisibility(View.VISIBLE);
            callingText.setVisibility(View.GONE);
            muteLayout.setVisibility(View.GONE);
            speakerLayout.setVisibility(View.GONE);
            changeAudioButton.setVisibility(View.VISIBLE);
            radioButton.setImageResource(R.mipmap.chat_phone_button);
        } else if (status.equals("2")) {
            callStatus = "2";
            if (animator != null) {
                animator.start();
            }
            radioButton.setVisibility(View.VISIBLE);
            callingText.setVisibility(View.VISIBLE);
            muteLayout.setVisibility(View.GONE);
            speakerLayout.setVisibility(View.GONE);
            radioButton.setImageResource(R.mipmap.chat_phone_button_red);
        } else if (status.equals("3")) {
            callStatus = "3";
            if (animator != null) {
                animator.cancel();
            }
            changeAudioButton.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.VISIBLE);
            callingText.setVisibility(View.GONE);
            muteLayout.setVisibility(View.VISIBLE);
            speakerLayout.setVisibility(View.VISIBLE);
            radioButton.setImageResource(R.mipmap.chat_phone_button_small_red);
        } else if (status.equals("5")) {
            if (!TextUtils.isEmpty(timeStr)) {
                totalTimeText.setText(timeStr);
            }
        } else if (status.equals("6")) {
            muteState = timeStr;
            muteButton.setImageResource(R.mipmap.chat_phone_default_jy_icon);
            muteText.setTextColor(getResources().getColor(R.color.second_text));
        } else if (status.equals("7")) {
            muteState = timeStr;
            muteButton.setImageResource(R.mipmap.chat_phone_selected_icon);
            muteText.setTextColor(getResources().getColor(R.color.home_teac_three));
        } else if (status.equals("10")) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);

        // The bundle must be set and must supply status, mute and speaker values, because those
        // strings are dereferenced later with equals.
        arguments = getArguments();
        teacherName = arguments.getString("msgaud_main_teachername");
        teacherImage = arguments.getString("msgaud_main_teacherimage");
        timeLeft = arguments.getString("msgaud_main_timeleft");
        callStatus = arguments.getString("msgaud_main_status");
        muteState = arguments.getString("msgaud_main_ismute");
        speakState = arguments.getString("msgaud_main_isspeak");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_voicefullscreen, container);
        backButton = rootView.findViewById(R.id.iv_auddag_back);
        changeAudioButton = rootView.findViewById(R.id.iv_audmsga_changeaudio);
        totalTimeText = rootView.findViewById(R.id.tv_audmsga_totletime);
        usernameText = rootView.findViewById(R.id.iv_auddag_username);
        userImage = rootView.findViewById(R.id.iv_auddag_userimage);
        muteButton = rootView.findViewById(R.id.iv_audmsga_mute);
        radioButton = rootView.findViewById(R.id.iv_audmsga_mainradio);
        speakerButton = rootView.findViewById(R.id.iv_audmsga_speaker);
        callingText = rootView.findViewById(R.id.iv_audmsga_calling);
        muteText = rootView.findViewById(R.id.tv_audmsga_mute);
        speakerText = rootView.findViewById(R.id.tv_audmsga_speaker);
        muteLayout = rootView.findViewById(R.id.ll_audmsga_mute);
        speakerLayout = rootView.findViewById(R.id.ll_audmsga_speaker);

        usernameText.setText(teacherName);
        // The initial duration text is a fixed prefix followed by the time from the arguments.
        totalTimeText.setText("通话时长" + timeLeft);

        // The avatar is loaded only for a non-empty URL; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(teacherImage)) {
            Glide.with(this).load(teacherImage).placeholder(R.mipmap.home_placeholder_image).dontAnimate().into(userImage);
        }

        if (animator == null) {
            // The animator yields 0 to 3 over 3000 ms and repeats forever; taking the value mod 3
            // maps 0, 1 and 2 to one, two and three dots, and 3 back to one dot. That gives
            // roughly one step per second.
            animator = ValueAnimator.ofInt(0, 3).setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int index = (int) animation.getAnimatedValue() % loadingDots.length;
                    callingText.setText("通话正在接通中" + loadingDots[index]);
                }
            });
        }

        // Mirrors updateStatus, but "1" here does not touch changeAudioButton, and "3" also
        // restores the saved mute and speaker icons.
        if (callStatus.equals("1")) {
            if (animator != null) {
                animator.cancel();
            }
            callStatus = "1";
            radioButton.setVisibility(View.VISIBLE);
            callingText.setVisibility(View.GONE);
            muteLayout.setVisibility(View.GONE);
            speakerLayout.setVisibility(View.GONE);
            radioButton.setImageResource(R.mipmap.chat_phone_button);
        } else if (callStatus.equals("2")) {
            callStatus = "2";
            if (animator != null) {
                animator.start();
            }
            radioButton.setVisibility(View.VISIBLE);
            callingText.setVisibility(View.VISIBLE);
            muteLayout.setVisibility(View.GONE);
            speakerLayout.setVisibility(View.GONE);
            radioButton.setImageResource(R.mipmap.chat_phone_button_red);
        } else if (callStatus.equals("3")) {
            callStatus = "3";
            if (animator != null) {
                animator.cancel();
            }
            radioButton.setVisibility(View.VISIBLE);
            callingText.setVisibility(View.GONE);
            muteLayout.setVisibility(View.VISIBLE);
            speakerLayout.setVisibility(View.VISIBLE);
            radioButton.setImageResource(R.mipmap.chat_phone_button_small_red);
            // Repaints the mute and speaker toggles from the values read from the arguments,
            // because updateStatus for "3" does not.
            if (muteState.equals("false")) {
                muteButton.setImageResource(R.mipmap.chat_phone_default_jy_icon);
                muteText.setTextColor(getResources().getColor(R.color.second_text));
            } else {
                muteButton.setImageResource(R.mipmap.chat_phone_selected_icon);
                muteText.setTextColor(getResources().getColor(R.color.home_teac_three));
            }
            if (speakState.equals("false")) {
                speakerButton.setImageResource(R.mipmap.chat_phone_default_icon);
                speakerText.setTextColor(getResources().getColor(R.color.second_text));
            } else {
                speakerButton.setImageResource(R.mipmap.chat_phone_selected_ys_icon);
                speakerText.setTextColor(getResources().getColor(R.color.home_teac_three));
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        changeAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts "0" to ask outside code to change the audio.
                RxBus.getDefault().post(210, "0");
            }
        });
        // The tap depends on callStatus: "1" posts "2", "2" posts "4", and "3" turns the speaker
        // off locally before posting "3"; any other value does nothing.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callStatus.equals("1")) {
                    RxBus.getDefault().post(210, "2");
                } else if (callStatus.equals("2")) {
                    RxBus.getDefault().post(210, "4");
                } else if (callStatus.equals("3")) {
                    speakState = "false";
                    speakerButton.setImageResource(R.mipmap.chat_phone_default_icon);
                    speakerText.setTextColor(getResources().getColor(R.color.second_text));
                    RxBus.getDefault().post(210, "3");
                }
            }
        });
        // The mute toggle updates the icon and state first, then posts "7" when turning on or "6"
        // when turning off, the same codes updateStatus accepts.
        muteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (muteState.equals("false")) {    //将静音状态开启
                    muteState = "true";
                    muteButton.setImageResource(R.mipmap.chat_phone_selected_icon);
                    muteText.setTextColor(getResources().getColor(R.color.home_teac_three));
                    RxBus.getDefault().post(210, "7");
                } else {      //将静音状态关闭
                    muteState = "false";
                    muteButton.setImageResource(R.mipmap.chat_phone_default_jy_icon);
                    muteText.setTextColor(getResources().getColor(R.color.second_text));
                    RxBus.getDefault().post(210, "6");
                }
            }
        });
        // The speaker toggle posts "8" when turning on and "9" when turning off, after updating
        // its own state and icon.
        speakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speakState.equals("false")) {   //将扬声状态开启
                    speakState = "true";
                    speakerButton.setImageResource(R.mipmap.chat_phone_selected_ys_icon);
                    speakerText.setTextColor(getResources().getColor(R.color.home_teac_three));
                    RxBus.getDefault().post(210, "8");
                } else {          //将扬声状态关闭
                    speakState = "false";
                    speakerButton.setImageResource(R.mipmap.chat_phone_default_icon);
                    speakerText.setTextColor(getResources().getColor(R.color.second_text));
                    RxBus.getDefault().post(210, "9");
                }
            }
        });
        return rootView;
    }

    /**
     * callStatus set here is later replaced in onCreate by the arguments value, since onCreate
     * runs after show commits.
     */
    public void showWithStatus(Context context, String status) {
        this.context = context;
        callStatus = status;
        show(this.fragmentManager.beginTransaction(), TAG);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops update callbacks from writing to callingText after the fragment is
        // gone.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }
}
