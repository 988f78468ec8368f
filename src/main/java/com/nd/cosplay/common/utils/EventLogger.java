/*
 * Reports analytics events by building a string map of parameters and passing it, with an event
 * name, to AnalyticsHelper.onEvent. Each track method fixes the event name and key names, turns
 * numeric ids into decimal text with String.valueOf, and a few add entries depending on their
 * arguments. The methods after the track group hold no logic of their own: each forwards its
 * arguments, sometimes in a different order, to one track method. No state is kept, so calls may
 * come in any order and from any caller.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventLogger {

    public static void trackSaveAndShare(Context context) {
        // The name alone is sent with no parameter map, the same path trackRawEvent takes.
        AnalyticsHelper.onEvent(context, "SaveAndShare");
    }

    // 滤镜
    public static void trackCreateWorkFilter(Context context, int fileterId) {
        // The key keeps the spelling fileterId as written: filter 12 sends fileterId with the
        // value "12".
        Map<String, String> map = new HashMap<String, String>();
        map.put("fileterId", String.valueOf(fileterId));
        AnalyticsHelper.onEvent(context, "CreateWorkFilter", map);
    }

    // 专辑
    public static void trackAlbumEvent(Context context, int albumId, String type) {
        Map<String, String> map = new HashMap<String, String>();
        // Two entries: the album id as decimal text and the caller's type. A null type is stored
        // as a null map value.
        map.put("albumId", String.valueOf(albumId));
        map.put("type", type);
        AnalyticsHelper.onEvent(context, "AlbumEvent", map);
    }
  
    //浏览他人主界面
    public static void trackBrowseUserHomePage(Context context, long userId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(userId));
        AnalyticsHelper.onEvent(context, "BrowseUserHomePage", map);
    }


    // 更多图集 
    public static void trackCosplayThemeMore(Context context, long CategoryId, long ZoneId) {
        // Both ids go in as decimal strings under CategoryId and ZoneId.
        Map<String, String> map = new HashMap<String, String>();
        map.put("CategoryId", String.valueOf(CategoryId));
        map.put("ZoneId", String.valueOf(ZoneId));
        AnalyticsHelper.onEvent(context, "CosplayThemeMore", map);
    }

    //商品点击
    public static void trackGoodsClick(Context context, long merchantID, String name) {
        // merchantID is sent under the key GoodsId, and the name under GoodsName.
        Map<String, String> map = new HashMap<String, String>();
        map.put("GoodsId", String.valueOf(merchantID));
        map.put("GoodsName", name);
        AnalyticsHelper.onEvent(context, "GoodsClick", map);
    }

    //个人主页
    public static void trackPersonHome(Context context, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        AnalyticsHelper.onEvent(context, "PersonHome", map);
    }

    /**
     * 关注某一个主题
     */
    public static void trackTopicFollow(Context context, String codeName, int followType) {
        // followType 0 records the unfollow text; any other value, negative ones included, records
        // the follow text. For example, code X with 0 sends categoryCode X plus the unfollow
        // action.
        Map<String, String> map = new HashMap<String, String>();
        map.put("categoryCode", codeName);
        if (followType == 0)
            map.put("action", "取消关注");
        else
            map.put("action", "关注");
        AnalyticsHelper.onEvent(context, "TopicFollow", map);
    }

    /**
     * 商品类型选择
     */
    public static void trackGoodsTypeSelect(Context context, String value, long GoodsId) {
        // The value argument goes under type and the id as decimal text under GoodsId, in the
        // GoodsTypeSelectEvent event.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", value);
        map.put("GoodsId", String.valueOf(GoodsId));
        AnalyticsHelper.onEvent(context, "GoodsTypeSelectEvent", map);
    }

    public static void trackPageEvent(Context context, String eventvalue, String pagevalue){
        // The caller supplies the event name; the map carries only the page entry.
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", pagevalue);
        AnalyticsHelper.onEvent(context, eventvalue, map);
    }

    /**
     * 专辑点赞
     */
    public static void trackAlbumPraise(Context context, String type, String albumOrArtworkName, long id) {
        // The key is the caller's name argument, so one event can carry either an album or an
        // artwork id. Name albumId with id 7 sends type plus albumId "7".
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put(albumOrArtworkName, String.valueOf(id));
        AnalyticsHelper.onEvent(context, "AlbumPraiseCOS", map);
    }
    /**
     * 发现
     */
    public static void trackDiscovery(Context context, String zoneId,String type, String value) {
        // type is both a key and a selector, and it must be non-null. zoneId is added only when
        // type equals 专区: type 专区, value V and zone "3" send 专区 V and zoneId "3".
        Map<String, String> map = new HashMap<String, String>();
        map.put(type, value);
        if(type.equals("专区")) {
            map.put("zoneId", zoneId);
        }
        AnalyticsHelper.onEvent(context, "Discovery", map);
    }

    // 笔刷 
    public static void trackCreateWorkBrush(Context context, int brushId) {
        // The brush id goes in as decimal text under brushId.
        Map<String, String> map = new HashMap<String, String>();
        map.put("brushId", String.valueOf(brushId));
        AnalyticsHelper.onEvent(context, "CreateWorkBrush", map);
    }

    // 作品 
    public static void trackArtworkEvent(Context context, int artworkId, String type) {
        // The id is sent under artworkId next to the caller's type, in ArtworkEvent.
        Map<String, String> map = new HashMap<String, String>();
        map.put("artworkId", String.valueOf(artworkId));
        map.put("type", type);
        AnalyticsHelper.onEvent(context, "ArtworkEvent", map);
    }
    
    //分类点击
    public static void trackCategoryClick(Context context, long id, String type) {
        // The string argument is sent as CategoryName, alongside the id as CategoryId.
        Map<String, String> map = new HashMap<String, String>();
        map.put("CategoryId", String.valueOf(id));
        map.put("CategoryName", type);
        AnalyticsHelper.onEvent(context, "CategoryClick", map);
    }

    //美妆
    public static void trackBeautyMakeUp(Context context, String featureId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("featureId", featureId);
        AnalyticsHelper.onEvent(context, "CosplayBeautyMakeUp", map);
    }

    //搜索
    public static void trackSearch(Context context, String type, String keyword) {
        // Both strings go in unchanged, so an empty keyword is still recorded.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("keyword", keyword);
        AnalyticsHelper.onEvent(context, "Search", map);
    }

    //商品详情
    public static void trackGoodsDetailInfo(Context context, String type, String kv, long value) {
        // kv must be non-null. An empty kv sends only the type entry; otherwise value is added
        // under kv, so kv GoodsId with 5 adds GoodsId "5".
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        if(!kv.equals("")) {
            map.put(kv, String.valueOf(value));
        }
        AnalyticsHelper.onEvent(context, "GoodsDetailInfo", map);
    }

    //图片装饰
    public static void trackPictureDecoration(Context context, int decorationId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("decorationId", String.valueOf(decorationId));
        AnalyticsHelper.onEvent(context, "PictureDecoration", map);
    }

    //社交主界面广告
    public static void trackSocialMainAdvert(Context context, long advertId, String advertName) {
        // AdvertId joins the name and id with a slash, so name Banner with id 42 gives Banner/42.
        // The name is also sent alone.
        Map<String, String> map = new HashMap<String, String>();
        map.put("AdvertId", advertName + "/" + String.valueOf(advertId));
        map.put("AdvertName", advertName);
        AnalyticsHelper.onEvent(context, "SocialMainAdvert", map);
    }

    //积分/金币排行榜切换
    public static void trackCreditRankMore(Context context, int creditTypeId, String rankType) {
        // creditTypeId 1 selects the points label; every other id, 0 or 2 alike, selects the coins
        // label.
        Map<String, String> map = new HashMap<String, String>();
        map.put("rankType", rankType);
        if(creditTypeId == 1) {
            map.put("creditType", "积分");
        } else {
            map.put("creditType", "金币");
        }
        AnalyticsHelper.onEvent(context, "CreditRankMore", map);
    }

// 创作类型 
    public static void trackCreateWorkType(Context context, String createWorktype) {
        // The event name and the key are both spelled CreateWorkeType.
        Map<String, String> map = new HashMap<String, String>();
        map.put("CreateWorkeType", createWorktype);
        AnalyticsHelper.onEvent(context, "CreateWorkeType", map);
    }

    public static void trackNamedEvent(Context context, String evnevtName, String kvName) {
        // The event is named by the caller and its single entry is type. Most logEvent, onEvent
        // and logClick overloads below end here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", kvName);
        AnalyticsHelper.onEvent(context, evnevtName, map);
    }

    //编辑作品 笔刷或者橡皮擦
    public static void trackBrushOrEraser(Context context, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        AnalyticsHelper.onEvent(context, "BrushOrEraser", map);
    }

    //主题下载
    public static void trackTopicDownload(Context context, String codeName, String categoryCode) {
        // codeName becomes themeCode and categoryCode becomes zoneCode in CosplayTopicDownload.
        Map<String, String> map = new HashMap<String, String>();
        map.put("themeCode", codeName);
        map.put("zoneCode", categoryCode);
        AnalyticsHelper.onEvent(context, "CosplayTopicDownload", map);
    }
    public static void trackRawEvent(Context context, String eventvalue) {
        // Sends the caller's event name with no map.
        AnalyticsHelper.onEvent(context, eventvalue);
    }

    //cos功能的点击事件
    public static void trackCosplayFunction(Context context, String functionType, String themeCode) {
        // Both strings go in unchanged under FunctionType and ThemeCode.
        Map<String, String> map = new HashMap<String, String>();
        map.put("FunctionType", functionType);
        map.put("ThemeCode", themeCode);
        AnalyticsHelper.onEvent(context, "CosplayFunction", map);
    }

    public static void trackCosplayCreateWorkType(Context context, String cosplayCreateWorkType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cosplayCreateWorkType", cosplayCreateWorkType);
        AnalyticsHelper.onEvent(context, "cosplayCreateWorkType", map);
    }

    /**
     * 活动事件
     */
    public static void trackActivityEvent(Context context, String type, String activityId) {
        // activityId must be non-null. An empty id sends only the type entry.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        if(!activityId.equals("")) {
            map.put("ActivityId", activityId);
        }
        AnalyticsHelper.onEvent(context, "ActivityEvent", map);
    }

    public static void trackCosplayEditType(Context context, String cosplayEditType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cosplayEditType", cosplayEditType);
        AnalyticsHelper.onEvent(context, "cosplayEditType", map);
    }

    //社交排行榜
    public static void trackSocialRank(Context context, String rankId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("rankId", rankId);
        AnalyticsHelper.onEvent(context, "SocialRank", map);
    }

    //社交主界面的底部的选项
    public static void trackSocialMainBottomSelect(Context context, String itemName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", itemName);
        AnalyticsHelper.onEvent(context, "SocialMainBottomSelect", map);
    }

    public static void trackUpload(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", scenekey);
        AnalyticsHelper.onEvent(context, "Upload", map);
    }

    public static void trackShare(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        // The scene key is recorded under platform, unlike the neighbouring trackers, which use
        // type or a code key.
        map.put("platform", scenekey);
        AnalyticsHelper.onEvent(context, "Share", map);
    }

    //专区入口埋点
    public static void trackCosplayArea(Context context, String scenekey) {
        // Like the trackers that follow, this stores the one scene key under a fixed key that
        // differs per event.
        Map<String, String> map = new HashMap<String, String>();
        map.put("areaCode", scenekey);
        AnalyticsHelper.onEvent(context, "CosplayArea", map);
    }

    //主题入口埋点
    public static void trackCosplayTheme(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("themeCode", scenekey);
        AnalyticsHelper.onEvent(context, "CosplayTheme", map);
    }

    //脸部操作
    public static void trackCosplayFace(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("FaceOperType", scenekey);
        AnalyticsHelper.onEvent(context, "CosplayFace", map);
    }

    public static void trackCosplayFaceDownload(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("FaceCode", scenekey);
        AnalyticsHelper.onEvent(context, "CosplayFaceDownload", map);
    }

    //cos功能入口埋点
    public static void trackCosplayEntrance(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("EntranceType", scenekey);
        AnalyticsHelper.onEvent(context, "CosplayEntrance", map);
    }

    //cos功能模块埋点
    public static void trackCosplayModule(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ModuleType", scenekey);
        AnalyticsHelper.onEvent(context, "CosplayModule", map);
    }

    //diy编辑模块来源跟踪
    public static void trackDiyType(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", scenekey);
        AnalyticsHelper.onEvent(context, "DiyType", map);
    }

    public static void trackLocalCosWorksEvent(Context context, String scenekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", scenekey);
        AnalyticsHelper.onEvent(context, "LocalCosWorksEvent", map);
    }

    // The screens call the events below under these names; each one reports through the tracker
    // above that covers the same event.

    public static void logEvent(Context context, String event) {
        // Sends the event name only, the same as onEvent and logClick with one string.
        trackRawEvent(context, event);
    }

    public static void logEvent(Context context, String event, String type) {
        trackNamedEvent(context, event, type);
    }

    /**
     * The id becomes the type entry's text: id 9 sends type "9" under the given event name.
     */
    public static void logEvent(Context context, String event, long id) {
        trackNamedEvent(context, event, String.valueOf(id));
    }

    /**
     * Unlike the overload above, the string here is the event name and the id becomes the type
     * entry.
     */
    public static void logEvent(Context context, long id, String type) {
        trackNamedEvent(context, type, String.valueOf(id));
    }

    /**
     * Always reports GoodsDetailInfo, passing type, key and value through unchanged.
     */
    public static void logEvent(Context context, String type, String kv, long value) {
        trackGoodsDetailInfo(context, type, kv, value);
    }

    public static void onEvent(Context context, String event) {
        trackRawEvent(context, event);
    }

    public static void onEvent(Context context, String event, String type) {
        trackNamedEvent(context, event, type);
    }

    public static void logClick(Context context, String event) {
        trackRawEvent(context, event);
    }

    public static void logClick(Context context, String event, String type) {
        trackNamedEvent(context, event, type);
    }

    public static void logPageEvent(Context context, String event, String page) {
        trackPageEvent(context, event, page);
    }

    public static void logActivityClick(Context context, String type, String activityId) {
        trackActivityEvent(context, type, activityId);
    }

    /**
     * Same result as logActivityClick: both report ActivityEvent.
     */
    public static void onEventWithId(Context context, String type, String activityId) {
        trackActivityEvent(context, type, activityId);
    }

    public static void logArtworkEvent(Context context, int artworkId, String type) {
        trackArtworkEvent(context, artworkId, type);
    }

    /**
     * Reports AlbumEvent with albumId and type.
     */
    public static void logShareEvent(Context context, int albumId, String type) {
        trackAlbumEvent(context, albumId, type);
    }

    public static void logCategoryClick(Context context, long id, String name) {
        trackCategoryClick(context, id, name);
    }

    /**
     * The four-argument overload reports Discovery, not CategoryClick.
     */
    public static void logCategoryClick(Context context, String zoneId, String type, String value) {
        trackDiscovery(context, zoneId, type, value);
    }

    /**
     * Same result as logGoodsClick: a GoodsClick event.
     */
    public static void logEventById(Context context, long goodsId, String name) {
        trackGoodsClick(context, goodsId, name);
    }

    public static void logGoodsClick(Context context, long goodsId, String name) {
        trackGoodsClick(context, goodsId, name);
    }

    public static void logDecorationSelected(Context context, int decorationId) {
        trackPictureDecoration(context, decorationId);
    }

    public static void logFilterSelected(Context context, int filterId) {
        trackCreateWorkFilter(context, filterId);
    }

    public static void onBrushSelected(Context context, int brushId) {
        trackCreateWorkBrush(context, brushId);
    }

    public static void logFollow(Context context, String codeName, int followType) {
        trackTopicFollow(context, codeName, followType);
    }

    public static void logFaceType(Context context, String featureId) {
        trackBeautyMakeUp(context, featureId);
    }

    /**
     * Reports CosplayFaceDownload with the code under FaceCode.
     */
    public static void logFaceTopicClick(Context context, String faceCode) {
        trackCosplayFaceDownload(context, faceCode);
    }

    /**
     * Reports CosplayFace with the operation under FaceOperType.
     */
    public static void logMicroAdjust(Context context, String faceOperType) {
        trackCosplayFace(context, faceOperType);
    }

    public static void logKindClick(Context context, String areaCode) {
        trackCosplayArea(context, areaCode);
    }

    /**
     * Reports CosplayThemeMore with both ids as decimal text.
     */
    public static void logKindSelect(Context context, long categoryId, long zoneId) {
        trackCosplayThemeMore(context, categoryId, zoneId);
    }

    public static void logThemeChange(Context context, String themeCode) {
        trackCosplayTheme(context, themeCode);
    }

    public static void logBottomMenu(Context context, String moduleType) {
        trackCosplayModule(context, moduleType);
    }

    /**
     * Reports the cosplayEditType event, not an event named by the caller.
     */
    public static void trackEvent(Context context, String editType) {
        trackCosplayEditType(context, editType);
    }

    /**
     * Reports SaveAndShare with no parameters.
     */
    public static void logScreen(Context context) {
        trackSaveAndShare(context);
    }

    public static void logRankMoreClick(Context context, int creditTypeId, String rankType) {
        trackCreditRankMore(context, creditTypeId, rankType);
    }

    public static void logRankOpen(Context context, String rankId) {
        trackSocialRank(context, rankId);
    }

    /**
     * Reports AlbumPraiseCOS, the same as logRelatedEvent, with name used as the key for id.
     */
    public static void logSupport(Context context, String type, String name, long id) {
        trackAlbumPraise(context, type, name, id);
    }

    public static void logRelatedEvent(Context context, String type, String name, long id) {
        trackAlbumPraise(context, type, name, id);
    }

    public static void logUserClick(Context context, long userId) {
        trackBrowseUserHomePage(context, userId);
    }

    public static void logUserHomeClick(Context context, long userId) {
        trackBrowseUserHomePage(context, userId);
    }

    public static void onSearchEvent(Context context, String type, String keyword) {
        trackSearch(context, type, keyword);
    }

    /**
     * Sends an Upload event with the scene under type; nothing is displayed.
     */
    public static void showMessage(Context context, String scene) {
        trackUpload(context, scene);
    }
}
