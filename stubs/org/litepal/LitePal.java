/* Stand-in for LitePal's org.litepal.LitePal (LitePal is not served on Maven Central): a small
 * working replacement over the device's SQLite. initialize(Context) must be called first (from the
 * Application); tables are made per model class on first use (see org.litepal.crud.DataHandler:
 * table = simple class name in lower case, columns = field names in lower case, plus an
 * autoincrement id). No litepal.xml is needed. */
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataHandler;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

public class LitePal {

    /**
     * Opens (on first use) the database "litepal.db" of the app the context belongs to.
     */
    public static void initialize(Context context) {
        DataHandler.init(context);
    }

    /**
     * conditions[0] is the where clause with '?' placeholders, the rest are bound to them.
     */
    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    /**
     * The row with the highest id, or null when the table is empty.
     */
    public static <T> T findLast(Class<T> modelClass) {
        return new FluentQuery().findLast(modelClass);
    }

    /**
     * The rows with these ids, or all rows when no id is given, in id order.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return DataHandler.findByIds(modelClass, ids);
    }

    /**
     * Deletes the rows matching the conditions (all rows without conditions); returns how many.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.delete(modelClass, conditions);
    }

    /**
     * Saves every object; returns false if any of them was refused.
     */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        boolean all = true;
        for (T model : collection) {
            all &= model.save();
        }
        return all;
    }
}
