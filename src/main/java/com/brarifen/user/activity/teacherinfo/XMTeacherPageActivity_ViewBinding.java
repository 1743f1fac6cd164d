/*
 * Finds 37 views of XMTeacherPageActivity by id and assigns each one to its field. They include
 * text and image views, four RecyclerViews, several layouts and a NestedScrollView. The
 * constructor and unbind work as a pair: every field set in one is set to null in the other. The
 * target field links the two until unbind clears it.
 */
package com.brarifen.user.activity.teacherinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class XMTeacherPageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is non-null from construction until unbind, and that
   * is how a repeated unbind is detected.
   */
  private XMTeacherPageActivity target;

  @UiThread
  public XMTeacherPageActivity_ViewBinding(XMTeacherPageActivity target) {
    // Uses the window decor view as the search root, so all 37 views must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMTeacherPageActivity_ViewBinding(XMTeacherPageActivity target, View source) {
    this.target = target;

    // Every lookup below throws if the id is not in the hierarchy or the view is not of the named
    // class. The quoted field name, for example field 'ivTeacpHeadimage', appears in that error.
    target.ivTeacpHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_teacp_headimage, "field 'ivTeacpHeadimage'", RoundedImageView.class);
    target.tvTeacpName = Utils.findRequiredViewAsType(source, R.id.tv_teacp_name, "field 'tvTeacpName'", TextView.class);
    // Not every id with an ll_ prefix is a LinearLayout. This id and ll_teacp_article,
    // ll_teacp_test and ll_teacp_eval are cast to RelativeLayout, so changing their layout class
    // needs a matching change here.
    target.llTeacpName = Utils.findRequiredViewAsType(source, R.id.ll_teacp_name, "field 'llTeacpName'", RelativeLayout.class);
    target.tvTeacpNumpeople = Utils.findRequiredViewAsType(source, R.id.tv_teacp_numpeople, "field 'tvTeacpNumpeople'", TextView.class);
    target.tvTeacpNptotle = Utils.findRequiredViewAsType(source, R.id.tv_teacp_nptotle, "field 'tvTeacpNptotle'", TextView.class);
    target.tvTeacpRateacc = Utils.findRequiredViewAsType(source, R.id.tv_teacp_rateacc, "field 'tvTeacpRateacc'", TextView.class);
    target.tvTeacpRatotle = Utils.findRequiredViewAsType(source, R.id.tv_teacp_ratotle, "field 'tvTeacpRatotle'", TextView.class);
    target.tvTeacpPerexper = Utils.findRequiredViewAsType(source, R.id.tv_teacp_perexper, "field 'tvTeacpPerexper'", TextView.class);
    target.rvTeacpArticle = Utils.findRequiredViewAsType(source, R.id.rv_teacp_article, "field 'rvTeacpArticle'", RecyclerView.class);
    target.llTeacpArticle = Utils.findRequiredViewAsType(source, R.id.ll_teacp_article, "field 'llTeacpArticle'", RelativeLayout.class);
    target.rvTeacpTest = Utils.findRequiredViewAsType(source, R.id.rv_teacp_test, "field 'rvTeacpTest'", RecyclerView.class);
    target.llTeacpTest = Utils.findRequiredViewAsType(source, R.id.ll_teacp_test, "field 'llTeacpTest'", RelativeLayout.class);
    target.rvTeacpEval = Utils.findRequiredViewAsType(source, R.id.rv_teacp_eval, "field 'rvTeacpEval'", RecyclerView.class);
    target.llTeacpEval = Utils.findRequiredViewAsType(source, R.id.ll_teacp_eval, "field 'llTeacpEval'", RelativeLayout.class);
    target.llTeacpAtten = Utils.findRequiredViewAsType(source, R.id.ll_teacp_atten, "field 'llTeacpAtten'", LinearLayout.class);
    // The bottom container is cast to the support-library ConstraintLayout.
    target.clTeacpBottom = Utils.findRequiredViewAsType(source, R.id.cl_teacp_bottom, "field 'clTeacpBottom'", ConstraintLayout.class);
    target.tvTeacpTotalk = Utils.findRequiredViewAsType(source, R.id.tv_teacp_totalk, "field 'tvTeacpTotalk'", TextView.class);
    target.rvTeacpTag = Utils.findRequiredViewAsType(source, R.id.rv_teacp_tag, "field 'rvTeacpTag'", RecyclerView.class);
    // The scroll container is the support v4 NestedScrollView named in the imports.
    target.nsvMain = Utils.findRequiredViewAsType(source, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
    target.tvTeacpGobottom = Utils.findRequiredViewAsType(source, R.id.tv_teacp_gobottom, "field 'tvTeacpGobottom'", TextView.class);
    target.tvTeacpFocus = Utils.findRequiredViewAsType(source, R.id.tv_teacp_focus, "field 'tvTeacpFocus'", TextView.class);
    target.llTeacpFocus = Utils.findRequiredViewAsType(source, R.id.ll_teacp_focus, "field 'llTeacpFocus'", LinearLayout.class);
    target.tvTeacpArtext = Utils.findRequiredViewAsType(source, R.id.tv_teacp_artext, "field 'tvTeacpArtext'", TextView.class);
    target.tvTeacpTesttext = Utils.findRequiredViewAsType(source, R.id.tv_teacp_testtext, "field 'tvTeacpTesttext'", TextView.class);
    target.tvTeacpEvaltext = Utils.findRequiredViewAsType(source, R.id.tv_teacp_evaltext, "field 'tvTeacpEvaltext'", TextView.class);
    // back_image, back_ll, tv_maintitle_name, iv_right_image, tv_right_text, ll_main_right and
    // ve_maintitle_line lack the teacp part used by the other ids, but they must still exist in
    // this activity's view tree.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // findRequiredView checks only that the id exists and does no cast, so this field gets
    // whatever view carries that id.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.llTeacpGobottom = Utils.findRequiredViewAsType(source, R.id.ll_teacp_gobottom, "field 'llTeacpGobottom'", LinearLayout.class);
    target.ivTeacpShowaudio = Utils.findRequiredViewAsType(source, R.id.iv_teacp_showaudio, "field 'ivTeacpShowaudio'", ImageView.class);
    target.tvTeacpMyvoice = Utils.findRequiredViewAsType(source, R.id.tv_teacp_myvoice, "field 'tvTeacpMyvoice'", TextView.class);
    target.tvTeacpPriceinto = Utils.findRequiredViewAsType(source, R.id.tv_teacp_priceinto, "field 'tvTeacpPriceinto'", TextView.class);
    // The id is used exactly as spelled. Renaming it in the layout must be matched here and in
    // unbind.
    target.llTeacpPirce = Utils.findRequiredViewAsType(source, R.id.ll_teacp_pirce, "field 'llTeacpPirce'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMTeacherPageActivity target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each of the 37 fields assigned in the constructor to null, in the same order, so the
    // activity no longer holds its views. A field added above must also be cleared here.
    target.ivTeacpHeadimage = null;
    target.tvTeacpName = null;
    target.llTeacpName = null;
    target.tvTeacpNumpeople = null;
    target.tvTeacpNptotle = null;
    target.tvTeacpRateacc = null;
    target.tvTeacpRatotle = null;
    target.tvTeacpPerexper = null;
    target.rvTeacpArticle = null;
    target.llTeacpArticle = null;
    target.rvTeacpTest = null;
    target.llTeacpTest = null;
    target.rvTeacpEval = null;
    target.llTeacpEval = null;
    target.llTeacpAtten = null;
    target.clTeacpBottom = null;
    target.tvTeacpTotalk = null;
    target.rvTeacpTag = null;
    target.nsvMain = null;
    target.tvTeacpGobottom = null;
    target.tvTeacpFocus = null;
    target.llTeacpFocus = null;
    target.tvTeacpArtext = null;
    target.tvTeacpTesttext = null;
    target.tvTeacpEvaltext = null;
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    // Cleared like the rest, even though it was bound without a type check.
    target.veMaintitleLine = null;
    target.llTeacpGobottom = null;
    target.ivTeacpShowaudio = null;
    target.tvTeacpMyvoice = null;
    target.tvTeacpPriceinto = null;
    target.llTeacpPirce = null;
  }
}
