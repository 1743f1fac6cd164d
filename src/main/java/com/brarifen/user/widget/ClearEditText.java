/*
 * An edit text with a clear icon in the right compound-drawable slot; an ACTION_UP inside the
 * icon's horizontal band empties the field. The view is its own focus listener and text watcher,
 * and both paths toggle the icon through setClearIconVisible, which replaces only the right slot
 * and keeps the other three. It also builds a horizontal shake animation that can be set on the
 * field.
 */
package com.brarifen.user.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.brarifen.user.R;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener{
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Index 2 is the right drawable; one set in XML is used, otherwise the default
        // login_delete image is.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.login_delete);
        }

        // setCompoundDrawables uses the drawable's own bounds, so they must be set to the
        // intrinsic size or the icon would not be sized.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The icon starts hidden until focus or text calls for it.
        setClearIconVisible(false);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only while the icon is shown, that is, while the right slot is non-null.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // This is a horizontal test only: with a width of 300, right padding of 10 and a
                // 24px icon, x must lie strictly between 266 and 290, and y is not checked.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) && (event.getX() < ((getWidth() - getPaddingRight()))));
                if (isInnerWidth) {
                    setText("");
                }
            }

        }

        // The event still reaches the superclass, so normal cursor and focus handling happens on
        // every touch.
        return super.onTouchEvent(event);
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus the icon appears only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the icon for any non-empty text without checking focus, so text set while the
        // field is unfocused also shows it.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //设置晃动动画
    public void startShakeAnimation(){
        this.setAnimation(ClearEditText.createShakeAnimation(5));
    }

    public static Animation createShakeAnimation(int counts){

        //平移动画
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // The cycle interpolator maps progress through a sine, so the offset swings between -10
        // and +10 px; for example, counts 5 over 1000 ms gives five swings of 200 ms each.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;

    }
}
