/*
 * Backs a pager with a fragment list, labels pages from a title array at the same index, and
 * builds a custom icon view for each tab.
 */
package com.brarifen.user.adapter.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarifen.user.R;

import java.util.List;

public class IconTabAdapter extends FragmentPagerAdapter {
	private String[] titles;
	private List<Fragment> fragments;
	private boolean enabled;
	private Context context;

	public IconTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles,Context context) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
		this.context=context;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];// 页标题
	}


	/**
	 * Inflates a new view with a null parent on every call, so layout parameters declared on the
	 * layout's root are not applied until the caller adds the view to a parent.
	 */
	public View createTabView(int position){
		View view= LayoutInflater.from(context).inflate(R.layout.icon_view,null);
		ImageView imageView=(ImageView) view.findViewById(R.id.iv_tab);
		TextView textView=(TextView) view.findViewById(R.id.tv_tab);
		LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.ll_tab);

		// Only the first tab gets the selected icon; every other position gets the default one.
		if (position==0){
			imageView.setImageResource(R.mipmap.chat_message_selected_button);
		}else {
			imageView.setImageResource(R.mipmap.chat_phone_default_button);
		}

		return view;
	}

}
