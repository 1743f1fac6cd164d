/*
 * Shows a dialog anchored to the bottom of the screen. Its header shows a name, an optional type
 * label and an image, all taken from the fragment's arguments bundle, and its child container
 * holds an XMPurchaseOptionFragment that receives the same bundle. Callers build it with a
 * FragmentManager, set arguments and an optional dismiss listener, then call showDialog. onCreate
 * caches the bundle before onCreateView reads it in setupViews. onDestroyView releases the
 * bindings made in onCreateView, and onDismiss passes the event on to the listener.
 */
package com.brarifen.user.fragment.audmesg;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brarifen.user.R;
import com.brarifen.user.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The framework recreates fragments through the no-argument constructor, which leaves
 * fragmentManager null, so only instances built with a manager can use showDialog.
 */
@SuppressLint("ValidFragment")
public class XMPurchaseOptionDialogFragment extends DialogFragment {

    public static final String TAG = "XMPurchaseOptionDialogFragment";

    @BindView(R.id.ll_ordgo_name)
    LinearLayout llOrdgoName;
    /**
     * These three views are looked up by id in onCreateView rather than bound, because setupViews
     * needs them before ButterKnife.bind runs.
     */
    TextView tvOrdgoName;
    TextView tvOrdgoType;
    RoundedImageView ivOrdgoImage;
    @BindView(R.id.child_fl)
    FrameLayout childFl;

    Unbinder unbinder;
    private View rootView;
    private Bundle arguments;
    private String imageUrl;
    private String subId;
    private XMPurchaseOptionFragment optionFragment;
    /**
     * This is null when the instance was built through the default constructor.
     */
    private final FragmentManager fragmentManager;
    private DialogInterface.OnDismissListener onDismissListener;

    public XMPurchaseOptionDialogFragment() {
        this(null);
    }

    public XMPurchaseOptionDialogFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window exists by onStart. It is pinned to the bottom at full width, and its
        // background is made transparent so only the inflated layout is drawn.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.pop_bottom);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupViews dereferences this bundle, so arguments must be set before the fragment is
        // shown.
        arguments = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgdialog_ordergo, container);

        tvOrdgoName = (TextView) rootView.findViewById(R.id.iv_ordgo_name);
        tvOrdgoType = (TextView) rootView.findViewById(R.id.iv_ordgo_type);
        ivOrdgoImage = (RoundedImageView) rootView.findViewById(R.id.iv_ordgo_image);
        // This runs before binding, so setupViews must not touch llOrdgoName or childFl; it
        // reaches the child container only by its resource id.
        setupViews();

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void setupViews() {
        tvOrdgoName.setText(arguments.getString("msgaud_main_name"));
        imageUrl = arguments.getString("msgaud_main_image");
        subId = arguments.getString("msgaud_main_subid");
        // With an empty image URL nothing is loaded into the image view. With an empty sub id the
        // URL is used as given; otherwise it is first passed through ImageUrlUtils.buildImageUrl
        // with 0.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (TextUtils.isEmpty(subId)) {
                Glide.with(this)
                        .load(imageUrl)
                        .placeholder(R.mipmap.home_placeholder_image)
                        .dontAnimate()
                        .into(ivOrdgoImage);
            } else {
                String objectUri = ImageUrlUtils.buildImageUrl(imageUrl, 0);
                Glide.with(this)
                        .load(objectUri)
                        .placeholder(R.mipmap.home_placeholder_image)
                        .dontAnimate()
                        .into(ivOrdgoImage);
            }
        }

        String isstudio = arguments.getString("msgaud_main_isstudio");
        // The type label is hidden when the bundle value is null or empty, and shown with that
        // text otherwise.
        if (TextUtils.isEmpty(isstudio)) {
            tvOrdgoType.setVisibility(View.GONE);
        } else {
            tvOrdgoType.setVisibility(View.VISIBLE);
            tvOrdgoType.setText(isstudio);
        }


        // The child gets the same bundle instance and reads its own keys from it (tuid, subid,
        // isshowt, isshowtid). The child manager ties its lifetime to this dialog.
        optionFragment = XMPurchaseOptionFragment.newInstance();
        optionFragment.setArguments(arguments);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.child_fl, optionFragment);
        fragmentTransaction.commit();
    }

    public void showDialog() {
        // This depends on the manager passed to the constructor; the dialog is tagged with TAG.
        show(fragmentManager.beginTransaction(), TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is assigned in onCreateView, so this assumes a view was created.
        unbinder.unbind();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The default dismissal runs first; the optional listener is then told about the same
        // dialog.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }


}
