/*
 * Binds XMMainActivity's bottom bar and pager fields to views by id, and routes taps on the four
 * tab containers to the activity's onClick. Each clickable container is looked up once. It is
 * stored both in the typed field on the activity and in a local View field here, so unbind can
 * later detach its listener. unbind nulls every bound field on the activity, then removes the four
 * listeners. After that, a second unbind throws.
 */
package com.brarifen.user.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.BadgeTextView;
import com.brarifen.user.widget.CustomViewPager;

public class XMMainActivity_ViewBinding implements Unbinder {
	private XMMainActivity target;

	/**
	 * These four hold the clickable tab containers only so that unbind can remove their listeners;
	 * they are not read anywhere else.
	 */
	private View homepageView;
	private View communityView;
	private View messageView;
	private View mineView;

	@UiThread
	public XMMainActivity_ViewBinding(XMMainActivity target) {
		// The one-argument form roots every lookup at the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XMMainActivity_ViewBinding(final XMMainActivity target, View source) {
		this.target = target;

		View view;
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
		target.ivMainHomepage = Utils.findRequiredViewAsType(source, R.id.iv_main_homepage, "field 'ivMainHomepage'", ImageView.class);
		target.tvMainHomepage = Utils.findRequiredViewAsType(source, R.id.tv_main_homepage, "field 'tvMainHomepage'", TextView.class);
		// The view is fetched untyped first so it can get a listener, then cast for the field; the
		// description mentions both the field and onClick so a missing id reports both uses.
		view = Utils.findRequiredView(source, R.id.ll_main_homepage, "field 'llMainHomepage' and method 'onClick'");
		target.llMainHomepage = Utils.castView(view, R.id.ll_main_homepage, "field 'llMainHomepage'", LinearLayout.class);
		homepageView = view;
		// All four listeners forward to the same target.onClick with the tapped view, so onClick
		// has to tell the tabs apart by the view it receives. The debouncing base class drops a
		// tap that follows too quickly after another.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.ivMainCommunity = Utils.findRequiredViewAsType(source, R.id.iv_main_community, "field 'ivMainCommunity'", ImageView.class);
		target.tvMainCommunity = Utils.findRequiredViewAsType(source, R.id.tv_main_community, "field 'tvMainCommunity'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_main_community, "field 'llMainCommunity' and method 'onClick'");
		target.llMainCommunity = Utils.castView(view, R.id.ll_main_community, "field 'llMainCommunity'", LinearLayout.class);
		communityView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.ivMainMessage = Utils.findRequiredViewAsType(source, R.id.iv_main_message, "field 'ivMainMessage'", ImageView.class);
		target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
		// The message label is bound as a BadgeTextView, not a plain TextView, so the field in the
		// activity must be of that type.
		target.tvMainMessage = Utils.findRequiredViewAsType(source, R.id.tv_main_message, "field 'tvMainMessage'", BadgeTextView.class);
		// The message tab container is a RelativeLayout, unlike the other three tabs, which are
		// LinearLayouts.
		view = Utils.findRequiredView(source, R.id.rl_main_message, "field 'rlMainMessage' and method 'onClick'");
		target.rlMainMessage = Utils.castView(view, R.id.rl_main_message, "field 'rlMainMessage'", RelativeLayout.class);
		messageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.ivMainMine = Utils.findRequiredViewAsType(source, R.id.iv_main_mine, "field 'ivMainMine'", ImageView.class);
		target.tvIvMainMine = Utils.findRequiredViewAsType(source, R.id.tv_iv_main_mine, "field 'tvIvMainMine'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_main_mine, "field 'llMainMine' and method 'onClick'");
		target.llMainMine = Utils.castView(view, R.id.ll_main_mine, "field 'llMainMine'", LinearLayout.class);
		mineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		XMMainActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pager = null;
		target.ivMainHomepage = null;
		target.tvMainHomepage = null;
		target.llMainHomepage = null;
		target.ivMainCommunity = null;
		target.tvMainCommunity = null;
		target.llMainCommunity = null;
		target.ivMainMessage = null;
		target.tvAttention = null;
		target.tvMainMessage = null;
		target.rlMainMessage = null;
		target.ivMainMine = null;
		target.tvIvMainMine = null;
		target.llMainMine = null;

		// The anonymous listeners capture the activity, so removing them keeps the views from
		// holding a reference to it after unbinding.
		homepageView.setOnClickListener(null);
		homepageView = null;
		communityView.setOnClickListener(null);
		communityView = null;
		messageView.setOnClickListener(null);
		messageView = null;
		mineView.setOnClickListener(null);
		mineView = null;
	}
}
