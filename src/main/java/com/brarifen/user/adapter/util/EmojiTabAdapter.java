/*
 * Supplies a pager with a fixed list of fragments and builds one tab view per page, showing a
 * round image loaded from the title string at the same index. getItem and getCount read only the
 * fragment list, while createEmojiView reads only the titles array. Both must therefore line up by
 * position.
 */
package com.brarifen.user.adapter.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarifen.user.R;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;

import java.util.List;

public class EmojiTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;
    private Context context;

    public EmojiTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * Inflates a new view with no parent on every call, so the caller must attach it. An empty
     * title leaves the image view without a load request, but the URL is still logged.
     */
    public View createEmojiView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.icon_emoji, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab);
        if (!TextUtils.isEmpty(titles[position])) {
            Glide.with(context).load(ImageUrlUtils.getUrl(titles[position], 0)).placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().into(imageView);
        }
        LogUtils.logInfo("glade", ImageUrlUtils.getUrl(titles[position], 0));
        return view;
    }

}
