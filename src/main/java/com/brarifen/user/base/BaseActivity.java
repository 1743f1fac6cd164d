/*
 * Abstract base for screens. onCreate inflates the subclass layout, binds views, registers with
 * ActivityStack and RxBus, and styles the status bar unless immersive is set. It then calls
 * initViews and initData before it wires the optional back button and prebuilds an incoming-call
 * view. showTeaCallDialog shows that view in a non-cancelable dialog that is built once and
 * reused, and starts a looping dot animation. onDestroy reverses the setup: it disposes
 * subscriptions, stops the animation, dismisses the dialog, unregisters, and clears input-method
 * references to this activity.
 */
package com.brarifen.user.base;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.utils.ActivityStack;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.StatusBarBuilder;
import com.brarifen.user.utils.StatusBarUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.lang.reflect.Field;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements BaseView {
    /**
     * Evaluated per instance from the runtime class, so it names the concrete subclass.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Null until the first addDisposable call creates it.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables;
    public Context context;

    /**
     * Assigned by ButterKnife.bind in onCreate; onDestroy calls unbind on it without a null check.
     */
    protected Unbinder unbinder;

    //页面加载进度
    private FrameLayout progressLayout;
    //邀请文字
    private TextView moneyText;
    //通话view
    private View teaCallView;
    //通话主体布局
    private LinearLayout mainLayout;
    private ImageView avatarImage, sureImage, refuseImage;
    private TextView nicknameText;
    /**
     * Built on the first showTeaCallDialog call and reused afterwards; null before that, which the
     * click handlers check.
     */
    AlertDialog dialog;


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = getLayoutId();
        setContentView(layoutResId);
        // Must follow setContentView so ButterKnife finds the annotated views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        this.context = this;
        ActivityStack.add(this);
        // init empty view
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        // statusbar
        if (!immersive) {
            // On API 23 and up the bar is made translucent, painted white and switched to light
            // mode for dark icons; older versions only get a white color through StatusBarUtils.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                QMUIStatusBarHelper.translucent(this);
                StatusBarBuilder.with(this)
                        .setBackground(getResources().getDrawable(R.color.white))
                        .apply();
                QMUIStatusBarHelper.setStatusBarLightMode(this);
            } else {
                StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 30);
            }
        }

        // Subclass hooks run here, before progressLayout, the call view and RxBus registration
        // exist. showProgress is a no-op at this point, while showTeaCallDialog would fail on the
        // still-null nicknameText.
        initViews();
        initData();
        // init global listener
        View backLl = findViewById(R.id.back_ll);
        // back_ll is optional; layouts without it get no back handler.
        if (backLl != null) {
            backLl.setOnClickListener(v -> onBackClick(v));
        }
        //注册
        RxBus.getDefault().register(this);
        /** -----------------------对通话view进行一些操作-----------------------------*/
        //找到页面加载动画view
        progressLayout = findViewById(R.id.progress_fl);
        //找到最外层的view
        teaCallView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.main_teaccall, null);
        // The call view is inflated once with no parent and kept for the activity's life; it is
        // attached only when the dialog is first built.
        avatarImage = teaCallView.findViewById(R.id.iv_image);
        sureImage = teaCallView.findViewById(R.id.iv_sure);
        refuseImage = teaCallView.findViewById(R.id.iv_refuse);
        nicknameText = teaCallView.findViewById(R.id.tv_nickname);
        moneyText = teaCallView.findViewById(R.id.tv_money);
        mainLayout = teaCallView.findViewById(R.id.ll_main);
        //确定按钮点击
        sureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept and refuse do the same thing here: stop the dot animation, then dismiss
                // the dialog if it exists.
                stopAnimation();
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        //拒绝按钮点击
        refuseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        //主体布局点击
        mainLayout.setOnClickListener(v -> onMainLayoutClick(v));

    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Dismisses without stopping the animator, so moneyText keeps updating until stopAnimation
     * runs.
     */
    private void onMainLayoutClick(View v) {
        if (dialog != null)
            dialog.dismiss();

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();
    /**
     * Read in onCreate before initViews, so a subclass must set it in a field initializer or
     * constructor for it to take effect.
     */
    protected boolean immersive = false;
    protected boolean statusBarLight = true;
    /**
     * Inflated in onCreate with no parent; setEmptyText writes into it.
     */
    protected View emptyView;

    /**
     * After onDestroy disposes the composite, RxJava disposes any further added Disposable
     * immediately instead of holding it.
     */
    protected void addDisposable(io.reactivex.disposables.Disposable subscribe) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(subscribe);
    }

    /**
     * false uses INVISIBLE, which keeps the line's space so the title layout does not shift.
     */
    protected void setTitleLineVisible(Boolean flag) {
        View ve = findViewById(R.id.ve_maintitle_line);
        if (ve != null) {
            if (flag) {
                ve.setVisibility(View.VISIBLE);
            } else {
                ve.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Does nothing if the layout has no progress_fl; GONE removes the overlay from layout
     * entirely.
     */
    public void showProgress(boolean b) {
        if (progressLayout != null)
            progressLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    /**
     * A null or empty title leaves the current text unchanged.
     */
    protected void setMainTitle(String title) {
        TextView mainTitle = (TextView) findViewById(R.id.tv_maintitle_name);
        if (mainTitle != null && !TextUtils.isEmpty(title)) {
            mainTitle.setText(title);
        }
    }

    protected void setTitleBold() {
        TextView mainTitle = (TextView) findViewById(R.id.tv_maintitle_name);
        if (mainTitle != null) {
            mainTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * emptyView is created in onCreate, so this fails if called earlier; a null or empty msg keeps
     * the current text.
     */
    protected void setEmptyText(String msg) {
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        if (emptyText != null && !TextUtils.isEmpty(msg)) {
            emptyText.setText(msg);
        }
    }

    /**
     * Each call restarts the dot animation. The first call builds the dialog around teaCallView
     * and, after showing it, zeroes the decor padding and sizes the window to wrap content and
     * center it. Later calls only re-show the dialog if it is hidden. Requires onCreate to have
     * run.
     */
    public void showTeaCallDialog() {
        startAnimation();
        nicknameText.setText("我是谁");
        if (dialog == null) {
            //显示通话view到dialog里
            dialog = new AlertDialog.Builder(BaseActivity.this, R.style.CustomDialogStyle1).create();
            dialog.setView(teaCallView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);

        } else {
            if (!dialog.isShowing())
                dialog.show();
        }


    }

    /**
     * 使用autodispose绑定生命周期
     *
     * @param <T> 任意类型
     */
    protected <T> com.uber.autodispose.AutoDisposeConverter<T> bindLifecycle() {
        return com.brarifen.user.utils.AutoDisposeUtils.bindLifecycle(this);
    }


    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before super.onDestroy so their callbacks stop before the
        // activity is torn down.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
        stopAnimation();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        RxBus.getDefault().unRegister(this);
        // Removes this activity from the collection ActivityStack.getActivities returns, pairing
        // with ActivityStack.add in onCreate.
        ActivityStack.getActivities().remove(this);
        clearInputMethodViews(BaseActivity.this);
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BaseApplication.enabled serves as a foreground flag. When a resume finds it false, the
        // launcher badge count is cleared through ShortcutBadger and the flag is set back to true.
        if (BaseApplication.enabled) {//在前台
            LogUtils.logError("后台", "一直在前台");
        } else {//在后台
            LogUtils.logError("后台", "从后台唤醒，进入前台");
            //清除角标
            me.leolin.shortcutbadger.ShortcutBadger.removeCount(BaseApplication.INSTANCE);
            BaseApplication.enabled = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 清除InputMethodManager中持有该context的view引用，防止内存泄露
     *
     * @param destContext
     */
    public static void fixInputMethodLeak(Context destContext) {
        // Reads every field declared on the InputMethodManager's runtime class and nulls any that
        // holds a View whose context is exactly destContext.
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (imm == null) {
            return;
        }
        // getDeclaredFields lists only fields of the runtime class itself, not inherited ones. A
        // failure on one field is printed and the loop goes on.
        Field[] declaredFields = imm.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj = field.get(imm);
                if (obj != null && obj instanceof View) {
                    View view = (View) obj;
                    // Identity comparison, so a view whose context wraps destContext is not
                    // matched.
                    if (view.getContext() == destContext) {
                        field.set(imm, null);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 清除InputMethodManager的mCurRootView、mServedView、mNextServedView中属于该context的view
     */
    public static void clearInputMethodViews(Context context) {
        if (context == null) return;
        InputMethodManager inputMethodManager;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;
        // Each name is looked up on the runtime class; a missing field throws, is printed, and the
        // next name is tried. A field holding a View from another context ends the loop, leaving
        // the remaining names unchecked.
        for (String fieldName : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = inputMethodManager.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj_get = field.get(inputMethodManager);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) {
                        field.set(inputMethodManager, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Three frames, while the animator yields 0 to 3, so the modulo maps 3 back to index 0: 0
     * gives " . ", 2 gives " . . .", 3 gives " . " again.
     */
    private String[] loadingDots = {" . ", " . . ", " . . ."};
    ValueAnimator animator;

    private void startAnimation() {
        if (animator == null) {
            // Counts 0 to 3 over 3000 ms and repeats indefinitely; each update rewrites moneyText
            // with the prompt plus the current dot frame.
            animator = ValueAnimator.ofInt(0, 3).setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    moneyText.setText("邀请您语音聊天" + (loadingDots[animatedValue % loadingDots.length]));
                }
            });
        }
        // The animator is kept across calls; only stopAnimation drops it, so the next start after
        // a stop builds a fresh one.
        animator.start();

    }

    /**
     * Cancels the animator and drops it; once animator is null, further calls do nothing.
     */
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

    }

}
