/*
 * Reads and writes the local SQLite category table. It handles lookups by code or id, a count, a
 * list and a map of Model_Kind, a list of TopicCategory grouped with their topics, and batch
 * syncing of incoming category lists. Each method gets a database from the DatabaseManager
 * singleton and, when one is returned, calls closeDatabase in a finally block, so every successful
 * open is paired with one close even if a query throws. Reads treat status 0 as a removed row and
 * filter it out, and the sync methods delete rows whose incoming status is 0. Exceptions are
 * logged and swallowed, so callers get empty, null, zero or false results instead of exceptions.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.ui.cosplay.jsondata.Category;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CategoryDao {

    /**
     * Log tag shared by every error message in this class.
     */
    private static final String TAG = CategoryDao.class.getSimpleName();
    /**
     * Table that every query here reads or writes; the join queries also use the CategoryTopic,
     * topic and topicFile tables.
     */
    public static final String TABLE_NAME = "category";

    /**
     * Unqualified column list for single-table queries on the category table; reads pick out only
     * id, code, name and parentId from it.
     */
    private static final String SELECT_COLUMNS = "id"
            + ", code"
            + ", name"
            + ", desc"
            + ", createTime"
            + ", modifyTime"
            + ", status"
            + ", parentId"
            + ", isEnabled"
            + ", orderCode";

    /**
     * Same columns qualified with the alias c, needed once category is joined to tables that also
     * have id, code, name and status. getModelKindList reuses it as the group by list so each
     * category becomes one output row.
     */
    private static final String SELECT_COLUMNS2 = "c.id"
            + ", c.code"
            + ", c.name"
            + ", c.desc"
            + ", c.createTime"
            + ", c.modifyTime"
            + ", c.status"
            + ", c.parentId"
            + ", c.isEnabled"
            + ", c.orderCode";

    /**
     * Returns the id of the first category row whose code matches, or 0 when there is no database,
     * no matching row, or the query fails. Status is not checked here, so a row with status 0 can
     * still be found.
     */
    public static long getCategoryID(String code) {
        long result = 0;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String querySql = String.format("select id from %s where code = ? ", TABLE_NAME);
                // The code is bound as a parameter rather than formatted into the SQL, so quotes
                // in it cannot change the statement.
                cursor = db.rawQuery(querySql, new String[]{code});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        final int catagoryIDColumn = cursor.getColumnIndex("id");
                        result = cursor.getLong(catagoryIDColumn);
                    }
                }
                // Returning from inside try still runs the finally block, so the cursor is closed
                // and the database released before the value reaches the caller.
                return result;
            } catch (Exception e) {
                Log.e(TAG, "getCategoryID", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * Counts categories whose status is not 0; returns 0 on an empty table, a missing database or
     * an error.
     */
    public static int getCategoryNum() {
        int result = 0;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                // The count is aliased as count so getColumnIndex can find it by name. Locale.US
                // keeps the formatted number in ASCII digits on any device locale.
                String querySql = String.format(Locale.US, "select count(*) count from %s where status <> %d ", TABLE_NAME, 0);
                cursor = db.rawQuery(querySql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        final int catagoryCountColumn = cursor.getColumnIndex("count");
                        result = cursor.getInt(catagoryCountColumn);
                    }
                }
                return result;
            } catch (Exception e) {
                Log.e(TAG, "getCategoryNum", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * Builds a Model_Kind from the live row with this code, or returns null when none exists or
     * the query fails. If several live rows share the code, the most recently modified one wins
     * because of the descending modifyTime order and moveToFirst.
     */
    public static Model_Kind getModelKindByCode(String code) {
        Model_Kind kind = null;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String querySql = String.format(Locale.US, "select %s from %s where status <> %d and code = ? order by modifyTime desc ", SELECT_COLUMNS, TABLE_NAME, 0);
                cursor = db.rawQuery(querySql, new String[]{code});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        kind = new Model_Kind();
                        final int idColumn = cursor.getColumnIndex("id");
                        final int codeColumn = cursor.getColumnIndex("code");
                        final int nameColumn = cursor.getColumnIndex("name");
                        final int parentIdColumn = cursor.getColumnIndex("parentId");
                        kind.setID(cursor.getLong(idColumn));
                        kind.setCode(cursor.getString(codeColumn));
                        // The single name column fills both the English and Chinese name fields.
                        kind.setName_en(cursor.getString(nameColumn));
                        kind.setName_cn(cursor.getString(nameColumn));
                        kind.setParentId(cursor.getLong(parentIdColumn));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getModelKind", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return kind;
    }

    /**
     * Same mapping as getModelKindByCode, keyed by id instead; the id is formatted into the SQL as
     * a number rather than bound.
     */
    public static Model_Kind getModelKindById(long id) {
        Model_Kind kind = null;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String querySql = String.format(Locale.US, "select %s from %s where status <> %d and id = %d order by modifyTime desc ", SELECT_COLUMNS, TABLE_NAME, 0, id);
                cursor = db.rawQuery(querySql, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        kind = new Model_Kind();
                        final int idColumn = cursor.getColumnIndex("id");
                        final int codeColumn = cursor.getColumnIndex("code");
                        final int nameColumn = cursor.getColumnIndex("name");
                        final int parentIdColumm = cursor.getColumnIndex("parentId");
                        kind.setID(cursor.getLong(idColumn));
                        kind.setCode(cursor.getString(codeColumn));
                        kind.setName_en(cursor.getString(nameColumn));
                        kind.setName_cn(cursor.getString(nameColumn));
                        kind.setParentId(cursor.getLong(parentIdColumm));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getModelKind", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return kind;
    }

    /**
     * 获得模型品种(Kind)列表
     */
    public static ArrayList<Model_Kind> getModelKindList() {
        // Starts empty and stays empty on a missing database or a failed query, so callers never
        // get null.
        ArrayList<Model_Kind> kindList = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                // Keeps only live categories that have at least one live topic through a live
                // link. The topic status filter sits in the left join condition, so a link to a
                // removed topic yields a null t.id that count ignores. Example: a category with
                // two links, one to a live topic and one to a status 0 topic, counts 1 and is
                // kept; with only the second link it counts 0 and is dropped.
                String querySql = String.format(Locale.US,
                        "select %s from %s c "
                                + "inner join %s ct on c.id = ct.categoryid and c.status <> %d and ct.status <> %d "
                                + "left join %s t on t.id = ct.topicid and t.status <> %d "
                                + "group by %s having count(t.id) > 0 "
                                + "order by c.modifyTime desc",
                        SELECT_COLUMNS2,
                        TABLE_NAME, "CategoryTopic", 0, 0, "topic", 0, SELECT_COLUMNS2);
                cursor = db.rawQuery(querySql, null);
                if (cursor != null) {
                    // moveToNext from the initial position before the first row visits every row,
                    // and an empty result adds nothing.
                    while (cursor.moveToNext()) {
                        Model_Kind kind = new Model_Kind();
                        // Column lookups by unqualified name work because the cursor reports the
                        // selected c.* columns without their alias.
                        final int idColumn = cursor.getColumnIndex("id");
                        final int codeColumn = cursor.getColumnIndex("code");
                        final int nameColumn = cursor.getColumnIndex("name");
                        final int parentIdColumm = cursor.getColumnIndex("parentId");
                        kind.setID(cursor.getLong(idColumn));
                        kind.setCode(cursor.getString(codeColumn));
                        kind.setName_en(cursor.getString(nameColumn));
                        kind.setName_cn(cursor.getString(nameColumn));
                        kind.setParentId(cursor.getLong(parentIdColumm));
                        kindList.add(kind);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getModelKindList", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return kindList;
    }

    /**
     * 获得模型品种(Kind)Map
     */
    public static HashMap<Long, Model_Kind> getModelKindMap() {
        // Maps live category ids to Model_Kind, for callers that resolve ids such as parentId
        // without a query each.
        HashMap<Long, Model_Kind> kindMap = new HashMap<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String querySql = String.format(Locale.US, "select %s from %s where status <> %d order by modifyTime desc", SELECT_COLUMNS, TABLE_NAME, 0);
                cursor = db.rawQuery(querySql, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Model_Kind kind = new Model_Kind();
                        final int idColumn = cursor.getColumnIndex("id");
                        final int codeColumn = cursor.getColumnIndex("code");
                        final int nameColumn = cursor.getColumnIndex("name");
                        final int parentIdColumm = cursor.getColumnIndex("parentId");
                        kind.setID(cursor.getLong(idColumn));
                        kind.setCode(cursor.getString(codeColumn));
                        kind.setName_en(cursor.getString(nameColumn));
                        kind.setName_cn(cursor.getString(nameColumn));
                        kind.setParentId(cursor.getLong(parentIdColumm));
                        // put replaces any earlier entry with the same id, so if an id appeared
                        // twice the later and older row would be the one kept.
                        kindMap.put(kind.getID(), kind);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getModelKindMap", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return kindMap;
    }

    /**
     * 获取Topic Category列表
     */
    public static ArrayList<TopicCategory> getTopicCategoryList() {
        // Flattens category, link, topic and optional original file into one row per topic, then
        // regroups the rows into categories each holding their topics.
        ArrayList<TopicCategory> categoryList = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                // The %% pairs become literal % in the output, so the LIKE pattern is
                // %_original.%. The left join keeps topics with no matching file, giving a null
                // originalPath. Ordering by c.modifyTime then c.id keeps all rows of one category
                // next to each other, which the grouping loop below relies on; ct.modifyTime and
                // ct.ordercode set the topic order inside it.
                String querySql = String.format(Locale.US,
                        "select c.id zoneId, c.code zoneCode, c.name zoneName, c.desc zoneDesc, c.parentId, c.status zoneStatus, c.orderCode zoneOrderCode"
                                + ", t.id topicId, t.code topicCode, t.name topicName, t.desc topicDesc, t.iconSrc, t.uin, t.createTime, t.modifyTime, t.status topicStatus, t.tags"
                                + ", tf.filePath originalPath "
                                + "from %s c "
                                + "inner join %s ct on c.id = ct.categoryid and c.status <> %d and ct.status <> %d "
                                + "inner join %s t on ct.topicid = t.id and t.status <> %d "
                                + "left join %s tf on tf.topicid = t.id and tf.filePath like '%%%s.%%' "
                                + "order by c.modifyTime desc, c.id, ct.modifyTime desc, ct.ordercode",
                        TABLE_NAME, "CategoryTopic", 0, 0, "topic", 0, "topicFile", "_original");
                cursor = db.rawQuery(querySql, null);
                if (cursor != null) {
                    // Zone id of the category being filled; -1 makes the first row start a new
                    // category.
                    long zoneId = -1;
                    // Placeholder only; the first row replaces it before any topic is added, so it
                    // is never put in the list.
                    TopicCategory category = new TopicCategory();
                    while (cursor.moveToNext()) {
                        // A new zone id means the sorted rows have moved on to the next category,
                        // so a fresh TopicCategory is created and appended once. Later rows with
                        // the same id add topics to it.
                        if (zoneId != cursor.getLong(cursor.getColumnIndex("zoneId"))) {
                            category = new TopicCategory();
                            category.setId(cursor.getLong(cursor.getColumnIndex("zoneId")));
                            category.setCode(cursor.getString(cursor.getColumnIndex("zoneCode")));
                            category.setName(cursor.getString(cursor.getColumnIndex("zoneName")));
                            category.setDesc(cursor.getString(cursor.getColumnIndex("zoneDesc")));
                            category.setBigCategoryID(cursor.getLong(cursor.getColumnIndex("parentId")));
                            category.setStatus(cursor.getInt(cursor.getColumnIndex("zoneStatus")));
                            category.setOrderCode(cursor.getInt(cursor.getColumnIndex("zoneOrderCode")));
                            categoryList.add(category);
                            zoneId = cursor.getLong(cursor.getColumnIndex("zoneId"));
                        }

                        TopicCategoryTopic topic = new TopicCategoryTopic();
                        // Every topic read here is flagged as available locally, since it comes
                        // from the device database.
                        topic.setHasLocal(1);
                        topic.setId(cursor.getLong(cursor.getColumnIndex("topicId")));
                        topic.setCode(cursor.getString(cursor.getColumnIndex("topicCode")));
                        topic.setName(cursor.getString(cursor.getColumnIndex("topicName")));
                        topic.setDesc(cursor.getString(cursor.getColumnIndex("topicDesc")));
                        topic.setIconSrc(cursor.getString(cursor.getColumnIndex("iconSrc")));

                        final String original = cursor.getString(cursor.getColumnIndex("originalPath"));
                        // Local paths are built by prefixing AppConfig2.ROOT_DIR to the path after
                        // FileUtils.appendSuffixIfImage has been applied with the suffix x. The
                        // same is done for the thumbnail path from TopicDao.
                        final String originalDisplay = FileUtils.appendSuffixIfImage(original, "x");
                        topic.setLocalSrc(AppConfig2.ROOT_DIR + originalDisplay);
                        final String thumb = TopicDao.getThemeThumbPath(topic.getCode(), topic.getIconSrc());
                        final String thumbDisplay = FileUtils.appendSuffixIfImage(thumb, "x");
                        topic.setLocalThumb(AppConfig2.ROOT_DIR + thumbDisplay);

                        topic.setUin(cursor.getLong(cursor.getColumnIndex("uin")));
                        topic.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                        topic.setModifyTime(cursor.getString(cursor.getColumnIndex("modifyTime")));
                        topic.setStatus(cursor.getInt(cursor.getColumnIndex("topicStatus")));
                        // Tags are stored as one comma separated string. Example: a,b gives [a,
                        // b], while null or blank text gives an empty list. Entries are not
                        // trimmed, so a, b gives a and a leading-space b.
                        List<String> tagList = new ArrayList<>();
                        String strTags = cursor.getString(cursor.getColumnIndex("tags"));
                        if (strTags != null && !strTags.trim().isEmpty()) {
                            tagList.addAll(Arrays.asList(strTags.split(",")));
                        }
                        topic.setTagList(tagList);
                        // Adds the topic to the category created for the current or an earlier row
                        // of the same zone.
                        category.addTopic(topic);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getTopicCategoryList", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return categoryList;
    }

    /**
     * Formats both numbers straight into an UPDATE statement for one row; errors are logged and
     * not rethrown.
     */
    public static boolean updateCategoryStatus(long ID, int status) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                String updateSql = String.format(Locale.US, "update %s set status = %d where id = %d ", TABLE_NAME, status, ID);
                db.execSQL(updateSql);
            } catch (Exception e) {
                Log.e(TAG, "updateCategoryStatus", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return false;
    }

    /**
     * 更新品种数据
     *
     * @param isFull 是否是全量更新
     * @return 成功(true), 失败(false)
     */
    public static boolean updateCategorys(List<Category> categoryList, boolean isFull) {
        // A null or empty list returns false without opening the database.
        if (categoryList != null && categoryList.size() > 0) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            if (db != null) {
                // All rows are written in one transaction. Any exception skips
                // setTransactionSuccessful, so endTransaction rolls back every change in the batch
                // and the method returns false.
                db.beginTransaction();
                try {
                    // Each item is merged by id. An existing row with a nonzero status is updated,
                    // an existing row with status 0 is deleted, and a missing row is inserted only
                    // during a full update with a nonzero status. Any other item is skipped.
                    for (Category category : categoryList) {
                        Cursor cursor = null;
                        // This try has no catch: it only closes the per item cursor, and any error
                        // still reaches the outer catch and aborts the whole batch.
                        try {
                            String checkSql = String.format(Locale.US, "select id from %s where id = %d ", TABLE_NAME, category.getID());
                            cursor = db.rawQuery(checkSql, null);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    if (category.getStatus() != 0) {
                                        // Text fields are bound as parameters, while numeric
                                        // fields are formatted with Locale.US. modifyTime is set
                                        // to the current epoch milliseconds, not taken from the
                                        // incoming data.
                                        String updateSql = String.format(Locale.US, "update %s set code = ?, name = ?, desc = ?, modifyTime = %d, status = %d, parentId = %d, isEnabled = %d, orderCode = %d where id = %d ",
                                                TABLE_NAME, System.currentTimeMillis(),
                                                category.getStatus(), category.getParentId(),
                                                category.getIsEnabled(), category.getOrderCode(),
                                                category.getID());
                                        db.execSQL(updateSql, new Object[]{category.getCode(), category.getName(), category.getDesc()});
                                    } else {
                                        String deleteSql = String.format(Locale.US, "delete from %s where id = %d", TABLE_NAME, category.getID());
                                        db.execSQL(deleteSql);
                                    }
                                } else {
                                    // An incremental sync never inserts unknown ids, so only a
                                    // full sync can add categories.
                                    if (isFull && category.getStatus() != 0) {
                                        // createTime and modifyTime each take the current time
                                        // from separate calls, so they can differ by a few
                                        // milliseconds.
                                        String insertSql = String.format(Locale.US, "insert into %s(id, code, name, desc, createTime, modifyTime, status, parentId, isEnabled, orderCode)  Values(%d, ?, ?, ?, %d, %d, %d, %d, %d, %d) ",
                                                TABLE_NAME, category.getID(),
                                                System.currentTimeMillis(), System.currentTimeMillis(),
                                                category.getStatus(), category.getParentId(),
                                                category.getIsEnabled(), category.getOrderCode());
                                        db.execSQL(insertSql, new Object[]{category.getCode(), category.getName(), category.getDesc()});
                                    }
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    db.setTransactionSuccessful();
                    // Returning true inside try still runs the finally block, which commits
                    // through endTransaction and releases the database.
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, "updateCategorys", e);
                } finally {
                    db.endTransaction();
                    DatabaseManager.getInstance().closeDatabase();
                }
            }
        }
        return false;
    }

    /**
     * 更新品种中的社区数据
     */
    public static boolean updateTopicCategorys(List<TopicCategory> categoryList, boolean isFull) {
        // Same merge rules and transaction handling as updateCategorys, but for TopicCategory
        // items. parentId comes from getBigCategoryID and isEnabled is always written as 0.
        if (categoryList != null && categoryList.size() > 0) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            if (db != null) {
                db.beginTransaction();
                try {
                    for (TopicCategory category : categoryList) {
                        // an unchecked category is still saved when one of its topics is checked
                        if (category.getIsChecked() == 0) {
                            boolean isChecked = false;
                            for (TopicCategoryTopic topic : category.getTopicList()) {
                                if (topic.getIsChecked() == 1) {
                                    isChecked = true;
                                    break;
                                }
                            }
                            if (!isChecked) {
                                continue;
                            }
                        }
                        Cursor cursor = null;
                        try {
                            // Existence is checked by id against the category table, as in
                            // updateCategorys.
                            String checkSql = String.format(Locale.US, "select id from %s where id = %d ", TABLE_NAME, category.getId());
                            cursor = db.rawQuery(checkSql, null);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    if (category.getStatus() != 0) {
                                        // isEnabled is fixed at 0 here instead of being read from
                                        // the item.
                                        String updateSql = String.format(Locale.US, "update %s set code = ?, name = ?, desc = ?, modifyTime = %d, status = %d, parentId = %d, isEnabled = %d, orderCode = %d where id = %d ",
                                                TABLE_NAME, System.currentTimeMillis(),
                                                category.getStatus(), category.getBigCategoryID(),
                                                0,
                                                category.getOrderCode(),
                                                category.getId());
                                        db.execSQL(updateSql, new Object[]{category.getCode(), category.getName(), category.getDesc()});
                                    } else {
                                        String deleteSql = String.format(Locale.US, "delete from %s where id = %d", TABLE_NAME, category.getId());
                                        db.execSQL(deleteSql);
                                    }
                                } else {
                                    // Missing ids are inserted only on a full sync with a nonzero
                                    // status, matching updateCategorys.
                                    if (isFull && category.getStatus() != 0) {
                                        String insertSql = String.format(Locale.US, "insert into %s(id, code, name, desc, createTime, modifyTime, status, parentId, isEnabled, orderCode)  Values(%d, ?, ?, ?, %d, %d, %d, %d, %d, %d) ",
                                                TABLE_NAME, category.getId(),
                                                System.currentTimeMillis(), System.currentTimeMillis(),
                                                category.getStatus(), category.getBigCategoryID(),
                                                0,
                                                category.getOrderCode());
                                        db.execSQL(insertSql, new Object[]{category.getCode(), category.getName(), category.getDesc()});
                                    }
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    // Reached only if every item was merged without an exception; marking success
                    // lets endTransaction commit the batch.
                    db.setTransactionSuccessful();
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, "updateTopicCategorys", e);
                } finally {
                    db.endTransaction();
                    DatabaseManager.getInstance().closeDatabase();
                }
            }
        }
        return false;
    }
}
