/*
 * Full-screen DialogFragment that shows one image from a URL stored in its arguments. The image is
 * loaded with Glide into a black ImageView, and tapping anywhere dismisses the dialog. The URL is
 * kept in the arguments Bundle rather than a field so it survives the fragment being recreated.
 * onCreateView reads it back, and onStart stretches the dialog window over the whole screen.
 */
package com.brarifen.user.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 全屏黑底查看一张图片（Glide 加载），点击任意处关闭。
 * 用法：new ImagePreviewDialog().setImageUrl(url).show(fragmentManager, tag)
 */
public class ImagePreviewDialog extends DialogFragment {

    private static final String KEY_IMAGE_URL = "image_url";

    public ImagePreviewDialog setImageUrl(String imageUrl) {
        // Reuses any existing arguments so other keys are kept. Call this before show(), since
        // setArguments is not allowed once the fragment's state is saved.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(KEY_IMAGE_URL, imageUrl);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the black full-screen theme takes
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        String imageUrl = getArguments() != null ? getArguments().getString(KEY_IMAGE_URL) : null;
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(imageUrl).into(imageView);
        return imageView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only by onStart. MATCH_PARENT in both directions makes it fill
        // the screen, and the black background matches the image's backdrop.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
