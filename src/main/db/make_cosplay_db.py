#!/usr/bin/env python3
"""Makes src/main/assets/databases/cosplay.db, the database the app copies on its first start
(ModelCosplayInitRes.unzipLocalDBFile). The tables and columns are the ones the DAOs in
com.nd.cosplay.dao use; user_version is DatabaseOpenHelper.DB_VERSION, so no upgrade runs.
Seed rows: the two zones DatabaseOpenHelper.getZoneIdByGender gives for VersionConst.TopicVersion 3,
a few provinces, cities and districts for the address picker, and the editor's shipped topic and
decoration: topic theme01 (assets cosres/theme/theme01, linked to both zones, its files marked as present,
flag 1) and decoration sticker01 (assets creation/sticker01) in the two-level kind tree the editor's sticker
tab reads (CreationProvider_DB: top-level kind parentId -1, its sub-kinds hold the items). Other topics come from the server sync and the topic screens.
A bare column in a select is named as the table declares it, so the declared case is the one the DAOs
read (createtopicFile.topicid).
Run: python3 src/main/db/make_cosplay_db.py"""
import os
import sqlite3

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "assets", "databases", "cosplay.db")
DB_VERSION = 5
MIN_BEGIN_MILLIS = 1388505600000  # 2014-01-01 00:00:00 +08:00

SCHEMA = """
CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE BigCategory (id INTEGER PRIMARY KEY, code TEXT, name TEXT, "desc" TEXT, createTime TEXT,
    modifyTime TEXT, lastUpdateTime TEXT, status INTEGER DEFAULT 1, parentId INTEGER DEFAULT 0,
    orderCode INTEGER DEFAULT 0, showImage TEXT, iconImage TEXT);
CREATE TABLE category (id INTEGER PRIMARY KEY, code TEXT, name TEXT, "desc" TEXT, createTime INTEGER,
    modifyTime INTEGER, status INTEGER DEFAULT 1, parentId INTEGER DEFAULT 0, isEnabled INTEGER DEFAULT 1,
    orderCode INTEGER DEFAULT 0);
CREATE TABLE CategoryTopic (id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId INTEGER, topicId INTEGER,
    orderCode INTEGER DEFAULT 0, createTime INTEGER, modifyTime INTEGER, status INTEGER DEFAULT 1);
CREATE TABLE topic (id INTEGER PRIMARY KEY, code TEXT, name TEXT, "desc" TEXT, iconSrc TEXT, uin INTEGER,
    createTime INTEGER, modifyTime INTEGER, status INTEGER DEFAULT 1, tags TEXT, updateFlag INTEGER DEFAULT 0,
    isPrevious INTEGER DEFAULT 0, lastCosTime INTEGER DEFAULT 0);
CREATE TABLE topicFile (id INTEGER PRIMARY KEY, topicId INTEGER, filePath TEXT, fileUrl TEXT,
    iconCheckSum TEXT, isDel INTEGER DEFAULT 0, status INTEGER DEFAULT 1, flag INTEGER DEFAULT 0,
    sizeType INTEGER DEFAULT 1);
CREATE TABLE createcategory (id INTEGER PRIMARY KEY, code TEXT, name TEXT, "desc" TEXT, createTime INTEGER,
    modifyTime INTEGER, status INTEGER DEFAULT 1, parentId INTEGER DEFAULT 0, isEnabled INTEGER DEFAULT 1,
    orderCode INTEGER DEFAULT 0, limitNum INTEGER DEFAULT 0);
CREATE TABLE createtopic (id INTEGER PRIMARY KEY, code TEXT, name TEXT, "desc" TEXT, iconSrc TEXT,
    uin INTEGER, createTime INTEGER, modifyTime INTEGER, status INTEGER DEFAULT 1, categoryID INTEGER,
    orderCode INTEGER DEFAULT 0);
CREATE TABLE createtopicFile (id INTEGER PRIMARY KEY, topicid INTEGER, filePath TEXT, fileUrl TEXT,
    iconCheckSum TEXT, parentId INTEGER DEFAULT 0, status INTEGER DEFAULT 1, isDel INTEGER DEFAULT 0,
    flag INTEGER DEFAULT 0);
CREATE TABLE UpdateTime (id INTEGER PRIMARY KEY AUTOINCREMENT, uin INTEGER, actionId INTEGER, type INTEGER,
    updateTime TEXT, subtype1 INTEGER, subtype2 INTEGER, subtype3 INTEGER);
CREATE TABLE province (code TEXT PRIMARY KEY, name TEXT);
CREATE TABLE city (code TEXT PRIMARY KEY, name TEXT, pcode TEXT);
CREATE TABLE district (code TEXT PRIMARY KEY, name TEXT, pcode TEXT);
"""

ZONES = [  # id, code, name, orderCode
    (20, "male", "男生专区", 1),
    (21, "female", "女生专区", 2),
]
PROVINCES = [("110000", "北京市"), ("440000", "广东省"), ("350000", "福建省")]
CITIES = [("110100", "北京市", "110000"), ("440100", "广州市", "440000"), ("440300", "深圳市", "440000"),
          ("350100", "福州市", "350000")]
THEME_ID, THEME_CODE = 1, "theme01"
THEME_FILES = ["theme01.json", "theme01.png", "theme01_frame.png"]  # stored without the "x" the DAO adds
STICKER_KIND, STICKER_SUBKIND, STICKER_ID, STICKER_CODE = 1, 2, 1, "sticker01"
DISTRICTS = [("110101", "东城区", "110100"), ("110102", "西城区", "110100"), ("440103", "荔湾区", "440100"),
             ("440104", "越秀区", "440100"), ("440303", "罗湖区", "440300"), ("440304", "福田区", "440300"),
             ("350102", "鼓楼区", "350100"), ("350103", "台江区", "350100")]


def main():
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.executescript(SCHEMA)
    db.execute("INSERT INTO android_metadata VALUES ('zh_CN')")
    for zid, code, name, order in ZONES:
        db.execute('INSERT INTO category (id, code, name, "desc", createTime, modifyTime, status, parentId,'
                   ' isEnabled, orderCode) VALUES (?, ?, ?, ?, ?, ?, 1, 0, 1, ?)',
                   (zid, code, name, name, MIN_BEGIN_MILLIS, MIN_BEGIN_MILLIS, order))
    db.execute('INSERT INTO topic (id, code, name, "desc", iconSrc, uin, createTime, modifyTime, status)'
               ' VALUES (?, ?, ?, ?, ?, 0, ?, ?, 1)',
               (THEME_ID, THEME_CODE, "剑客", "剑客", THEME_CODE + ".png", MIN_BEGIN_MILLIS, MIN_BEGIN_MILLIS))
    for zid, _, _, _ in ZONES:
        db.execute("INSERT INTO CategoryTopic (categoryId, topicId, orderCode, createTime, modifyTime, status)"
                   " VALUES (?, ?, 0, ?, ?, 1)", (zid, THEME_ID, MIN_BEGIN_MILLIS, MIN_BEGIN_MILLIS))
    for fid, name in enumerate(THEME_FILES, 1):
        db.execute("INSERT INTO topicFile (id, topicId, filePath, fileUrl, status, flag, sizeType)"
                   " VALUES (?, ?, ?, ?, 1, 1, 1)",
                   (fid, THEME_ID, "cosres/theme/%s/%s" % (THEME_CODE, name), name))
    for kid, code, name, parent in [(STICKER_KIND, "sticker", "贴纸", -1), (STICKER_SUBKIND, "star", "星星", STICKER_KIND)]:
        db.execute('INSERT INTO createcategory (id, code, name, "desc", createTime, modifyTime, status, parentId,'
                   ' isEnabled, orderCode, limitNum) VALUES (?, ?, ?, ?, ?, ?, 1, ?, 1, 1, 10)',
                   (kid, code, name, name, MIN_BEGIN_MILLIS, MIN_BEGIN_MILLIS, parent))
    db.execute('INSERT INTO createtopic (id, code, name, "desc", iconSrc, uin, createTime, modifyTime, status,'
               ' categoryID, orderCode) VALUES (?, ?, ?, ?, ?, 0, ?, ?, 1, ?, 1)',
               (STICKER_ID, STICKER_CODE, "星星", "贴纸", STICKER_CODE + ".png", MIN_BEGIN_MILLIS, MIN_BEGIN_MILLIS,
                STICKER_SUBKIND))
    for fid, ext in enumerate([".json", ".png"], 1):
        db.execute("INSERT INTO createtopicFile (id, topicid, filePath, fileUrl, status, flag) VALUES (?, ?, ?, ?, 1, 1)",
                   (fid, STICKER_ID, STICKER_CODE + "/" + STICKER_CODE + ext, STICKER_CODE + ext))
    db.executemany("INSERT INTO province VALUES (?, ?)", PROVINCES)
    db.executemany("INSERT INTO city VALUES (?, ?, ?)", CITIES)
    db.executemany("INSERT INTO district VALUES (?, ?, ?)", DISTRICTS)
    db.execute("PRAGMA user_version = %d" % DB_VERSION)
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    main()
