/*
 * Screen where the user edits a nickname and sends it through a NicknamePresenter. initData fills
 * the title and a right-hand "完成" text button, and pre-fills the input from the "nickname" intent
 * extra. Tapping the button trims the input and either shows a toast, when the input is empty, or
 * hands the text to the presenter. The presenter reports success through showData, which shows a
 * toast and closes the screen. Page start and end events go to the analytics agent in onResume and
 * onPause.
 */
package com.brarifen.user.activity.setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.R;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.contract.TextResultContract;
import com.brarifen.user.presenter.NicknamePresenter;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class XMNickNameActivity extends BaseMvpActivity<NicknamePresenter> implements TextResultContract.View2 {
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
    @BindView(R.id.cet_text)
    ClearEditText cetText;
    /**
     * Value passed in through the "nickname" extra; it only pre-fills the input and is not read
     * again afterwards.
     */
    private String nickName;

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The presenter is assigned only here, so it stays unset until the base class calls
        // createPresenter.
        presenter = new NicknamePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initData() {
        setMainTitle("更改名字");
        tvRightText.setVisibility(View.VISIBLE);
        // Reuses the shared title bar's right-hand text view as the submit button, which is hidden
        // unless made visible here.
        tvRightText.setText("完成");
        tvRightText.setTextColor(getResources().getColor(R.color.home_teac_three));
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input such as "   " trims to "" and gets the toast, so the
                // presenter never receives blank text.
                if (TextUtils.isEmpty(cetText.getText().toString().trim())) {
                    ToastHelper.showToast("请输入昵称");
                } else {
                    ((NicknamePresenter) presenter).requestData(cetText.getText().toString().trim());
                }
            }
        });
        // A missing extra gives null, and TextUtils.isEmpty treats null like "", so the input
        // stays blank in that case.
        nickName = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickName)) {
            cetText.setText(nickName);
        }
        MobclickAgent.onEvent(context, "XMNickNameActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are assigned here from the activity's view tree; they are null
        // before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void showData(StringBean stringBean) {
        // Called by the presenter on success; finish closes the screen without passing any result
        // back.
        ToastHelper.showToast("修改成功");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so that analytics records the time this page is in the
        // foreground.
        MobclickAgent.onPageStart("XMNickNameActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMNickNameActivity");
    }
}
