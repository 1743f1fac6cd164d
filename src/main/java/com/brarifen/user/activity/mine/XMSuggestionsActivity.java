/*
 * Screen for sending either general feedback or a complaint, chosen by whether the launching
 * intent carries a non-empty "uid" extra. initViews sets the mode, wires the character counter,
 * tag toggles, image grid and submit button, then asks the presenter for tags. showSuggest fills
 * the tag flow layout, and its click listener keeps tagIds and tagNames in step with what is
 * selected. Picked images come back through onActivityResult into selectedMedia, which the submit
 * handler joins with the tags into comma-separated strings for the presenter. showResult closes
 * the screen, while hideLoading reports a network error and keeps it open.
 */
package com.brarifen.user.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.GridImageAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SuggestBean;
import com.brarifen.user.contract.SuggestContract;
import com.brarifen.user.presenter.SuggestPresenter;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PermissionHelper;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.FullyGridLayoutManager;
import com.brarifen.user.widget.flowLayout.AutoFlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 意见反馈与投诉页面
 */
public class XMSuggestionsActivity extends BaseMvpActivity<SuggestPresenter> implements SuggestContract.View2 {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.afl_sugges)
    AutoFlowLayout<SuggestBean.ResultBean> aflSugges;
    @BindView(R.id.et_sugges_input)
    EditText etSuggesInput;
    @BindView(R.id.tv_sugges_num)
    TextView tvSuggesNum;
    @BindView(R.id.tv_suggestions_title)
    TextView tvSuggestionsTitle;
    @BindView(R.id.tv_suggestions_des)
    TextView tvSuggestionsDes;
    @BindView(R.id.rv_suggestions_list)
    RecyclerView rvSuggestionsList;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.tv_eval_sure)
    TextView tvEvalSure;
    @BindView(R.id.progress_fl)
    FrameLayout progressFl;
    @BindView(R.id.tv_tstoptext)
    TextView tvTstoptext;
    private GridImageAdapter imageAdapter;
    /**
     * Images picked in the gallery. Each picker result replaces this list wholesale. imageAdapter
     * shows it, a tap previews from it, and submit turns it into the image string.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    //用户id
    private String uid;
    /**
     * Ids and names of the selected tags, kept at matching positions by the tag click listener.
     * Submit refuses to send while tagIds is empty.
     */
    List<String> tagIds = new ArrayList<>();
    List<String> tagNames = new ArrayList<>();
    /**
     * Tags from the last showSuggest call. Click positions index into this list, so it must match
     * what the flow layout shows.
     */
    List<SuggestBean.ResultBean> suggestionTags = new ArrayList<>();
    private String tagIdStr = "";
    private String tagNameStr = "";
    //图片
    private String imageStr = "";
    //类型   1  意见反馈  2 客诉
    private String suggestType = "1";

    /**
     * Holds the pending permission request so onDestroy can dispose it if the screen closes first.
     * Each tap on an image cell overwrites it.
     */
    private Disposable requestDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestions;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Assigned after the super call, so this presenter is the one used. The activity is handed
        // over twice and receives the View2 callbacks below.
        presenter = new SuggestPresenter(this, this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleLineVisible(true);
        // An empty or missing uid means feedback mode "1". Any non-empty uid switches to complaint
        // mode "2" and is later sent with the complaint.
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid)) {
            suggestType = "1";
            setMainTitle("意见反馈");
            MobclickAgent.onEvent(context, "XMSuggestionsFK");
        } else {
            suggestType = "2";
            setMainTitle("客服中心");
            tvTstoptext.setText("投诉对方");
            etSuggesInput.setHint("写下你想对老师说些什么");
            MobclickAgent.onEvent(context, "XMSuggestionsTS");
        }
        //输入框提示文字颜色
        etSuggesInput.setHintTextColor(getResources().getColor(R.color.second_text));
        //限制长度为100
        etSuggesInput.setFilters(new InputFilter[]{new LengthLimitFilter(100)});
        // Sets the counter before any typing, e.g. "0/100" for an empty box.
        updateSuggestionCount();
        etSuggesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts after every change, so the label tracks deletions as well as
                // insertions.
                updateSuggestionCount();
            }
        });
        aflSugges.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Adds the tag when the view reports selected and removes it otherwise.
                // List.remove drops the first equal entry, so the ids and names stay paired, e.g.
                // toggling tag 7 on and then off leaves both lists as before.
                if (view.isSelected()) {
                    tagIds.add("" + suggestionTags.get(position).getTagId());
                    tagNames.add(suggestionTags.get(position).getTagName());
                } else {
                    tagIds.remove("" + suggestionTags.get(position).getTagId());
                    tagNames.remove(suggestionTags.get(position).getTagName());
                }
            }

            @Override
            public void onItemLongClick(int position, View view) {

            }
        });

        //图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvSuggestionsList.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter();
        //最多选择4张
        imageAdapter.setMaxSelectNum(4);
        rvSuggestionsList.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the fiv child react, and only after storage write permission is
                // granted.
                if (view.getId() == R.id.fiv) {
                    requestDisposable = PermissionHelper
                            .getInstance()
                            .fromActivity(XMSuggestionsActivity.this)
                            .withPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                            .requestPermissions(false, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // A position inside the picked list previews that image. For
                                    // example, with 2 images picked, tapping position 1 previews
                                    // the second, while position 2 or later opens the picker
                                    // instead.
                                    if (selectedMedia.size() > 0 && selectedMedia.size() > position) {
                                        //预览图片
                                        PictureSelector.create(XMSuggestionsActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectedMedia);
                                    } else {
                                        openGallery2();
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    // Denial leaves the picked images unchanged and only shows the
                                    // helper's dialog.
                                    PermissionHelper.getInstance().showDialog(false);
                                }
                            });

                }
            }
        });
        tvEvalSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks at least one tag first, then non-empty text. Either failure shows a toast
                // and sends nothing.
                if (tagIds.size() == 0) {
                    ToastHelper.showToast("请选择标签");
                } else if (TextUtils.isEmpty(etSuggesInput.getText().toString())) {
                    ToastHelper.showToast("请输入问题或建议");
                } else {
                    // Progress stays visible until showResult or hideLoading hides it.
                    showProgress(true);
                    //每次提交重新拼接
                    tagIdStr = "";
                    tagNameStr = "";
                    imageStr = "";
                    //标签id
                    if (tagIds.size() > 0) {
                        // Joins the ids with commas and no trailing comma, e.g. ids ["3","7"] give
                        // "3,7" and a single id gives "3". Names are joined the same way below.
                        for (int i = 0; i < tagIds.size(); i++) {
                            if (i == tagIds.size() - 1) {
                                tagIdStr = tagIdStr + tagIds.get(i);
                            } else {
                                tagIdStr = tagIdStr + tagIds.get(i) + ",";
                            }
                        }
                    } else {
                        tagIdStr = "";
                    }

                    //标签
                    if (tagNames.size() > 0) {
                        for (int i = 0; i < tagNames.size(); i++) {
                            if (i == tagNames.size() - 1) {
                                tagNameStr = tagNameStr + tagNames.get(i);
                            } else {
                                tagNameStr = tagNameStr + tagNames.get(i) + ",";
                            }
                        }
                    } else {
                        tagNameStr = "";
                    }

                    //图片
                    if (selectedMedia.size() > 0) {
                        // Each image becomes ImageUrlUtils.buildImageUrl of its compressed path,
                        // width and height, joined with commas. With no images the string stays
                        // empty.
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            if (i == selectedMedia.size() - 1) {
                                imageStr = imageStr + ImageUrlUtils.buildImageUrl(
                                        selectedMedia.get(i).getCompressPath(),
                                        selectedMedia.get(i).getWidth(),
                                        selectedMedia.get(i).getHeight());
                            } else {
                                imageStr = imageStr + ImageUrlUtils.buildImageUrl(
                                        selectedMedia.get(i).getCompressPath(),
                                        selectedMedia.get(i).getWidth(),
                                        selectedMedia.get(i).getHeight()) + ",";
                            }
                        }
                    } else {
                        imageStr = "";
                    }

                    // Feedback sends no uid. Complaints go through submitSuggestWithImage with the
                    // uid taken from the intent.
                    if (suggestType.equals("1")) {
                        //提交意见
                        presenter.submitSuggest(tagIdStr, tagNameStr, etSuggesInput.getText().toString(), imageStr);
                    } else {
                        presenter.submitSuggestWithImage(uid, tagIdStr, tagNameStr, etSuggesInput.getText().toString(), imageStr);
                    }
                }
            }
        });
        //获取标签
        if (suggestType.equals("1")) {
            // Feedback mode requests tag set "5" and complaint mode "4". The tags arrive in
            // showSuggest.
            presenter.requestSuggest("5");
        } else {
            presenter.requestSuggest("4");
        }

    }


    /**
     * 打开图片选择窗口
     */
    private void openGallery2() {
        // Opens a multi-image picker capped at 4 with compression on. The current picks are passed
        // in so they start checked, and the result returns to onActivityResult under request code
        // 188.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())//只选图片
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(4)//最大图片选择数量
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(4)//每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .previewImage(true)//是否可预览图片
                .isCamera(false)//是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(true)//是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glideOverrideWidth, int glideOverrideHeight 长宽
                .isGif(false)//是否显示gif图片
                .selectionMedia(selectedMedia)//传入已选图片
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)//小于100kb 不压缩
                .forResult(188);//结果回调onActivityResult

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the current picks untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //图片选择结果回调
                case 188:
                    // The returned list replaces selectedMedia rather than adding to it, so the
                    // picker's full selection becomes the new set.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        LogUtils.logInfo("onActivityResult", "压缩---->" + media.getCompressPath());
                        LogUtils.logInfo("onActivityResult", "原图---->" + media.getPath());
                        LogUtils.logInfo("onActivityResult", "裁剪---->" + media.getCutPath());
                    }
                    // The adapter receives the same list both as its selection and as its data,
                    // then redraws.
                    imageAdapter.setSelectList(selectedMedia);
                    imageAdapter.setNewData(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 更新编辑字数的界面
     */
    private void updateSuggestionCount() {
        String str = etSuggesInput.getText().toString();
        // Counts the string length in UTF-16 units, e.g. "hello" shows "5/100".
        if (!TextUtils.isEmpty(str)) {
            int len = str.length();
            tvSuggesNum.setText(String.valueOf(len) + "/100");
        } else {
            tvSuggesNum.setText("0/100");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the BindView fields through XMSuggestionsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a still-pending permission request and releases the shared PermissionHelper
        // instance when the screen goes away.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        PermissionHelper.getInstance().release();
    }

    @Override
    public void showSuggest(SuggestBean bean) {
        // Stores the list before building views, so click positions and getView index the same
        // tags. A null result builds nothing.
        suggestionTags = bean.getResult();
        if (suggestionTags != null) {
            aflSugges.setAdapter(new com.brarifen.user.widget.flowLayout.FlowAdapter(suggestionTags) {
                @Override
                public View getView(int position) {
                    // Each tag gets a fresh item view that shows its name.
                    View view = LayoutInflater.from(XMSuggestionsActivity.this).inflate(R.layout.item_afl_list, null);
                    TextView itemTextView = (TextView) view.findViewById(R.id.item_suggestion_text);
                    itemTextView.setText(suggestionTags.get(position).getTagName());
                    return view;
                }
            });
        }
    }


    @Override
    public void showResult(StringBean bean) {
        // Any result reaching here is treated as success: progress hides, a mode-specific toast
        // shows and the screen closes.
        showProgress(false);
        if (suggestType.equals("1")) {
            ToastHelper.showToast("反馈成功");
        } else {
            ToastHelper.showToast("投诉成功");
        }
        XMSuggestionsActivity.this.finish();
    }

    @Override
    public void hideLoading() {
        // On failure, hides progress and keeps the screen open with its input, so the user can
        // submit again.
        showProgress(false);
        ToastHelper.showToast("网络异常请稍后再试");
    }

}
