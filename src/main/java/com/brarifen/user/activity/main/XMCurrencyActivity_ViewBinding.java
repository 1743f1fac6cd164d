/*
 * Links the @BindView fields of XMCurrencyActivity to views found by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required, so a missing id fails at bind time. The message in that failure
 * names the field.
 */
package com.brarifen.user.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMCurrencyActivity_ViewBinding implements Unbinder {
	private XMCurrencyActivity target;

	@UiThread
	public XMCurrencyActivity_ViewBinding(XMCurrencyActivity target) {
		// The decor view is the top of the activity's window, so every id in the content layout
		// can be found under it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XMCurrencyActivity_ViewBinding(XMCurrencyActivity target, View source) {
		this.target = target;

		target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
		target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
		target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
		target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
		target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
		target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
		// veMaintitleLine is declared as a plain View, so no type cast is requested.
		target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
		target.rvAudmsgtAc = Utils.findRequiredViewAsType(source, R.id.rv_audmsgt_ac, "field 'rvAudmsgtAc'", RecyclerView.class);
		target.srlAudmsg = Utils.findRequiredViewAsType(source, R.id.srl_audmsg, "field 'srlAudmsg'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		XMCurrencyActivity target = this.target;
		// Clearing target first makes a second unbind call throw rather than silently nulling
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backImage = null;
		target.backLl = null;
		target.tvMaintitleName = null;
		target.ivRightImage = null;
		target.tvRightText = null;
		target.llMainRight = null;
		target.veMaintitleLine = null;
		target.rvAudmsgtAc = null;
		target.srlAudmsg = null;
	}
}
