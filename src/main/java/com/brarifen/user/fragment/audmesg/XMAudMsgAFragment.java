/*
 * Runs one voice call with the peer user whose id arrives as "tuid", by trading IM messages
 * through ImEngine and carrying audio over an Agora RtcEngine. Taps and fullscreen commands (bus
 * code 210) send telDial, telDialCancel or telEnd requests. Replies reach onMessage through
 * MessageDispatcher and move callStatus between "1" idle, "2" dialing and "3" connected, updating
 * the icons. Each change is pushed to the fullscreen dialog through updateStatus and to
 * voiceStatusListener. On connect the engine is created and joins the given channel. When the
 * remote side joins, a one-second countdown lowers remainingTime, which bus code 208 seeds.
 */
package com.brarifen.user.fragment.audmesg;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarifen.user.R;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.base.PresenterFragment;
import com.brarifen.user.bean.util.ChatMsg;
import com.brarifen.user.bean.util.WSChatBean;
import com.brarifen.user.contract.CommonContract;
import com.brarifen.user.contract.callback.StringCallback;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.TeacherVoiceEvent;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.im.MessageDispatcher;
import com.brarifen.user.presenter.ConfigPresenter;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PermissionHelper;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.TaskRunner;
import com.brarifen.user.utils.ToastHelper;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 语音页面
 */
public class XMAudMsgAFragment extends PresenterFragment<ConfigPresenter> implements CommonContract.View2, MessageDispatcher.MessageCallback {

    /**
     * fragmentUnbinder holds the ButterKnife binding made in onCreateView and is released in
     * onDestroyView; after that the bound view fields are null again.
     */
    Unbinder viewUnbinder, fragmentUnbinder;
    private static String logTag = "XMAudMsgAFragment";

    @BindView(R.id.tv_audmsga_timeleft)
    TextView tvAudmsgaTimeleft;
    @BindView(R.id.tv_audmsga_totletime)
    TextView tvAudmsgaTotletime;
    @BindView(R.id.iv_audmsga_mainradio)
    ImageView ivAudmsgaMainradio;
    @BindView(R.id.iv_audmsga_speaker)
    ImageView ivAudmsgaSpeaker;
    @BindView(R.id.iv_audmsga_mute)
    ImageView ivAudmsgaMute;
    @BindView(R.id.iv_audmsga_changeaudio)
    ImageView ivAudmsgaChangeaudio;
    @BindView(R.id.iv_audmsga_calling)
    TextView ivAudmsgaCalling;
    @BindView(R.id.iv_audmsga_fullscreen)
    ImageView ivAudmsgaFullscreen;

    ValueAnimator callingAnimator;
    /**
     * Compared with equals in many places, so it must stay non-null; every onMessage branch that
     * changes it also reports the new value to the fullscreen dialog and voiceStatusListener.
     */
    private String callStatus = "1";  // 1 空闲状态 呼叫老师 取消  2 呼叫请求状态  3  接听状态
    /**
     * Indexed by the calling animator's value modulo its length, so animated values 0 to 3 show
     * one, two, three, then one dot again.
     */
    private String[] callingDots = {" . ", " . . ", " . . ."};
    /**
     * Both this and remainingTime are overwritten by each code 208 event; remainingTime then drops
     * by one per 1000 ms tick once the peer has joined.
     */
    private int totalTime; // 可用的总时长
    int remainingTime;  // 剩余可用时间
    private boolean speakerOn = false;  // 扬声器开关
    private boolean muted;  //麦克风开关
    /**
     * Makes the countdown log the wall-clock time and remaining time only on the first tick; it is
     * never reset, so later calls in the same fragment do not log again.
     */
    private boolean timeLogged;
    private AlertDialog.Builder endApplyDialog;
    /**
     * telId comes from P2P_TELDIALPROCESSING or tel_dial and goes into cancel, end and end-apply
     * replies; replyTelId comes from tel_dialreply and goes only into the telJoinChannel message.
     */
    private String telId, replyTelId;
    private String peerUid;
    /**
     * Kept apart from the engine so a choice made before any call is applied when initRtcEngine
     * creates the engine.
     */
    private int voiceChangerType = 0;
    private ChangeVoiceDialogFragment voiceChangerDialog;
    private VoiceFullScreenDialogFragment fullscreenDialog;
    private RtcEngine rtcEngine;
    private String teacherName;
    /**
     * Created in initViews and passed unchanged to every MessageDispatcher.dispatch call.
     */
    MessageDispatcher.BoolHolder chatSession;


    /**
     * Receives the callStatus string ("1", "2" or "3") after each call state change in onMessage.
     */
    private StringCallback voiceStatusListener;
    /**
     * Kept so onDestroy can dispose a permission request that is still pending.
     */
    private Disposable permissionDisposable;

    /**
     * Replaces any earlier listener; passing null stops the status reports.
     */
    public void setOnVoiceStatusListener(StringCallback listener) {
        this.voiceStatusListener = listener;
    }

    /**
     * The two callbacks that touch fragment logic hop onto the UI thread through getActivity();
     * onUserJoined does not hop and starts the countdown and sends its message on the thread the
     * SDK calls it on.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(final int uid, final int reason) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserOffline(uid, reason);
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteMuteChanged(uid, muted);
                }
            });
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            LogUtils.logInfo(logTag, "uid:" + uid + "重新加入成功" + channel);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LogUtils.logInfo(logTag, "uid:" + uid + "加入成功" + channel);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            LogUtils.logInfo(logTag, "远端用户uid:" + uid + "进来了");
            // The countdown starts only when a remote user joins, not when the local join
            // succeeds, so time spent waiting in an empty channel is not counted.
            startCountdown();
            // Tells the peer that a remote uid has entered the channel, tagged with the tel_id
            // from the last accepted dial reply.
            Map<String, String> sendmap = new ArrayMap<>();
            sendmap.put("tel_id", replyTelId);
            sendmap.put("touid", String.valueOf(uid));
            sendmap.put("type", "telJoinChannel");
            ImEngine.sendMessage(sendmap);
        }
    };

    /**
     * Only logs; a peer leaving the channel does not change callStatus or stop the countdown here.
     */
    private void onRemoteUserOffline(int uid, int reason) {
        LogUtils.logInfo(logTag, "uid:" + uid + "出去了" + reason);
    }

    /**
     * Only logs the remote mute change; nothing in the UI changes.
     */
    private void onRemoteMuteChanged(int uid, boolean muted) {
        LogUtils.logInfo(logTag, "uid:" + uid + "进来了" + muted);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audmsg_audio;
    }

    @Override
    protected ConfigPresenter createPresenter() {
        // The presenter gets this fragment as its CommonContract.View2 and the context field from
        // the base class.
        return new ConfigPresenter(this, context);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // With a null bundle both peerUid and teacherName stay null, and peerUid is then sent as
        // "touid" in every outgoing call message.
        if (bundle != null) {
            peerUid = bundle.getString("tuid");
            teacherName = bundle.getString("teachername");
        }
    }

    @Subscribe(code = 1224, threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMsg chatMsg) {
        handleChatMessage(chatMsg);
    }

    @Subscribe(code = 209, threadMode = ThreadMode.MAIN)
    public void onVoiceChangerSelected(Integer index) {
        ToastHelper.showToast("选择成功");
        // 选项序号映射到声网的变声类型
        if (index == 0) {
            voiceChangerType = 0;
        } else if (index == 1) {
            voiceChangerType = 3;
        } else if (index == 2) {
            voiceChangerType = 2;
        } else if (index == 3) {
            voiceChangerType = 1;
        } else if (index == 4) {
            voiceChangerType = 5;
        } else if (index == 5) {
            voiceChangerType = 6;
        }
        if (rtcEngine != null) rtcEngine.setLocalVoiceChanger(voiceChangerType);
        if (voiceChangerDialog != null && voiceChangerDialog.getDialog() != null && voiceChangerDialog.getDialog().isShowing()) {
            voiceChangerDialog.getDialog().dismiss();
        }
    }


    //全屏里面的按钮命令
    @Subscribe(code = 210, threadMode = ThreadMode.MAIN)
    public void onCommand(String command) {
        // Commands are string codes from the fullscreen dialog. "2" sends telDial straight away,
        // without the RECORD_AUDIO request the main button makes. "7" and "6" set the recording
        // volume to 0 and 200 on the engine, and "8" and "9" switch the speaker. Any other string
        // is ignored.
        if (command.equals("0")) {
            // 变声
            showVoiceChangerDialog();
        } else if (command.equals("2")) {
            // 呼叫 通话
            sendDial();
        } else if (command.equals("4")) {
            // 取消呼叫 取消 通话
            sendDialCancel();
        } else if (command.equals("3")) {
            // 结束通话
            sendEndCall();

        } else if (command.equals("7")) {
            //麦克风关闭
            muted = true;
            rtcEngine.adjustRecordingSignalVolume(0);

        } else if (command.equals("6")) {
            //麦克风开启
            muted = false;
            rtcEngine.adjustRecordingSignalVolume(200);

        } else if (command.equals("8")) {
            //扬声器开启
            speakerOn = true;
            enableSpeaker();

        } else if (command.equals("9")) {
            //扬声器关闭
            speakerOn = false;
            disableSpeaker();

        }

    }

    /**
     * 结束通话
     */
    private void sendEndCall() {
        // Only sends the request and leaves local state alone; onMessage resets callStatus when a
        // tel_end or p2p_needevaluate message arrives.
        Map<String, String> sendmap = new ArrayMap<>();
        sendmap.put("tel_id", telId);
        sendmap.put("touid", peerUid);
        sendmap.put("type", "telEnd");
        ImEngine.sendMessage(sendmap);
    }

    /**
     * 取消呼叫
     */
    private void sendDialCancel() {
        // Like sendEndCall, this only sends; the switch back to idle happens in the tel_dialcancel
        // branch of onMessage.
        Map<String, String> sendmap = new ArrayMap<>();
        sendmap.put("tel_id", telId);
        sendmap.put("touid", peerUid);
        sendmap.put("type", "telDialCancel");
        ImEngine.sendMessage(sendmap);
    }

    private void handleChatMessage(ChatMsg chatMsg) {
        // Falls back to an empty uid when no person is stored; this fragment is passed as the
        // MessageCallback, so dispatched actions land in onMessage below.
        String myUid = DBManager.getPerson() == null ? "" : DBManager.getPerson().getUid();
        MessageDispatcher.dispatch(chatMsg.getMsg(), this, chatSession, myUid, "wschat_type_xmaudamsg");
    }

    @Override
    protected void initViews() {
        // Created here, so a chat message handled before initViews would be dispatched with a null
        // holder.
        chatSession = new MessageDispatcher.BoolHolder(true);
        ivAudmsgaChangeaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isClickAllowed gates the tap, so rapid repeated taps do not open the
                // dialog twice.
                if (ClickUtils.isClickAllowed()) {
                    showVoiceChangerDialog();
                }
            }
        });
        ivAudmsgaMainradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap acts on the current callStatus. Idle asks for the microphone and then
                // dials. Dialing sends a cancel, and connected sends an end request. The state
                // itself changes only when the server's reply reaches onMessage.
                if (ClickUtils.isClickAllowed()) {
                    // With no time left, the button never dials. It still cancels or ends a
                    // pending or active call, and otherwise only posts code 100 with false.
                    if (remainingTime > 0 || !callStatus.equals("1")) {
                        if (callStatus.equals("1")) {
                            //呼叫
                            requestAudioPermission();

                        } else if (callStatus.equals("2")) {
                            // 发送取消命令 telDialCancel
                            sendDialCancel();

                        } else if (callStatus.equals("3")) {
                            //发送结束通话命令
                            sendEndCall();

                        }
                    } else {
                        // 没有通话时长
                        RxBus.getDefault().post(100, false);
                    }
                }
            }
        });

        ivAudmsgaFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, this one has no ClickUtils gate; showFullscreenDialog
                // handles an already added dialog itself.
                showFullscreenDialog();
            }
        });

        ivAudmsgaMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isClickAllowed()) {
                    // muted and the recording volume (0 or 200) are flipped together with the
                    // icon; the fullscreen dialog is told with the same "6"/"7" codes it sends
                    // back through onCommand.
                    if (muted) {
                        muted = false;
                        rtcEngine.adjustRecordingSignalVolume(200);
                        ivAudmsgaMute.setImageResource(R.mipmap.chat_phone_default_jy_icon);
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus("6", "false");
                        }
                    } else {
                        muted = true;
                        rtcEngine.adjustRecordingSignalVolume(0);
                        ivAudmsgaMute.setImageResource(R.mipmap.chat_phone_selected_icon);
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus("7", "true");
                        }
                    }
                }
            }
        });
        ivAudmsgaSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isClickAllowed()) {
                    // Mirrors the mute toggle with codes "9"/"8"; the actual routing and volume
                    // changes happen in enableSpeaker and disableSpeaker.
                    if (speakerOn) {
                        speakerOn = false;
                        disableSpeaker();

                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus("9", "false");
                        }
                    } else {
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus("8", "true");
                        }
                        speakerOn = true;
                        enableSpeaker();
                    }
                }
            }
        });
        if (callingAnimator == null) {
            // Counts 0 to 3 over 3000 ms and repeats forever; it is built once here, started by
            // tel_dial and cancelled when the dial is answered, unanswered or cancelled.
            callingAnimator = ValueAnimator.ofInt(0, 3).setDuration(3000);
            callingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            callingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // The label can be null after onDestroyView unbinds the views while the
                    // animator still runs, so the update is skipped then.
                    if (ivAudmsgaCalling != null) {
                        ivAudmsgaCalling.setText("正在请求中" + callingDots[value % callingDots.length]);
                    }
                }
            });
        }
    }

    /**
     * 全屏dialog
     */
    private void showFullscreenDialog() {
        // Every path gives the dialog a fresh snapshot of peer id, formatted remaining time, call
        // status, mute and speaker flags. The nickname and avatar are read by casting the host to
        // XMAudioMsgActivity, so this only works inside that activity.
        if (fullscreenDialog == null) {
            fullscreenDialog = new VoiceFullScreenDialogFragment(getActivity().getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_tuid", peerUid);
            bundle.putString("msgaud_main_timeleft", DateUtils.formatDuration(remainingTime));
            bundle.putString("msgaud_main_teachername", ((XMAudioMsgActivity) getActivity()).nickname);
            bundle.putString("msgaud_main_teacherimage", ((XMAudioMsgActivity) getActivity()).avatarUrl);
            bundle.putString("msgaud_main_status", callStatus);
            bundle.putString("msgaud_main_ismute", String.valueOf(muted));
            bundle.putString("msgaud_main_isspeak", String.valueOf(speakerOn));
            fullscreenDialog.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_tuid", peerUid);
            bundle.putString("msgaud_main_timeleft", DateUtils.formatDuration(remainingTime));
            bundle.putString("msgaud_main_teachername", ((XMAudioMsgActivity) getActivity()).nickname);
            bundle.putString("msgaud_main_teacherimage", ((XMAudioMsgActivity) getActivity()).avatarUrl);
            bundle.putString("msgaud_main_status", callStatus);
            bundle.putString("msgaud_main_ismute", String.valueOf(muted));
            bundle.putString("msgaud_main_isspeak", String.valueOf(speakerOn));

            fullscreenDialog.setArguments(bundle);
        }
        // The removal is committed on its own transaction before the new instance is shown.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (fullscreenDialog.isAdded()) {
            ft.remove(fullscreenDialog).commit();
            // An already added dialog is removed and replaced by a fresh instance with the same
            // arguments, so showWithStatus always runs on a fragment that is not attached.
            fullscreenDialog = new VoiceFullScreenDialogFragment(getActivity().getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_tuid", peerUid);
            bundle.putString("msgaud_main_timeleft", DateUtils.formatDuration(remainingTime));
            bundle.putString("msgaud_main_teachername", ((XMAudioMsgActivity) getActivity()).nickname);
            bundle.putString("msgaud_main_teacherimage", ((XMAudioMsgActivity) getActivity()).avatarUrl);
            bundle.putString("msgaud_main_status", callStatus);
            bundle.putString("msgaud_main_ismute", String.valueOf(muted));
            bundle.putString("msgaud_main_isspeak", String.valueOf(speakerOn));
            fullscreenDialog.setArguments(bundle);
        }
        // showWithStatus opens the dialog; if it is already showing afterwards, the current status
        // is pushed to it once more through updateStatus.
        fullscreenDialog.showWithStatus(getActivity(), callStatus);
        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
            fullscreenDialog.updateStatus(callStatus, "");
        }
    }

    /**
     * 变声dialog
     */
    private void showVoiceChangerDialog() {
        // The voice changer dialog is built once with the peer id and reused for every later tap.
        if (voiceChangerDialog == null) {
            voiceChangerDialog = new ChangeVoiceDialogFragment(getActivity().getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_tuid", peerUid);
            voiceChangerDialog.setArguments(bundle);
        }
        voiceChangerDialog.showDialog(getActivity());
    }

    private void requestAudioPermission() {
        // The disposable is stored so onDestroy can cancel a request still in flight; only a grant
        // sends telDial, and callStatus stays "1" until the tel_dial message comes back.
        permissionDisposable = PermissionHelper.getInstance()
                .fromFragment(this)
                .withPermissions(new String[]{Manifest.permission.RECORD_AUDIO})
                .requestPermissions(true, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        sendDial();
                    }

                    @Override
                    public void onDenied() {
                        ToastHelper.showToast("申请权限被拒绝，无法通话");
                    }
                });
    }

    /**
     * 呼叫
     */
    private void sendDial() {
        // No tel_id is sent with a new dial; the id used by later messages is taken from the
        // tel_dial or P2P_TELDIALPROCESSING reply.
        Map<String, String> sendmap = new ArrayMap<>();
        sendmap.put("touid", peerUid);
        sendmap.put("type", "telDial");
        ImEngine.sendMessage(sendmap);
    }

    private void initRtcEngine(String appId) {
        try {
            // A new engine is created with the app id from the reply message and the shared
            // rtcEventHandler; the speakerphone follows the current speakerOn flag and the stored
            // voice changer type is applied before joining.
            rtcEngine = RtcEngine.create(getActivity(), appId, rtcEventHandler);
            rtcEngine.enableWebSdkInteroperability(true);
            rtcEngine.setChannelProfile(0);
            if (speakerOn) {
                rtcEngine.setEnableSpeakerphone(true);
            } else {
                rtcEngine.setEnableSpeakerphone(false);
            }
            rtcEngine.adjustPlaybackSignalVolume(200);
            rtcEngine.setLocalVoiceChanger(voiceChangerType);

        } catch (Exception e) {
            LogUtils.logInfo(logTag, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void joinChannel(String token, String channelName, int uid) {
        // An empty token string is turned into null before joining; the channel name and uid come
        // straight from the server message.
        token = token.isEmpty() ? null : token;
        rtcEngine.joinChannel(token, channelName, "Extra Optional Data", uid);
    }

    private void leaveChannel() {
        // Safe to call before any call has connected, because it does nothing while the engine is
        // null.
        if (rtcEngine != null) rtcEngine.leaveChannel();
    }

    RxTimer countdownTimer;

    /**
     * The timer object is reused, but each call starts a new one-second interval. Each tick lowers
     * remainingTime and refreshes the label and the fullscreen dialog with code "5". Starting from
     * 3, the ticks show 2, 1 and 0, and at 0 the timer is disposed. Reaching zero only stops the
     * display; no end message is sent.
     */
    private void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new RxTimer();
        }

        countdownTimer.startInterval(1000, new RxTimer.TickListener() {
            @Override
            public void onTick(long elapsed) {
                remainingTime--;
                if (tvAudmsgaTimeleft != null)
                    tvAudmsgaTimeleft.setText("剩余时长：" + DateUtils.formatDuration(remainingTime));
                if (!timeLogged) {
                    LogUtils.logInfo(logTag, "当前时长：" + DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    LogUtils.logInfo(logTag, "剩余时长：" + DateUtils.formatDuration(remainingTime));
                    timeLogged = true;
                }
                if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                    fullscreenDialog.updateStatus("5", "剩余时长：" + DateUtils.formatDuration(remainingTime));
                }
                if (remainingTime == 0) {
                    tvAudmsgaTimeleft.setText("剩余时长：" + " 00:00:00");
                    if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                        fullscreenDialog.updateStatus("5", "剩余时长：" + " 00:00:00");
                    }
                    // The timer is disposed here but the field keeps it, so a later startCountdown
                    // restarts an interval on the same object.
                    countdownTimer.dispose();
                }

            }
        });
    }

    private void stopCountdown() {
        // Nulling the field makes the next startCountdown build a fresh RxTimer.
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }

    @Subscribe(code = 208, threadMode = ThreadMode.MAIN)
    public void onTeacherVoiceEvent(TeacherVoiceEvent event) {
        totalTime = event.getTotletime();
        remainingTime = event.getTotletime();
        if (event.getTotletime() > 0) {
            tvAudmsgaTotletime.setVisibility(View.VISIBLE);
            tvAudmsgaTimeleft.setVisibility(View.VISIBLE);
            // Labelled as the available total but formatted from remainingTime, which equals the
            // total at this point.
            tvAudmsgaTotletime.setText("可用时长：" + DateUtils.formatDuration(remainingTime));
            tvAudmsgaTimeleft.setText("剩余时长：" + DateUtils.formatDuration(remainingTime));
        } else {
            tvAudmsgaTotletime.setVisibility(View.GONE);
            tvAudmsgaTimeleft.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The countdown and the animator are stopped first because their callbacks write to bound
        // views and fields.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        if (callingAnimator != null) {
            callingAnimator.cancel();
            callingAnimator = null;
        }
        super.onDestroy();
        // RtcEngine.destroy is static and runs even when no engine was created; the field is then
        // nulled so the null-guarded calls become no-ops.
        RtcEngine.destroy();
        rtcEngine = null;
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        // Releases the shared PermissionHelper after this fragment's own request has been
        // disposed.
        PermissionHelper.getInstance().release();
    }

    @Override
    public void onMessage(String action, final Object object) {
        // The object is cast to WSChatBean before anything else, so every action must carry that
        // type; the branch work is posted to the UI thread.
        final WSChatBean bean = (WSChatBean) object;
        TaskRunner.postToUi(new TaskRunner.UiTask() {
            @Override
            public void execute() {
                switch (action) {
                    // Server errors are shown as a toast only when they carry a message;
                    // callStatus is not touched.
                    case "ws_rrrorcode":
                        if (bean.getMsg() != null) {
                            ToastHelper.showToast(bean.getMsg());
                        }
                        break;
                    // The server has accepted the dial; its tel_id is stored and a telToken
                    // request follows, whose answer arrives as tel_token.
                    case "P2P_TELDIALPROCESSING":
                        telId = bean.getTel_id();
                        Map<String, String> sendmap = new ArrayMap<>();
                        sendmap.put("touid", peerUid);
                        sendmap.put("tel_id", telId);
                        sendmap.put("type", "telToken");
                        ImEngine.sendMessage(sendmap);
                        break;
                    // The peer answered: the calling text and animator stop and the voice changer
                    // button returns. Reply "1" connects the call, and any other reply returns to
                    // idle with the server's message.
                    case "tel_dialreply":

                        replyTelId = bean.getTel_id();
                        ivAudmsgaChangeaudio.setVisibility(View.VISIBLE);
                        ivAudmsgaCalling.setVisibility(View.GONE);
                        callingAnimator.cancel();
                        // On acceptance the engine is created and joined right here, and bus code
                        // 219 is posted with true; a later tel_token for the same call is then
                        // ignored because callStatus is already "3".
                        if (bean.getReply().equals("1")) {
                            ivAudmsgaMute.setVisibility(View.VISIBLE);
                            ivAudmsgaSpeaker.setVisibility(View.VISIBLE);
                            initRtcEngine(bean.getAgora_appid());
                            joinChannel(bean.getAgora_token(), bean.getAgora_channel(), bean.getAgora_uid());
                            callStatus = "3";
                            ivAudmsgaMainradio.setImageResource(R.mipmap.chat_phone_button_small_red);
                            if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                                fullscreenDialog.updateStatus(callStatus, "");
                            }

                            if (voiceStatusListener != null) voiceStatusListener.onStringResult(callStatus);

                            ivAudmsgaFullscreen.setVisibility(View.VISIBLE);
                            RxBus.getDefault().post(219, true);
                        } else {
                            // 对方拒绝 回到空闲状态
                            ivAudmsgaMainradio.setImageResource(R.mipmap.chat_phone_button);
                            // The rejection text from the server is shown, callStatus goes back to
                            // "1", and 219 is posted with false.
                            ToastHelper.showToast(bean.getMsg());
                            callStatus = "1";
                            if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                                fullscreenDialog.updateStatus(callStatus, "");
                            }

                            if (voiceStatusListener != null) voiceStatusListener.onStringResult(callStatus);

                            ivAudmsgaFullscreen.setVisibility(View.GONE);
                            RxBus.getDefault().post(219, false);
                        }
                        break;
                    case "tel_token":
                        // Skipped when the app id is empty or the call is already connected, so
                        // only the first of tel_dialreply or tel_token joins the channel.
                        if (TextUtils.isEmpty(bean.getAgora_appid()) || callStatus.equals("3")) {
                        } else {
                            ivAudmsgaMute.setVisibility(View.VISIBLE);
                            ivAudmsgaSpeaker.setVisibility(View.VISIBLE);
                            initRtcEngine(bean.getAgora_appid());
                            joinChannel(bean.getAgora_token(), bean.getAgora_channel(), bean.getAgora_uid());
                            callStatus = "3";
                            ivAudmsgaMainradio.setImageResource(R.mipmap.chat_phone_button_small_red);
                            if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                                fullscreenDialog.updateStatus(callStatus, "");
                            }

                            if (voiceStatusListener != null) voiceStatusListener.onStringResult(callStatus);

                            ivAudmsgaFullscreen.setVisibility(View.VISIBLE);
                            RxBus.getDefault().post(219, true);
                        }

                        break;
                    // No answer: the state returns to idle, the calling animation stops, the
                    // fullscreen button hides, and the server's message is shown.
                    case "tel_dialnoreply":
                        // 未接听
                        callStatus = "1";
                        ivAudmsgaChangeaudio.setVisibility(View.VISIBLE);
                        ivAudmsgaCalling.setVisibility(View.GONE);
                        if (callingAnimator != null) {
                            callingAnimator.cancel();
                        }
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus(callStatus, "");
                        }

                        if (voiceStatusListener != null) voiceStatusListener.onStringResult(callStatus);

                        ivAudmsgaFullscreen.setVisibility(View.GONE);
                        RxBus.getDefault().post(219, false);

                        ivAudmsgaMainradio.setImageResource(R.mipmap.chat_phone_button);
                        ToastHelper.showToast(bean.getMsg());

                        break;
                    // Cancelling returns the UI to idle and stops the countdown; the calling text
                    // is hidden and the voice changer button shown again.
                    case "tel_dialcancel":
                        // 取消通话
                        callStatus = "1";
                        ivAudmsgaMute.setVisibility(View.GONE);
                        ivAudmsgaSpeaker.setVisibility(View.GONE);
                        ivAudmsgaMainradio.setImageResource(R.mipmap.chat_phone_button);
                        stopCountdown();
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus(callStatus, "");
                        }
                        if (callingAnimator != null) {
                            callingAnimator.cancel();
                        }

                        if (voiceStatusListener != null) voiceStatusListener.onStringResult(callStatus);

                        ivAudmsgaFullscreen.setVisibility(View.GONE);
                        RxBus.getDefault().post(219, false);
                        ivAudmsgaCalling.setVisibility(View.GONE);
                        ivAudmsgaChangeaudio.setVisibility(View.VISIBLE);
                        break;
                    // Entering the dialing state also opens the fullscreen dialog automatically
                    // when it is not already added, so a new call always starts in fullscreen.
                    case "tel_dial":
                        telId = bean.getTel_id();
                        ivAudmsgaChangeaudio.setVisibility(View.GONE);
                        ivAudmsgaCalling.setVisibility(View.VISIBLE);
                        // Starts the calling animator built in initViews; it keeps running until
                        // one of the reply, no-reply or cancel branches cancels it.
                        callingAnimator.start();
                        ivAudmsgaMainradio.setImageResource(R.mipmap.chat_phone_button_red);
                        callStatus = "2";
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus(callStatus, "");
                        }
                        if (voiceStatusListener != null) voiceStatusListener.onStringResult(callStatus);

                        if (fullscreenDialog == null || !fullscreenDialog.isAdded()) {
                            showFullscreenDialog();
                        }
                        ivAudmsgaFullscreen.setVisibility(View.VISIBLE);
                        break;
                    case "tel_endapply":
                        // 老师申请结束通话
                        // 弹框 拒绝或同意结束通话
                        endApplyDialog = new AlertDialog.Builder(getActivity())
                                .setTitle("消息提示")
                                .setMessage(bean.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    // Accepting sends reply "1" with the stored telId; the call
                                    // itself ends only when a later tel_end or p2p_needevaluate
                                    // arrives.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map<String, String> sendmap = new ArrayMap<>();
                                        sendmap.put("touid", peerUid);
                                        sendmap.put("reply", "1");
                                        sendmap.put("tel_id", telId);
                                        sendmap.put("type", "telEndApplyReply");
                                        ImEngine.sendMessage(sendmap);

                                    }
                                })
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    // Rejecting sends reply "2" with the stored telId, and the
                                    // call goes on.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map<String, String> sendmap = new ArrayMap<>();
                                        sendmap.put("touid", peerUid);
                                        sendmap.put("reply", "2");
                                        sendmap.put("tel_id", telId);
                                        sendmap.put("type", "telEndApplyReply");
                                        ImEngine.sendMessage(sendmap);
                                    }
                                });
                        endApplyDialog.create().show();

                        break;
                    // The peer's answer to an end request needs no local action.
                    case "tel_endapplyreply":
                        break;
                    // Ends the call: the countdown stops, the channel is left and the labels show
                    // zero time. speakerOn is cleared and the dialog gets "9", but disableSpeaker
                    // is not called.
                    case "p2p_needevaluate":
                        //结束通话
                        callStatus = "1";
                        ToastHelper.showToast(bean.getMsg());
                        ivAudmsgaMute.setVisibility(View.GONE);
                        ivAudmsgaSpeaker.setVisibility(View.GONE);
                        ivAudmsgaMainradio.setImageResource(R.mipmap.chat_phone_button);
                        stopCountdown();
                        leaveChannel();
                        speakerOn = false;
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus("9", "false");
                        }

                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus(callStatus, "");
                        }

                        if (voiceStatusListener != null) voiceStatusListener.onStringResult(callStatus);

                        tvAudmsgaTimeleft.setText("剩余时长：" + " 00:00:00");
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus("5", "剩余时长：" + " 00:00:00");
                        }

                        ivAudmsgaFullscreen.setVisibility(View.GONE);
                        RxBus.getDefault().post(219, false);

                        break;
                    // Same teardown as p2p_needevaluate, except the remaining time label keeps its
                    // last value instead of being zeroed.
                    case "tel_end":
                        callStatus = "1";
                        ToastHelper.showToast(bean.getMsg());
                        ivAudmsgaMute.setVisibility(View.GONE);
                        ivAudmsgaSpeaker.setVisibility(View.GONE);
                        ivAudmsgaMainradio.setImageResource(R.mipmap.chat_phone_button);
                        stopCountdown();
                        leaveChannel();
                        speakerOn = false;
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus("9", "false");
                        }
                        if (fullscreenDialog != null && fullscreenDialog.getDialog() != null && fullscreenDialog.getDialog().isShowing()) {
                            fullscreenDialog.updateStatus(callStatus, "");
                        }

                        if (voiceStatusListener != null) voiceStatusListener.onStringResult(callStatus);

                        ivAudmsgaFullscreen.setVisibility(View.GONE);
                        RxBus.getDefault().post(219, false);
                        break;

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class; the binding is kept for
        // onDestroyView.
        fragmentUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the animator and countdown callbacks check
        // them for null.
        fragmentUnbinder.unbind();
    }

    /**
     * Holds the voice call volume from before the speaker was turned on; it stays 0 until
     * enableSpeaker first saves a level.
     */
    private int savedStreamVolume;

    public void enableSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The audio mode is set to MODE_IN_CALL on every call, even when the speakerphone is
            // already on.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            // The voice call volume is saved before it is raised to maximum so disableSpeaker and
            // resetSpeaker can restore it. It is read only when the speakerphone is turned on
            // here, so enabling while the speaker is already on keeps the earlier saved level.
            if (!audioManager.isSpeakerphoneOn()) {
                savedStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            }
            // The icon and toast are shown whether or not the speakerphone state changed; any
            // exception is only printed and the flag set by the caller stays as it is.
            ivAudmsgaSpeaker.setImageResource(R.mipmap.chat_phone_selected_ys_icon);
            ToastHelper.showToast("开启成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void disableSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The volume is restored only if the speakerphone is on; if enableSpeaker never saved
            // a level, this sets the voice call volume to 0.
            if ((audioManager != null) && audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        savedStreamVolume,
                        0);
            }
            ivAudmsgaSpeaker.setImageResource(R.mipmap.chat_phone_default_icon);
            ToastHelper.showToast("关闭成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 恢复扬声器
     */
    public void resetSpeaker() {
        // Does the same restore as disableSpeaker but shows no toast; the icon is reset even when
        // the speakerphone was already off.
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if ((audioManager != null) && audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        savedStreamVolume,
                        0);
            }
            ivAudmsgaSpeaker.setImageResource(R.mipmap.chat_phone_default_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
