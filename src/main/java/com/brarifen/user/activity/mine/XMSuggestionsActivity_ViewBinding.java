/*
 * Fills XMSuggestionsActivity's view fields by looking up each id in a root view and casting the
 * result to the field's type, and clears them again on unbind. The one-argument constructor uses
 * the activity's window decor view as the root. unbind works once; after it, target is null and a
 * second call throws.
 */
package com.brarifen.user.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;
import com.brarifen.user.widget.flowLayout.AutoFlowLayout;

public class XMSuggestionsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null once unbind has run.
     */
    private XMSuggestionsActivity target;

    @UiThread
    public XMSuggestionsActivity_ViewBinding(XMSuggestionsActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XMSuggestionsActivity_ViewBinding(XMSuggestionsActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist. The quoted string names the field in the error
        // raised when the view is missing or of the wrong type.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.tvMaintitleName = Utils.findRequiredViewAsType(source, R.id.tv_maintitle_name, "field 'tvMaintitleName'", TextView.class);
        // veMaintitleLine is declared as a plain View, so it is found without a type cast.
        target.veMaintitleLine = Utils.findRequiredView(source, R.id.ve_maintitle_line, "field 'veMaintitleLine'");
        // AutoFlowLayout is matched by its raw class; the tag type parameter exists only on the
        // field declaration.
        target.aflSugges = Utils.findRequiredViewAsType(source, R.id.afl_sugges, "field 'aflSugges'", AutoFlowLayout.class);
        target.etSuggesInput = Utils.findRequiredViewAsType(source, R.id.et_sugges_input, "field 'etSuggesInput'", EditText.class);
        target.tvSuggesNum = Utils.findRequiredViewAsType(source, R.id.tv_sugges_num, "field 'tvSuggesNum'", TextView.class);
        target.tvSuggestionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggestions_title, "field 'tvSuggestionsTitle'", TextView.class);
        target.tvSuggestionsDes = Utils.findRequiredViewAsType(source, R.id.tv_suggestions_des, "field 'tvSuggestionsDes'", TextView.class);
        target.rvSuggestionsList = Utils.findRequiredViewAsType(source, R.id.rv_suggestions_list, "field 'rvSuggestionsList'", RecyclerView.class);
        target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.llMainRight = Utils.findRequiredViewAsType(source, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
        target.tvEvalSure = Utils.findRequiredViewAsType(source, R.id.tv_eval_sure, "field 'tvEvalSure'", TextView.class);
        target.progressFl = Utils.findRequiredViewAsType(source, R.id.progress_fl, "field 'progressFl'", FrameLayout.class);
        target.tvTstoptext = Utils.findRequiredViewAsType(source, R.id.tv_tstoptext, "field 'tvTstoptext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMSuggestionsActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbinding.
        target.backImage = null;
        target.backLl = null;
        target.tvMaintitleName = null;
        target.veMaintitleLine = null;
        target.aflSugges = null;
        target.etSuggesInput = null;
        target.tvSuggesNum = null;
        target.tvSuggestionsTitle = null;
        target.tvSuggestionsDes = null;
        target.rvSuggestionsList = null;
        target.ivRightImage = null;
        target.tvRightText = null;
        target.llMainRight = null;
        target.tvEvalSure = null;
        target.progressFl = null;
        target.tvTstoptext = null;
    }
}
