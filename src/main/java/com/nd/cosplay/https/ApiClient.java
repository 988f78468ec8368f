/*
 * Builds the JSON request body for each numbered server action and queues it through one lazily
 * created ApiClient. Each public helper fills a JSONObject, or a String.format template, with its
 * arguments and calls request. request sends the action numbers listed in specialIds to secureUrl
 * and every other action to baseUrl. send then wraps the body in a RequestPacket that carries the
 * action, the encryption type, deviceId and clientInfo. Those two identifiers are set in init and
 * shared by every later request. Results reach the caller only through the JsonResponseCallback
 * passed in, which is bound to the given cancel tag.
 */
package com.nd.cosplay.https;

import android.util.Log;

import com.android.volley.Request;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.DesEdeCrypto;
import com.nd.cosplay.common.utils.RsaCipher;
import com.nd.cosplay.common.utils.HexUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.UuidUtil;
import com.nd.cosplay.ui.goods.config.GoodsDiyElement;
import com.nd.cosplay.ui.goods.config.IdEntity;
import com.nd.cosplay.ui.goods.config.OrderGoodsFeedback;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.config.UploadCredential;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps connection settings in instance fields and has one void method per server action. No
 * method returns data directly; every outcome goes to the callback given by the caller.
 */
public class ApiClient {

    private static final String TAG = ApiClient.class.getSimpleName();
    /**
     * The single shared instance. It stays null until the first getInstance call, which creates it
     * through init; after that, every caller works on the same object and the same identifiers.
     */
    private static ApiClient instance = null;
    /**
     * Sent as GetNumber by getAlbumUpdates and getZoneUpdates. At its starting value of
     * Integer.MAX_VALUE it is written into the body as "2147483647". The field is public and not
     * final, so a change made by any caller affects every later update request in the process.
     */
    public static int maxGetNumber = Integer.MAX_VALUE;
    public static int defaultPageSize = 20;
    private byte requestType = 0;
    /**
     * Filled from MyApplication.getSecretKey through getInstance. login sends it as PubKey and
     * also passes it, together with deviceId, to RsaCipher to produce the Sign field, so login
     * needs init to have run first.
     */
    private String pubKey = null;
    /**
     * Set from DesEdeCrypto.generateKey2 in init. It is placed in the Key field of every packet,
     * and login also uses it to derive Sign. Each init call replaces it, so it stays the same only
     * between two init calls.
     */
    private String deviceId = null;
    /**
     * Set from UuidUtil.generateUuid in init and sent as the Token field of every packet. Unlike
     * the fields around it, it has package access, so other classes in this package can read or
     * replace it.
     */
    String clientInfo = null;
    //服务器地址
    private String baseUrl = null;
    /**
     * Upload server address taken from AppConfig.getUploadUrl. request uses it instead of baseUrl
     * for any action whose number appears in specialIds.
     */
    private String secureUrl = null;
    //这些action走secureUrl
    private static List<Integer> specialIds = new ArrayList<>(Arrays.asList(4, 6, 43, 46, 57, 58, 126));

    /**
     * 获得ApiClient的唯一实例，未初始化时先初始化
     */
    public static ApiClient getInstance() {
        // Only the first call runs init, with request type 2 and the key and URLs read from
        // MyApplication and AppConfig. Later calls return the same object, so deviceId and
        // clientInfo keep their values for as long as the instance lives.
        if (instance == null) {
            ApiClient.init((byte) 2, MyApplication.getSecretKey(), AppConfig.getServerUrl(), AppConfig.getUploadUrl());
        }
        return instance;
    }

    /**
     * 初始化ApiClient
     *
     * @param requestType 请求类型
     * @param pubKey      公开密钥
     * @param baseUrl     服务器地址
     */
    private static void init(byte requestType, String pubKey, String baseUrl, String secureUrl) {
        // If an instance already exists, init reuses it and only overwrites its fields. Code that
        // already holds a reference therefore sees the new URLs and identifiers immediately.
        if (instance == null) {
            instance = new ApiClient();
        }
        instance.requestType = requestType;
        instance.pubKey = pubKey;
        instance.baseUrl = baseUrl;
        instance.secureUrl = secureUrl;
        // Both identifiers are regenerated on every init. Packets queued after a new init carry a
        // different Key and Token than earlier ones. A Sign made by an earlier login was computed
        // from the old deviceId.
        instance.deviceId = DesEdeCrypto.generateKey2();
        instance.clientInfo = UuidUtil.generateUuid();
    }

    /**
     * Packs one action into a RequestPacket and queues it as a POST. It returns at once; the
     * result arrives later on one of the two listeners built below, each of which receives the
     * callback and the cancel tag.
     */
    private void send(String url, byte encryptType, short action, String content,
                      boolean isMultipart, Object cancelTag, JsonResponseCallback callback) {
        RequestPacket packet = new RequestPacket();
        // The command is 1 for every action. The action number itself travels in the sequence
        // field, so the body alone does not say which action it belongs to.
        packet.setCommand((short) 1);
        packet.setSequence(action);
        packet.setEncryptType(encryptType);
        // These two values are never null here, because the only way to obtain an instance runs
        // init, and init sets both before any send can happen.
        packet.setKey(deviceId);
        packet.setToken(clientInfo);
        packet.setBody(content);

        // The error listener also receives the packet, while the success listener gets only the
        // callback and tag. Both keep a reference to this client. isMultipart is passed straight
        // into EncryptedRequest and is not interpreted here.
        RequestQueues.addTopicRequest(
                new EncryptedRequest(Request.Method.POST, url, packet, isMultipart,
                        new JsonResponseListener(this, callback, cancelTag),
                        new JsonErrorListener(this, callback, packet, cancelTag)));
    }

    /**
     * The entry point every helper below calls. It can also be called directly with a ready body
     * string, which is sent unchanged. The string must therefore already be the JSON the action
     * expects, or an empty string, as used by actions 50, 145 and 149.
     */
    public void request(byte encryptType, short action, String content,
                        boolean isMultipart, Object cancelTag, JsonResponseCallback callback) {
        // The short is cast to int so that autoboxing produces an Integer that can equal the list
        // entries; a boxed Short never equals an Integer. Example: addAlbumPic (action 6) goes to
        // secureUrl, while settleCart (action 106) goes to baseUrl.
        if (specialIds.contains((int) action)) {
            send(secureUrl, encryptType, action, content, isMultipart, cancelTag, callback);
        } else {
            send(baseUrl, encryptType, action, content, isMultipart, cancelTag, callback);
        }
    }

    /**
     * cart结算
     */
    public void settleCart(float totalPrice, long userContactId, List<ShopGoods> shoppingCarts,
                           Object cancelTag, JsonResponseCallback callback) {
        // If any put throws JSONException, the stack trace is printed and request is never
        // reached, so the callback is not called at all. Every try block in this class follows
        // this pattern.
        try {
            JSONObject params = new JSONObject();
            // The price is formatted to two decimals with Locale.US, for example 12.5f
            // gives "12.50". The value is sent as a string, not a number. The decimal mark is
            // always a dot, whatever the device locale.
            params.put("TotalPrice", String.format(Locale.US, "%.02f", totalPrice));
            // UserContactId is written as a JSON number, while TotalPrice above is written as a
            // string.
            params.put("UserContactId", userContactId);

            JSONArray shopCartsJson = new JSONArray();
            // Only each cart item's auto id is sent. An empty list produces "ShoppingCartIds":[]
            // and the request is still sent. A null list throws NullPointerException, which the
            // JSONException catch does not handle.
            for (int i = 0; i < shoppingCarts.size(); i++) {
                JSONObject shopCart = new JSONObject();
                shopCart.put("Id", shoppingCarts.get(i).getAutoId());
                // Because i counts up from 0, put(i, …) fills the array in list order, the same as
                // appending each object.
                shopCartsJson.put(i, shopCart);
            }

            params.put("ShoppingCartIds", shopCartsJson);
            request((byte) 0, (short) 106, params.toString(), false, cancelTag, callback);
            // The log line is written after the request has been queued, so it shows the body even
            // though the network call has not finished yet.
            Log.d(TAG, "106 settleCart:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     */
    public void getRankAlbum(int pageSize, int pageIndex, int rankingId, int praiseNum,
                             int commentNum, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("RankingId", rankingId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // Sent with encryption type 1, while most helpers here use 0. The type is fixed for
            // each action in its helper and passed through to the packet unchanged.
            request((byte) 1, (short) 8, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "8 getRankAlbum:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取赞过的用户
     */
    public void getSupportUsers(int type, int id, int pageSize, int pageIndex,
                                Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("Id", id);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Type, Id and the two page fields are all sent as JSON numbers, with no range check.
            // A page index of 0 or a negative page size reaches the server unchanged.
            request((byte) 1, (short) 21, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "21 getSupportUsers:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 赞操作
     */
    public void supportAlbum(int type, int id, int isConfirm, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("Id", id);
            params.put("IsConfirm", isConfirm);
            // Type, Id and IsConfirm form the same body shape that collectAlbum sends under action
            // 18; only the action number differs.
            request((byte) 0, (short) 17, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "17 supportAlbum:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * star页按类型推荐专题接口
     *
     * @param faceType 脸型
     */
    public void getStarListFaceTopicExt(int faceType, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback, int sex, int zoneType) {
        // Builds the same fields as getStarListFaceTopic (action 95) plus Sex and ZoneType, and
        // sends them to action 137. Note that sex and zoneType come after the callback in the
        // parameter list.
        try {
            JSONObject params = new JSONObject();
            params.put("FaceType", faceType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("Sex", sex);
            params.put("ZoneType", zoneType);
            request((byte) 0, (short) 137, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "137 getStarListFaceTopicExt:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 专题关注或取消关注
     *
     * @param categoryId 专题ID
     */
    public void categoryTopicsAttention(int type, int isConfirm, long categoryId, Object cancelTag, JsonResponseCallback callback) {
        // Uses the same Type and IsConfirm pair as the other attention and support helpers. Here
        // the target is named by CategoryId, which is a long written as a JSON number.
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("IsConfirm", isConfirm);
            params.put("CategoryId", categoryId);
            request((byte) 0, (short) 132, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "132 categoryTopicsAttention:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得活动列表
     *
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     * @param activityId 活动ID
     */
    public void getActivityAlbumList(int type, int pageSize, Object token, int praiseNum, int commentNum, int activityId, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("PageSize", pageSize);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            params.put("ActivityId", activityId);
            // JSONObject.put with a null value removes the key instead of storing null. A null
            // token is therefore replaced by an empty string so that Token is always present in
            // the body.
            if (null == token) {
                params.put("Token", "");
            } else {
                params.put("Token", token);
            }
            // Action 12 with encryption type 1. Paging is driven by Token together with PageSize;
            // no PageIndex is sent for this action.
            request((byte) 1, (short) 12, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "12 getActivityAlbumList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 非活动分类获取相册内容的接口
     *
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     */
    public void getAlbumList(int type, int pageSize, Object token, int praiseNum, int commentNum, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("PageSize", pageSize);
            // PageIndex is fixed at 1, so the caller cannot pick a page number here. Between
            // calls, only Token and the counts vary.
            params.put("PageIndex", 1);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // Same null-to-empty rule for Token as in getActivityAlbumList, so a first call with
            // null still sends "Token":"".
            if (null == token) {
                params.put("Token", "");
            } else {
                params.put("Token", token);
            }
            request((byte) 0, (short) 9, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "9 getAlbumList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取cosplay达人排行榜
     */
    public void getHotCreditList(int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // The body has only PageSize and PageIndex, both as JSON numbers, sent to action 73.
            request((byte) 0, (short) 73, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "73 getHotCreditList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取专题分类下专题列表
     */
    public void searchCategoryTopics(int pageIndex, int pageSize, String searchStr, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("SearchStr", searchStr);
            // searchStr is put as given. A null searchStr makes put remove the key, so SearchStr
            // is then missing from the body rather than sent as null.
            request((byte) 0, (short) 130, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "130 categoryTopicsAttention:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取收藏过的各种列表
     *
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     */
    public void getCollection(int type, long accountId, int pageSize, int pageIndex, int praiseNum, int commentNum, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("AccountId", accountId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // The request goes to action 23. accountId is a long and is written as a JSON number.
            request((byte) 0, (short) 23, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "actionId = getCollection:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取某个目标的评论
     */
    public void getComments(int type, long id, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("Id", id);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Id is a long here, while supportAlbum and collectAlbum take int ids for their Id
            // key.
            request((byte) 0, (short) 22, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "22 getComments:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未购买专题列表
     *
     * @param categoryId 专题分类目录id
     */
    public void getUnBuyedTopicListByCategoryId(int topicType, long categoryId, int pageSize, String token, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("TopicType", topicType);
            params.put("CategoryId", categoryId);
            params.put("PageSize", pageSize);
            // token is a String here, but it follows the same rule as the Object tokens: null
            // becomes an empty string so the key is always sent.
            if (null == token) {
                params.put("Token", "");
            } else {
                params.put("Token", token);
            }
            request((byte) 0, (short) 133, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "133 getUnBuyedTopicListByCategoryId:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取专题的详情
     */
    public void getTopicInfo(int type, long topicId, long categoryId, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("TopicId", topicId);
            params.put("CategoryId", categoryId);
            // Type, TopicId and CategoryId are all sent as JSON numbers to action 141. categoryId
            // is sent even when the caller only has a topic id, so the caller chooses what value
            // to pass for it.
            request((byte) 0, (short) 141, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "141 getTopicInfo:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取diy专题内素材以及模板信息
     */
    public void getGoodDiyInfo(int type, long id, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("Id", id);
            // A two-field body, Type and Id, sent to action 134 with the default encryption type
            // 0.
            request((byte) 0, (short) 134, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "134 getGoodDiyInfo:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论艺术品或相册
     *
     * @param id        相册或艺术品id
     * @param commentId 顶楼id
     * @param content   评论内容
     */
    public void commentAlbum(int type, long id, String content, long commentId, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("Id", id);
            params.put("Content", content);
            // CommentId is always included; the method has no separate path for a comment that has
            // no parent. A null content removes the Content key, because put with null deletes it.
            params.put("CommentId", commentId);
            request((byte) 0, (short) 19, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "19 commentAlbum:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取作品列表
     *
     * @param pageSize   页面大小
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     */
    public void getArtworkList(int pageSize, Object token, int praiseNum, int commentNum, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // Pages by Token, with the same null-to-empty rule, instead of by page index.
            if (null == token) {
                params.put("Token", "");
            } else {
                params.put("Token", token);
            }
            request((byte) 0, (short) 59, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "59 getArtworkList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统一获取相册排行榜列表
     *
     * @param pageSize  页面大小
     * @param rankingId 排行榜id
     */
    public void getRankInfoByRankingId(int pageSize, Object token, long rankingId, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("RankingId", rankingId);
            if (null == token) {
                params.put("Token", "");
            } else {
                params.put("Token", token);
            }
            // rankingId is a long here, while getRankAlbum takes an int for its RankingId key.
            request((byte) 0, (short) 155, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "155 getRankInfoByRankingId:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取主界面
     *
     * @param pageSize 页面大小
     */
    public void getPageData(int pageSize, Object cancelTag, JsonResponseCallback callback) {
        // Built with String.format rather than JSONObject, so PageSize is sent as a quoted string:
        // 20 becomes {"PageSize":"20"}. Locale.US keeps the digits ASCII whatever the device
        // locale. No JSONException can occur, so there is no try block.
        request((byte) 1, (short) 7,
                String.format(Locale.US, "{\"PageSize\":\"%d\"}", pageSize), false, cancelTag, callback);
    }

    /**
     * 搜索专题
     *
     * @param searchStr 搜索关键字
     * @param pageSize  页面大小
     */
    public void searchTopicByType(int type, String searchStr, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("SearchStr", searchStr);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Sent with encryption type 1 to action 65. A null searchStr drops the SearchStr key,
            // as it does in the other search helpers.
            request((byte) 1, (short) 65, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "65 searchTopicByType:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getUpdatedTopics(int pageSize, String updateTime, int type, JsonResponseCallback callback) {
        // updateTime is inserted between quotes without escaping, so the body is valid JSON only
        // if it contains no double quote or backslash. All three values are quoted, for example
        // {"PageSize":"20","UpdateTime":"t","Type":"1"}. No cancel tag is passed.
        request((byte) 1, (short) 36,
                String.format(Locale.US, "{\"PageSize\":\"%d\",\"UpdateTime\":\"%s\",\"Type\":\"%d\"}",
                        pageSize, updateTime, type), false, null, callback);
    }

    /**
     * 购买专题列表
     */
    public void buyTopicList(int type, String pointses, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("Points", pointses);
            // pointses is stored as a single JSON string under Points. Any list inside it must
            // already be encoded by the caller; it is not turned into a JSON array here.
            request((byte) 0, (short) 80, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "80 buyTopicList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传临时文件(专题素材)
     */
    public void uploadTempTopicFile(int topicId, String fileName, String src, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("TopicId", topicId);
            params.put("LocalFileName", fileName);
            params.put("Src", src);
            // Action 46 is in specialIds, so this goes to secureUrl, with isMultipart set to true.
            // The body holds only TopicId, LocalFileName and Src; this method does not read the
            // file itself.
            request((byte) 0, (short) 46, params.toString(), true, cancelTag, callback);
            Log.d(TAG, "uploadTempTopicFile:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取作品的相册列表内容
     *
     * @param pageSize   页面大小
     * @param pageIndex  页数
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     */
    public void getArtworkAlbumList(long categoryId, int pageSize, int pageIndex, int praiseNum, int commentNum, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // The categoryId argument is sent under the ArtworkId key. The key, not the parameter
            // name, is what the server receives.
            params.put("ArtworkId", categoryId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            request((byte) 1, (short) 39, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "39 getArtworkAlbumList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户类型的积分动态
     */
    public void getCreditDynamicByType(long accountId, int creditsType, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AccountId", accountId);
            params.put("CreditsType", creditsType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // accountId is a long and creditsType an int; both are written as JSON numbers to
            // action 72.
            request((byte) 0, (short) 72, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "72 getCreditDynamicByType:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取子类列表
     *
     * @param parentId 父类id
     */
    public void getChildCategories(long parentId, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        // %d accepts the long parentId as well as the ints. Every value is wrapped in quotes, for
        // example 7, 20 and 1 give {"ParentId":"7","PageSize":"20","PageIndex":"1"}.
        request((byte) 1, (short) 13,
                String.format(Locale.US, "{\"ParentId\":\"%d\",\"PageSize\":\"%d\",\"PageIndex\":\"%d\"}",
                        parentId, pageSize, pageIndex), false, cannelTag, callback);
    }

    /**
     * 根据脸型获取专题
     *
     * @param faceType 对应脸型
     * @param uin      脸型对应的明星id
     */
    public void getStarFaceTopic(long categoryId, int faceType, long uin, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("FaceType", faceType);
            params.put("CategoryId", categoryId);
            params.put("Uin", uin);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // FaceType, CategoryId and Uin are all sent as JSON numbers, and Uin is a long. The
            // order of the puts does not match the parameter order.
            request((byte) 0, (short) 63, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "63 getStarFaceTopic:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户关注或取消关注
     *
     * @param accountId 被关注用户Id
     */
    public void userAttention(long accountId, int isConfirm, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AccountId", accountId);
            params.put("IsConfirm", isConfirm);
            // Only the target account and IsConfirm are sent. The current user is not named in the
            // body; only Key and Token in the packet distinguish the client.
            request((byte) 0, (short) 20, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "20 userAttention:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 相册内获取艺术品投票列表
     *
     * @param albumPicId 相册id
     * @param topicId    专题id
     */
    public void getArtworkListByTopicId(long albumPicId, long topicId, int pageSize, int pageIndex, int praiseNum,
                                        int commentNum, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AlbumPicId", albumPicId);
            params.put("TopicId", topicId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // Encryption type 1, action 87. PraiseNum and CommentNum are sent alongside the paging
            // fields, the same as the other album list helpers.
            request((byte) 1, (short) 87, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "87 getArtworkListByTopicId:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据专题页大标签获取每个大标签下的相关专题
     */
    public void getCategoryWithTopics(long topicId, long facetype, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // topicId is sent as ParentId and facetype as ZoneId; the server receives the key
            // names, not the parameter names.
            params.put("ParentId", topicId);
            params.put("ZoneId", facetype);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            request((byte) 0, (short) 131, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "131 getCategoryWithTopics:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到购物车
     *
     * @param goodsId        商品ID
     * @param goodsStockProp 商品属性id
     * @param buyNum         购买数量
     * @param goodsDiyElem   购物清单素材信息
     */
    public void addToShoppingCar(long goodsId, long goodsStockProp, int buyNum, int version, List<GoodsDiyElement> goodsDiyElem, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            JSONArray goodsesJson = new JSONArray();
            // One JSON object is built per GoodsDiyElement, in list order. An empty list still
            // sends GoodsDIY as []. A null list throws NullPointerException, which is not caught
            // here.
            for (int i = 0; i < goodsDiyElem.size(); i++) {
                JSONObject goodsJson = new JSONObject();
                goodsJson.put("PropName", goodsDiyElem.get(i).getPropName());
                goodsJson.put("DiyOperX", goodsDiyElem.get(i).getDiyOperX());
                goodsJson.put("DiyOperY", goodsDiyElem.get(i).getDiyOperY());
                goodsJson.put("DiyOperLength", goodsDiyElem.get(i).getDiyOperLength());
                goodsJson.put("DiyOperWidth", goodsDiyElem.get(i).getDiyOperWidth());
                goodsJson.put("DiyProduct", goodsDiyElem.get(i).getDiyProduct());
                goodsJson.put("DiyAlbumPic", goodsDiyElem.get(i).getDiyAlbumPic());
                // DiyPrintImage is always sent as an empty string; no value is read from the
                // element for it.
                goodsJson.put("DiyPrintImage", "");
                goodsJson.put("DiyForeground", goodsDiyElem.get(i).getDiyForeground());
                goodsJson.put("DiyMaskImage", goodsDiyElem.get(i).getDiyMaskImage());
                goodsJson.put("DiyScaleX", goodsDiyElem.get(i).getDiyScaleX());
                goodsJson.put("DiyScaleY", goodsDiyElem.get(i).getDiyScaleY());
                goodsJson.put("DiyRotate", goodsDiyElem.get(i).getDiyRotate());
                goodsesJson.put(i, goodsJson);
            }

            params.put("GoodsId", goodsId);
            params.put("GoodsStockPropId", goodsStockProp);
            params.put("ShopQuantity", buyNum);
            params.put("GoodsDIY", goodsesJson);
            // Version is sent beside GoodsId, GoodsStockPropId and ShopQuantity. settleGoods sends
            // the same five keys for each item, taking them from ShopGoods instead.
            params.put("Version", version);
            request((byte) 0, (short) 104, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "104 addToShoppingCar:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取diy商品列表
     */
    public void getDIYGoods(long categoryId, long topicId, long sizeType, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // The keys are filled by position: categoryId goes to ZoneId and topicId to
            // CategoryId. sizeType is a long written as a JSON number.
            params.put("ZoneId", categoryId);
            params.put("CategoryId", topicId);
            params.put("SizeType", sizeType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            request((byte) 0, (short) 129, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "129 getDIYGoods:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取专题下与diy商品相关的产品
     */
    public void getTopicDiyGoods(long topicId, long cameraId, Object cannelTag, JsonResponseCallback callback) {
        // The first argument, topicId, fills CategoryId, and cameraId fills TopicId. Both are
        // quoted: 5 and 9 give {"CategoryId":"5","TopicId":"9"}.
        request((byte) 1, (short) 97,
                String.format(Locale.US, "{\"CategoryId\":\"%d\",\"TopicId\":\"%d\"}", topicId, cameraId), false, cannelTag, callback);
    }

    /**
     * 获取用户资料的接口
     *
     * @param accountId id
     */
    public void getAccountInfo(long accountId, JsonResponseCallback callback) {
        // No cancel tag is taken, so this request is queued with a null tag. The id is quoted in
        // the body, for example {"AccountId":"42"}.
        request((byte) 1, (short) 24,
                String.format(Locale.US, "{\"AccountId\":\"%d\"}", accountId), false, null, callback);
    }

    /**
     * 获取单个活动信息
     *
     * @param activityId ID
     */
    public void getActivity(long activityId, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("ActivityId", activityId);
            // A single-key body, ActivityId as a JSON number, sent to action 11 with encryption
            // type 1.
            request((byte) 1, (short) 11, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "11 getActivity:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传相册图片的行为
     *
     * @param albumId      相册id
     * @param albumPicName 相册图片名
     * @param desc         相册描述
     * @param picData      相册像素点数据
     * @param categoryCode 分类表的id
     * @param topicCode    专题表的id
     * @param activityId   活动id
     * @param picWidth     图片宽
     * @param picHeight    图片高
     * @param artWorkId    作品ID
     * @param sizeType     尺寸分类id
     * @param fileUrl      作品文件url
     */
    public void addAlbumPic(long albumId, String albumPicName, String desc, String picData, String categoryCode, String topicCode, long activityId,
                            int picWidth, int picHeight, String artWorkId, int sizeType, String fileUrl, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AlbumID", albumId);
            params.put("AlbumPicName", albumPicName);
            params.put("Desc", desc);
            params.put("PicData", picData);
            params.put("CategoryCode", categoryCode);
            params.put("TopicCode", topicCode);
            // ActivityId is the only value converted to text, so 15 becomes "15". PicWidth,
            // PicHeight and SizeType stay JSON numbers, and AlbumID stays a number as well.
            params.put("ActivityId", String.valueOf(activityId));
            params.put("PicWidth", picWidth);
            params.put("PicHeight", picHeight);
            params.put("ArtWorkId", artWorkId);
            params.put("SizeType", sizeType);
            params.put("FileUrl", fileUrl);
            // Action 6 is in specialIds, so this multipart request goes to secureUrl with
            // encryption type 1.
            request((byte) 1, (short) 6, params.toString(), true, cancelTag, callback);
            Log.d(TAG, "addAlbumPic:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存作品接口
     *
     * @param localFileName 作品文件名称
     * @param name          作品名称
     * @param desc          作品描述
     */
    public void uploadArtwork(long categoryId, String localFileName, String fileName, String name, String desc, String src, String md5Str, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // The keys are filled by position: categoryId goes to ArtworkId, fileName to PicData
            // and src to FileUrl. CheckSum carries md5Str exactly as given.
            params.put("ArtworkId", categoryId);
            params.put("LocalFileName", localFileName);
            params.put("PicData", fileName);
            params.put("Name", name);
            params.put("Desc", desc);
            params.put("FileUrl", src);
            params.put("CheckSum", md5Str);
            // Action 58 is in specialIds, so this multipart request also goes to secureUrl.
            request((byte) 1, (short) 58, params.toString(), true, cancelTag, callback);
            Log.d(TAG, "uploadArtwork:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前用户信息
     */
    public void getUserInfo(JsonResponseCallback callback) {
        // Sends the literal body {} rather than an empty string, with no cancel tag, to action 40.
        request((byte) 1, (short) 40, "{}", false, null, callback);
    }

    /**
     * 登出
     */
    public void loginOut(Object cancelTag, JsonResponseCallback callback) {
        try {
            // The body is an empty string, not {}. The catch covers any Exception, so an unchecked
            // error thrown while queuing is printed instead of reaching the caller.
            request((byte) 0, (short) 50, "", false, cancelTag, callback);
            Log.d(TAG, "actionId = loginOut");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按照字段排序
     *
     * @param field    按照什么字段排序
     * @param pageSize 页面大小
     */
    public void getFieldSortedList(String field, int pageSize, int pageIndex, int order, Object cancelTag, JsonResponseCallback callback) {
        // field is inserted unescaped between quotes, so it must contain no double quote or
        // backslash. pageSize, pageIndex and order all go out as quoted strings.
        request((byte) 1, (short) 10,
                String.format(Locale.US, "{\"Field\":\"%s\",\"PageSize\":\"%d\",\"PageIndex\":\"%d\",\"Order\":\"%d\"}",
                        field, pageSize, pageIndex, order), false, cancelTag, callback);
    }

    public void getUpdateList(String updateTime, int updateType, int needGetCount,
                              JsonResponseCallback callback) {
        // updateTime is sent under the Token key and needGetCount under GetNumber.
        // getAlbumUpdates, by contrast, always takes GetNumber from maxGetNumber.
        request((byte) 1, (short) 83,
                String.format(Locale.US, "{\"Token\":\"%s\",\"UpdateType\":\"%d\",\"GetNumber\":\"%d\"}",
                        updateTime, updateType, needGetCount), false, null, callback);
    }

    /**
     * 搜索分类
     *
     * @param searchStr 搜索关键字
     * @param pageSize  页面大小
     */
    public void searchCategory(String searchStr, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("SearchStr", searchStr);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Action 33 with encryption type 0. The page fields are JSON numbers here, unlike the
            // format-string helpers, which quote them.
            request((byte) 0, (short) 33, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "33 searchCategory:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getAlbumUpdates(String updateTime, int zoneType, JsonResponseCallback callback) {
        // zoneType is sent as UpdateType, and GetNumber is read from the static maxGetNumber; with
        // the starting value the body holds "GetNumber":"2147483647". This helper shares action 44
        // with getZoneUpdates, which adds a Zones array.
        request((byte) 1, (short) 44,
                String.format(Locale.US, "{\"UpdateTime\":\"%s\",\"UpdateType\":\"%d\",\"GetNumber\":\"%d\"}",
                        updateTime, zoneType, maxGetNumber), false, null, callback);
    }

    /**
     * 修改资料
     *
     * @param nickName 用户呢称
     * @param sex      用户性别
     * @param desc     用户描述
     */
    public void editUserInfo(String nickName, int sex, String desc, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Nickname", nickName);
            params.put("Sex", sex);
            params.put("Desc", desc);
            // Sent with encryption type 1 and no cancel tag. Sex is an int written as a JSON
            // number, while Nickname and Desc are strings; a null string removes its key.
            request((byte) 1, (short) 41, params.toString(), false, null, callback);
            Log.d(TAG, "editUserInfo:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getTopicSizeUpdates(String updateTime, long topicId, long sizeType, Object cancelTag, JsonResponseCallback callback) {
        // topicId and sizeType are longs formatted with %d and quoted in the JSON; updateTime has
        // the same no-quote precondition as the other update helpers.
        request((byte) 1, (short) 45,
                String.format(Locale.US, "{\"UpdateTime\":\"%s\",\"TopicId\":\"%d\",\"SizeType\":\"%d\"}",
                        updateTime, topicId, sizeType), false, cancelTag, callback);
    }

    /**
     * 登录
     *
     * @param imei 设备IMEI
     */
    public void login(String imei, Object cancelTag, JsonResponseCallback callback) {
        // The push channel id is read from settings each time login runs. If the lookup returns
        // null, String.format writes the text null between the quotes.
        String baiDuPushChannelId = SettingsPrefs.getString3(MyApplication.getAppContext(), "KEY_BAIDU_PUSH_CHANNEL_ID");
        // Sign is produced by passing pubKey and deviceId to RsaCipher.encryptHexString and then
        // hex-encoding the returned bytes. It therefore depends on both fields having been set by
        // init.
        byte[] signBytes = RsaCipher.encryptHexString(pubKey, deviceId);
        String sign = HexUtils.bytesToHexString(signBytes);
        // No Locale is given, but the template uses only %s, so the device locale cannot change
        // the output. Platform is the fixed string "2". Action 1 is not in specialIds, so login
        // goes to baseUrl.
        request((byte) 0, (short) 1,
                String.format("{\"PubKey\":\"%s\",\"Sign\":\"%s\",\"IMEI\":\"%s\",\"Platform\":\"2\",\"BaiDuPushChannelId\":\"%s\"}",
                        pubKey, sign, imei, baiDuPushChannelId), false, cancelTag, callback);
    }

    /**
     * Shares action 44 and the UpdateTime and GetNumber fields with getAlbumUpdates, and is queued
     * with no cancel tag.
     */
    public void getZoneUpdates(String updateTime, String zoneArr, JsonResponseCallback callback) {
        // zoneArr is inserted as raw JSON with no quotes around it, so it must already be a valid
        // JSON array literal such as [1,2]. UpdateType comes from AppConfig.updateTypeZoneTopic, not from
        // a parameter, and GetNumber from maxGetNumber.
        request((byte) 1, (short) 44,
                String.format(Locale.US, "{\"UpdateTime\":\"%s\",\"UpdateType\":\"%d\",\"GetNumber\":\"%d\", \"Zones\":%s}",
                        updateTime, AppConfig.updateTypeZoneTopic, maxGetNumber, zoneArr), false, null, callback);
    }


    /**
     * 发送反馈
     *
     * @param contactWay 联系方式
     * @param feedback   意见
     */
    public void sendFeedback(String contactWay, String feedback, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // contactWay is always sent under the Email key, whatever kind of contact it holds.
            // Unlike most helpers, this one writes no log line.
            params.put("Email", contactWay);
            params.put("Content", feedback);
            request((byte) 1, (short) 32, params.toString(), false, cancelTag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * app端注册帐号
     *
     * @param userId   用户ID
     * @param userName 用户名
     * @param photo    头像
     * @param sex      性别
     * @param platform 平台
     */
    public void registerUser(String userId, String userName, String photo, int sex, int platform, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // Uses encryption type 2, the same as changePassword, autoLogin and getCloudSigns.
            // This helper catches every Exception, not only JSONException.
            params.put("UserId", userId);
            params.put("UserName", userName);
            params.put("UserIcon", photo);
            params.put("Sex", sex);
            // The platform argument is sent under the Type key, as a JSON number.
            params.put("Type", platform);
            request((byte) 2, (short) 53, params.toString(), false, cancelTag, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件(艺术品)
     */
    public void uploadArtworkFile(String name, String etDesc, String localName, int size,
                                  int heigth, String width, String fileName, String checkSumMd5,
                                  Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // ArtworkName is always sent as an empty string.
            params.put("ArtworkName", "");
            params.put("Desc", etDesc);
            params.put("LocalFileName", localName);
            // The keys are filled by position: size goes to PicWidth, heigth to PicHeight, width
            // to PicData and fileName to FileUrl.
            params.put("PicWidth", size);
            params.put("PicHeight", heigth);
            params.put("PicData", width);
            params.put("FileUrl", fileName);
            params.put("CheckSum", checkSumMd5);
            // Action 57 is in specialIds, so this multipart request goes to secureUrl with
            // encryption type 1.
            request((byte) 1, (short) 57, params.toString(), true, cancelTag, callback);
            Log.d(TAG, "uploadArtwork:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传头像接口
     *
     * @param photoData 头像数据
     * @param fileUrl   头像文件URL
     * @param checkSum  头像MD5
     */
    public void uploadHead(String photoData, String fileUrl, String checkSum,
                           JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PhotoData", photoData);
            params.put("FileUrl", fileUrl);
            params.put("CheckSum", checkSum);
            // Action 4 is routed to secureUrl, but isMultipart is false here, unlike the other
            // helpers that send to that address. No cancel tag is passed.
            request((byte) 1, (short) 4, params.toString(), false, null, callback);
            Log.d(TAG, "4 uploadHead:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     *
     * @param account     用户名
     * @param passwordOld 旧密码
     * @param passwordNew 新密码
     */
    public void changePassword(String account, String passwordOld, String passwordNew, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // Three string keys sent with encryption type 2 to action 54. A null value removes its
            // key instead of sending null.
            params.put("AccountName", account);
            params.put("PasswordOld", passwordOld);
            params.put("PasswordNew", passwordNew);
            request((byte) 2, (short) 54, params.toString(), false, cancelTag, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param address   地址
     * @param isDefault 是否默认地址
     */
    public void addMyAddress(String id, String address, String userName, String phone, int isDefault, Object cannelTag, JsonResponseCallback callback, String addressId) {
        try {
            JSONObject params = new JSONObject();
            // id is a String sent under AutoId, and addressId goes under Area. A null id leaves
            // AutoId out of the body, because put with null removes the key. The callback comes
            // before addressId in the parameter list.
            params.put("AutoId", id);
            params.put("Address", address);
            params.put("UserName", userName);
            params.put("Phone", phone);
            params.put("IsDefault", isDefault);
            params.put("Area", addressId);
            request((byte) 0, (short) 110, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "110 addMyAddress:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 发送反馈接口
     * @param content       主要内容（建议）
     * @param contact       联系人名称
     */
    public void submitFeedback(String content, String replay, String whereFrom, String contact, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // The keys are filled by position: content to Message, replay to Email, whereFrom to
            // TelPhone and contact to NickName. This goes to action 148, not to sendFeedback's
            // action 32.
            params.put("Message", content);
            params.put("Email", replay);
            params.put("TelPhone", whereFrom);
            params.put("NickName", contact);
            request((byte) 0, (short) 148, params.toString(), false, cancelTag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传临时专题(艺术品)
     *
     * @param fileName 专题名字
     * @param desc     描述
     */
    public void uploadTempTopic(String topicId, String fileName, String desc, String fileData, String filePath, Object cancleTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // topicId is a String sent as Code, fileData goes to LocalFileName and filePath to
            // Src. Action 43 is routed to secureUrl as a multipart request.
            params.put("Code", topicId);
            params.put("Name", fileName);
            params.put("Desc", desc);
            params.put("LocalFileName", fileData);
            params.put("Src", filePath);
            request((byte) 0, (short) 43, params.toString(), true, cancleTag, callback);
            Log.d(TAG, "uploadTempTopic:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除cart中的商品
     *
     * @param list 需要删除的id列表
     */
    public void deleteCartGoods(List<IdEntity> list, int i, Object cartTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            JSONArray comments = new JSONArray();
            // Each IdEntity becomes {"Id": entityId}, in list order. An empty list sends Ids as
            // [], and the request still goes out.
            for (int index = 0; index < list.size(); index++) {
                JSONObject comment = new JSONObject();
                comment.put("Id", list.get(index).getEntityId());
                comments.put(index, comment);
            }
            params.put("Ids", comments);
            // The int i is sent as IsDeleteInValidGoods alongside the id list.
            params.put("IsDeleteInValidGoods", i);
            request((byte) 0, (short) 115, params.toString(), false, cartTag, callback);
            Log.d(TAG, "115 deleteCartGoods:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论订单接口
     *
     * @param comment 评论内容列表
     */
    public void commentOrder(List<OrderGoodsFeedback> comment, Object tag, JsonResponseCallback callback) {
        try {
            JSONArray comments = new JSONArray();
            // One object per OrderGoodsFeedback, holding OrderGoodsId, Content and Status. The
            // whole array is wrapped under Comments, so the body is {"Comments":[…]}.
            for (int i = 0; i < comment.size(); i++) {
                JSONObject temp = new JSONObject();
                temp.put("OrderGoodsId", comment.get(i).getOrderGoodsId());
                temp.put("Content", comment.get(i).getContent());
                temp.put("Status", comment.get(i).getStatus());
                comments.put(i, temp);
            }
            JSONObject body = new JSONObject();
            body.put("Comments", comments);
            request((byte) 0, (short) 113, body.toString(), false, tag, callback);
            Log.d(TAG, "113 CommentOrder:" + body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交订单接口
     *
     * @param addressId 地址ID
     * @param shopGoods 商品列表
     */
    public void settleGoods(float totalPrice, long addressId, List<ShopGoods> shopGoods,
                            Object tag, JsonResponseCallback callback) {
        try {
            JSONArray goods = new JSONArray();
            // Each ShopGoods becomes one object with its own GoodsDIY array, built the same way as
            // in addToShoppingCar. An item with no DIY elements sends GoodsDIY as [].
            for (int i = 0; i < shopGoods.size(); i++) {
                ShopGoods itemGoods = shopGoods.get(i);
                JSONObject good = new JSONObject();

                JSONArray diyJsons = new JSONArray();
                // getGoodsDiy() is called again for every field. If it returns null, the size
                // check throws NullPointerException, which the JSONException catch does not
                // handle.
                for (int j = 0; j < itemGoods.getGoodsDiy().size(); j++) {
                    JSONObject diyJson = new JSONObject();
                    diyJson.put("PropName", itemGoods.getGoodsDiy().get(j).getPropName());
                    diyJson.put("DiyOperX", itemGoods.getGoodsDiy().get(j).getDiyOperX());
                    diyJson.put("DiyOperY", itemGoods.getGoodsDiy().get(j).getDiyOperY());
                    diyJson.put("DiyOperLength", itemGoods.getGoodsDiy().get(j).getDiyOperLength());
                    diyJson.put("DiyOperWidth", itemGoods.getGoodsDiy().get(j).getDiyOperWidth());
                    diyJson.put("DiyProduct", itemGoods.getGoodsDiy().get(j).getDiyProduct());
                    diyJson.put("DiyAlbumPic", itemGoods.getGoodsDiy().get(j).getDiyAlbumPic());
                    diyJson.put("DiyPrintImage", "");
                    diyJson.put("DiyForeground", itemGoods.getGoodsDiy().get(j).getDiyForeground());
                    diyJson.put("DiyMaskImage", itemGoods.getGoodsDiy().get(j).getDiyMaskImage());
                    diyJson.put("DiyScaleX", itemGoods.getGoodsDiy().get(j).getDiyScaleX());
                    diyJson.put("DiyScaleY", itemGoods.getGoodsDiy().get(j).getDiyScaleY());
                    diyJson.put("DiyRotate", itemGoods.getGoodsDiy().get(j).getDiyRotate());
                    diyJsons.put(j, diyJson);
                }

                // getStockPropId fills GoodsStockPropId, the same key addToShoppingCar fills from
                // its goodsStockProp argument.
                good.put("GoodsId", itemGoods.getGoodsId());
                good.put("GoodsStockPropId", itemGoods.getStockPropId());
                good.put("ShopQuantity", itemGoods.getShopQuantity());
                good.put("Version", itemGoods.getVersion());
                good.put("GoodsDIY", diyJsons);
                goods.put(i, good);
            }

            JSONObject params = new JSONObject();
            // Same formatting as in settleCart: two decimals, Locale.US, sent as text, so
            // 99.9f becomes "99.90".
            params.put("TotalPrice", String.format(Locale.US, "%.02f", totalPrice));
            // addressId is sent as UserContactId, the same key that settleCart uses.
            params.put("UserContactId", addressId);
            params.put("Goods", goods);

            // Action 107 sends the full goods data for each item, while settleCart's action 106
            // sends only cart ids.
            request((byte) 0, (short) 107, params.toString(), false, tag, callback);
            Log.d(TAG, "107 settleGoods:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过相册id获取投票列表内容
     *
     * @param albumPicId 相册id
     * @param pageSize   页面大小
     * @param pageIndex  页数
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     */
    public void getAlbumArtworkList(int albumPicId, int pageSize, int pageIndex, int praiseNum, int commentNum, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // albumPicId is an int here, while getArtworkListByTopicId takes a long for the same
            // AlbumPicId key.
            params.put("AlbumPicId", albumPicId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            request((byte) 1, (short) 86, params.toString(), false, tag, callback);
            Log.d(TAG, "86 getAlbumArtworkList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Cos达人排行信息
     *
     * @param pageSize  页面大小
     * @param pageIndex 页面下标
     */
    public void getCreditRankAndOperate(int creditsType, int timeType, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("CreditsType", creditsType);
            params.put("TimeType", timeType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // CreditsType and TimeType come before the page fields; all four are JSON numbers sent
            // to action 93.
            request((byte) 0, (short) 93, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "93 getCreditRankAndOperate:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏相册
     */
    public void collectAlbum(int type, int id, int isConfirm, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("Id", id);
            params.put("IsConfirm", isConfirm);
            // Same Type, Id and IsConfirm body as supportAlbum, sent to action 18 instead of 17.
            request((byte) 0, (short) 18, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "18 collectAlbum:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     */
    public void getActivityCategoryAlbumList(int type, int pageSize, Object token, int praiseNum, int commentNum, int categoryId, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("PageSize", pageSize);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            params.put("CategoryId", categoryId);
            // Token follows the same null-to-empty rule as the other Token-paged helpers;
            // CategoryId is an int here.
            if (null == token) {
                params.put("Token", "");
            } else {
                params.put("Token", token);
            }
            request((byte) 1, (short) 15, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "15 getActivityCategoryAlbumList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取DIY商品分组信息
     */
    public void getDIYGoodsPage(int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Only PageSize and PageIndex are sent, to action 117.
            request((byte) 0, (short) 117, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "117 getDIYGoodsCategory:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上拉或下拉刷新的专题列表
     */
    public void getTopicListByCategoryId(int topicType, long categoryId, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("TopicType", topicType);
            params.put("CategoryId", categoryId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Pages by PageIndex, while getUnBuyedTopicListByCategoryId uses Token for the same
            // TopicType and CategoryId keys.
            request((byte) 0, (short) 74, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "74 getTopicListByCategoryId:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加浏览数
     */
    public void incrViewCount(int type, long id, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            params.put("Id", id);
            // Type and Id, with Id as a long, sent to action 157 with encryption type 0.
            request((byte) 0, (short) 157, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "157 incrViewCount:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索脸型专题
     */
    public void searchFaceTopic(int faceType, String searchStr, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("FaceType", faceType);
            params.put("SearchStr", searchStr);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // FaceType and SearchStr are sent with the page fields; a null searchStr drops the
            // SearchStr key.
            request((byte) 0, (short) 64, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "64 searchFaceTopic:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * attentions is a single string stored as a JSON string, not as an array, so any list it holds
     * must already be encoded by the caller.
     */
    public void topicAttention(int type,String attentions,Object cannelTag, JsonResponseCallback callback){
        try {
            JSONObject params = new JSONObject();
            params.put("Type",type);
            params.put("Attentions",attentions);
            request((byte) 0, (short) 66, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "66 topicAttention:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过topicId获取相册列表
     */
    public void getAlbumListByTopicId(long topicId, int pageSize, int pageIndex, int praiseNum, int commentNum, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("TopicId", topicId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // Encryption type 1, action 88. topicId is a long written as a JSON number.
            request((byte) 1, (short) 88, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "88 getAlbumListByTopicId:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取相册详情
     */
    public void getAlbumPic(long albumPicId, int praiseNum, int commentNum, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AlbumPicId", albumPicId);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // Only the album picture id and the two counts are sent; there are no paging fields.
            request((byte) 1, (short) 16, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "16 getAlbumPic:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除用户上传和收藏的图片
     */
    public void deleteUserAlbumPic(long id, int type, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Id", id);
            params.put("Type", type);
            // Id comes before Type in this body, the reverse of the other Type and Id helpers;
            // JSON key order has no effect on the values.
            request((byte) 0, (short) 92, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "92 deleteUserAlumPic:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取专题信息
     */
    public void getCategoryInfo(long topicId, Object cannelTag, JsonResponseCallback callback) {
        // topicId is sent under CategoryId and quoted, so 12 gives {"CategoryId":"12"}.
        request((byte) 1, (short) 14,
                String.format(Locale.US, "{\"CategoryId\":\"%d\"}", topicId), false, cannelTag, callback);
    }

    /**
     * 获取客户端参数
     */
    public void getClientParameters(JsonResponseCallback callback) {
        // Sends an empty-string body with a null cancel tag.
        request((byte) 0, (short) 149, "", false, null, callback);
        Log.d(TAG, "149 getClientParameters:");
    }

    /**
     * 获取订单统计信息
     */
    public void getOrderStaticalInfo(Object cartTag, JsonResponseCallback callback) {
        // An empty JSONObject turns into the body {}. Since no put is made, no JSONException can
        // occur and there is no try block.
        JSONObject params = new JSONObject();
        request((byte) 0, (short) 120, params.toString(), false, cartTag, callback);
        Log.d(TAG, "120 getOrderStaticalInfo:" + params.toString());
    }

    /**
     * 搜索用户接口
     *
     * @param searchStr 搜索关键字
     * @param pageSize  页面大小
     */
    public void searchUser(String searchStr, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("SearchStr", searchStr);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Encryption type 1, action 35. A null searchStr removes the SearchStr key.
            request((byte) 1, (short) 35, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "35 searchUser:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void checkVersion(String verName, Object cannelTag, JsonResponseCallback callback) {
        // verName is inserted unescaped between quotes. No Locale is given, but a plain %s is not
        // affected by the locale.
        request((byte) 1, (short) 31,
                String.format("{\"Versioncode\":\"%s\"}", verName), false, cannelTag, callback);
    }

    /**
     * 创建分类
     *
     * @param cateName 分类名称
     * @param desc     描述
     */
    public void createCategory(String cateName, String desc, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Name", cateName);
            params.put("Desc", desc);
            // No cancel tag and no log line. Name and Desc are strings; a null value removes its
            // key.
            request((byte) 0, (short) 5, params.toString(), false, null, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动登陆
     *
     * @param userName 登陆用户名
     */
    public void autoLogin(String userName, String autologinSign, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("UserName", userName);
            params.put("AutoLoginSign", autologinSign);
            // Encryption type 2. The broad Exception catch covers runtime errors as well as JSON
            // ones.
            request((byte) 2, (short) 52, params.toString(), false, tag, callback);
            Log.d(TAG, "actionId = TPAutoLogin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void emailOrTelVerify(String email, String token, String userName, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // The keys are filled by position: email goes to Email, token to Tel and userName to
            // Code.
            params.put("Email", email);
            params.put("Tel", token);
            params.put("Code", userName);
            request((byte) 0, (short) 139, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "139 emailOrTelVerify:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 后台签名接口
     */
    public void getCloudSigns(List<UploadCredential> signs, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();

            JSONArray cloudSigns = new JSONArray();
            // Each UploadCredential adds BucketName, RemotePath and Expired, in list order. An
            // empty list sends QCloudSigns as [].
            for (int i = 0; i < signs.size(); i++) {
                JSONObject cloudSign = new JSONObject();
                cloudSign.put("BucketName", signs.get(i).getBucketName());
                cloudSign.put("RemotePath", signs.get(i).getRemotePath());
                cloudSign.put("Expired", signs.get(i).getExpired());
                cloudSigns.put(i, cloudSign);
            }

            params.put("QCloudSigns", cloudSigns);
            request((byte) 2, (short) 151, params.toString(), false, cancelTag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取积分排行信息
     */
    public void getCreditRanking(int creditsType, int revenueType, int timeType, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("CreditsType", creditsType);
            params.put("RevenueType", revenueType);
            params.put("TimeType", timeType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Five numeric keys sent to action 78; revenueType sits between CreditsType and
            // TimeType.
            request((byte) 0, (short) 78, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "78 getCreditRanking:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分类脸型专题列表
     */
    public void getCategoryFaceTopic(int categoryId, int categoryType, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // categoryId is sent as FaceType and categoryType as CategoryType.
            params.put("FaceType", categoryId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("CategoryType", categoryType);
            request((byte) 0, (short) 62, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "62 getCategoryFaceTopic:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * star页按类型推荐专题接口
     *
     * @param faceType 脸型
     */
    public void getStarListFaceTopic(int faceType, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("FaceType", faceType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // The base form of getStarListFaceTopicExt, with no Sex or ZoneType keys, sent to
            // action 95.
            request((byte) 0, (short) 95, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "95 getStarListFaceTopic:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取购物车列表
     */
    public void getMyCart(int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Only PageSize and PageIndex are sent; the cart owner is not named in the body.
            request((byte) 0, (short) 105, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "105 getMyCart:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户艺术品列表
     *
     * @param accountId  用户ID
     * @param pageSize   页面大小
     * @param pageIndex  页数
     * @param praiseNum  相册最新赞过的好友个数
     * @param commentNum 相册最新评论个数
     */
    public void getUserArtList(long accountId, int pageSize, int pageIndex, int praiseNum, int commentNum, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AccountId", accountId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // accountId is a long; the page fields and counts are JSON numbers sent to action 89.
            request((byte) 0, (short) 89, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "89 getUserArtList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户关注的人列表
     *
     * @param accountId 用户id
     */
    public void getUserFocus(long accountId, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AccountId", accountId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Same AccountId and paging body as getUserFans, sent to action 28 instead of 29.
            request((byte) 0, (short) 28, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "28 getUserFocus:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 脸型专题的素材
     */
    public void getFaceTopicFiles(long faceId, int faceType, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("FaceId", faceId);
            params.put("FaceType", faceType);
            // faceId is a long and faceType an int; both are written as JSON numbers.
            request((byte) 0, (short) 96, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "96 getFaceTopicFiles:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取商品信息
     *
     * @param goodsId 商品id
     */
    public void getGoodsInfo(long goodsId, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("GoodsId", goodsId);
            // A single GoodsId key sent to action 102, the same body getGoodsStockData sends to
            // action 103.
            request((byte) 0, (short) 102, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "102 getGoodsInfo:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取弹出设置
     */
    public void getSettings(Object cannelTag, JsonResponseCallback callback) {
        // Sends an empty-string body, the same as getClientParameters.
        request((byte) 0, (short) 145, "", false, cannelTag, callback);
    }

    /**
     * 搜索商品列表
     *
     * @param searchStr 商品名称
     * @param pageSize  页面大小
     */
    public void searchGoods(String searchStr, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("SearchStr", searchStr);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // A null searchStr removes the SearchStr key from the body.
            request((byte) 0, (short) 100, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "100 searchGoods:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定邮箱
     *
     * @param email 邮箱
     */
    public void bindEmail(String email, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Email", email);
            // Only Email is sent, with no log line, to action 136.
            request((byte) 0, (short) 136, params.toString(), false, cancelTag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传图片接口
     *
     * @param photoData 图片数据
     * @param fileExt   文件名后缀，为空时不上传
     */
    public void uploadPicture(String photoData, String fileExt, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PicData", photoData);
            // fileExt must be non-null: calling isEmpty on null throws NullPointerException, which
            // the JSONException catch does not handle. An empty extension simply leaves FileExt
            // out of the body.
            if (!fileExt.isEmpty()) {
                params.put("FileExt", fileExt);
            }
            // Action 126 is in specialIds, so this multipart request goes to secureUrl with
            // encryption type 1.
            request((byte) 1, (short) 126, params.toString(), true, tag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 作品专题相册排行信息
     */
    public void getArtWorkRankInfo(int pageSize, int pageIndex, int praiseNum, int commentNum, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            params.put("PraiseNum", praiseNum);
            params.put("CommentNum", commentNum);
            // No id key is sent; only the paging fields and the two counts go to action 94.
            request((byte) 0, (short) 94, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "94 getArtWorkRankInfo:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的地址列表
     *
     * @param isDefault 是否默认
     */
    public void getMyAddress(int isDefault, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("IsDefault", isDefault);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // IsDefault is an int, sent as a JSON number together with the paging fields.
            request((byte) 0, (short) 109, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "109 getMyAddress:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getRecommendGoods(int pageSize, int pageIndex, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // A paging-only body sent to action 124.
            request((byte) 0, (short) 124, params.toString(), false, tag, callback);
            Log.d(TAG, "124 getRecomentGoods:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取用户的粉丝列表
     *
     * @param accountId 用户id
     */
    public void getUserFans(long accountId, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AccountId", accountId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Same body as getUserFocus, sent to action 29.
            request((byte) 0, (short) 29, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "29 getUserFans:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getGoodsStockData(long goodsId, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("GoodsId", goodsId);
            // A single GoodsId key, as in getGoodsInfo, sent to action 103.
            request((byte) 0, (short) 103, params.toString(), false, tag, callback);
            Log.d(TAG, "103 getGoodsStockData:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证用户名是否存在
     *
     * @param userName 用户名
     */
    public void checkUserName(String userName, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("UserName", userName);
            // Only UserName is sent to action 146, with no log line; a null userName sends {}.
            request((byte) 0, (short) 146, params.toString(), false, cancelTag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的订单列表
     */
    public void getMyOrder(int state, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("State", state);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // state is sent as State, a JSON number, together with the paging fields.
            request((byte) 0, (short) 108, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "108 getMyOrder:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取大专题
     */
    public void getBigCategories(int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            // PageIndex is put before PageSize here; the two values still reach the correct keys.
            request((byte) 0, (short) 127, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "127 getBigCategories:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取赞过的相册列表
     *
     * @param accountId 用户id
     */
    public void getUserSupports(long accountId, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AccountId", accountId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Same AccountId and paging body as getUserFocus, sent to action 30.
            request((byte) 0, (short) 30, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "30 getUserSupports:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(long userContactId, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("UserContactId", userContactId);
            // A single UserContactId, the same key used by the checkout helpers.
            request((byte) 0, (short) 111, params.toString(), false, tag, callback);
            Log.d(TAG, "111 setDefaultAddress:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送信息接口
     *
     * @param message 信息
     */
    public void sendMessage(String message, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Message", message);
            // A single Message key sent to action 147; a null message sends {}.
            request((byte) 0, (short) 147, params.toString(), false, cannelTag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取搜索热词列表
     */
    public void getSearchHotWordList(int type, int needGetCount, int offset, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Type", type);
            // needGetCount is sent as PageSize and offset as PageIndex.
            params.put("PageSize", needGetCount);
            params.put("PageIndex", offset);
            request((byte) 0, (short) 135, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "135 getSearchHotWordList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取热搜分页接口
     * @param pageIndex 页数
     * @param pageSize 页面大小
     */
    public void getHotSearchPage(int pageIndex, int pageSize, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // pageIndex comes before pageSize in the parameters, but each value goes to its
            // matching key.
            request((byte) 0, (short) 144, params.toString(), false, tag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户的回复列表
     *
     * @param accountId 用户id
     */
    public void getUserComments(long accountId, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AccountId", accountId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Same AccountId and paging body as getUserFocus, sent to action 26.
            request((byte) 0, (short) 26, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "ActionId = 26,getComments:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 删除一条地址信息
     *
     * @param id 地址id
     */
    public void deleteMyAddress(long id, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Id", id);
            // The address id is sent under the plain Id key to action 112.
            request((byte) 0, (short) 112, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "112 deleteMyAddress:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证邮箱接口
     *
     * @param email 邮箱
     */
    public void checkEmail(String email, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Email", email);
            // A single Email key sent to action 150, with no log line.
            request((byte) 0, (short) 150, params.toString(), false, tag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param curIndex 页索引
     * @param pageSite 页面大小
     */
    public void getPagedList(int curIndex, int pageSite, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSite);
            params.put("PageIndex", curIndex);
            // pageSite is sent as PageSize and curIndex as PageIndex.
            request((byte) 0, (short) 152, params.toString(), false, tag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户的文章列表
     *
     * @param accountId 用户id
     */
    public void getUserTopics(long accountId, int pageSize, int pageIndex, Object cancelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("AccountId", accountId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Same AccountId and paging body as getUserFocus, sent to action 49.
            request((byte) 0, (short) 49, params.toString(), false, cancelTag, callback);
            Log.d(TAG, "49 getUserTopics:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 取消订单
     */
    public void cancelOrder(long id, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Id", id);
            // The order id is sent as Id to action 116.
            request((byte) 0, (short) 116, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "116 cancelOrder:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取app广告图
     */
    public void getAppAds(int pageIndex, int pageSize, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // Unlike most helpers, this one writes the log line before the request is queued.
            Log.d(TAG, "154 getAppAds:" + params.toString());
            request((byte) 0, (short) 154, params.toString(), false, tag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商城获取公共分类下商品
     *
     * @param categoryId 分类Id
     * @param pageSize   页面大小
     */
    public void getCategoryGoodsList(long categoryId, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // categoryId is sent as ParentId here, while getCategoryGoods sends it as CategoryId
            // to action 99.
            params.put("ParentId", categoryId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            request((byte) 0, (short) 98, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "98 getCategoryGoodsList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 确认收货
     */
    public void confirmOrderReceive(long sellId, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // sellId is sent under the generic Id key.
            params.put("Id", sellId);
            request((byte) 0, (short) 121, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "121 confirmOrderReceive:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param pageSize 页面大小
     */
    public void getCategoryGoods(long categoryId, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("CategoryId", categoryId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            request((byte) 0, (short) 99, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "99 getCategoryGoodsList:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /****
     * 获取订单支付信息
     * @param orderId  订单ID
     */
    public void getOrderPayInfo(long orderId, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Id", orderId);
            // The order id is sent as Id to action 118.
            request((byte) 0, (short) 118, params.toString(), false, tag, callback);
            Log.d(TAG, "118 getOrderPayInfo:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取自定义商品分类列表信息
     *
     * @param goodsId  产品
     * @param pageSize 页面大小
     */
    public void getGoodsDiyCategories(long goodsId, int pageSize, int pageIndex, Object cannelTag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("GoodsId", goodsId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
            // goodsId is sent with the paging fields to action 114.
            request((byte) 0, (short) 114, params.toString(), false, cannelTag, callback);
            Log.d(TAG, "114 getDIYGoodsCategory:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /****
     * 确认订单支付
     * @param orderId 订单ID
     */
    public void confirmOrderPay(long orderId, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Id", orderId);
            // The order id is sent as Id to action 125.
            request((byte) 0, (short) 125, params.toString(), false, tag, callback);
            Log.d(TAG, "125 confirmOrderPay:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /****
     * 获取订单信息
     * @param orderId 订单ID
     */
    public void getOrderInfo(long orderId, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Id", orderId);
            // The order id is sent as Id to action 128.
            request((byte) 0, (short) 128, params.toString(), false, tag, callback);
            Log.d(TAG, "128 getOrderInfo:" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除订单
     */
    public void removeOrder(long orderId, Object tag, JsonResponseCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("Id", orderId);
            // The order id is sent as Id to action 153, with no log line.
            request((byte) 0, (short) 153, params.toString(), false, tag, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
