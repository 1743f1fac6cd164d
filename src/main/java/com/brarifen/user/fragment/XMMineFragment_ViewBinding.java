/*
 * Looks up each view the fragment binds by resource id in the given root view, and stores it in
 * the matching fragment field; unbind reverses this by nulling every one of those fields. Each
 * lookup uses ButterKnife's required-view helpers, which throw if an id is missing from the layout
 * and put the quoted field name in the message; the AsType form also checks the view's class. The
 * instance keeps its target so that unbind can run only once.
 */
package com.brarifen.user.fragment;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder, so the fragment can release its bindings through that interface.
 */
public class XMMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private XMMineFragment target;

  @UiThread
  public XMMineFragment_ViewBinding(XMMineFragment target, View source) {
    this.target = target;

    // Covers all twenty-four @BindView fields of the fragment, each bound from its own id.
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivMineImage = Utils.findRequiredViewAsType(source, R.id.iv_mine_image, "field 'ivMineImage'", RoundedImageView.class);
    target.tvMineSign = Utils.findRequiredViewAsType(source, R.id.tv_mine_sign, "field 'tvMineSign'", TextView.class);
    target.tvMineSigntip = Utils.findRequiredViewAsType(source, R.id.tv_mine_signtip, "field 'tvMineSigntip'", TextView.class);
    target.ivMineWallet = Utils.findRequiredViewAsType(source, R.id.iv_mine_wallet, "field 'ivMineWallet'", ImageView.class);
    target.rvMineList = Utils.findRequiredViewAsType(source, R.id.rv_mine_list, "field 'rvMineList'", RecyclerView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    // veMaintitleLine and tvMineBakg are declared as plain View, so these two use findRequiredView
    // with no type check.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    target.ivMineSetup = Utils.findRequiredViewAsType(source, R.id.iv_mine_setup, "field 'ivMineSetup'", ImageView.class);
    target.tvMineBakg = Utils.findRequiredView(source, R.id.tv_mine_bakg, "field 'tvMineBakg'");
    target.tvMineBatext = Utils.findRequiredViewAsType(source, R.id.tv_mine_batext, "field 'tvMineBatext'", TextView.class);
    target.tvMineBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'tvMineBalance'", TextView.class);
    target.ivMineRecharge = Utils.findRequiredViewAsType(source, R.id.iv_mine_recharge, "field 'ivMineRecharge'", ImageView.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.tvMineNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tvMineNickname'", TextView.class);
    target.tvMineUserid = Utils.findRequiredViewAsType(source, R.id.tv_mine_userid, "field 'tvMineUserid'", TextView.class);
    target.llMinePhonebind = Utils.findRequiredViewAsType(source, R.id.ll_mine_phonebind, "field 'llMinePhonebind'", LinearLayout.class);
    target.ivMineHb = Utils.findRequiredViewAsType(source, R.id.iv_mine_hb, "field 'ivMineHb'", ImageView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
    target.tvMinePhonebind = Utils.findRequiredViewAsType(source, R.id.tv_mine_phonebind, "field 'tvMinePhonebind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // fragment.
    XMMineFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the fragment keeps no reference to the
    // released views.
    target.tvMaintitleName = null;
    target.ivMineImage = null;
    target.tvMineSign = null;
    target.tvMineSigntip = null;
    target.ivMineWallet = null;
    target.rvMineList = null;
    target.backImage = null;
    target.backLl = null;
    target.veMaintitleLine = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.ivMineSetup = null;
    target.tvMineBakg = null;
    target.tvMineBatext = null;
    target.tvMineBalance = null;
    target.ivMineRecharge = null;
    target.llMine = null;
    target.tvMineNickname = null;
    target.tvMineUserid = null;
    target.llMinePhonebind = null;
    target.ivMineHb = null;
    target.srlMain = null;
    target.tvMinePhonebind = null;
  }
}
