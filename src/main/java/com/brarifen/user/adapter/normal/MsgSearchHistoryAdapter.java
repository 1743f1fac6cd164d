/*
 * Binds the saved search terms of the message search page into rows that show only the stored
 * search text. convert hands each row to bindSearchItem.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.dbmodel.SearchDB;

/**
 * 消息搜索历史
 */
public class MsgSearchHistoryAdapter  extends BaseQuickAdapter<SearchDB, BaseViewHolder>{
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchDB item) {
        SearchDB searchDB = (SearchDB) item;

        bindSearchItem(helper,searchDB);
    }

    public MsgSearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    protected void bindSearchItem(@NonNull BaseViewHolder helper, SearchDB searchDB) {
        helper.setText(R.id.tv_seahis_text,searchDB.getSearch());
    }
}
