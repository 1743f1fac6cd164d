/*
 * Shows consultants in pages, one page for each category the presenter returns. initData reads the
 * intent extras, sets up the search button, requests the categories and keeps the title and
 * currentCatId in step with the selected page. showCateTitleList then builds one
 * ConsultlistFragment for each category, and hideLoading attaches them to the pager and tab strip
 * and opens the page named by the "content" extra. catList, fragments, catNames and catIds are
 * filled in the same order, so page i matches entry i in each of them.
 */
package com.brarifen.user.activity.consultant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;
import com.brarifen.user.adapter.util.FragmentListTitleAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.CateTitleListBean;
import com.brarifen.user.contract.CateTitleLoadContract;
import com.brarifen.user.fragment.consultlist.ConsultlistFragment;
import com.brarifen.user.presenter.CateTitleListPresenter;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.widget.CustomPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class XMConsultListActivity extends BaseMvpActivity<CateTitleListPresenter> implements CateTitleLoadContract.View2 {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    private List<String> catNames = new ArrayList<>();
    private List<String> catIds = new ArrayList<>();
    private CustomPopup filterView;
    private List<CateTitleListBean.ResultBean> catList;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String searchText = "";
    private String sortOrder = "";

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new CateTitleListPresenter(this, this);
    }
    @Override
    protected void initData() {
        setTitleLineVisible(true);
        setMainTitle("全部");
        // listType must be supplied, because showCateTitleList calls equals on it.
        listType = getIntent().getStringExtra("type");
        // This is compared as text with the category ids stored in catIds.
        initialCatId = getIntent().getStringExtra("content");
        llMainRight.setVisibility(View.VISIBLE);
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.mipmap.teacher_list_search);
        ivRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openMsgSeek(XMConsultListActivity.this, "2");
            }
        });

        // The categories arrive later in showCateTitleList. No fragments exist until that callback
        // runs.
        presenter.requestCateTitleList();

        vpConsultl.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page i reads catList entry i, because fragments were appended in catList order.
                currentCatId = catList.get(position).getCatId();
                setMainTitle(catList.get(position).getCatName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        MobclickAgent.onEvent(context, "XMConsultListActivity");
    }

    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.tab_consultl_sort)
    SlidingTabLayout tabConsultlSort;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.vp_consultl)
    ViewPager vpConsultl;
    private int currentCatId;
    private String initialCatId;
    private int selectedIndex = -1;
    private int pendingPosition = -1;


    @Override
    public void showCateTitleList(CateTitleListBean bean) {
        catList = bean.getResult();
        if (catList != null && !catList.isEmpty()) {
            // This defaults to the first category, which is the page the pager shows first.
            currentCatId = catList.get(0).getCatId();
            for (int i = 0; i < catList.size(); i++) {
                CateTitleListBean.ResultBean titleBean = catList.get(i);
                // A null entry ends the whole callback, and hideLoading is never reached. The
                // pager then gets no adapter, even for the categories already added.
                if (titleBean == null) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("catId", titleBean.getCatId());
                    // A "1" extra builds non-expert lists. Any other value sets isExpert to true.
                    if (listType.equals("1")) {
                        bundle.putBoolean("isExpert", false);
                    } else {
                        bundle.putBoolean("isExpert", true);
                    }
                    ConsultlistFragment fragment = new ConsultlistFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    catNames.add(titleBean.getCatName());
                    // Ids are kept as strings so that hideLoading can match them against
                    // initialCatId.
                    catIds.add(titleBean.getCatId() + "");
                }
            }
            hideLoading();
        }
    }

    private void hideLoading() {
        FragmentListTitleAdapter listAdapter = new FragmentListTitleAdapter(getSupportFragmentManager(), fragments, catNames);
        vpConsultl.setAdapter(listAdapter);
        // With a limit of 10, up to 10 pages on each side of the current page stay alive instead
        // of being recreated.
        vpConsultl.setOffscreenPageLimit(10);
        tabConsultlSort.setViewPager(vpConsultl);
        // Example: catIds ["3","7","9"] and initialCatId "7" give setCurrentItem(1), which fires
        // onPageSelected and updates the title. With no match, the pager stays on page 0.
        if (!TextUtils.isEmpty(initialCatId)) {
            for (int i = 0; i < catIds.size(); i++) {
                if (initialCatId.equals(catIds.get(i))) {
                    vpConsultl.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private String listType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the @BindView fields through XMConsultListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultlist;
    }
}
