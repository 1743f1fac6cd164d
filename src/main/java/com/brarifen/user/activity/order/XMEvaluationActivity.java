/*
 * Runs the evaluation screen: it asks the presenter for initial data, shows the returned tags as
 * selectable chips, and collects a three-level satisfaction choice, three star ratings, the chosen
 * tag ids and free text before handing them to the presenter for submission. Views come from
 * ButterKnife binding in onCreate, and the listeners installed in initData write into shared
 * fields (satisfactionLevel, selectedTagIdList, tagList) that the submit handler later reads. The
 * presenter answers through showEvaluationInit, which fills tagList and the flow layout, and
 * through showSubmitResult, which closes the screen. Umeng analytics records an event in initData
 * and pairs page start and end with onResume and onPause.
 */
package com.brarifen.user.activity.order;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.R;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.EvlInitBean;
import com.brarifen.user.contract.EvaluationContract;
import com.brarifen.user.presenter.EvaluationPresenter;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.flowLayout.AutoFlowLayout;
import com.brarifen.user.widget.flowLayout.FlowLayoutAdapter;
import com.brarifen.user.widget.rating.EmptyStarRatingRenderer;
import com.brarifen.user.widget.rating.XLHRatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EvaluationContract.View2 so EvaluationPresenter can call back with the init data and
 * the submit result.
 */
public class XMEvaluationActivity extends BaseMvpActivity<EvaluationPresenter> implements EvaluationContract.View2 {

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
    @BindView(R.id.ic_main)
    LinearLayout icMain;
    @BindView(R.id.tv_eval_satisfired)
    ImageView tvEvalSatisfired;
    @BindView(R.id.tv_eval_sattext)
    TextView tvEvalSattext;
    @BindView(R.id.tv_eval_commonly)
    ImageView tvEvalCommonly;
    @BindView(R.id.tv_eval_distext)
    TextView tvEvalDistext;
    @BindView(R.id.tv_eval_dissatisfired)
    ImageView tvEvalDissatisfired;
    @BindView(R.id.tv_eval_comtext)
    TextView tvEvalComtext;
    @BindView(R.id.tv_eval_star1text)
    TextView tvEvalStar1text;
    @BindView(R.id.xrb_eval_star1)
    XLHRatingBar xrbEvalStar1;
    @BindView(R.id.tv_eval_star2text)
    TextView tvEvalStar2text;
    @BindView(R.id.xrb_eval_star2)
    XLHRatingBar xrbEvalStar2;
    @BindView(R.id.tv_eval_star3text)
    TextView tvEvalStar3text;
    @BindView(R.id.xrb_eval_star3)
    XLHRatingBar xrbEvalStar3;
    @BindView(R.id.afl_eval)
    AutoFlowLayout aflEval;
    @BindView(R.id.tv_eval_sure)
    TextView tvEvalSure;
    @BindView(R.id.et_eval_content)
    EditText etEvalContent;
    @BindView(R.id.nsv_main)
    NestedScrollView nsvMain;

    private String targetUserId; //评价人员Id
    private String evaluationType;
    /**
     * Empty until one of the three icons is clicked and "3", "2" or "1" afterwards; the submit
     * handler refuses to proceed while it is empty.
     */
    private String satisfactionLevel = "";//满意度

    private int wordLimit;
    private int maxSelectable;
    private int pageIndex;
    private String draftText;
    /**
     * Starts empty and is replaced by the server list only when that list is non-empty; chip
     * positions from the flow layout index into it, so it must match the adapter's data.
     */
    private List<EvlInitBean.ResultBean.TagListBean> tagList = new ArrayList<>();

    /**
     * String tag ids in the order they were selected; the submit handler joins them.
     */
    List<String> selectedTagIdList = new ArrayList<>();
    private String selectedTagIdsCsv = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userevaluation;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // presenter is the inherited field that initData and the submit handler call.
        presenter = new EvaluationPresenter(this, this);
    }

    @Override
    protected void initData() {
        setMainTitle("评价");
        // Both extras are read as strings and passed unchanged to submitEvaluation; a missing
        // extra yields null.
        targetUserId = getIntent().getStringExtra("tuid");
        evaluationType = getIntent().getStringExtra("type");
        // Requests the tag list; the answer arrives later in showEvaluationInit.
        presenter.loadEvaluationInit();

        xrbEvalStar1.setRatingView(new EmptyStarRatingRenderer());
        xrbEvalStar2.setRatingView(new EmptyStarRatingRenderer());
        xrbEvalStar3.setRatingView(new EmptyStarRatingRenderer());

        aflEval.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Reads the chip's selected state: a selected chip adds its tag id as a string,
                // and an unselected one removes the first equal id, so tag id 7 adds or removes
                // "7".
                if (view.isSelected()) {
                    selectedTagIdList.add(tagList.get(position).getTagId() + "");
                } else {
                    selectedTagIdList.remove(tagList.get(position).getTagId() + "");
                }
            }

            @Override
            public void onItemLongClick(int position, View view) {

            }
        });

        tvEvalSatisfired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "3" is the satisfied icon, "2" below is the general icon and "1" is the
                // dissatisfied icon, matching the images that updateSatisfactionSelection swaps.
                updateSatisfactionSelection("3");
            }
        });

        tvEvalCommonly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSatisfactionSelection("2");
            }
        });

        tvEvalDissatisfired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSatisfactionSelection("1");
            }
        });

        tvEvalSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first missing item is reported; a
                // rating of exactly 0 counts as not chosen.
                if (TextUtils.isEmpty(satisfactionLevel)) {
                    ToastHelper.showToast("暂未选择满意度");
                } else if (xrbEvalStar1.getRating() == 0) {
                    ToastHelper.showToast("暂未选择及时服务评价");
                } else if (xrbEvalStar2.getRating() == 0) {
                    ToastHelper.showToast("暂未选择服务态度评价");
                } else if (xrbEvalStar3.getRating() == 0) {
                    ToastHelper.showToast("暂未选择服务能力评价");
                } else {
                    // Joins the ids with commas and no trailing comma, so ["4","7","9"] gives
                    // "4,7,9"; with nothing selected the string is reset to empty so a previous
                    // submit's ids are not resent.
                    if (selectedTagIdList.size() > 0) {
                        selectedTagIdsCsv = "";
                        for (int i = 0; i < selectedTagIdList.size(); i++) {
                            if (i == selectedTagIdList.size() - 1) {
                                selectedTagIdsCsv += selectedTagIdList.get(i);
                            } else {
                                selectedTagIdsCsv += selectedTagIdList.get(i) + ",";
                            }
                        }
                    } else {
                        selectedTagIdsCsv = "";
                    }

                    // Adding 0.5 before the int cast rounds to the nearest whole star for
                    // non-negative ratings, so 3.5 becomes 4 and 2.4 becomes 2.
                    int s1_nf = (int) (xrbEvalStar1.getRating() + 0.5);
                    int s2_nf = (int) (xrbEvalStar2.getRating() + 0.5);
                    int s3_nf = (int) (xrbEvalStar3.getRating() + 0.5);

                    // The ratings go in as second bar, third bar, then first bar, so any change to
                    // the presenter's parameter order must keep this mapping; the comment text is
                    // trimmed first.
                    presenter.submitEvaluation(evaluationType, targetUserId, satisfactionLevel, String.valueOf(s2_nf), String.valueOf(s3_nf), String.valueOf(s1_nf), selectedTagIdsCsv, etEvalContent.getText().toString().trim());
                }
            }
        });
        MobclickAgent.onEvent(context, "XMEvaluationActivity");
    }


    /**
     * Restores the default icon and unselected text colour of the previous choice, then highlights
     * the new one and stores it; clicking the same icon twice resets it and reselects it, so it
     * stays highlighted.
     */
    private void updateSatisfactionSelection(String newSatisfaction) {
        if (!TextUtils.isEmpty(satisfactionLevel)) {
            if (satisfactionLevel.equals("3")) {
                tvEvalSatisfired.setImageResource(R.mipmap.satisfaction_default_icon);
                tvEvalSattext.setTextColor(getResources().getColor(R.color.evl_unselect));
            } else if (satisfactionLevel.equals("2")) {
                tvEvalCommonly.setImageResource(R.mipmap.general_default_icon);
                tvEvalComtext.setTextColor(getResources().getColor(R.color.evl_unselect));
            } else if (satisfactionLevel.equals("1")) {
                tvEvalDissatisfired.setImageResource(R.mipmap.cry_default_icon);
                tvEvalDistext.setTextColor(getResources().getColor(R.color.evl_unselect));
            }
        }

        if (newSatisfaction.equals("3")) {
            tvEvalSatisfired.setImageResource(R.mipmap.satisfaction_selected_icon);
            tvEvalSattext.setTextColor(getResources().getColor(R.color.home_teac_three));
        } else if (newSatisfaction.equals("2")) {
            tvEvalCommonly.setImageResource(R.mipmap.general_selected_icon);
            tvEvalComtext.setTextColor(getResources().getColor(R.color.home_teac_three));
        } else if (newSatisfaction.equals("1")) {
            tvEvalDissatisfired.setImageResource(R.mipmap.cry_selected_icon);
            tvEvalDistext.setTextColor(getResources().getColor(R.color.home_teac_three));
        }
        satisfactionLevel = newSatisfaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate; the listeners set up in initData need
        // these fields to be non-null.
        ButterKnife.bind(this);
    }

    @Override
    public void showEvaluationInit(EvlInitBean evlInitBean) {
        // An empty list leaves tagList empty and the flow layout without an adapter; getResult and
        // getTagList are dereferenced directly, so a null result throws here.
        if (evlInitBean.getResult().getTagList().size() > 0) {
            tagList = evlInitBean.getResult().getTagList();
            aflEval.setAdapter(new FlowLayoutAdapter(tagList) {
                @Override
                public View getView(int position) {
                    // Each chip inflates item_privatechatlist with no parent and shows the tag
                    // name at that position.
                    View tagBtn = LayoutInflater.from(XMEvaluationActivity.this).inflate(R.layout.item_privatechatlist, null);
                    TextView text = (TextView) tagBtn.findViewById(R.id.item_privateeval_text);
                    text.setText(tagList.get(position).getTagName());
                    return tagBtn;
                }

            });
        }
    }

    @Override
    public void showSubmitResult(StringBean stringBean) {
        ToastHelper.showToast("评价成功");
        // Closing right after the toast returns the user to the previous screen once the presenter
        // reports success.
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so Umeng measures the time this page is visible.
        MobclickAgent.onPageStart("XMEvaluationActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMEvaluationActivity");
    }
}
