/*
 * Text submission screen whose mode comes from the launching intent's "type" extra. initData picks
 * the title and button label from that extra. A click on the button either shows a prompt for
 * empty input or sends the type and text to PostingAcPresenter. The presenter reports back through
 * showPosting, which shows a success toast and closes the screen, and a MobclickAgent event is
 * logged each time initData runs.
 */
package com.brarifen.user.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarifen.user.R;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.PostingAcBean;
import com.brarifen.user.contract.PostingAcContract;
import com.brarifen.user.presenter.PostingAcPresenter;
import com.brarifen.user.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

public class XMPostingActivity extends BaseMvpActivity<PostingAcPresenter> implements PostingAcContract.View2 {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.et_posta_text)
    EditText etPostaText;
    @BindView(R.id.et_posta_sub)
    TextView etPostaSub;

    /**
     * Read from the intent in initData and sent unchanged with every posting request; "1" selects
     * the first title and label pair, and any other value selects the second.
     */
    private String type;

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Assigned after the base call, so this PostingAcPresenter is the one the click handler
        // sends requests to.
        presenter = new PostingAcPresenter(this, this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if(type.equals("1")){
            setMainTitle("编辑心情");
            etPostaSub.setText("发布");
        }else{
            setMainTitle("申请求助");
            etPostaSub.setText("求助");
        }
        etPostaSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; whitespace-only text passes TextUtils.isEmpty
                // and is sent.
                if (TextUtils.isEmpty(etPostaText.getText().toString())) {
                    ToastHelper.showToast("请输入内容");
                } else {
                    presenter.requestPosting(type,etPostaText.getText().toString());
                }

            }
        });
        // Logs a usage event under this screen's name each time initData runs.
        MobclickAgent.onEvent(context, "XMPostingActivity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_posting;
    }


    @Override
    public void showPosting(PostingAcBean bean) {
        // The screen is closed only on this success callback.
        ToastHelper.showToast("发帖成功");
        finish();
    }
}
