/*
 * Shows a grid of emoji images, eight per row, taken from a parcelable list stored under the
 * "emojlist" argument. A tap posts the tapped item's name and content to the RxBus with code 216.
 * handleArguments stores the list, and initViews builds the grid and loads that list into the
 * adapter. onCreateView binds the views and onDestroyView releases them.
 */
package com.brarifen.user.fragment.main.message;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.EmojiImageAdapter;
import com.brarifen.user.base.BaseFragment;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.bean.EmojiBeanEvent;

import java.util.ArrayList;

public class EmojiFragment extends BaseFragment {
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    Unbinder unbinder;
    /**
     * handleArguments replaces this with whatever the bundle holds, which may be null, so
     * initViews checks for null before using it.
     */
    ArrayList<EmojiBean.ResultBean.CatsBean.EmoticonsBean> emojiList = new ArrayList<>();
    private EmojiImageAdapter adapter;

    @Override
    protected void handleArguments(Bundle arguments) {
        emojiList = arguments.getParcelableArrayList("emojlist");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_only_rv;
    }

    @Override
    protected void initViews() {
        adapter = new EmojiImageAdapter();
        // The span count of 8 puts eight emoji in each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 8);
        rvMain.setLayoutManager(gridLayoutManager);
        adapter.bindToRecyclerView(rvMain);
        // With nested scrolling off, the grid does not pass its scroll events to a
        // nested-scrolling parent.
        rvMain.setNestedScrollingEnabled(false);

        // A null list leaves the adapter with no data, giving an empty grid.
        if (emojiList != null) {
            adapter.setNewData(emojiList);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked item from the adapter's current data rather than from
                // emojiList. Receivers must subscribe to the same code, 216, to get the event.
                RxBus.getDefault().post(216, new EmojiBeanEvent(EmojiFragment.this.adapter.getData().get(position).getEmojiName(), EmojiFragment.this.adapter.getData().get(position).getContent()));
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class builds the view, and the Unbinder is kept so
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
