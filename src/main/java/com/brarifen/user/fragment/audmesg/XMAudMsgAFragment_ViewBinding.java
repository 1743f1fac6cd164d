/*
 * Connects the eight view fields of XMAudMsgAFragment to views found in a given root and releases
 * them again. The constructor looks up each id in source and assigns the result to the target's
 * field. unbind nulls the same eight fields, so the fragment keeps no reference to those views
 * afterwards. One instance serves one target, and it can be unbound only once.
 */
package com.brarifen.user.fragment.audmesg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarifen.user.R;

public class XMAudMsgAFragment_ViewBinding implements Unbinder {
  private XMAudMsgAFragment target;

  @UiThread
  public XMAudMsgAFragment_ViewBinding(XMAudMsgAFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.tvAudmsgaTotletime = Utils.findRequiredViewAsType(source, R.id.tv_audmsga_totletime, "field 'tvAudmsgaTotletime'", TextView.class);
    target.tvAudmsgaTimeleft = Utils.findRequiredViewAsType(source, R.id.tv_audmsga_timeleft, "field 'tvAudmsgaTimeleft'", TextView.class);
    target.ivAudmsgaMute = Utils.findRequiredViewAsType(source, R.id.iv_audmsga_mute, "field 'ivAudmsgaMute'", ImageView.class);
    target.ivAudmsgaMainradio = Utils.findRequiredViewAsType(source, R.id.iv_audmsga_mainradio, "field 'ivAudmsgaMainradio'", ImageView.class);
    target.ivAudmsgaSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_audmsga_speaker, "field 'ivAudmsgaSpeaker'", ImageView.class);
    target.ivAudmsgaChangeaudio = Utils.findRequiredViewAsType(source, R.id.iv_audmsga_changeaudio, "field 'ivAudmsgaChangeaudio'", ImageView.class);
    target.ivAudmsgaCalling = Utils.findRequiredViewAsType(source, R.id.iv_audmsga_calling, "field 'ivAudmsgaCalling'", TextView.class);
    target.ivAudmsgaFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_audmsga_fullscreen, "field 'ivAudmsgaFullscreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMAudMsgAFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind call fail here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudmsgaTotletime = null;
    target.tvAudmsgaTimeleft = null;
    target.ivAudmsgaMute = null;
    target.ivAudmsgaMainradio = null;
    target.ivAudmsgaSpeaker = null;
    target.ivAudmsgaChangeaudio = null;
    target.ivAudmsgaCalling = null;
    target.ivAudmsgaFullscreen = null;
  }
}
