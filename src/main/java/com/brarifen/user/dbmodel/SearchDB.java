/*
 * LitePal row for one search-history entry with three columns. No uniqueness rule is declared on
 * search, so the same text can be stored more than once for a type.
 */
package com.brarifen.user.dbmodel;

import org.litepal.crud.LitePalSupport;

/**
 * 搜索历史：按 type 区分搜索页，systime 为最近一次搜索的时间（毫秒），列表按它倒序。
 */
public class SearchDB extends LitePalSupport {

    private String search;    //搜索内容
    private String type;    //搜索类型
    private long systime;    //搜索时间

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }
}
