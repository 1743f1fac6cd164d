/*
 * Colours or resizes parts of a string and sets the result on a TextView as a
 * SpannableStringBuilder. The parts are found by a regular expression, by prefix and suffix
 * lengths, or by a plain substring search. Colours are parsed by Color.parseColor. The methods
 * wrapped in try leave the TextView unchanged when parsing or a range fails; colorMatches and
 * styleMatchesWithSuffix let those errors propagate.
 */
package com.brarifen.user.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.brarifen.user.BaseApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanHelper {

    /**
     * 正则查找并设置颜色
     */
    public static void colorMatches(TextView textView, String showContent, String regularStr,
                                    String color) {
        SpannableStringBuilder span = new SpannableStringBuilder(showContent);
        // 正则表达
        Pattern pattern = Pattern.compile(regularStr);
        // 匹配
        Matcher matcher = pattern.matcher(showContent);
        // regularStr is a regex, so "." or "+" must be escaped to match literally.
        while (matcher.find()) {
            int start = matcher.start(0);
            int end = matcher.end(0);
            // Each match gets a new span, and parseColor runs per match, so a bad colour only
            // throws when something matches.
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 正则查找并设置大小
     */
    public static void styleMatchesWithSuffix(TextView textView, String showContent,
                                              String regularStr, String color) {
        SpannableStringBuilder span = new SpannableStringBuilder(showContent);
        // 正则表达
        Pattern pattern = Pattern.compile(regularStr);
        // 匹配
        Matcher matcher = pattern.matcher(showContent);
        while (matcher.find()) {
            int start = matcher.start(0);
            int end = matcher.end(0);
            // AbsoluteSizeSpan takes pixels: at 480 dpi the match gets 200*480/640 = 150 px and
            // the tail 50*480/640 = 37 px after integer division.
            span.setSpan(new AbsoluteSizeSpan(200 * BaseApplication.screenDensityDpi / 640), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置文字大小
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置文字颜色
            // From the end of each match to the end of the text, the size shrinks and the colour
            // becomes #ff333333; with several matches these tail spans lie over the later matches.
            span.setSpan(new AbsoluteSizeSpan(50 * BaseApplication.screenDensityDpi / 640), end,
                    showContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), end,
                    showContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 给字Textview一半颜色
     */
    public static void colorAfterPrefix(TextView textView, String showContent, String prefix,
                                        String color) {
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(showContent);
            // Only the prefix's length matters: a prefix of "Total:" colours from index 6 to the
            // end. A prefix longer than the content makes setSpan throw, and the catch swallows
            // it.
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), prefix.length(),
                    showContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(span);
        } catch (Exception e) {

        }
    }

    /**
     * 给字Textview一半颜色
     */
    public static void colorSuffixAndMatches(TextView textView, String showContent, String prefix,String suffix,
                                             String color) {
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(showContent);

            // 正则表达
            Pattern pattern = Pattern.compile(suffix);
            // 匹配
            Matcher matcher = pattern.matcher(showContent);
            // suffix is compiled as a regex, and each match gets the fixed colour #ffbe2632 before
            // the prefix-based span is laid over the same text.
            while (matcher.find()) {
                int start = matcher.start(0);
                int end = matcher.end(0);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffbe2632")), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), prefix.length(),
                    showContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(span);
        } catch (Exception e) {

        }
    }

    /**
     * 给字Textview一半颜色
     */
    public static void colorPrefixAndSuffix(TextView textView, String showContent, String prefix,String suffix,
                                             String prefixcolor,String suffixColor) {
        try {
            // With "Price 30 yuan", prefix "Price " and suffix " yuan", indices 6–8 ("30") get
            // prefixcolor and 8–13 get suffixColor; the prefix keeps the default colour.
            SpannableStringBuilder span = new SpannableStringBuilder(showContent);

          //根据前缀和后缀给内容变成两种颜色
            span.setSpan(new ForegroundColorSpan(Color.parseColor(prefixcolor)), prefix.length(),
                    showContent.length()-suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor(suffixColor)), showContent.length()-suffix.length(),
                    showContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(span);
        } catch (Exception e) {

        }
    }

    /**
     * 给Textview中第一个关键字填充颜色，isFirst 为 false 时跳过开头处的关键字
     *
     */
    public static void colorFirstMatch(TextView textView, String showContent, String regularStr,
                                       String color, boolean isFirst) {
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(showContent);
            // A plain substring search; regularStr is not compiled as a pattern here.
            int first = showContent.indexOf(regularStr);
            if (first == 0&&!isFirst) {
                // A keyword at index 0 is skipped when isFirst is false, and the search resumes
                // after it: "abab" with "ab" colours 2–4.
                first = showContent.indexOf(regularStr, regularStr.length());
            }
            int endLenght = regularStr.length() + first;
            // When there is no occurrence, first stays -1 and the text is set without a span.
            if (first >= 0) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), first, endLenght,
                       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(span);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
