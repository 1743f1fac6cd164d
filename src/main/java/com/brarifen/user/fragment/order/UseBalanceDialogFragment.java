/*
 * Shows a bottom-anchored payment summary dialog filled from the fragment's arguments: a time in
 * minutes, the amounts under discountmoney, norealbalance and realbance, and a fixed zero amount.
 * Neither the back key nor a touch outside closes it. The cancel button only dismisses, while the
 * confirm button dismisses and posts event code 222 with true on RxBus. showDialog depends on the
 * FragmentManager given to the one-argument constructor.
 */
package com.brarifen.user.fragment.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.ChangeVoiceBean;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ValidFragment is suppressed because a constructor takes a FragmentManager. The public
 * no-argument constructor lets the system re-create the fragment after process death.
 */
@SuppressLint("ValidFragment")
public class UseBalanceDialogFragment extends DialogFragment {
    public static final String TAG = "XMUseBalanceFragment";
    private Context context;
    /**
     * Null when the system re-creates the fragment through the no-argument constructor, so
     * showDialog works only on instances built with a FragmentManager.
     */
    private final FragmentManager fragmentManager;
    private Bundle arguments;
    private View rootView;
    private List<ChangeVoiceBean> voiceBeans = new ArrayList<>();
    private int selectedIndex = -1;

    public UseBalanceDialogFragment() {
        this(null);
    }

    public UseBalanceDialogFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The dialog and its window exist by onStart. BOTTOM gravity with MATCH_PARENT width pins the
     * dialog full width to the screen bottom. ColorDrawable(0) makes the window background fully
     * transparent, and pop_bottom supplies the enter and exit animations.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.pop_bottom);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, and onCreateView reads its keys, so the arguments must be set before the
        // fragment is added.
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_dialog_usebalance, container);
        TextView tvTime = ((TextView) rootView.findViewById(R.id.tv_fg_time));
        TextView tvCouMoney = ((TextView) rootView.findViewById(R.id.tv_fg_coumoney));
        TextView tvTotalMoney = ((TextView) rootView.findViewById(R.id.tv_fg_totlemoney));
        TextView tvBanPay = ((TextView) rootView.findViewById(R.id.tv_fg_banpay));
        TextView tvRealPay = ((TextView) rootView.findViewById(R.id.tv_fg_realpay));
        TextView tvcancle = ((TextView) rootView.findViewById(R.id.tv_cancle));
        TextView tvtrue = ((TextView) rootView.findViewById(R.id.tv_true));

        // time is read as a String and followed by the minutes unit. The amounts use
        // Bundle.getDouble, which returns 0.0 for a missing key. Each amount goes through
        // DecimalUtils.formatDecimal with 2 and gets a ￥ prefix, and the discount also gets a
        // minus sign.
        tvTime.setText(arguments.getString("time") + "分钟");
        tvCouMoney.setText("-￥" + DecimalUtils.formatDecimal(arguments.getDouble("discountmoney"), 2));

        tvTotalMoney.setText("￥" + DecimalUtils.formatDecimal(arguments.getDouble("norealbalance"), 2));
        tvBanPay.setText("￥" + DecimalUtils.formatDecimal(arguments.getDouble("realbance"), 2));
        tvRealPay.setText("￥0.00");

        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();

            }
        });
        tvtrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                // Confirmation leaves the dialog only through this RxBus post with code 222, so
                // subscribers to that code decide what follows.
                RxBus.getDefault().post(222, true);

            }
        });

        // Together with the key listener below, these keep the dialog open until one of its two
        // buttons is pressed.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key so it cannot close the dialog; other keys
                // return false and keep their normal handling.
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    return true;
                }else {
                    return false;
                }
            }
        });

        return rootView;
    }

    /**
     * 显示
     */
    public void showDialog(Context context) {
        // show adds and commits the fragment in a new transaction under TAG, so fragmentManager
        // must be non-null here.
        this.context = context;
        show(fragmentManager.beginTransaction(), TAG);
    }


}
