/*
 * Connects the 19 view fields of XMAudMsgMFragment to views found in a given root. These are a
 * message list inside a refresh layout, a text input with send and emoji controls,
 * keyboard-switching panel and root layouts, a tab-controlled pager, a top bar with price and
 * phone elements, and a panel list. The constructor assigns every field from source, and unbind
 * nulls the same 19 fields. One instance serves one target, and unbind may run only once, since it
 * clears the stored target before touching the fields.
 */
package com.brarifen.user.fragment.audmesg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.brarifen.user.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMAudMsgMFragment_ViewBinding implements Unbinder {
  private XMAudMsgMFragment target;

  /**
   * Must run on the UI thread with source already holding the inflated layout. Any id missing from
   * it, or bound to a view of another class, makes the lookup throw, with the quoted field name in
   * the message.
   */
  @UiThread
  public XMAudMsgMFragment_ViewBinding(XMAudMsgMFragment target, View source) {
    this.target = target;

    target.rvAudmsgtAc = Utils.findRequiredViewAsType(source, R.id.rv_audmsgt_ac, "field 'rvAudmsgtAc'", RecyclerView.class);
    target.srlAudmsg = Utils.findRequiredViewAsType(source, R.id.srl_audmsg, "field 'srlAudmsg'", SmartRefreshLayout.class);
    target.etAudmsgtInput = Utils.findRequiredViewAsType(source, R.id.et_audmsgt_input, "field 'etAudmsgtInput'", EditText.class);
    target.ivAudmsgtImoje = Utils.findRequiredViewAsType(source, R.id.iv_audmsgt_imoje, "field 'ivAudmsgtImoje'", ImageView.class);
    // mPanelRoot and rootView are cast to the KPSwitch library classes, so the layout must declare
    // these ids with those classes and not as plain LinearLayouts.
    target.mPanelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'mPanelRoot'", KPSwitchPanelLinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", KPSwitchRootLinearLayout.class);
    target.vpConsultl = Utils.findRequiredViewAsType(source, R.id.vp_consultl, "field 'vpConsultl'", ViewPager.class);
    target.tabConsultlSort = Utils.findRequiredViewAsType(source, R.id.tab_consultl_sort, "field 'tabConsultlSort'", TabLayout.class);
    target.tvAudmsgtSend = Utils.findRequiredViewAsType(source, R.id.tv_audmsgt_send, "field 'tvAudmsgtSend'", TextView.class);
    target.ivAudmsgTopphone = Utils.findRequiredViewAsType(source, R.id.iv_audmsg_topphone, "field 'ivAudmsgTopphone'", ImageView.class);
    // ivAudmsgToptext is cast to TextView whatever its prefix suggests; the class argument, not
    // the field name, decides the cast.
    target.ivAudmsgToptext = Utils.findRequiredViewAsType(source, R.id.iv_audmsg_toptext, "field 'ivAudmsgToptext'", TextView.class);
    target.ivAudmsgGoto = Utils.findRequiredViewAsType(source, R.id.iv_audmsg_goto, "field 'ivAudmsgGoto'", RoundedImageView.class);
    target.tvAudmsgMinprice = Utils.findRequiredViewAsType(source, R.id.tv_audmsg_minprice, "field 'tvAudmsgMinprice'", TextView.class);
    target.rlTopmoney = Utils.findRequiredViewAsType(source, R.id.rl_topmoney, "field 'rlTopmoney'", RelativeLayout.class);
    target.llAudmsgTopphone = Utils.findRequiredViewAsType(source, R.id.ll_audmsg_topphone, "field 'llAudmsgTopphone'", LinearLayout.class);
    target.ivAudmsgtShowboad = Utils.findRequiredViewAsType(source, R.id.iv_audmsgt_showboad, "field 'ivAudmsgtShowboad'", ImageView.class);
    target.llPanelEmoji = Utils.findRequiredViewAsType(source, R.id.ll_panel_emoji, "field 'llPanelEmoji'", LinearLayout.class);
    target.llPanelBoard = Utils.findRequiredViewAsType(source, R.id.ll_panel_board, "field 'llPanelBoard'", LinearLayout.class);
    target.rvPanleList = Utils.findRequiredViewAsType(source, R.id.rv_panle_list, "field 'rvPanleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMAudMsgMFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment keeps no reference to the views of a destroyed
    // layout.
    target.rvAudmsgtAc = null;
    target.srlAudmsg = null;
    target.etAudmsgtInput = null;
    target.ivAudmsgtImoje = null;
    target.mPanelRoot = null;
    target.rootView = null;
    target.vpConsultl = null;
    target.tabConsultlSort = null;
    target.tvAudmsgtSend = null;
    target.ivAudmsgTopphone = null;
    target.ivAudmsgToptext = null;
    target.ivAudmsgGoto = null;
    target.tvAudmsgMinprice = null;
    target.rlTopmoney = null;
    target.llAudmsgTopphone = null;
    target.ivAudmsgtShowboad = null;
    target.llPanelEmoji = null;
    target.llPanelBoard = null;
    target.rvPanleList = null;
  }
}
