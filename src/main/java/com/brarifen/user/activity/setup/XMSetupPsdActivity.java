/*
 * Runs the set-password screen. It checks a new password and its confirmation, typed into two
 * input fields, and when both pass it sends them to ChangePasswordPresenter with a stored user
 * identifier. ButterKnife injects the views in onCreate. initData sets the title, the hints and
 * the confirm-click handler. showResult closes the screen once the presenter reports a result.
 * Page start and end are reported to the analytics agent in onResume and onPause.
 */
package com.brarifen.user.activity.setup;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.R;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.contract.StringResultContract;
import com.brarifen.user.presenter.ChangePasswordPresenter;
import com.brarifen.user.utils.SharedPrefs;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class XMSetupPsdActivity extends BaseMvpActivity<ChangePasswordPresenter> implements
    StringResultContract.View2 {

  @BindView(R.id.back_image)
  ImageView backImage;
  @BindView(R.id.back_ll)
  LinearLayout backLl;
  @BindView(R.id.tv_maintitle_name)
  TextView tvMaintitleName;
  @BindView(R.id.iv_right_image)
  ImageView ivRightImage;
  @BindView(R.id.tv_right_text)
  TextView tvRightText;
  @BindView(R.id.ll_main_right)
  LinearLayout llMainRight;
  @BindView(R.id.ve_maintitle_line)
  View veMaintitleLine;
  @BindView(R.id.tv_setuppsd_npsdtext)
  TextView tvSetuppsdNpsdtext;
  @BindView(R.id.et_setuppsd_npsd)
  ClearEditText etSetuppsdNpsd;
  @BindView(R.id.tv_setuppsd_spsdtext)
  TextView tvSetuppsdSpsdtext;
  @BindView(R.id.et_setuppsd_spsd)
  ClearEditText etSetuppsdSpsd;
  @BindView(R.id.tv_setuppsd_sure)
  TextView tvSetuppsdSure;

  /**
   * Written only by the confirm click handler, read fresh from the two input fields on each click;
   * nothing carries over between clicks.
   */
  String newPassword;
  String confirmPassword;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setuppsd;
  }

  @Override
  protected void createPresenter() {
    super.createPresenter();
    // Passes this activity both as the context and as the View2 callback, so the presenter's
    // result comes back through showResult.
    presenter = new ChangePasswordPresenter(this, this);
  }

  @Override
  protected void initData() {
    setMainTitle("设置密码");

    // Both inputs get the same hint text drawn at 10dp, whatever text size the field itself uses.
    setHintWithSize(etSetuppsdNpsd,getResources().getString(R.string.setup_psdhint),10);
    setHintWithSize(etSetuppsdSpsd,getResources().getString(R.string.setup_psdhint),10);

    //确认设置密码
    tvSetuppsdSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        newPassword = etSetuppsdNpsd.getText().toString();
        confirmPassword = etSetuppsdSpsd.getText().toString();
        // Blankness is judged on the trimmed text, but the length checks below use the untrimmed
        // text. Surrounding spaces therefore count toward the 6–16 limit, and they then fail
        // isValidPassword.
        if (newPassword.trim().length()>0){
          // Five characters or fewer are too short. For example "abc12" gets the format toast
          // without reaching the regex.
          if (newPassword.length() <= 5) {
            ToastHelper.showToast("请输入6-16位字母数字组合密码");
          } else if (newPassword.length() > 5 && newPassword.length() <= 16) {
            // For 6 to 16 characters the content rule decides: "abc123" passes, while "123456" and
            // "abcdef" are rejected.
            if(!isValidPassword(newPassword)){
              ToastHelper.showToast("请输入6-16位字母数字组合密码");
            }else {
              //判断新密码和确认密码是否一致
              if (!newPassword.equals(confirmPassword)) {
                ToastHelper.showToast("两次密码输入不一致");
              } else {
                // The user identifier is read from shared preferences under the key sp_userxmid
                // and sent as read, together with both passwords.
                String sp_userxmid= SharedPrefs.getString2(getApplicationContext(),"sp_userxmid");
                presenter.requestUpdate(sp_userxmid, newPassword, confirmPassword);
              }
            }
          } else if (newPassword.length() > 16) {
            ToastHelper.showToast("请输入6-16位字母数字组合密码");
          }
        }else {
          // Reached only for blank input. Every branch here shows the same format toast, so a
          // blank new password never triggers a request.
          if (isValidPassword(newPassword)){
            if (isValidPassword(confirmPassword)){
              ToastHelper.showToast("请输入6-16位字母数字组合密码");
            }else {
              ToastHelper.showToast("请输入6-16位字母数字组合密码");
            }
          }else {
            ToastHelper.showToast("请输入6-16位字母数字组合密码");
          }
        }
      }
    });

    // All three callbacks are empty, so typing does nothing beyond the field's own behaviour.
    etSetuppsdNpsd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    MobclickAgent.onEvent(context,"XMSetupPsdActivity"); //友盟统计
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injects the @BindView fields through XMSetupPsdActivity_ViewBinding, using the window's
      // decor view as the lookup root.
      ButterKnife.bind(this);
  }

  /**
   * 密码设置请求返回的结果，提示成功并关闭页面
   */
  @Override
  public void showResult(StringBean result) {
    ToastHelper.showToast("设置成功");
    finish();
  }

  /**
   * 判断字符串是否是6-16位的数字和字母的组合
   */
  public static boolean isValidPassword(String str_pwd){
    // The two lookaheads reject strings made only of digits or only of letters. The character
    // class allows 6 to 16 ASCII letters and digits and nothing else. matches covers the whole
    // string, so "abc 123" fails on the space.
    if(str_pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")){
      return true;
    }else {
      return false;
    }
  }

  /**
   * 给输入框设置指定字号的提示文字
   */
  public static void setHintWithSize(ClearEditText editView, String hintText, int textSize) {
    SpannableString ss = new SpannableString(hintText);
    // The true flag makes the size density-independent, so 10 means 10dp.
    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
    // The span runs from 0 to the full length, so it sizes the whole hint. EXCLUSIVE_EXCLUSIVE
    // keeps it from growing at either end.
    ss.setSpan(ass, 0, ss.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Wrapping the text in SpannedString gives the hint an immutable copy of the styled text.
    editView.setHint(new SpannedString(ss));
  }

  //友盟统计
  @Override
  protected void onResume() {
    super.onResume();
    // Paired with onPageEnd in onPause under the same page name, so the time the screen is in the
    // foreground is reported as one page visit.
    MobclickAgent.onPageStart("XMSetupPsdActivity");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("XMSetupPsdActivity");
  }
}
