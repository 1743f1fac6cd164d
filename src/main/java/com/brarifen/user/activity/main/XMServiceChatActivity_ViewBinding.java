/*
 * Binds sixteen view fields of XMServiceChatActivity: it looks up each id under a root view and
 * casts it to the field's type, and unbind sets the same fields back to null. The first
 * constructor uses the window's decor view as the root. unbind works once: it clears target first,
 * so a second call throws IllegalStateException.
 */
package com.brarifen.user.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.brarifen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMServiceChatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null.
     */
    private XMServiceChatActivity target;

    @UiThread
    public XMServiceChatActivity_ViewBinding(XMServiceChatActivity target) {
        // The decor view is the root, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XMServiceChatActivity_ViewBinding(XMServiceChatActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or has the wrong type, and its error
        // message names the quoted field.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
        target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
        // This field is a plain View, so the uncast lookup is used.
        target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
        target.rvAudmsgtAc = Utils.findRequiredViewAsType(source, R.id.rv_audmsgt_ac, "field 'rvAudmsgtAc'", RecyclerView.class);
        target.srlAudmsg = Utils.findRequiredViewAsType(source, R.id.srl_audmsg, "field 'srlAudmsg'", SmartRefreshLayout.class);
        target.etAudmsgtInput = Utils.findRequiredViewAsType(source, R.id.et_audmsgt_input, "field 'etAudmsgtInput'", EditText.class);
        target.ivAudmsgtImoje = Utils.findRequiredViewAsType(source, R.id.iv_audmsgt_imoje, "field 'ivAudmsgtImoje'", ImageView.class);
        target.mPanelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'mPanelRoot'", KPSwitchPanelLinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", KPSwitchRootLinearLayout.class);
        target.vpConsultl = Utils.findRequiredViewAsType(source, R.id.vp_consultl, "field 'vpConsultl'", ViewPager.class);
        target.tabConsultlSort = Utils.findRequiredViewAsType(source, R.id.tab_consultl_sort, "field 'tabConsultlSort'", TabLayout.class);
        target.tvAudmsgtSend = Utils.findRequiredViewAsType(source, R.id.tv_audmsgt_send, "field 'tvAudmsgtSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMServiceChatActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the bindings count as released from
        // here on.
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
        target.etAudmsgtInput = null;
        target.ivAudmsgtImoje = null;
        target.mPanelRoot = null;
        target.rootView = null;
        target.vpConsultl = null;
        target.tabConsultlSort = null;
        target.tvAudmsgtSend = null;
    }
}
