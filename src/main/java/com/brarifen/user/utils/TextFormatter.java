/*
 * Formats counts with Chinese units, and marks every occurrence of a keyword in a text with bold
 * or a colour from resources. The three keyword methods share one loop: indexOf resumes just past
 * the previous hit, so matches never overlap, and an empty keyword adds no spans.
 */
package com.brarifen.user.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.brarifen.user.R;

import java.math.BigDecimal;
import java.util.Locale;

public final class TextFormatter {

    /**
     * Formats a count number into a human-readable string with Chinese units.
     * Handles numbers in ten-thousand (万) and thousand (千) ranges.
     */
    public static String formatCount(int number) {
        // Integer division picks the range: 999 stays "999", 2345 gives thousand 2, and 23456
        // gives tenThousand 2.
        int thousand = number / 1000;
        int tenThousand = number / 10000;

        if (thousand == 0) {
            return String.valueOf(number);
        }

        if (tenThousand == 0) {
            // Formatting in thousands
            int hundreds = (number % 1000) / 100;
            // The hundreds digit is truncated, not rounded, so 2399 becomes "2.3千".
            return String.format(Locale.CHINA, "%d.%d千", thousand, hundreds);
        }

        // Formatting in ten-thousands
        double remainder = number % 10000;
        // For 23456 the remainder is 3456, and the ratio 3.456 is later rounded half up to 3,
        // giving "2.3万".
        double ratio = remainder / 1000.0f;
        BigDecimal bigDecimal = new BigDecimal(ratio);
        BigDecimal roundedDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        // A ratio of 9.5 or more rounds to 10, so 29600 carries over to "3.0万" instead of a
        // two-digit decimal.
        if (roundedDecimal.intValue() >= 10) {
            tenThousand += 1;
            roundedDecimal = BigDecimal.ZERO;
        }
        // A whole-number decimal prints as something like "3.0", so its first character is the
        // single digit.
        String roundedValue = String.valueOf(roundedDecimal.floatValue());
        String firstDecimalDigit = roundedValue.substring(0, 1);

        return String.format(Locale.CHINA, "%d.%s万", tenThousand, firstDecimalDigit);
    }

    /**
     * Highlights all occurrences of the keyword in the text with a bold style.
     */
    public static SpannableString boldKeyword(String text, String keyword, Context context) {
        SpannableString spannableString = new SpannableString(text);
        int startIndex = 0;

        while (true) {
            int index = text.indexOf(keyword, startIndex);
            // indexOf with an empty keyword keeps returning startIndex, so the isEmpty check is
            // what ends the loop.
            if (index <= -1 || keyword.isEmpty()) {
                break;
            }
            // Resuming after the whole match keeps hits from overlapping: "aaa" with "aa" bolds
            // only 0–2.
            startIndex = keyword.length() + index;
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    public static String ellipsize(String text) {
        // Text longer than 8 characters keeps its first 7 plus "...": "abcdefghi" becomes
        // "abcdefg..."; 8 characters come back whole.
        if (text.length() > 8) {
            return text.substring(0, 7) + "...";
        }
        return text;
    }

    /**
     * Highlights all occurrences of the keyword in the text with a blue color.
     */
    public static SpannableString highlightKeyword(String text, String keyword, Context context) {
        SpannableString spannableString = new SpannableString(text);
        int startIndex = 0;

        while (true) {
            int index = text.indexOf(keyword, startIndex);
            if (index <= -1 || keyword.isEmpty()) {
                break;
            }

            startIndex = keyword.length() + index;
            spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.bule)),
                    index,
                    startIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }

        return spannableString;
    }

    public static SpannableString highlightWithThemeColor(String text, String keyword, Context context) {
        SpannableString spannableString = new SpannableString(text);
        int startIndex = 0;

        while (true) {
            int index = text.indexOf(keyword, startIndex);
            if (index <= -1 || keyword.isEmpty()) {
                break;
            }

            startIndex = keyword.length() + index;
            spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.home_teac_three)),
                    index,
                    startIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }

        return spannableString;
    }
}
