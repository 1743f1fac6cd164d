/*
 * Binds the evaluation screen's title bar, three satisfaction icons with their labels, three
 * rating bars with their captions, the tag flow layout, the comment box and the scroll container
 * into XMEvaluationActivity's fields, and clears them on unbind. The one-argument constructor
 * searches the window decor view, and the two-argument form searches the supplied root. All
 * twenty-four lookups are required, so a missing id or a wrong view class stops construction with
 * an IllegalStateException. Each instance keeps its activity only until unbind, which may be
 * called once.
 */
package com.brarifen.user.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.flowLayout.AutoFlowLayout;
import com.brarifen.user.widget.rating.XLHRatingBar;

public class XMEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been released.
   */
  private XMEvaluationActivity target;

  @UiThread
  public XMEvaluationActivity_ViewBinding(XMEvaluationActivity target) {
    // Uses the decor view so lookups cover the whole window, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMEvaluationActivity_ViewBinding(XMEvaluationActivity target, View source) {
    this.target = target;

    // Each quoted field name appears only in the exception message raised when the id is missing
    // or its view is of another class.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    // veMaintitleLine is a plain View, so only its presence is checked, not its type.
    target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
    target.icMain = Utils.findRequiredViewAsType(source, R.id.ic_main, "field 'icMain'", LinearLayout.class);
    target.tvEvalSatisfired = Utils.findRequiredViewAsType(source, R.id.tv_eval_satisfired, "field 'tvEvalSatisfired'", ImageView.class);
    target.tvEvalSattext = Utils.findRequiredViewAsType(source, R.id.tv_eval_sattext, "field 'tvEvalSattext'", TextView.class);
    target.tvEvalCommonly = Utils.findRequiredViewAsType(source, R.id.tv_eval_commonly, "field 'tvEvalCommonly'", ImageView.class);
    target.tvEvalDistext = Utils.findRequiredViewAsType(source, R.id.tv_eval_distext, "field 'tvEvalDistext'", TextView.class);
    target.tvEvalDissatisfired = Utils.findRequiredViewAsType(source, R.id.tv_eval_dissatisfired, "field 'tvEvalDissatisfired'", ImageView.class);
    target.tvEvalComtext = Utils.findRequiredViewAsType(source, R.id.tv_eval_comtext, "field 'tvEvalComtext'", TextView.class);
    target.tvEvalStar1text = Utils.findRequiredViewAsType(source, R.id.tv_eval_star1text, "field 'tvEvalStar1text'", TextView.class);
    // The rating bars must be the custom XLHRatingBar class, since the activity calls
    // setRatingView and getRating on them.
    target.xrbEvalStar1 = Utils.findRequiredViewAsType(source, R.id.xrb_eval_star1, "field 'xrbEvalStar1'", XLHRatingBar.class);
    target.tvEvalStar2text = Utils.findRequiredViewAsType(source, R.id.tv_eval_star2text, "field 'tvEvalStar2text'", TextView.class);
    target.xrbEvalStar2 = Utils.findRequiredViewAsType(source, R.id.xrb_eval_star2, "field 'xrbEvalStar2'", XLHRatingBar.class);
    target.tvEvalStar3text = Utils.findRequiredViewAsType(source, R.id.tv_eval_star3text, "field 'tvEvalStar3text'", TextView.class);
    target.xrbEvalStar3 = Utils.findRequiredViewAsType(source, R.id.xrb_eval_star3, "field 'xrbEvalStar3'", XLHRatingBar.class);
    target.aflEval = Utils.findRequiredViewAsType(source, R.id.afl_eval, "field 'aflEval'", AutoFlowLayout.class);
    target.tvEvalSure = Utils.findRequiredViewAsType(source, R.id.tv_eval_sure, "field 'tvEvalSure'", TextView.class);
    target.etEvalContent = Utils.findRequiredViewAsType(source, R.id.et_eval_content, "field 'etEvalContent'", EditText.class);
    target.nsvMain = Utils.findRequiredViewAsType(source, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMEvaluationActivity target = this.target;
    // Reading target into a local and nulling the field before clearing views makes a second call
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree once it is unbound.
    target.backImage = null;
    target.backLl = null;
    target.tvMaintitleName = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llMainRight = null;
    target.veMaintitleLine = null;
    target.icMain = null;
    target.tvEvalSatisfired = null;
    target.tvEvalSattext = null;
    target.tvEvalCommonly = null;
    target.tvEvalDistext = null;
    target.tvEvalDissatisfired = null;
    target.tvEvalComtext = null;
    target.tvEvalStar1text = null;
    target.xrbEvalStar1 = null;
    target.tvEvalStar2text = null;
    target.xrbEvalStar2 = null;
    target.tvEvalStar3text = null;
    target.xrbEvalStar3 = null;
    target.aflEval = null;
    target.tvEvalSure = null;
    target.etEvalContent = null;
    target.nsvMain = null;
  }
}
