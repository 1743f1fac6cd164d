/* Stand-in for LitePal's org.litepal.FluentQuery (LitePal is not served on Maven Central): the
 * query built by LitePal.where(...), with order/limit/offset and find, findFirst, findLast,
 * count and max, run on the device's SQLite (see org.litepal.crud.DataHandler). */
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.List;

public class FluentQuery {

    String[] conditions;
    private String orderBy;
    private int limit = -1;
    private int offset;

    FluentQuery() {
    }

    /**
     * An order clause such as "chat_id desc" or "systime desc".
     */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.find(modelClass, conditions, orderBy, limit, offset);
    }

    /**
     * The first matching row in the query's order (id order when none is set), or null.
     */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataHandler.find(modelClass, conditions, orderBy == null ? "id" : orderBy, 1, offset);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The last matching row in the query's order (the highest id when none is set), or null.
     */
    public <T> T findLast(Class<T> modelClass) {
        if (orderBy == null) {
            List<T> list = DataHandler.find(modelClass, conditions, "id desc", 1, offset);
            return list.isEmpty() ? null : list.get(0);
        }
        List<T> list = DataHandler.find(modelClass, conditions, orderBy, limit, offset);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int count(Class<?> modelClass) {
        return DataHandler.count(modelClass, conditions);
    }

    /**
     * The largest value of the column among the matching rows, read as columnType (0 when no row
     * matches).
     */
    public <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return DataHandler.max(modelClass, columnName, columnType, conditions);
    }
}
