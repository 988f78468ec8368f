/*
 * Builds a header of three face-topic rows (editor picks, most liked, newest) and fills each row
 * from its own server request. The constructor inflates layout_face_topic_head and wires each
 * section's title, a footer tagged 0, 1 or 2 to the shared FaceTopicClickListener, and a
 * FaceTopicHorizontalView stored in topicViews at the same index. loadCategories, which
 * onRefreshStart also calls, sends three getCategoryFaceTopic requests whose Integer argument is
 * that index. For action 62 replies, onResponse parses the data into faceTopics and totalCount,
 * shows or hides the row at that index, and posts a FaceTopicUpdateTask with the index to the UI
 * thread. faceTopics and totalCount hold only the latest parsed reply and are shared by all three
 * requests.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.RefreshStateListener;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicData;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicListJsonData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FaceTopicHeaderView implements JsonResponseCallback,RefreshStateListener {

    /**
     * A single static Gson serves every instance. Gson instances can be shared across threads for
     * fromJson.
     */
    private static Gson gson = new GsonBuilder().create();
    String logTag = "FaceTopicHeaderListView";

    List<FaceTopicData> faceTopics;

    Context context;

    private int totalCount = 0;

    private View rootView;

    /**
     * Titles are indexed the same way as the footer tags and topicViews: 0, 1, 2.
     */
    String[] categoryNames = { "小编推荐人脸", "最赞人脸", "最新人脸" };

    // 0 小编推荐 1最赞 2最新
    private int selectedIndex = 0;

    /**
     * Taken from the constructor's viewType. It is passed to each row view and to every request.
     */
    int faceType = 1;

    /**
     * A row's index here equals its footer tag and the Integer sent with its request;
     * parseFaceTopics uses that Integer to find the row to show or hide.
     */
    List<FaceTopicHorizontalView> topicViews = new ArrayList<FaceTopicHorizontalView>();

    /**
     * A field initializer, so it exists before the constructor calls initView, which attaches it
     * to all three footers.
     */
    private View.OnClickListener tabClickListener = new FaceTopicClickListener(this);

    public FaceTopicHeaderView(Context context, int viewType, LayoutInflater inflater)
    {
        this.context = context;
        this.faceType = viewType;
        // Inflated without a parent, so the caller must add getRootView to its own container.
        rootView = inflater.inflate(R.layout.layout_face_topic_head, null);
        initView(context);
    }

    private void initView(Context context) {

        // 小编推荐人脸
        FaceTopicHorizontalView topic1View = (FaceTopicHorizontalView)rootView.findViewById(R.id.layout_first).findViewById(R.id.layout_horizontal_listview) ;

        TextView tvname = (TextView)rootView.findViewById(R.id.layout_first).findViewById(R.id.tv_title) ;
        TextView headerFooter = (TextView)rootView.findViewById(R.id.layout_first).findViewById(R.id.tv_header_footer) ;
        tvname.setText(categoryNames[0]);
        headerFooter.setOnClickListener(tabClickListener);
        // The section index is stored as the footer's tag, so the one shared listener can tell
        // from the clicked view which of the three footers was pressed.
        headerFooter.setTag(0);
        topic1View.setFaceType(faceType);
        topicViews.add(topic1View);

        // 最赞人脸
        FaceTopicHorizontalView topic2View = (FaceTopicHorizontalView)rootView.findViewById(R.id.layout_second).findViewById(R.id.layout_horizontal_listview) ;
        tvname = (TextView)rootView.findViewById(R.id.layout_second).findViewById(R.id.tv_title) ;
        headerFooter = (TextView)rootView.findViewById(R.id.layout_second).findViewById(R.id.tv_header_footer) ;
        tvname.setText(categoryNames[1]);
        headerFooter.setOnClickListener(tabClickListener);
        headerFooter.setTag(1);
        topic2View.setFaceType(faceType);
        topicViews.add(topic2View);

        // 最新人脸
        FaceTopicHorizontalView topic3View = (FaceTopicHorizontalView)rootView.findViewById(R.id.layout_third).findViewById(R.id.layout_horizontal_listview) ;
        tvname = (TextView)rootView.findViewById(R.id.layout_third).findViewById(R.id.tv_title) ;
        headerFooter = (TextView)rootView.findViewById(R.id.layout_third).findViewById(R.id.tv_header_footer) ;

        tvname.setText(categoryNames[2]);
        headerFooter.setOnClickListener(tabClickListener);
        headerFooter.setTag(2);
        topic3View.setFaceType(faceType);
        topicViews.add(topic3View);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A toast appears only when there is a message and bNet is true. Status errors arrive with
     * null and false, because SocialUiUtils.handleResponse has already handled them.
     */
    public void onLoadFailed(int errorCode, String error, Object obj, Boolean bNet) {
        if (selectedIndex == 0 ) {}
        if (error != null && bNet) {
            ToastUtils.show(context, error);
        }
    }

    /**
     * Returns early if no list has ever been parsed. The UI update is posted through
     * runOnUiThread, so context must be an Activity for the cast.
     */
    public void onLoadSucceeded(Object obj) {
        if (faceTopics == null) {
            return;
        }
        if (context != null) {
            // 在UI线程更新界面

            Log.d(logTag, "onLoadSucceeded list Total:" + totalCount);
            ((Activity) context).runOnUiThread(new FaceTopicUpdateTask(this,obj));

        }

    }

    /**
     * Deserializes the reply into FaceTopicListJsonData through a TypeToken subclass, keeps the
     * data list and count, and shows the row's parent only when the list has items. param must be
     * the Integer index sent by loadCategories. Any exception, such as a bad cast, an index
     * outside 0 to 2 or a null data list, is logged and returned as false.
     */
    protected boolean parseFaceTopics(JsonObject jsonObject, Object param) {
        try {
            TypeToken<FaceTopicListJsonData> typeToken = new FaceTopicListTypeToken(this);
            Type type = typeToken.getType();

            FaceTopicListJsonData personIdCountRep = gson.fromJson(jsonObject, type);

            // A missing body or data object counts as a failed parse rather than an exception.
            if (personIdCountRep == null || personIdCountRep.getData() == null) return false;
            this.faceTopics = personIdCountRep.getData().getDataList();
            totalCount = personIdCountRep.getData().getDataCount();
            
            int categoryID = (Integer)param;
            // Example: a reply for index 1 with an empty list hides the "most liked" row's parent.
            // That parent must be a LinearLayout, or the cast throws and the reply is treated as
            // failed.
            if (topicViews.get(categoryID) != null)
                ((LinearLayout)topicViews.get(categoryID).getParent()).setVisibility(this.faceTopics.size() > 0 ? View.VISIBLE :View.GONE);

        } catch (Exception ex) {
            Log.e(logTag, "getFaceCategoryInfo,Exception:" + ex.getMessage());
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void onRefreshStart() {
        loadCategories();
    }

    public void loadCategories() {
        // The three requests differ only in their second argument (1, 2, 3) and the row index,
        // which comes back as arg in onResponse. faceType and the 3 and 1 values are the same for
        // all three.
        ApiClient.getInstance().getCategoryFaceTopic(faceType, 1, 3, 1,Integer.valueOf(0), this);
        ApiClient.getInstance().getCategoryFaceTopic(faceType, 2, 3,1,Integer.valueOf(1), this);
        ApiClient.getInstance().getCategoryFaceTopic(faceType, 3, 3, 1,Integer.valueOf(2), this);
    }

    public void release() {

    }

    @Override
    public void onRefreshEnd() {
        
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject jsonObject, Object arg) {
        // A null body is reported as a server error with a toast.
        if (jsonObject == null) {
            Log.e(logTag, "actionId:" + actionId + " statusCode:" + statusCode + "Response JsonObject is null.");
            onLoadFailed(statusCode, "服务端出错", arg, true);
            return;
        }
        Log.d(logTag, "actionId:" + actionId + " statusCode:" + statusCode + " response:" + jsonObject.toString());

        // 根据api返回数据进行页面呈现
        if (actionId == 62) {
            // For a non-zero status, the shared handler runs first, then onLoadFailed with no
            // message, so no second toast appears.
            if (statusCode != 0) {
                SocialUiUtils.handleResponse(context, statusCode, jsonObject);
                this.onLoadFailed(statusCode, null, arg, false);
            } else {

                try {
                    // 解析人脸专题数据
                    if (!parseFaceTopics(jsonObject, arg)) {

                        this.onLoadFailed(statusCode, "解析错误", arg, true);
                    } else {
                        this.onLoadSucceeded(arg);
                    }
                } catch (Exception ex) {
                    Log.e(logTag, "getAlbumList,Exception:" + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }
    }
}
