/* Stand-in for LitePal's internals (LitePal is not served on Maven Central): a small working
 * mapper from LitePalSupport models to the device's SQLite, used by LitePal, FluentQuery and
 * LitePalSupport. No litepal.xml is read; everything comes from the model classes.
 * - Database: one SQLiteOpenHelper on "litepal.db" in the app's database dir, opened from the
 *   Context given to LitePal.initialize(Context).
 * - Tables are created on first use of a model class: the table is named after the simple class
 *   name in lower case (XMChatptopDB -> xmchatptopdb) and has "id integer primary key
 *   autoincrement" plus one column per non-static, non-transient field of a simple type
 *   (String, int/Integer, long/Long, short/Short, boolean/Boolean, double/Double, float/Float),
 *   named after the field in lower case (msgObjId -> msgobjid; SQLite matches names without
 *   regard to case, so conditions written as "msgObjId = ?" or "chatTime desc" work).
 *   Booleans are stored as 0/1. Fields of other types (lists, other models) are not stored.
 *   A field named "id" is not a column of its own: it is read from the id column.
 *   @Column(unique = true) gives the column a UNIQUE constraint.
 * - Conditions are LitePal's: the first string is the where clause with '?' placeholders, the
 *   others are bound to them in order. */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataHandler {

    private static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();
    private static final Set<Class<?>> sTables = new HashSet<>();

    /**
     * Remembers the context. A new context (a new application) closes the helper of the previous
     * one, so the next use opens the database of the new one.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are created per model class on first use
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    // ---------------------------------------------------------------- mapping

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "text";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "real";
        }
        return null;
    }

    private static boolean isIdField(Field field) {
        return field.getName().equalsIgnoreCase("id");
    }

    /**
     * The stored fields of a model class, its own and those of its superclasses below
     * LitePalSupport.
     */
    static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> list = sFields.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                 c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            sFields.put(modelClass, list);
        }
        return list;
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /**
     * Creates the table of the model class if this process has not yet done so, and returns its
     * name.
     */
    public static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        synchronized (DataHandler.class) {
            if (!sTables.contains(modelClass)) {
                StringBuilder sql = new StringBuilder("create table if not exists \"")
                        .append(name).append("\" (id integer primary key autoincrement");
                for (Field field : fields(modelClass)) {
                    if (isIdField(field)) {
                        continue;
                    }
                    sql.append(", \"").append(column(field)).append("\" ").append(sqlType(field.getType()));
                    Column annotation = field.getAnnotation(Column.class);
                    if (annotation != null && annotation.unique()) {
                        sql.append(" unique");
                    }
                }
                sql.append(')');
                getDatabase().execSQL(sql.toString());
                sTables.add(modelClass);
            }
        }
        return name;
    }

    private static boolean isDefault(Class<?> type, Object value) {
        if (value == null) {
            return true;
        }
        if (!type.isPrimitive()) {
            return false;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        return ((Number) value).doubleValue() == 0;
    }

    /**
     * The model's field values by column. With skipDefaults, fields holding the Java default
     * (null, 0, false) are left out, which is what updateAll writes.
     */
    static ContentValues values(LitePalSupport model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            if (isIdField(field)) {
                continue;
            }
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (skipDefaults && isDefault(field.getType(), value)) {
                continue;
            }
            String col = column(field);
            if (value == null) {
                values.putNull(col);
            } else if (value instanceof String) {
                values.put(col, (String) value);
            } else if (value instanceof Boolean) {
                values.put(col, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Long) {
                values.put(col, (Long) value);
            } else if (value instanceof Integer || value instanceof Short) {
                values.put(col, ((Number) value).intValue());
            } else {
                values.put(col, ((Number) value).doubleValue());
            }
        }
        return values;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    private static <T> T read(Cursor cursor, Class<T> modelClass) {
        T model = newInstance(modelClass);
        int idIndex = cursor.getColumnIndex("id");
        long id = cursor.getLong(idIndex);
        try {
            for (Field field : fields(modelClass)) {
                int index = isIdField(field) ? idIndex : cursor.getColumnIndex(column(field));
                if (index < 0) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (cursor.isNull(index)) {
                    if (type.isPrimitive()) {
                        continue;
                    }
                    value = null;
                } else if (type == String.class) {
                    value = cursor.getString(index);
                } else if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(index);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(index);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(index);
                } else {
                    value = cursor.getFloat(index);
                }
                field.set(model, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        return model;
    }

    // ---------------------------------------------------------------- conditions

    private static String where(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty()) {
            return null;
        }
        return conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (where(conditions) == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static StringBuilder select(String what, String table, String[] conditions) {
        StringBuilder sql = new StringBuilder("select ").append(what).append(" from ").append(table);
        String where = where(conditions);
        if (where != null) {
            sql.append(" where ").append(where);
        }
        return sql;
    }

    // ---------------------------------------------------------------- operations

    /**
     * Rows matching the conditions; order is a LitePal order clause ("chat_id desc"), limit -1
     * means no limit.
     */
    public static <T> List<T> find(Class<T> modelClass, String[] conditions, String order, int limit, int offset) {
        StringBuilder sql = select("*", table(modelClass), conditions);
        if (order != null && !order.trim().isEmpty()) {
            sql.append(" order by ").append(order);
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" limit ").append(limit >= 0 ? limit : -1);
            if (offset > 0) {
                sql.append(" offset ").append(offset);
            }
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql.toString(), args(conditions));
        try {
            while (cursor.moveToNext()) {
                result.add(read(cursor, modelClass));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public static <T> List<T> findByIds(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return find(modelClass, null, "id", -1, 0);
        }
        String[] conditions = new String[ids.length + 1];
        StringBuilder where = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(')').toString();
        return find(modelClass, conditions, "id", -1, 0);
    }

    public static int count(Class<?> modelClass, String[] conditions) {
        Cursor cursor = getDatabase().rawQuery(select("count(1)", table(modelClass), conditions).toString(),
                args(conditions));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The largest value of the column among the matching rows, as columnType; 0 (or null for
     * String) when no row matches.
     */
    @SuppressWarnings("unchecked")
    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType, String[] conditions) {
        Cursor cursor = getDatabase().rawQuery(
                select("max(" + columnName + ")", table(modelClass), conditions).toString(), args(conditions));
        try {
            boolean has = cursor.moveToFirst() && !cursor.isNull(0);
            Object value;
            if (columnType == String.class) {
                value = has ? cursor.getString(0) : null;
            } else if (columnType == long.class || columnType == Long.class) {
                value = has ? cursor.getLong(0) : 0L;
            } else if (columnType == double.class || columnType == Double.class) {
                value = has ? cursor.getDouble(0) : 0d;
            } else if (columnType == float.class || columnType == Float.class) {
                value = has ? cursor.getFloat(0) : 0f;
            } else if (columnType == short.class || columnType == Short.class) {
                value = has ? cursor.getShort(0) : (short) 0;
            } else {
                value = has ? cursor.getInt(0) : 0;
            }
            return (T) value;
        } finally {
            cursor.close();
        }
    }

    /**
     * The ids of the rows matching the conditions, in id order.
     */
    static List<Long> ids(Class<?> modelClass, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(select("id", table(modelClass), conditions).append(" order by id")
                .toString(), args(conditions));
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * Inserts every stored field of the model; returns the new id, or -1 when SQLite refused the
     * row (for example a UNIQUE clash).
     */
    static long insert(LitePalSupport model) {
        String table = table(model.getClass());
        return getDatabase().insert(table, "id", values(model, false));
    }

    /**
     * Writes every stored field of the model into the row with this id; returns the rows changed.
     */
    static int updateById(LitePalSupport model, long id) {
        String table = table(model.getClass());
        ContentValues values = values(model, false);
        if (values.size() == 0) {
            return count(model.getClass(), new String[]{"id = ?", String.valueOf(id)});
        }
        return getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int update(Class<?> modelClass, ContentValues values, String[] conditions) {
        String table = table(modelClass);
        if (values.size() == 0) {
            return 0;
        }
        return getDatabase().update(table, values, where(conditions), args(conditions));
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        String table = table(modelClass);
        String where = where(conditions);
        return getDatabase().delete(table, where == null ? "1" : where, args(conditions));
    }
}
