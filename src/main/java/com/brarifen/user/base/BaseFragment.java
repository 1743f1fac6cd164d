/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife and then hands
 * off to initViews. It also keeps a reusable call-style dialog with an animated line of dots.
 * onAttach must run before onCreate, because onCreate inflates the call layout from the stored
 * activity. The loading tip and the empty view exist only after onCreateView has run. Rx work goes
 * into one CompositeDisposable that is released in onDestroyView, while the RxBus registration,
 * the dialog and the dots animator are torn down in onDestroy.
 */
package com.brarifen.user.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.utils.ActivityStack;
import com.brarifen.user.utils.AutoDisposeUtils;
import com.brarifen.user.utils.LogUtils;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds the simple class name of the running subclass, not of BaseFragment, because getClass()
     * is resolved at run time.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Mirrors the last hint passed to setUserVisibleHint and stays false until the first call.
     */
    protected boolean userVisible;
    protected View rootView;
    protected View emptyView;
    protected FragmentActivity activity;
    protected Context context;
    protected Unbinder unbinder;
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * The layout resource that onCreateView inflates as rootView.
     */
    protected abstract int getLayoutId();
    private com.qmuiteam.qmui.widget.dialog.QMUITipDialog tipDialog;
    /**
     * Created on the first showCallDialog and reused after that, so callView is set on it only
     * once.
     */
    AlertDialog callDialog;
    private View callView;
    private ImageView avatarView;
    private ImageView sureView;
    private ImageView refuseView;
    private TextView nicknameView;
    private TextView moneyView;
    private LinearLayout contentLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields are filled here because onCreate reads activity when it inflates the call
        // layout.
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args)
            handleArguments(args);
        RxBus.getDefault().register(this);
        // Inflated without a parent so the dialog can take it through setView later; the child
        // views below are looked up once and reused for every show.
        callView = LayoutInflater.from(activity).inflate(R.layout.main_teaccall, null);
        avatarView = callView.findViewById(R.id.iv_image);
        sureView = callView.findViewById(R.id.iv_sure);
        refuseView = callView.findViewById(R.id.iv_refuse);
        nicknameView = callView.findViewById(R.id.tv_nickname);
        moneyView = callView.findViewById(R.id.tv_money);
        contentLayout = callView.findViewById(R.id.ll_main);
        // Accept and refuse both stop the dots and close the dialog. The dialog cannot be
        // cancelled, so within this class these taps, the content tap and onDestroy are what close
        // it.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopDotsAnimation();
                if (callDialog != null){
                    callDialog.dismiss();
                }
            }
        });
        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopDotsAnimation();
                if (callDialog != null){
                    callDialog.dismiss();
                }
            }
        });
        // A tap on the content area dismisses the dialog without touching the dots animator.
        contentLayout.setOnClickListener(this :: dismissCallDialog);
    }

    private void dismissCallDialog(View view){
        if (callDialog != null){
            callDialog.dismiss();
        }
    }
    /**
     * Cancels the animator and drops it so the next startDotsAnimation builds a new one; with no
     * animator it does nothing.
     */
    private void stopDotsAnimation(){
        if (dotsAnimator != null){
            dotsAnimator.cancel();
            dotsAnimator = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initViews so subclasses can use their bound fields there; the
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        // Built again with each view, so a setLoading call before onCreateView only logs.
        tipDialog = new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord("正在加载")
                .create();
        // setEmptyText reads this view, so it must be called after onCreateView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        return rootView;
    }

    //处理传递过来的bundle数据
    protected void handleArguments(Bundle args) {
    }

    //任何需要view操作的都放这里-----子类不要再去实现onCreateView了
    protected abstract void initViews();

    @Override
    public void onDestroy() {
        BaseApplication.getRefWatcher(activity).watch(this);
        // The RxBus registration is dropped only while at most one XMAudioMsgActivity is on the
        // activity stack; otherwise the fragment stays registered.
        if (ActivityStack.countActivities(XMAudioMsgActivity.class) <= 1){
            RxBus.getDefault().unRegister(this);
            LogUtils.logInfo("unRegister", "执行了1");
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        stopDotsAnimation();
        // Dismisses only a dialog that is showing, so one never created or already closed is left
        // alone.
        if (callDialog != null && callDialog.isShowing())
            callDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Adds a whole CompositeDisposable into this fragment's group and creates the group on first
     * use.
     */
    protected void addDisposable(io.reactivex.disposables.CompositeDisposable disposable) {
        if (null == compositeDisposable) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Disposing cancels every added subscription before the view goes; setting the field to
        // null lets addDisposable start a fresh group for a recreated view.
        if (null != compositeDisposable && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
        super.onDestroyView();
    }

    /**
     * true shows the loading tip and false dismisses it; before onCreateView builds the tip, the
     * call only logs.
     */
    public void setLoading(boolean flag) {
        if (tipDialog != null) {
            if (flag) {
                tipDialog.show();
            } else {
                tipDialog.dismiss();
            }
        } else {
            LogUtils.logVerbose("Progress", "tipDialog not find ");
        }
    }

    /**
     * Returns a converter that AutoDisposeUtils ties to this fragment's lifecycle, for use with an
     * observable's as().
     */
    protected <T> com.uber.autodispose.AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDisposeUtils.bind(this);
    }

    /**
     * Null or empty text is ignored and the previous text stays; a layout without tv_empty_text is
     * also tolerated.
     */
    protected void setEmptyText(String emptyText) {
        TextView tvEmptyText = (TextView) this.emptyView.findViewById(R.id.tv_empty_text);
        if (null != tvEmptyText && !TextUtils.isEmpty(emptyText)){
            tvEmptyText.setText(emptyText);
        }
    }
    //弹出提示框
    public void showCallDialog(){
        //开始动画
        startDotsAnimation();
        nicknameView.setText("我是谁");
        // The first call builds a non-cancellable dialog around callView, shows it and then sizes
        // its window. Later calls show it again only if it is hidden, and a call while it is
        // showing leaves it as it is.
        if (callDialog == null){
            callDialog = new AlertDialog.Builder(activity, R.style.CustomDialogStyle1).create();
            callDialog.setView(callView);
            callDialog.setCanceledOnTouchOutside(false);//禁用取消自动消失
            callDialog.setCancelable(false);//是否可取消
            callDialog.show();
            // Zero padding and WRAP_CONTENT give the dialog the size of callView, centred on
            // screen.
            Window window = callDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }else if (!callDialog.isShowing()){
            callDialog.show();
        }
    }
    /**
     * Null when no dots animation has been started since the last stop; start, stop and onDestroy
     * all share it.
     */
    ValueAnimator dotsAnimator;
    private String[] dotTexts = {" . ", " . . ", " . . ."};
    private void startDotsAnimation() {
        if (dotsAnimator == null){
            // Counts from 0 to 3 over 3000 ms and repeats forever. The value 3 comes at the end of
            // each cycle, and % 3 maps it back to index 0: 0 gives " . ", 2 gives " . . .", and 3
            // gives " . ".
            dotsAnimator = ValueAnimator.ofInt(0, 3).setDuration(3000);
            dotsAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    //这里获取到的是 0 - 3
                    int updatedValue = (int) animator.getAnimatedValue();
                    moneyView.setText("邀请您语音聊天" + dotTexts[updatedValue % dotTexts.length]);
                }
            });
            dotsAnimator.start();
        }else {
            // An existing animator is only restarted, so a second showCallDialog begins the cycle
            // again at 0 without adding a second listener.
            dotsAnimator.start();
        }
    }
}
