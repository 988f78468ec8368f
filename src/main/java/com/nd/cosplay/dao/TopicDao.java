/*
 * Keeps the local SQLite "topic" table in step with topic lists from the server, and reads topics
 * back into download lists and display models by joining them with the CategoryTopic, category and
 * topicFile tables. Most methods take a connection from DatabaseManager.openDatabase and hand it
 * back with closeDatabase in a finally block. Batch writes run inside one transaction. Readers
 * walk joined rows and start a new topic object each time the topic id changes, attaching one file
 * record per row. A thumbnail entry keyed by ThumbFileID is added when the thumbnail is not on
 * disk under AppConfig2.rootPath. Deletion cancels pending downloads, removes local files and then
 * removes rows. Every query here treats status 0 as a deleted row.
 */
package com.nd.cosplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.bean.FileBaseBean;
import com.nd.cosplay.common.utils.DateUtils;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.cosplay.jsondata.Topic;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFile;
import com.nd.cosplay.ui.cosplay.jsondata.TopicID;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 主题dao
 */
public class TopicDao {

    /**
     * 历史数据
     */
    private static final long LastCosTime = -1;

    private static final String TAG = TopicDao.class.getSimpleName();
    /**
     * 数据表名
     * */
    public static final String TABLE_NAME = "topic";
    /**
     * 缩略图标识ID（用于下载过程中判断）
     * */
    public static final long ThumbFileID = -10000;

    /**
     * Column list shared by getTopicInfoList_Download and getTopicInfoByID_Download. The aliases
     * topicStatus, topicfileId and tfStatus keep the two tables' id and status columns apart.
     * getTopicInfoList reads columns by these alias names, so renaming one here without changing
     * the reader makes getColumnIndex return -1.
     */
    private static final String mTopicInfoSelectFields = "t.id, t.code, t.name, t.desc, t.iconSrc, t.isPrevious, t.uin, t.createTime, t.modifyTime, t.status topicStatus, t.updateFlag, tf.id topicfileId, " +
            "tf.filePath, tf.fileUrl, tf.iconCheckSum, tf.isDel, tf.status tfStatus, tf.flag, tf.sizeType ";

    /**
     * 更新主题数据信息
     * @param topicList 主题列表
     * @param zoneId 所属分区ID
     * @param insertIfMissing 数据库中不存在时是否新增
     * @return 更新结果
     */
    public static boolean updateTopics(List<Topic> topicList, long zoneId, boolean insertIfMissing) {
        // A null or empty list returns false without opening the database, the same result a
        // failure gives.
        if (topicList != null && topicList.size() > 0) {
            // The connection is handed back in the finally block below, including on the early
            // return of true.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            if (db != null) {
                // All inserts, updates and deletes for the whole list commit together. Any
                // exception skips setTransactionSuccessful, so endTransaction rolls back every
                // change made for earlier topics, and the method returns false.
                db.beginTransaction();
                try {
                    /**
                     * 获取单个主题
                     * */
                    for (Topic topic: topicList) {
                        // Probes for an existing row by id. Only the numeric id is formatted into
                        // the SQL with %d; the free-text fields below go through bind arguments.
                        Cursor cursor = db.rawQuery(String.format(Locale.US, "select id from %s where id = %d ", TopicDao.TABLE_NAME, topic.getID()), null);
                        if (cursor != null) {
                            try {
                            	/*转换Tag字符串*/
                                String tagInfo = "";
                                // Tags are joined with commas and empty tags are skipped, so ["a",
                                // "", "b"] is stored as "a,b". A null tag list stores "".
                                if (topic.getTagList() != null) {
                                    for (String tag : topic.getTagList()) {
                                        if (!tag.isEmpty()) {
                                            if (!tagInfo.isEmpty()) {
                                                tagInfo += ",";
                                            }
                                            tagInfo += tag;
                                        }
                                    }
                                }
                                // A found row with nonzero status is overwritten. A found row with
                                // status 0 is removed through deleteTopic on this same db, so the
                                // deletion joins the transaction and is rolled back with it on
                                // failure.
                                if (cursor.moveToFirst()) {
                                	/*当前数据库存在*/
                                    if (topic.getStatus() != 0) {
                                        // Sets updateFlag to 1, which makes the topic show up in
                                        // getNeedUpdateTopicIDs. Times arrive as "yyyy-MM-dd
                                        // HH:mm:ss" text and are stored as the milliseconds
                                        // returned by DateUtils.parseToMillis. String.valueOf
                                        // turns a null code, name, desc or iconSrc into the text
                                        // "null", not SQL NULL.
                                        db.execSQL(String.format(Locale.US, "update %s set code = ?, name = ?, desc = ?, iconSrc = ?, uin = %d, " +
                                                        " createTime = %d, modifyTime = %d, status = %d, tags = ?, updateFlag = %d where id = %d",
                                                TopicDao.TABLE_NAME, topic.getUin(),
                                                DateUtils.parseToMillis(topic.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),
                                                DateUtils.parseToMillis(topic.getModifyTime(), "yyyy-MM-dd HH:mm:ss"),
                                                topic.getStatus(), 1, topic.getID()),
                                                new Object[]{String.valueOf(topic.getCode()), String.valueOf(topic.getName()),
                                                        String.valueOf(topic.getDesc()), String.valueOf(topic.getIconSrc()), tagInfo});
                                    } else {
                                    	/*主题被删除*/
                                        deleteTopic(zoneId, topic.getID(), topic.getCode(), db, topic.getIconSrc());
                                    }
                                } else {
                                    // An unknown topic is inserted only when insertIfMissing is
                                    // set and its status is nonzero. An unknown topic that arrives
                                    // with status 0 is ignored. New rows also get updateFlag 1.
                                    if (insertIfMissing && topic.getStatus() != 0) {
                                        db.execSQL(String.format(Locale.US, "insert into %s" +
                                                        "(id, code, name, desc, iconSrc, uin, createTime, modifyTime, status, tags, updateFlag)" +
                                                        "  Values(%d, ?, ?, ?, ?, %d, %d, %d, %d, ?, %d) ",
                                                TopicDao.TABLE_NAME, topic.getID(), topic.getUin(),
                                                DateUtils.parseToMillis(topic.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),
                                                DateUtils.parseToMillis(topic.getModifyTime(), "yyyy-MM-dd HH:mm:ss"),
                                                topic.getStatus(), 1),
                                                new Object[]{String.valueOf(topic.getCode()), String.valueOf(topic.getName()),
                                                        String.valueOf(topic.getDesc()), String.valueOf(topic.getIconSrc()), tagInfo});
                                        //新增的数据，
                                        Model_Kind kind = CategoryDao.getModelKindById(zoneId);
                                        // Download analytics are recorded only for newly inserted
                                        // topics, using the code of the kind found by zoneId. If
                                        // no kind is found, the insert still stands and only an
                                        // error is logged.
                                        if(kind!=null) {
                                            analyticsTopicDownload(topic.getCode(), kind.getCode());
                                        }else {
                                            Log.e(TAG,"This is bug, please check! zoneId=" + zoneId);
                                        }
                                    }
                                }
                            } finally {
                                // The cursor is closed for each topic before the next probe, so
                                // only one probe cursor is open at a time.
                                cursor.close();
                            }
                        }
                    }
                    // Reached only after every topic in the list has been processed without an
                    // exception.
                    db.setTransactionSuccessful();
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, "updateTopics", e);
                } finally {
                    // The transaction is ended before the connection is returned to
                    // DatabaseManager.
                    db.endTransaction();
                    DatabaseManager.getInstance().closeDatabase();
                }
            }
        }
        // Returned for an empty list, a null database or a caught exception.
        return false;
    }

    /**
     * 更新分区下的主题数据
     * @param topicList 分区主题列表
     * @param hasDelete 是否处理全部主题(否则只处理选中的主题)
     * @param insertIfMissing 数据库中不存在时是否新增
     * @return 更新结果
     */
    public static boolean updateCategoryTopics(List<TopicCategoryTopic> topicList, boolean hasDelete, boolean insertIfMissing) {
        // Same flow as updateTopics, but for category topic entries. The hasDelete flag decides
        // which entries are touched.
        if (topicList != null && topicList.size() > 0) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            if (db != null) {
                db.beginTransaction();
                try {
                    /**
                     * 获取单个主题
                     * */
                    for (TopicCategoryTopic topic: topicList) {
                        // When hasDelete is false, only entries with a nonzero isChecked are
                        // processed. Unchecked entries are left completely alone, not deleted.
                        if (hasDelete || topic.getIsChecked() != 0) {
                            Cursor cursor = db.rawQuery(String.format(Locale.US, "select id from %s where id = %d ", TopicDao.TABLE_NAME, topic.getId()), null);
                            if (cursor != null) {
                                try {
                                	/*转换Tag字符串*/
                                    String tagInfo = "";
                                    // Tags are joined with commas, skipping empty ones, as in
                                    // updateTopics.
                                    for (String tag : topic.getTagList()) {
                                        if (!tag.isEmpty()) {
                                            if (!tagInfo.isEmpty()) {
                                                tagInfo += ",";
                                            }
                                            tagInfo += tag;
                                        }
                                    }
                                    // For an existing row, a nonzero status updates it with
                                    // updateFlag 1. Status 0 calls deleteTopic with zone 0, which
                                    // removes the topic's files, its topicFile rows and its topic
                                    // row, but leaves its CategoryTopic links in place.
                                    if (cursor.moveToFirst()) {
                                    	/*当前数据库存在*/
                                        if (topic.getStatus() != 0) {
                                            // The update statement matches the one in
                                            // updateTopics, keyed by getId.
                                            db.execSQL(String.format(Locale.US, "update %s set code = ?, name = ?, desc = ?, iconSrc = ?, uin = %d, " +
                                                            " createTime = %d, modifyTime = %d, status = %d, tags = ?, updateFlag = %d where id = %d",
                                                    TopicDao.TABLE_NAME, topic.getUin(),
                                                    DateUtils.parseToMillis(topic.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),
                                                    DateUtils.parseToMillis(topic.getModifyTime(), "yyyy-MM-dd HH:mm:ss"),
                                                    topic.getStatus(), 1, topic.getId()),
                                                    new Object[]{String.valueOf(topic.getCode()), String.valueOf(topic.getName()),
                                                            String.valueOf(topic.getDesc()), String.valueOf(topic.getIconSrc()), tagInfo});
                                        } else {
                                        	/*主题被删除*/
                                            deleteTopic(0, topic.getId(), topic.getCode(), db, topic.getIconSrc());
                                        }
                                    } else {
                                        // The insert lists no updateFlag column, so a new row gets
                                        // whatever default the schema defines. In updateTopics the
                                        // insert writes 1 explicitly.
                                        if(insertIfMissing && topic.getStatus() != 0) {
                                            db.execSQL(String.format(Locale.US, "insert into %s" +
                                                            "(id, code, name, desc, iconSrc, uin, createTime, modifyTime, status, tags)" +
                                                            "  Values(%d, ?, ?, ?, ?, %d, %d, %d, %d, ?) ",
                                                    TopicDao.TABLE_NAME, topic.getId(), topic.getUin(),
                                                    DateUtils.parseToMillis(topic.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),
                                                    DateUtils.parseToMillis(topic.getModifyTime(), "yyyy-MM-dd HH:mm:ss"),
                                                    topic.getStatus()),
                                                    new Object[]{String.valueOf(topic.getCode()), String.valueOf(topic.getName()),
                                                            String.valueOf(topic.getDesc()), String.valueOf(topic.getIconSrc()), tagInfo});
                                            //新增的数据，
                                            Model_Kind kind = CategoryDao.getModelKindById(topic.getCategoryId());
                                            // The kind for analytics is looked up by the entry's
                                            // own category id, because this method takes no zone
                                            // parameter.
                                            if(kind!=null) {
                                                analyticsTopicDownload(topic.getCode(), kind.getCode());
                                            }else {
                                                Log.e(TAG,"This is bug, please check! zoneId=" + topic.getCategoryId());
                                            }
                                        }
                                    }
                                } finally {
                                    cursor.close();
                                }
                            }
                        }
                    }
                    // Commits only after every selected entry succeeded. A caught exception leaves
                    // the transaction unmarked, so endTransaction rolls it back.
                    db.setTransactionSuccessful();
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, "updateTopics", e);
                } finally {
                    db.endTransaction();
                    DatabaseManager.getInstance().closeDatabase();
                }
            }
        }
        // Returned for an empty list, a null database or a caught exception.
        return false;
    }

    /**
     * 分析主题下载
     * @param topicCode 主题代码
     * @param kindCode 分类代码
     * */
    private static void analyticsTopicDownload(String topicCode, String kindCode){
        // Forwards the topic code and kind code to EventLogger with the application context, so it
        // works without an Activity.
        EventLogger.trackTopicDownload(MyApplication.getAppContext(), topicCode, kindCode);
    }

    /**
     * 更新主题状态
     * @param topicId 主题ID
     * @param status  主题状态 0:删除
     * @return 更新结果
     */
    public static boolean updateTopicStatus(long topicId, int status) {
        // success becomes true whenever execSQL returns without throwing. An id with no matching
        // row still counts as success, because an UPDATE that touches zero rows does not throw.
        boolean success = false;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                /**
                 * 更新主题状态
                 * */
                db.execSQL(String.format(Locale.US, "update %s set status = %d where id = %d ",
                        TopicDao.TABLE_NAME, status, topicId));
                success = true;
            } catch (Exception e) {
                Log.e(TAG, "updateTopicStatus", e);
            } finally {
                // The connection is returned whether or not the update threw.
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return success;
    }

    /**
     * 更新最后使用日期
     * @param topicId 主题ID
     */
    public static void updateLastCosTime(long topicId) {
        // Stamps the current wall-clock milliseconds. deleteHisTopic compares lastCosTime against
        // its checkTime. The stamp also overwrites the -1 marker that deleteHisTopic writes, which
        // makes a cleaned topic eligible for cleanup again.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                db.execSQL(String.format(Locale.US, "update %s set lastCosTime = %d where id = %d",
                        TopicDao.TABLE_NAME, System.currentTimeMillis(), topicId));
            } catch (Exception e) {
                Log.e(TAG, "updateLastCosTime", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
    }

    /**
     * 获取分区下的主题ID映射表
     * @param zoneId 分区ID
     */
    public static HashMap<Long, Long> getZoneTopicMap(long zoneId) {
        // The map stores each id as both key and value, so it serves as a set of ids.
        HashMap<Long, Long> result = new HashMap<Long, Long>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            // A topic counts only if the topic row, its CategoryTopic link and the category all
            // have nonzero status. distinct removes repeats that several matching link rows would
            // produce.
            try {
            	/*查询符合条件的主题ID*/
            	Cursor cusor = db.rawQuery(String.format(Locale.US, "select distinct t.id from %s t " +
                		" inner join %s ct on t.id = ct.topicid and t.status <> %d and ct.status <> %d " +
                		" inner join %s c on c.id = ct.categoryid and c.status <> %d where c.id = %d order by t.id",
                	TABLE_NAME, "CategoryTopic", 0, 0, "category", 0, zoneId), null);
                if (cusor != null) {
                    try {
                        while (cusor.moveToNext()) {
                            // The column index is looked up by name on each row. The select
                            // returns a single column named id.
                            long topicId = cusor.getLong(cusor.getColumnIndex("id"));
                            result.put(topicId, topicId);
                        }
                    } finally {
                        cusor.close();
                    }
                }
            } catch (Exception e) {
                // An exception during the loop leaves the ids already read in the returned map. A
                // null database yields an empty map.
                Log.e(TAG, "getZoneTopicMap", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * 标记分区主题是否已存在于本地
     * @param topicList 分区主题列表
     */
    public static void checkIsLocal(List<TopicCategoryTopic> topicList) {
        if (topicList != null && topicList.size() > 0) {
            // Runs one query for all live ids and then does map lookups. Every entry in the list
            // gets isExistsLocal set to 1 or 0, which overwrites any earlier value.
            HashMap<Long, Long> allMap = getAllMap();
            for (TopicCategoryTopic topic : topicList) {
                if (allMap.containsKey(topic.getId())) {
                    topic.setIsExistsLocal(1);
                } else {
                    topic.setIsExistsLocal(0);
                }
            }
        }
    }

    /**
     * 获取本地所有数据主题ID
     * @return 本地所有主题ID映射表
     */
    private static HashMap<Long, Long> getAllMap() {
        // Same filter as getZoneTopicMap but across all categories, and without distinct. Repeated
        // ids from several links collapse because put overwrites the same key.
        HashMap<Long, Long> result = new HashMap<Long, Long>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            // Reads join through CategoryTopic, so a topic row without a live category link is
            // reported as not local.
            try {
            	/*查询符合条件的主题ID*/
            	Cursor cusor = db.rawQuery(String.format(Locale.US, "select t.id from %s c " +
                		"inner join %s ct on c.id = ct.categoryid and c.status <> %d and ct.status <> %d " +
                		"inner join %s t on ct.topicid = t.id and t.status <> %d order by t.id ",
                        "category", "CategoryTopic", 0, 0, TABLE_NAME, 0), null);
                if (cusor != null) {
                    try {
                        while (cusor.moveToNext()) {
                            long topicId = cusor.getLong(cusor.getColumnIndex("id"));
                            result.put(topicId, topicId);
                        }
                    } finally {
                        cusor.close();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getAllMap", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * 获取需要更新的主题ID信息
     */
    public static List<TopicID> getNeedUpdateTopicIDs() {
        // Lists topics flagged for update, meaning updateFlag 1 and nonzero status. updateTopics
        // sets that flag and updateTopicFileUpdateFlag clears or sets it.
        List<TopicID> result = new ArrayList<TopicID>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // The inner join returns one row per CategoryTopic link, and there is no distinct,
                // so a topic linked to two categories appears twice in the list. The link's own
                // status is not checked here.
                Cursor cusor = db.rawQuery(String.format(Locale.US, "select t.id from %s t " +
                                "inner join %s ct on ct.topicId = t.id and t.updateFlag = %d and t.status <> %d order by t.id",
                        TABLE_NAME, "CategoryTopic", 1, 0), null);
                if (cusor != null) {
                    try {
                        // The column index is looked up once, before the loop, and reused for
                        // every row.
                        int id = cusor.getColumnIndex("id");
                        while (cusor.moveToNext()) {
                            result.add(new TopicID(cusor.getLong(id)));
                        }
                    } finally {
                        cusor.close();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getNeedUpdateTopicIDs-default", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * 获取主题信息
     * @param id 主题ID
     */
    public static Topic getTopicByID(long id) {
        // Returns null when no row has this id, when the database cannot be opened or when the
        // query throws.
        Topic result = null;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                /**
                 * 获取单个主题
                 * */
                Cursor cursor = db.rawQuery(String.format(Locale.US, "select * from %s where id = %d",
                        TABLE_NAME, id), null);
                if (cursor != null) {
                    try {
                        // Only the first row is read. id is the table key, so at most one row can
                        // match.
                        if (cursor.moveToFirst()) {
                            result = new Topic();
                            result.setID(cursor.getLong(cursor.getColumnIndex("id")));
                            result.setCode(cursor.getString(cursor.getColumnIndex("code")));
                            result.setName(cursor.getString(cursor.getColumnIndex("name")));
                            result.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
                            result.setIconSrc(cursor.getString(cursor.getColumnIndex("iconSrc")));
                            result.setUin(cursor.getLong(cursor.getColumnIndex("uin")));
                            // The update methods write createTime and modifyTime as millisecond
                            // numbers. They are read back as strings here, so the Topic holds
                            // digits such as "1500000000000", not the "yyyy-MM-dd HH:mm:ss" text
                            // it was built from.
                            result.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                            result.setModifyTime(cursor.getString(cursor.getColumnIndex("modifyTime")));
                            result.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                            result.setUpdateFlag(cursor.getInt(cursor.getColumnIndex("updateFlag")));
                            // Only a stored value of 1 maps to true.
                            result.setIsPrevious(cursor.getInt(cursor.getColumnIndex("isPrevious")) == 1);
                        }
                    } finally {
                        cursor.close();
                    }

                }
            } catch (Exception e) {
                Log.e(TAG, "getTopicByID", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * 更新主题下载标识
     * @param topicID 主题ID
     * @param updateFlag 更新标识
     */
    public static void updateTopicFileUpdateFlag(long topicID, int updateFlag) {
        // Writes updateFlag on the topic table row, not on topicFile rows. Writing 1 puts the
        // topic into getNeedUpdateTopicIDs results and writing 0 takes it out.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                /**
                 * 更新主题下载标识
                 * */
                db.execSQL(String.format(Locale.US, "update %s set updateFlag = %d where id = %d", TABLE_NAME, updateFlag, topicID));
            } catch (Exception e) {
                Log.e(TAG, "updateTopicFileUpdateFlag", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
    }

    /**
     * 获取主题信息列表(需下载)
     * **/
    public static List<TopicInfo> getTopicInfoList_Download() {
        // Collects topics that still have files to fetch. An empty list means nothing is pending,
        // the database could not be opened or the query failed.
        ArrayList<TopicInfo> topicInfoList = new ArrayList<TopicInfo>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // Selects topicFile rows with flag 0 and nonzero status, for topics that have a
                // live CategoryTopic link. Inner joins drop topics with no such file rows.
                // Ordering by t.id then tf.id keeps each topic's rows together, which
                // getTopicInfoList depends on to group them.
                Cursor cursor = db.rawQuery(String.format(Locale.US, "select %s from %s t " +
                                "inner join %s ct on ct.topicid = t.id and ct.status <> %d " +
                                "inner join %s tf on t.id = tf.topicid and tf.flag = %d and tf.status <> %d order by t.id, tf.id ",
                        mTopicInfoSelectFields,
                        TABLE_NAME, "CategoryTopic", 0, "topicFile", 0, 0), null);
                if (cursor != null) {
                    try {
                        // Fills topicInfoList while the cursor is open. The cursor is closed right
                        // after, even if reading throws.
                        getTopicInfoList(topicInfoList, cursor);
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getTopicInfoList_Download", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return topicInfoList;
    }

    /**
     * 获取主题信息列表
     * @param topicInfoList 主题信息列表 此列表用于接收结果
     * @param cursor        主题信息数据游标
     */
    private static void getTopicInfoList(ArrayList<TopicInfo> topicInfoList, Cursor cursor) {
        // Groups consecutive rows into TopicInfo objects, starting a new one whenever the id
        // column changes, and adds one TopicFile per row. For example, rows with ids 5, 5, 7 give
        // two TopicInfo objects: topic 5 with two files and topic 7 with one, each possibly
        // preceded by a thumbnail entry. This placeholder object is replaced on the first row and
        // is never added to the list.
        TopicInfo topicInfo = new TopicInfo();
        // -1 forces the first row to start a new group, assuming no topic id is -1.
        long currentTopicId = -1;
        while (cursor.moveToNext()) {
            if (currentTopicId != cursor.getLong(cursor.getColumnIndex("id"))) {
                topicInfo = new TopicInfo();
                topicInfoList.add(topicInfo);
                Topic topic = new Topic();
                topic.setID(cursor.getLong(cursor.getColumnIndex("id")));
                topic.setCode(cursor.getString(cursor.getColumnIndex("code")));
                topic.setName(cursor.getString(cursor.getColumnIndex("name")));
                topic.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
                topic.setIconSrc(cursor.getString(cursor.getColumnIndex("iconSrc")));
                topic.setUin(cursor.getLong(cursor.getColumnIndex("uin")));
                topic.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                topic.setModifyTime(cursor.getString(cursor.getColumnIndex("modifyTime")));
                topic.setStatus(cursor.getInt(cursor.getColumnIndex("topicStatus")));
                topic.setUpdateFlag(cursor.getInt(cursor.getColumnIndex("updateFlag")));
                topic.setIsPrevious(cursor.getInt(cursor.getColumnIndex("isPrevious")) == 1);
                // setThemeThumb runs before the first real file of the topic is added. A missing
                // thumbnail therefore comes first in the file list, with id ThumbFileID.
                topicInfo.setTopic(topic);
                /**
                 * 添加Thumb到文件列表
                 * */
                setThemeThumb(topicInfo);
                // Updated after the header is built, so every later row with the same id only adds
                // files.
                currentTopicId = cursor.getLong(cursor.getColumnIndex("id"));
            }
            TopicFile topicFile = new TopicFile();
            topicFile.setID(cursor.getInt(cursor.getColumnIndex("topicfileId")));
            topicFile.setTopicId(cursor.getLong(cursor.getColumnIndex("id")));
            // The stored relative path goes through FileUtils.appendSuffixIfImage with "x" and
            // then gets its size directory from getThemeFilePath. With sizeType 2, path p becomes
            // "2/" + p; with sizeType 1 it has no prefix.
            topicFile.setFilePath(TopicDao.getThemeFilePath(FileUtils.appendSuffixIfImage(cursor.getString(cursor.getColumnIndex("filePath")), "x")
                    , cursor.getLong(cursor.getColumnIndex("sizeType"))));
            topicFile.setFileUrl(cursor.getString(cursor.getColumnIndex("fileUrl")));
            topicFile.setIconCheckSum(cursor.getString(cursor.getColumnIndex("iconCheckSum")));
            topicFile.setStatus(cursor.getInt(cursor.getColumnIndex("tfStatus")));
            topicFile.setIsDel(cursor.getInt(cursor.getColumnIndex("isDel")));
            topicFile.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
            topicFile.setSizeType(cursor.getLong(cursor.getColumnIndex("sizeType")));
            // Every row, including the row that started the group, contributes exactly one file.
            topicInfo.addTopicFile(topicFile);
        }
    }

    /**
     * 获取主题信息
     * @param id 主题ID
     */
    public static TopicInfo getTopicInfoByID_Download(long id) {
        // Unlike the list version, this query does not join CategoryTopic, so a topic without a
        // live category link is still returned. It returns null when the topic has no topicFile
        // row with flag 0 and nonzero status, even if its thumbnail is missing.
        TopicInfo result = null;
        ArrayList<TopicInfo> topicInfoList = new ArrayList<TopicInfo>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                Cursor cursor = db.rawQuery(String.format(Locale.US, "select %s from %s t " +
                                "inner join %s tf on t.id = tf.topicid and t.id = %d and tf.flag = %d and tf.status <> %d order by t.id, tf.id ",
                        mTopicInfoSelectFields,
                        TABLE_NAME, "topicFile", id, 0, 0), null);
                if (cursor != null) {
                    try {
                        getTopicInfoList(topicInfoList, cursor);
                    } finally {
                        cursor.close();
                    }
                    // Only the first group is used. The query is limited to a single topic id, so
                    // at most one group can form.
                    if (topicInfoList.size() > 0) {
                        result = topicInfoList.get(0);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getTopicInfoByID_Download", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * 获取Theme缩略图路径
     * @param themeCode Theme代码
     * @param iconSrc icon图标路径
     * @return 缩略图路径
     */
    public static String getThemeThumbPath(String themeCode, String iconSrc) {
        // Builds a path relative to AppConfig2.rootPath. Code "abc" with iconSrc "icon.png" gives
        // "cosres/theme/abc/abc_thumb.png", because the extension from FileUtils.getFileExtension
        // includes the dot. deleteTopicFile rebuilds this same path to remove the thumbnail, so
        // both must keep the same layout.
        return "cosres/theme/" + themeCode + "/" + themeCode + "_thumb" + FileUtils.getFileExtension(iconSrc);
    }

    /**
     * 设置Theme缩略图文件，若不存在自动构建地址
     * @param topicInfo 主题信息
     */
    private static void setThemeThumb(TopicInfo topicInfo) {
        // Does nothing when either the TopicInfo or its Topic is null.
        if (topicInfo != null && topicInfo.getTopic() != null) {
            // The existence check uses the path after appendSuffixIfImage with "x", matching the
            // paths that file entries are given.
            String filePath = FileUtils.appendSuffixIfImage(getThemeThumbPath(topicInfo.getTopic().getCode(), topicInfo.getTopic().getIconSrc()), "x");
            // A download entry is added only when the thumbnail is absent on disk. It uses flag 0
            // and the id ThumbFileID. deleteTopicFile cancels it under the key topicID + "-" +
            // ThumbFileID.
            if (!FileUtils.fileExists(AppConfig2.rootPath + filePath)) {
                TopicFile themeThumbFile = new TopicFile();
                themeThumbFile.setID(ThumbFileID);
                themeThumbFile.setTopicId(topicInfo.getTopic().getID());
                themeThumbFile.setFilePath(filePath);
                // The URL comes from ImageUrlHelper.resolveCompressedUrl applied to the topic's
                // icon source, not from a topicFile row.
                themeThumbFile.setFileUrl(ImageUrlHelper.resolveCompressedUrl(MyApplication.getAppContext(), topicInfo.getTopic().getIconSrc()));
                themeThumbFile.setFlag(0);
                topicInfo.addTopicFile(themeThumbFile);
            }
        }
    }

    /**
     * 保存主题缩略图文件，若不存在自动构建
     * @param modelTheme Model主题信息
     */
    public static void setThemeThumb(Model_BGTheme modelTheme) {
        // Unlike the TopicInfo overload, this one always attaches a thumbnail bean and records
        // on-disk presence in its flag. modelTheme must not be null.
        String fileUrl = ImageUrlHelper.resolveCompressedUrl(MyApplication.getAppContext(), modelTheme.getIconSrc());
        String thumbFilePath = FileUtils.appendSuffixIfImage(getThemeThumbPath(modelTheme.getCode(), modelTheme.getIconSrc()), "x");
        FileBaseBean themeFile = new FileBaseBean();
        themeFile.setFileUrl(fileUrl);
        themeFile.setFilePath(thumbFilePath);
        themeFile.setFileID(ThumbFileID);
        // Flag 1 means the thumbnail file exists under AppConfig2.rootPath; flag 0 means it still
        // needs fetching.
        if (FileUtils.fileExists(AppConfig2.rootPath + thumbFilePath)) {
            themeFile.setFlag(1);
        } else {
            themeFile.setFlag(0);
        }
        modelTheme.setThumbFile(themeFile);
    }

    /**
     * 获取主题文件类型
     * @param fileFullName 文件名称
     * @param suiteName 套装名称
     * @return 文件类型 1:json 2:主题图片 4:原图 5:其他文件
     */
    public static int getTopicFileType(String fileFullName, String suiteName) {
        // Checks are made in order and names compare case-insensitively. With suiteName "abc": any
        // ".json" file gives 1, "ABC.PNG" gives 2, "abc_original.webp" gives 4 and "abc.gif" gives
        // 5. No path returns 3. The same name rules decide file roles in getModelThemeList.
        int fileType;
        String fileName = FileUtils.getFileName(fileFullName);
        String fileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(fileFullName);
        String extName = FileUtils.getFileExtension(fileFullName);
        if (extName.equalsIgnoreCase(".json")) {
            fileType = 1;
        } else if (fileName.equalsIgnoreCase(suiteName + ".jpg")
                || fileName.equalsIgnoreCase(suiteName + ".jpeg")
                || fileName.equalsIgnoreCase(suiteName + ".png")) {
            fileType = 2;
        } else if (fileNameWithoutExtension.equalsIgnoreCase(suiteName + "_original")) {
            fileType = 4;
        } else {
            fileType = 5;
        }
        return fileType;
    }

    /**
     * 获取Theme图片文件路径
     * @return Theme图片文件路径
     */
    public static String getThemeFilePath(String path, long topicSize) {
        String result = path;
        // Size type 1 is the base layout and has no directory prefix. Any other value, including
        // 0, prefixes the number: ("cosres/a.png", 2) gives "2/cosres/a.png".
        if (topicSize != 1L) {
            result = topicSize + "/" + path;
        }
        return result;
    }

    /**
     * 获取主题信息
     * @return 主题信息列表
     */
    public static ArrayList<Model_BGTheme> getModelThemeList(String kindCode) {
        // Uses size type 1, the base layout with no directory prefix.
        return getModelThemeList(kindCode, 1L);
    }

    /**
     * 获取主题信息
     * @param zoneID 分区id
     */
    public static ArrayList<Model_BGTheme> getModelThemeList(long zoneID) {
        // Uses size type 1. Despite the overload name, it looks up by category id through
        // getModelThemeListbyType.
        return getModelThemeListbyType(zoneID, 1L);
    }

    /**
     * 获取主题信息列表
     * @param kindCode 分类代码
     * @param topicSize 主题文件大小类型
     * @return 主题信息列表
     */
    public static ArrayList<Model_BGTheme> getModelThemeList(String kindCode, long topicSize) {
        // Returns an empty list when the database cannot be opened or the query fails.
        ArrayList<Model_BGTheme> modelThemeList = new ArrayList<Model_BGTheme>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // Matches the category by code through a bind argument. The left join keeps topics
                // that have no topicFile rows of the requested size; those rows carry null file
                // columns. Rows for one topic-link pair share all four sort keys, so they stay
                // adjacent for grouping even though the primary order is newest link first.
                Cursor cursor = db.rawQuery(String.format(Locale.US, "select t.id, t.code, t.name, " +
                                "t.iconSrc, t.isPrevious, t.updateFlag, ct.categoryId, tf.id fileId, tf.filepath, tf.fileurl, tf.flag, tf.sizeType  from %s t " +
                                "inner join %s ct on ct.topicid = t.id and t.status <> %d and ct.status <> %d " +
                                "inner join %s c on c.id = ct.categoryid and c.code = ? and c.status <> %d " +
                                "left join %s tf on tf.topicid = t.id and tf.status <> %d and tf.sizeType = %d order by ct.modifyTime desc, ct.orderCode, t.code, t.id ",
                        TABLE_NAME, "CategoryTopic", 0, 0, "category", 0,
                        "topicFile", 0, topicSize), new String[]{String.valueOf(kindCode)});
                if (cursor != null) {
                    try {
                        // Builds the models while the cursor is open. The finally block closes the
                        // cursor even if building throws.
                        getModelThemeList(modelThemeList, cursor);
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getModelThemeList", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return modelThemeList;
    }

    /**
     * 获取主题信息列表
     * @param topicInfoList 主题信息列表 此列表用于接收结果
     * @param cursor        主题信息数据游标
     */
    private static void getModelThemeList(ArrayList<Model_BGTheme> topicInfoList, Cursor cursor) {
        // Groups rows by topic id, like getTopicInfoList, but sorts each file into a role: json,
        // main image, original or other. The initial object here is only a placeholder. When the
        // first row arrives, the finishing steps are applied to this placeholder, which is never
        // added to the list.
        Model_BGTheme topicInfo = new Model_BGTheme();
        long currentTopicId = -1;
        // The code of the current topic. File names are compared against it to assign roles.
        String topicCode = "";
        boolean isSetImage = false;
        boolean isSetJson = false;
        FileBaseBean topicFile = new FileBaseBean();
        long topicFileSizeType;
        while (cursor.moveToNext()) {
            // Rows from the left join that have no file carry a null sizeType, which is treated as
            // 1. The topic's own sizeType is taken from the first row of its group.
            if (!cursor.isNull(cursor.getColumnIndex("sizeType"))) {
                topicFileSizeType = cursor.getLong(cursor.getColumnIndex("sizeType"));
            } else {
                topicFileSizeType = 1L;
            }
            // On a topic change, the previous topic is finished first by filling in a missing
            // image or json, and then a new model is started.
            if (currentTopicId != cursor.getLong(cursor.getColumnIndex("id"))) {
                if (!isSetImage) {
                    /**
                     * 没有图片文件时，添加假图片文件到图片列表
                     * */
                    topicInfo.setImageFile(topicFile);
                }
                // A missing json file is represented by a bean with flag 1 and no path or URL.
                if (!isSetJson) {
                    /**
                     * 没有Json文件时，添加标识1的记录
                     * */
                    FileBaseBean temp = new FileBaseBean();
                    temp.setFlag(1);
                    topicInfo.setJsonFile(temp);
                }
                // Reset here so that files from the previous topic cannot satisfy the checks for
                // the new one.
                isSetImage = false;
                isSetJson = false;
                topicInfo = new Model_BGTheme();
                currentTopicId = cursor.getLong(cursor.getColumnIndex("id"));
                topicCode = cursor.getString(cursor.getColumnIndex("code"));
                topicInfo.setID(currentTopicId);
                topicInfo.setCode(topicCode);
                topicInfo.setIconSrc(cursor.getString(cursor.getColumnIndex("iconSrc")));
                topicInfo.setKindId(cursor.getLong(cursor.getColumnIndex("categoryId")));
                topicInfo.setUpdateFlag(cursor.getInt(cursor.getColumnIndex("updateFlag")));
                topicInfo.setIsPrevious(cursor.getInt(cursor.getColumnIndex("isPrevious")) == 1);
                topicInfo.setSizeType(topicFileSizeType);
                // The model is added to the list before its files are attached. Later rows in the
                // same group fill in the same object.
                topicInfoList.add(topicInfo);

                /**
                 * 初始化为假主题数据，主题资源文件还未下载
                 * */
                topicFile = new FileBaseBean();
                topicFile.setFileUrl(topicInfo.getIconSrc());
                topicFile.setFilePath("cosres/theme/" + FileUtils.getFileName(topicFile.getFileUrl()));
                topicFile.setFileID(0);
                /**
                 * 判断主题资源文件是否已下载到本地
                 * */
                String firstfilePath = AppConfig2.rootPath + topicFile.getFilePath();
                if (new File(firstfilePath).exists()) {
                    topicFile.setFlag(1);
                } else {
                    topicFile.setFlag(0);
                }
                /**
                 * 设置缩略图文件
                 * */
                setThemeThumb(topicInfo);
            }

            String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
            // Rows without a file, from the left join, or with a null topic code contribute only
            // the topic header set up above.
            if (topicCode == null) {
                continue;
            } else if (filePath == null) {
                continue;
            }
            // File name parts are taken from the raw stored path, before the "x" suffix and the
            // size prefix are applied, so role checks see the original extension.
            String fileName = FileUtils.getFileName(filePath);
            String fileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(filePath);
            String extName = FileUtils.getFileExtension(filePath);

            FileBaseBean fileBean = new FileBaseBean();

            // The on-disk path uses the same transformation as getTopicInfoList: the
            // appendSuffixIfImage step, then the size directory.
            filePath = getThemeFilePath(FileUtils.appendSuffixIfImage(filePath, "x"), topicFileSizeType);
            fileBean.setFilePath(filePath);
            fileBean.setFileUrl(cursor.getString(cursor.getColumnIndex("fileUrl")));
            fileBean.setFileID(cursor.getLong(cursor.getColumnIndex("fileId")));
            fileBean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));

            /**
             * 判断文件是否存在
             * */
            if (fileBean.getFlag() == 1 && !FileUtils.fileExists(AppConfig2.rootPath + filePath)) {
                // A file recorded as downloaded (flag 1) but missing on disk is reset to 0, both
                // in memory and through TopicFileDao.updateFlag. The download query, which selects
                // flag 0 rows, then picks it up again.
                fileBean.setFlag(0);
                //更新为0标识位
                TopicFileDao.updateFlag(fileBean.getFileID(), 0);
            }

            // Any .json file becomes the json file. If a topic has several, the last one read
            // wins.
            if (extName.equalsIgnoreCase(".json")) {
                topicInfo.setJsonFile(fileBean);
                isSetJson = true;
            } else if (fileName.equalsIgnoreCase(topicCode + ".jpg")
                    || fileName.equalsIgnoreCase(topicCode + ".jpeg")
                    || fileName.equalsIgnoreCase(topicCode + ".png")) {
                // When a main image is already set, the preference order is jpg, then jpeg, then
                // png. If the current image is .jpg, the new one goes to the other files. A new
                // .jpg replaces a current jpeg or png, and a new .jpeg replaces a current png; in
                // both cases the old image moves to the other files. In any other case, such as a
                // png arriving after a jpeg, the new bean is not attached anywhere.
                if (topicInfo.getImageFile() != null) {
                    // removeSuffix with "x" undoes the appendSuffixIfImage step on the stored
                    // path, so the current image's extension compares as ".jpg" and not with the
                    // suffix.
                    String curFileType = FileUtils.removeSuffix(FileUtils.getFileExtension(topicInfo.getImageFile().getFilePath()), "x");
                    if (curFileType.equalsIgnoreCase(".jpg")) {
                        topicInfo.addOtherFile(fileBean);
                    } else if ((extName.equalsIgnoreCase(".jpg") && curFileType.equalsIgnoreCase(".jpeg"))
                            || (extName.equalsIgnoreCase(".jpg") && curFileType.equalsIgnoreCase(".png"))
                            || (extName.equalsIgnoreCase(".jpeg") && curFileType.equalsIgnoreCase(".png"))) {
                        topicInfo.addOtherFile(topicInfo.getImageFile());
                        topicInfo.setImageFile(fileBean);
                    }
                } else {
                    topicInfo.setImageFile(fileBean);
                }
                // Set even when the new bean was not attached, because an image already exists for
                // the topic.
                isSetImage = true;
            } else if (fileNameWithoutExtension.equalsIgnoreCase(topicCode + "_original")) {
                // A file named code + "_original" with any extension becomes the original. A later
                // one replaces an earlier one.
                topicInfo.setOriginalFile(fileBean);
            } else {
                topicInfo.addOtherFile(fileBean);
            }
        }
        // Finishes the last topic, which the change check inside the loop never reaches. On an
        // empty cursor this only touches the unattached placeholder.
        if (!isSetImage) {
            /**
             * 没有图片文件时，添加假图片文件到图片列表
             * */
            topicInfo.setImageFile(topicFile);
        }
        if (!isSetJson) {
            /**
             * 没有Json文件时，添加标识1的记录
             * */
            FileBaseBean temp = new FileBaseBean();
            temp.setFlag(1);
            topicInfo.setJsonFile(temp);
        }
    }

    /**
     * 获取主题文件信息列表(经过检测)
     * @param zoneId 对应分区id
     * @param topicSize 主题文件大小类型
     */
    public static ArrayList<Model_BGTheme> getModelThemeListbyType(long zoneId, long topicSize) {
        // Returns an empty list when the database cannot be opened or the query fails.
        ArrayList<Model_BGTheme> modelThemeList = new ArrayList<Model_BGTheme>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // Filters CategoryTopic by categoryid directly and does not join the category
                // table, so the category's own status is not checked. Otherwise this matches the
                // query that looks up by kind code.
                Cursor cursor = db.rawQuery(String.format(Locale.US, "select t.id, t.code, t.name, " +
                                "t.iconSrc, t.isPrevious, t.updateFlag, ct.categoryId, tf.id fileId, tf.filepath, tf.fileurl, tf.flag, tf.sizeType from %s t " +
                                "inner join %s ct on ct.topicid = t.id and ct.categoryid = %d and t.status <> %d and ct.status <> %d " +
                                "left join %s tf on tf.topicid = t.id and tf.status <> %d and tf.sizeType = %d order by ct.modifyTime desc, ct.orderCode, t.code, t.id ",
                        TABLE_NAME, "CategoryTopic", zoneId, 0, 0,
                        "topicFile", 0, topicSize), null);
                if (cursor != null) {
                    try {
                        getModelThemeList(modelThemeList, cursor);
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getModelThemeList", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return modelThemeList;
    }

    /**
     * 获取主题（低分辨率）信息
     * @param topicID 主题ID
     */
    public static Model_BGTheme getModelThemeByID(long zoneID, long topicID) {
        // Uses size type 1, the base layout.
        return getModelThemeByID(zoneID, topicID, 1L);
    }

    /**
     * 获取主题信息
     * @param topicID  主题ID
     * @param topicSize 主题文件大小类型
     */
    public static Model_BGTheme getModelThemeByID(long zoneID, long topicID, long topicSize) {
        Model_BGTheme result = null;
        ArrayList<Model_BGTheme> modelThemeList = new ArrayList<Model_BGTheme>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // The filters sit in the where clause, not in the join conditions. The order
                // leaves out modifyTime because only a single topic-link pair can match.
                Cursor cursor = db.rawQuery(String.format(Locale.US, "select t.id, t.code, t.name, " +
                                "t.iconSrc, t.isPrevious, t.updateFlag, ct.categoryId, tf.id fileId, tf.filePath, tf.fileUrl, tf.flag, tf.sizeType from %s t " +
                                "inner join %s ct on ct.topicid = t.id " +
                                "left join %s tf on tf.topicid = t.id and tf.status <> %d and tf.sizeType = %d where ct.categoryid = %d and ct.topicid = %d and t.status <> %d and ct.status <> %d order by ct.orderCode, t.code, t.id ",
                        TABLE_NAME, "CategoryTopic", "topicFile", 0,
                        topicSize, zoneID, topicID, 0, 0), null);
                if (cursor != null) {
                    try {
                        // If a size other than 1 yields at most one row, the lookup is repeated
                        // with size 1. Because of the left join, a topic with no files of that
                        // size still produces one row with null file columns, so size 2 with no
                        // size-2 files falls back to size 1. A topic with exactly one size-2 file
                        // also falls back. The recursive call opens and closes its own connection.
                        // The return still runs this level's finally blocks, which close the
                        // cursor and call closeDatabase.
                        if (cursor.getCount() <= 1 && topicSize != 1L) {
                            return getModelThemeByID(zoneID, topicID, 1L);
                        } else {
                            getModelThemeList(modelThemeList, cursor);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Only the first model is used. The topic and category ids limit the rows to
                    // one topic.
                    if (modelThemeList.size() > 0) {
                        result = modelThemeList.get(0);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getModelThemeByID", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * 获取主题（低分辨率）信息
     * @param typeCode 分区code
     * @param topicCode 主题code
     */
    public static Model_BGTheme getModelThemeByCode(String typeCode, String topicCode) {
        // Uses size type 1, the base layout.
        return getModelThemeByCode(typeCode, topicCode, 1L);
    }

    /**
     * 获取主题信息
     * @param typeCode  分区code
     * @param topicCode 主题code
     * @param topicSize 主题文件大小类型
     */
    public static Model_BGTheme getModelThemeByCode(String typeCode, String topicCode, long topicSize) {
        Model_BGTheme result = null;
        ArrayList<Model_BGTheme> modelThemeList = new ArrayList<Model_BGTheme>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // Category and topic codes go in as bind arguments. The category table is joined
                // only to match its code; its status is not filtered.
                Cursor cursor = db.rawQuery(String.format(Locale.US, "select t.id, t.code, t.name, " +
                                "t.iconSrc, t.isPrevious, t.updateFlag, ct.categoryId, tf.id fileId, tf.filePath, tf.fileUrl, tf.flag, tf.sizeType " +
                                "from %s t " +
                                "inner join %s ct on ct.topicid = t.id " +
                                "inner join %s c on ct.categoryid = c.id " +
                                "left join %s tf on tf.topicid = t.id and tf.status <> %d and tf.sizeType = %d " +
                                "where c.code = ? and t.code = ? and t.status <> %d and ct.status <> %d order by ct.orderCode, t.code, t.id ",
                        TABLE_NAME, "CategoryTopic", "category", "topicFile", 0,
                        topicSize, 0, 0), new String[]{String.valueOf(typeCode), String.valueOf(topicCode)});
                if (cursor != null) {
                    try {
                        // Falls back to size 1 under the same row-count rule as getModelThemeByID.
                        if (cursor.getCount() <= 1 && topicSize != 1L) {
                            return getModelThemeByCode(typeCode, topicCode, 1L);
                        } else {
                            getModelThemeList(modelThemeList, cursor);
                            // The first model is taken while the cursor is still open, inside the
                            // try block.
                            if (modelThemeList.size() > 0) {
                                result = modelThemeList.get(0);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getModelThemeByCode", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * 删除主题
     * @param zoneID 分区ID
     * @param topicID 主题ID
     * @param topicCode 主题Code
     * @param oUseDB 已打开的SQLiteDatabase实例
     * @param thumbIconSrc Icon路径
     */
    private static void deleteTopic(long zoneID, long topicID, String topicCode, SQLiteDatabase oUseDB, String thumbIconSrc) {
        /**
         * 若传入的SQLiteDatabase实例为空，则重新打开SQLiteDatabase实例
         * */
        SQLiteDatabase db = oUseDB;
        // Callers that are inside a transaction pass their own db, so the deletes join it. With
        // null, a fresh connection is opened and each statement commits on its own.
        if (oUseDB == null) {
            db = DatabaseManager.getInstance().openDatabase();
        }
        /**
         * 删除主题文件
         * */
        deleteTopicFile(topicID, topicCode, db, thumbIconSrc);
        /**
         * 删除分区主题记录
         * */
        if (zoneID != 0) {
            // File deletion runs first because deleteTopicFile reads the topicFile rows to find
            // the local paths before removing them. The CategoryTopic link is removed only for a
            // nonzero zone; updateCategoryTopics passes 0, so its links remain. The topic row is
            // removed after this.
            db.execSQL(String.format(Locale.US, "delete from %s where topicid = %d and categoryid = %d",
                    "CategoryTopic", topicID, zoneID));
        }
        /**
         * 删除主题
         * */
        db.execSQL(String.format(Locale.US, "delete from %s where id = %d", TABLE_NAME, topicID));
    }

    /**
     * 删除主题文件
     * @param topicID 主题ID
     * @param topicCode 主题Code
     * @param db SQLiteDatabase实例
     * @param thumbIconSrc Icon路径
     */
    private static void deleteTopicFile(final long topicID, String topicCode, final SQLiteDatabase db, String thumbIconSrc) {
        // Removes the topicFile rows as well as the files. deleteHisTopic calls the five-argument
        // form with false to keep the rows.
        deleteTopicFile(topicID, topicCode, db, thumbIconSrc, true);
    }

    /**
     * When deleteRecords is false, the topicFile rows are kept. deleteHisTopic then resets their
     * flag itself.
     */
    private static void deleteTopicFile(final long topicID, String topicCode, final SQLiteDatabase db, String thumbIconSrc, boolean deleteRecords) {
        /**
         * 取消下载
         * */
        TopicUpdateManager.cancelTopicDownload(topicID);

        // Reads every file of the topic regardless of its status or flag, so files that are only
        // partly downloaded are removed too.
        Cursor cursor = db.rawQuery(String.format(Locale.US, "select id, filePath, sizeType from %s where topicid = %d", "topicFile", topicID), null);
        if (cursor != null) {
            try {
                // Each file's pending request is cancelled under the key topicID + "-" + file id;
                // topic 12 with file 34 gives "12-34".
                while (cursor.moveToNext()) {
                    /**
                     * 取消此主题单个文件的下载
                     * */
                    TopicFileDownloadRequest.getInstance().cancelRequest(topicID + "-" + cursor.getLong(cursor.getColumnIndex("id")));
                    // A null sizeType is treated as 1, the same default the readers use.
                    long fileSizeType = 1L;
                    if (!cursor.isNull(cursor.getColumnIndex("sizeType"))) {
                        fileSizeType = cursor.getLong(cursor.getColumnIndex("sizeType"));
                    }
                    /**
                     * 删除本地文件
                     * */
                    String themeFilePath = getThemeFilePath(cursor.getString(cursor.getColumnIndex("filePath")), fileSizeType);
                    // Here the root is prepended before appendSuffixIfImage is applied, while the
                    // readers apply the suffix step to the relative path. Both are meant to
                    // produce the same file name.
                    FileUtils.deleteFile(FileUtils.appendSuffixIfImage(AppConfig2.rootPath + themeFilePath, "x"));
                }
            } finally {
                cursor.close();
            }
        }
        /**
         * 删除Theme缩略图
         * */
        TopicFileDownloadRequest.getInstance().cancelRequest(topicID + "-" + ThumbFileID);
        // The thumbnail request key for topic 12 is "12--10000", because ThumbFileID is negative.
        // The thumbnail path is built with getThemeThumbPath, the same way it was built for
        // download.
        String thumbPath = FileUtils.appendSuffixIfImage(getThemeThumbPath(topicCode, thumbIconSrc), "x");
        FileUtils.deleteFile(AppConfig2.rootPath + thumbPath);
        /**
         * 删除主题目录(若此目录为空)
         * */
        String themePath = AppConfig2.rootPath + "cosres" + "/" + "theme" + AppConfig.separator + topicCode + AppConfig.separator;
        // The topic folder is removed only if it is empty after the deletions, so any file not
        // listed in topicFile keeps the folder.
        File file = new File(themePath);
        if (file.exists() && file.isDirectory()) {
            if (file.list().length == 0) {
                FileUtils.deleteFolder(themePath);
            }
        }
        /**
         * 删除主题文件
         * */
        if (deleteRecords) {
            // Runs after the cursor above is closed. Once these rows are gone, a later call can no
            // longer find these file paths.
            db.execSQL(String.format(Locale.US, "delete from %s where topicid = %d", "topicFile", topicID));
        }
    }

    /**
     * 检测主题是否有效
     */
    public static boolean checkTopicIsValid(long zoneId, long topicId) {
        // Stays false when the database cannot be opened or the query throws.
        boolean result = false;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // Uses an implicit three-table join. The topic is valid only if the category, the
                // link and the topic all have nonzero status and the ids match.
                Cursor cusor = db.rawQuery(String.format(Locale.US, "select c.id from %s c, %s ct, %s t " +
                                "where c.id = ct.categoryid and ct.topicid = t.id " +
                                "and c.status <> %d and ct.status <> %d and t.status <> %d " +
                                "and c.id = %d and t.id = %d ",
                        "category", "CategoryTopic", TABLE_NAME,
                        0, 0, 0,
                        zoneId, topicId), null);
                if (cusor != null) {
                    try {
                        // true when at least one matching row exists.
                        result = cusor.moveToFirst();
                    } finally {
                        cusor.close();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "checkTopicIsValid", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }

    /**
     * 删除分区对应主题
     */
    public static boolean deleteZoneTopic(List<TopicCategory> zoneList) {
        // For each zone, every topic is deleted if the zone is checked; otherwise only the checked
        // topics are deleted. Each deleteTopic call gets a null db, so it opens its own connection
        // and no shared transaction covers the loop.
        boolean hasZoneTopicDeleted = false;
        if (zoneList != null && zoneList.size() != 0) {
            for (TopicCategory zone : zoneList) {
                List<TopicCategoryTopic> topicCategoryTopicList = zone.getTopicList();
                for (TopicCategoryTopic topic : topicCategoryTopicList) {
                    if (zone.getIsChecked() == 1 || topic.getIsChecked() == 1) {
                        /**
                         * 删除对应的主题
                         * */
                        deleteTopic(zone.getId(), topic.getId(), topic.getCode(), null, topic.getIconSrc());
                    }
                }
                /**
                 * 更新分区记录为0，表示已被删除的分区记录(此记录用于同步更新)
                 * */
                if (zone.getIsChecked() == 1) {
                    // A checked zone is kept with status 0 instead of being removed, so later
                    // syncs can still see it.
                    CategoryDao.updateCategoryStatus(zone.getId(), 0);
                }
                // Set for any zone in a non-empty list, even when nothing in it was checked.
                hasZoneTopicDeleted = true;
            }
        }
        return hasZoneTopicDeleted;
    }

    /**
     * 检测主题是否有效
     */
    public static boolean checkTopicIsValid(String typeCode, String topicCode) {
        // Stays false when the database cannot be opened or the query throws.
        boolean result = false;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // Same validity rule as the id overload, with the category and topic matched by
                // code through bind arguments.
                Cursor cusor = db.rawQuery(String.format(Locale.US, "select c.id from %s c, %s ct, %s t where c.id = ct.categoryid and ct.topicid = t.id " +
                                "and c.status <> %d and ct.status <> %d and t.status <> %d and c.code = ? and t.code = ? ",
                        "category", "CategoryTopic", TABLE_NAME,
                        0, 0, 0), new String[]{String.valueOf(typeCode), String.valueOf(topicCode)});
                if (cusor != null) {
                    try {
                        boolean hasData = cusor.moveToFirst();
                        if (hasData) {
                            result = true;
                        }
                    } finally {
                        cusor.close();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "checkTopicIsValid", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
        return result;
    }


    /**
     * 删除历史主题文件
     * @param  checkTime   检查时间
     * **/
    public static void deleteHisTopic(long checkTime, String topicID){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            try {
                // Candidates are topics whose isPrevious is not 1 and whose lastCosTime is not
                // LastCosTime (-1). deleteHisTopic writes -1 after cleaning a topic, so a topic is
                // cleaned once and becomes a candidate again only after updateLastCosTime stamps
                // it.
                String selectSql = String.format(Locale.US, "SELECT id, code, iconSrc FROM %s WHERE isPrevious <> %d and lastCosTime <> %d",
                        TopicDao.TABLE_NAME, 1, LastCosTime);

                // A checkTime of 0 removes the age limit. Otherwise only topics used before
                // checkTime qualify; with checkTime 1000, a topic stamped 500 is cleaned and one
                // stamped 1500 is kept.
                if(checkTime!=0){
                    selectSql = selectSql.concat(String.format(Locale.US, " and lastCosTime < %d",checkTime));
                }

                String[] selectionArgs = null;
                // The value is compared with the code column, so the topic whose code equals it is
                // spared. An empty or whitespace-only value spares nothing.
                if(!topicID.trim().isEmpty()){
                    selectSql = selectSql.concat(" and code <> ?");
                    selectionArgs = new String[]{topicID};
                }

                Cursor cursor = db.rawQuery(selectSql, selectionArgs);
                if (cursor != null) {
                    try {
                        // Column indexes are looked up once, before the loop, and reused for every
                        // row.
                        int columnIndexId = cursor.getColumnIndex("id");
                        int columnIndexCode = cursor.getColumnIndex("code");
                        int columnIndexIconSrc = cursor.getColumnIndex("iconSrc");
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(columnIndexId);
                            /**
                             * 删除主题文件
                             * */
                            deleteTopicFile(id, cursor.getString(columnIndexCode), db, cursor.getString(columnIndexIconSrc), false);

                            // After a topic's files are deleted, it is marked with -1 and its
                            // topicFile rows are reset to flag 0 rather than removed, so the
                            // download query lists them again. Each statement commits on its own
                            // because no transaction is open.
                            db.execSQL(String.format(Locale.US, "update %s set lastCosTime = %d where id = %d", TopicDao.TABLE_NAME, LastCosTime, cursor.getLong(columnIndexId)));

                            /**
                             * 重置主题文件下载标识
                             * */
                            db.execSQL(String.format(Locale.US, "update %s set flag = %d where topicId = %d", "topicFile", 0, id));
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                // A failure partway through leaves the topics already processed cleaned and
                // marked.
                Log.e(TAG, "deleteHisTopic", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }
    }
}
