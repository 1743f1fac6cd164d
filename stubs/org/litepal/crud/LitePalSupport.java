/* Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served on Maven Central):
 * the base of the project's db models, with save(), saveOrUpdate(String...), updateAll(String...)
 * and getBaseObjId() over the device's SQLite (see DataHandler for the table and column naming). */
package org.litepal.crud;

import android.util.Log;

import java.util.List;

public class LitePalSupport {

    private static final String TAG = "LitePal";

    /**
     * The id of this object's row, 0 while it is not stored. Set by save() and by the queries.
     */
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts this object, or, once it has been stored, writes all its fields into its row.
     * Returns false when the database refuses it (e.g. a UNIQUE clash).
     */
    public boolean save() {
        try {
            if (baseObjId > 0 && DataHandler.updateById(this, baseObjId) > 0) {
                return true;
            }
            long id = DataHandler.insert(this);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    /**
     * Writes all fields of this object into every row matching the conditions; inserts it when
     * no row matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        try {
            List<Long> ids = DataHandler.ids(getClass(), conditions);
            if (ids.isEmpty()) {
                return save();
            }
            for (long id : ids) {
                DataHandler.updateById(this, id);
                baseObjId = id;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveOrUpdate failed", e);
            return false;
        }
    }

    /**
     * Writes the fields of this object that hold a value other than the Java default (null, 0,
     * false) into every row matching the conditions (all rows without conditions). Returns the
     * number of rows changed.
     */
    public int updateAll(String... conditions) {
        return DataHandler.update(getClass(), DataHandler.values(this, true), conditions);
    }
}
