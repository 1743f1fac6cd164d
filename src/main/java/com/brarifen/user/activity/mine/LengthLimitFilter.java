/*
 * Input filter that caps the whole field at maxLength characters, cutting inserted text to fit and
 * dropping it once the field is full.
 */
package com.brarifen.user.activity.mine;

import android.text.InputFilter;
import android.text.Spanned;

class LengthLimitFilter implements InputFilter {
    private int maxLength;


    public LengthLimitFilter(int length) {
        maxLength = length;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // room left once the replaced range is removed
        int keep = maxLength - (dest.length() - (dend - dstart));
        int canInputLen = end - start;


        if (keep <= 0) {
            return "";
        } else if (keep >= canInputLen) {
            return null;
        } else {
            // Example: maxLength 10, 8 characters present, none replaced, 5 typed; keep is 2, so
            // only the first 2 pass.
            return source.subSequence(start, start + keep);
        }
    }
}
