/*
 * Drives a screen where the user enters a phone number, requests a verification code, then submits
 * the phone and code to book the teacher named in the launching intent. initData reads the intent
 * extras, wires both buttons to the presenter and asks it for the header image; the presenter
 * answers through the View2 callbacks below. A successful code request starts an RxTimer
 * countdown, and the codeSent flag blocks repeat requests until it ends. showBaseResult finishes
 * the screen, while showSubList opens an XMPurchaseOptionDialogFragment built from the stored
 * extras. An event with code 207 closes that dialog and the screen.
 */
package com.brarifen.user.activity.teacherinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarifen.user.R;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.base.BaseResponse;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SubTeacInit;
import com.brarifen.user.bean.nomal.TeacSubBean;
import com.brarifen.user.contract.TeacherSubContract;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.fragment.audmesg.XMPurchaseOptionDialogFragment;
import com.brarifen.user.presenter.TeacSubPresenter;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.TaskRunner;
import com.brarifen.user.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

public class XMTeacherSubActivity extends BaseMvpActivity<TeacSubPresenter> implements TeacherSubContract.View2 {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.iv_teachs_top)
    ImageView ivTeachsTop;
    @BindView(R.id.tv_teachs_phone)
    EditText tvTeachsPhone;
    @BindView(R.id.tv_teachs_code)
    EditText tvTeachsCode;
    @BindView(R.id.tv_teachs_getcode)
    TextView tvTeachsGetcode;
    @BindView(R.id.tv_teachs_sub)
    TextView tvTeachsSub;
    private Dialog loadingDialog;

    RxTimer timer;

    private LinearLayout dialogLayout;
    /**
     * Value shown on the next tick. It counts from 59 down to 1 and is reset to 59 when the
     * countdown ends.
     */
    int countdownSeconds = 59;
    /**
     * True from a successful code request until the countdown ends; while it is set, taps on the
     * get-code button are ignored.
     */
    private boolean codeSent;
    private String phone;
    private String teacherId;
    /**
     * Filled from the intent extras "image" and "nickname", so they are null if those extras are
     * absent, and copied into every purchase dialog bundle.
     */
    public String mainImage = "", mainName = "";

    private String isStudio;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_subscribe;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new TeacSubPresenter(this, this);
    }

    @Override
    protected void initData() {
        setMainTitle("预约导师");
        teacherId = getIntent().getStringExtra("tuid");
        mainImage = getIntent().getStringExtra("image");
        mainName = getIntent().getStringExtra("nickname");
        isStudio = getIntent().getStringExtra("studioname");
        dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_rl, null);

        tvTeachsGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = tvTeachsPhone.getText().toString().trim();
                // Returning here during the countdown keeps a second code request from going out
                // before codeSent is cleared; an empty or blank number shows a toast instead of
                // calling the presenter.
                if (codeSent) {
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showToast("请输入手机号");
                } else {
                    presenter.requestSub(phone);
                }

            }
        });

        tvTeachsSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, so an empty phone is reported before an empty code. The
                // untrimmed text is checked and sent, so whitespace-only input passes.
                if (TextUtils.isEmpty(tvTeachsPhone.getText().toString())) {
                    ToastHelper.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(tvTeachsCode.getText().toString())) {
                    ToastHelper.showToast("请输入验证码");
                } else {
                    presenter.requestSubscribe(tvTeachsPhone.getText().toString(), tvTeachsCode.getText().toString());
                }

            }
        });

        // Requests the header data; the reply arrives in showSubInit.
        presenter.requestSubInit();

        MobclickAgent.onEvent(context, "XMTeacherSubActivity");
    }

    // Starts the once-a-second countdown shown on the resend-code button.
    private void hideLoading() {
        if (timer == null) {
            timer = new RxTimer();
        }

        // Each tick displays the value, then decrements it, so ticks show 59, 58 … 1. The tick
        // that finds 0 restores the label and colour, resets the counter, disposes the timer and
        // clears codeSent so a new code can be requested.
        timer.startInterval(1000, new RxTimer.TickListener() {
            @Override
            public void onTick(long l) {
                if (countdownSeconds > 0) {
                    if (tvTeachsGetcode != null) {
                        tvTeachsGetcode.setText(countdownSeconds + "秒");
                        countdownSeconds--;
                    }
                } else {
                    tvTeachsGetcode.setText("重新获取验证码");
                    tvTeachsGetcode.setTextColor(getResources().getColor(R.color.home_teac_three));
                    countdownSeconds = 59;
                    if (timer != null) {
                        timer.dispose();
                        timer = null;
                    }
                    codeSent = false;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Disposing here stops ticks from touching views after the activity is gone.
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which stay null until this runs.
        ButterKnife.bind(this);
    }

    private XMPurchaseOptionDialogFragment purchaseDialog;


    @Override
    public void showResult(StringBean result) {
        // Set before the countdown starts so taps are blocked for its whole length. The label
        // reads 60 until the first tick replaces it with 59.
        codeSent = true;
        tvTeachsGetcode.setTextColor(getResources().getColor(R.color.second_text));
        tvTeachsGetcode.setText(60 + "秒");
        hideLoading();
        ToastHelper.showToast("发送成功");
    }

    @Override
    public void showSubList(final TeacSubBean listBeans) {

        // Posting to the UI thread lets the dialog be shown whatever thread delivers this
        // callback.
        TaskRunner.postToUi(new TaskRunner.UiTask() {
            @Override
            public void execute() {
                showPurchaseDialog(listBeans.getResult().getAppointmentId());
            }
        });

    }

    @Override
    public void showBaseResult(BaseResponse baseResponse) {
        ToastHelper.showToast("预约成功");
        // Closes the screen 1000 ms after the toast is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void showSubInit(SubTeacInit result) {
        // An empty or null background path falls back to the bundled order_bj image. The same
        // image is Glide's placeholder while a remote image loads.
        if (!TextUtils.isEmpty(result.getResult().getBackgroundImg()))
            Glide.with(context).load(ImageUrlUtils.buildUrl(result.getResult().getBackgroundImg(), 0))
                    .placeholder(R.mipmap.order_bj)
                    .dontAnimate()
                    .into(ivTeachsTop);
        else
            ivTeachsTop.setImageResource(R.mipmap.order_bj);

    }

    private void showPurchaseDialog(int id) {
        // The dialog instance is reused across calls. Both branches replace its arguments with a
        // fresh bundle holding the intent extras, "1" under the isshowt key and the appointment id
        // as a string; for example, id 42 becomes "42".
        if (null == purchaseDialog) {
            purchaseDialog = new XMPurchaseOptionDialogFragment(getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_image", mainImage);
            bundle.putString("msgaud_main_name", mainName);
            bundle.putString("msgaud_main_isstudio", isStudio);
            bundle.putString("msgaud_main_tuid", teacherId);
            bundle.putString("msgaud_main_isshowt", "1");
            bundle.putString("msgaud_main_subid", String.valueOf(id));
            purchaseDialog.setArguments(bundle);

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_image", mainImage);
            bundle.putString("msgaud_main_name", mainName);
            bundle.putString("msgaud_main_isstudio", isStudio);
            bundle.putString("msgaud_main_tuid", teacherId);
            bundle.putString("msgaud_main_isshowt", "1");
            bundle.putString("msgaud_main_subid", String.valueOf(id));
            purchaseDialog.setArguments(bundle);
        }

        // A dialog that is already added is removed first. commit() only schedules the removal,
        // and showDialog runs 500 ms later through a new Handler.
        if (purchaseDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(purchaseDialog).commit();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                purchaseDialog.showDialog();
            }
        }, 500);

    }

    /**
     * Delivered on the main thread for event code 207. Whatever the flag, the dialog is dismissed,
     * its reference is cleared so a later showPurchaseDialog builds a new one, and the activity
     * finishes.
     */
    @Subscribe(code = 207, threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(Boolean flag) {
        if (flag) {
            ToastHelper.showToast("预约成功");
        } else {
            ToastHelper.showToast("预约失败");
        }
        if (null != purchaseDialog) {
            purchaseDialog.getDialog().dismiss();
            purchaseDialog = null;
        }
        finish();
    }

}
