/*
 * Looks up the home page views of XMHomePageFragment by id in an inflated layout and assigns them
 * to the fragment's fields, then unbind sets the same fields back to null. The constructor and
 * unbind must cover the same set of fields; unbind can run only once per binding. Any field added
 * to the fragment with a binding needs both a lookup line here and a matching null line below.
 */
package com.brarifen.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.VerticalMarqueeLayout;
import com.brarifen.user.widget.coverflow.RecyclerCoverFlow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class XMHomePageFragment_ViewBinding implements Unbinder {
  private XMHomePageFragment target;

  @UiThread
  public XMHomePageFragment_ViewBinding(XMHomePageFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding with an
    // exception naming the field. The class argument also fixes the field's type, so it has to
    // agree with both the layout and the field declaration.
    target.tvMainCheckin = Utils.findRequiredViewAsType(source, R.id.tv_main_checkin, "field 'tvMainCheckin'", TextView.class);
    // Bound as a plain TextView, so only TextView methods are available through this field.
    target.tabBarKeywordEt = Utils.findRequiredViewAsType(source, R.id.tab_bar_keyword_et, "field 'tabBarKeywordEt'", TextView.class);
    target.llMainSearch = Utils.findRequiredViewAsType(source, R.id.ll_main_search, "field 'llMainSearch'", LinearLayout.class);
    target.clMainTop = Utils.findRequiredViewAsType(source, R.id.cl_main_top, "field 'clMainTop'", ConstraintLayout.class);
    // The banner, scroll view and refresh layout are third-party or framework containers; changing
    // their tag in the layout means changing the class argument here too.
    target.bannerMain = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'bannerMain'", XBanner.class);
    target.svMainScroll = Utils.findRequiredViewAsType(source, R.id.sv_main_scroll, "field 'svMainScroll'", ScrollView.class);
    target.smlMainRefresh = Utils.findRequiredViewAsType(source, R.id.sml_main_refresh, "field 'smlMainRefresh'", SmartRefreshLayout.class);
    target.rvMainTag = Utils.findRequiredViewAsType(source, R.id.rv_main_tag, "field 'rvMainTag'", RecyclerView.class);
    // Both tab images are RoundedImageView, not ImageView, so the layout must use that widget for
    // these two ids.
    target.ivMainTablec = Utils.findRequiredViewAsType(source, R.id.iv_main_tablec, "field 'ivMainTablec'", RoundedImageView.class);
    target.ivMainTablez = Utils.findRequiredViewAsType(source, R.id.iv_main_tablez, "field 'ivMainTablez'", RoundedImageView.class);
    target.llMainTwotab = Utils.findRequiredViewAsType(source, R.id.ll_main_twotab, "field 'llMainTwotab'", LinearLayout.class);
    target.tvMainQgname = Utils.findRequiredViewAsType(source, R.id.tv_main_qgname, "field 'tvMainQgname'", TextView.class);
    target.rvMainNamelist = Utils.findRequiredViewAsType(source, R.id.rv_main_namelist, "field 'rvMainNamelist'", RecyclerView.class);
    target.llMainCheckin = Utils.findRequiredViewAsType(source, R.id.ll_main_checkin, "field 'llMainCheckin'", LinearLayout.class);
    // Although the name starts with iv, this field is bound as a LinearLayout.
    target.ivMainKefu = Utils.findRequiredViewAsType(source, R.id.iv_main_kefu, "field 'ivMainKefu'", LinearLayout.class);
    target.ivMainTitletop = Utils.findRequiredViewAsType(source, R.id.iv_main_titletop, "field 'ivMainTitletop'", ImageView.class);
    target.tvMainToptext = Utils.findRequiredViewAsType(source, R.id.tv_main_toptext, "field 'tvMainToptext'", TextView.class);
    // Although the name starts with tv, this field is bound as a VerticalMarqueeLayout.
    target.tvMainTitletext = Utils.findRequiredViewAsType(source, R.id.tv_main_titletext, "field 'tvMainTitletext'", VerticalMarqueeLayout.class);
    target.cdMainTitletop = Utils.findRequiredViewAsType(source, R.id.cd_main_titletop, "field 'cdMainTitletop'", CardView.class);
    target.tvMainTestname = Utils.findRequiredViewAsType(source, R.id.tv_main_testname, "field 'tvMainTestname'", TextView.class);
    // This list uses RecyclerCoverFlow instead of RecyclerView, unlike the other rv fields.
    target.rvMainTestlist = Utils.findRequiredViewAsType(source, R.id.rv_main_testlist, "field 'rvMainTestlist'", RecyclerCoverFlow.class);
    target.llMainTest = Utils.findRequiredViewAsType(source, R.id.ll_main_test, "field 'llMainTest'", LinearLayout.class);
    target.tvMainTeachermore = Utils.findRequiredViewAsType(source, R.id.tv_main_teachermore, "field 'tvMainTeachermore'", TextView.class);
    target.tvMainTestmore = Utils.findRequiredViewAsType(source, R.id.tv_main_testmore, "field 'tvMainTestmore'", TextView.class);
    target.tvMainEmotion = Utils.findRequiredViewAsType(source, R.id.tv_main_emotion, "field 'tvMainEmotion'", TextView.class);
    target.tvMainEmomore = Utils.findRequiredViewAsType(source, R.id.tv_main_emomore, "field 'tvMainEmomore'", TextView.class);
    target.rvMainEmolist = Utils.findRequiredViewAsType(source, R.id.rv_main_emolist, "field 'rvMainEmolist'", RecyclerView.class);
    target.ivMainCheckin = Utils.findRequiredViewAsType(source, R.id.iv_main_checkin, "field 'ivMainCheckin'", ImageView.class);
    target.llMainToptext = Utils.findRequiredViewAsType(source, R.id.ll_main_toptext, "field 'llMainToptext'", LinearLayout.class);
    // Although the name starts with tv, this field is bound as an ImageView.
    target.tvMainAdv = Utils.findRequiredViewAsType(source, R.id.tv_main_adv, "field 'tvMainAdv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHomePageFragment target = this.target;
    // Guards against a second unbind; once the target is cleared, later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the fragment even
    // before the fields are cleared.
    this.target = null;

    // Nulling every view field lets the fragment outlive its layout without keeping the old views
    // reachable; the list mirrors the constructor one for one.
    target.tvMainCheckin = null;
    target.tabBarKeywordEt = null;
    target.llMainSearch = null;
    target.clMainTop = null;
    target.bannerMain = null;
    target.svMainScroll = null;
    target.smlMainRefresh = null;
    target.rvMainTag = null;
    target.ivMainTablec = null;
    target.ivMainTablez = null;
    target.llMainTwotab = null;
    target.tvMainQgname = null;
    target.rvMainNamelist = null;
    target.llMainCheckin = null;
    target.ivMainKefu = null;
    target.ivMainTitletop = null;
    target.tvMainToptext = null;
    target.tvMainTitletext = null;
    target.cdMainTitletop = null;
    target.tvMainTestname = null;
    target.rvMainTestlist = null;
    target.llMainTest = null;
    target.tvMainTeachermore = null;
    target.tvMainTestmore = null;
    target.tvMainEmotion = null;
    target.tvMainEmomore = null;
    target.rvMainEmolist = null;
    target.ivMainCheckin = null;
    target.llMainToptext = null;
    target.tvMainAdv = null;
  }
}
