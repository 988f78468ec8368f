/*
 * Shows a single album by id. start puts the id in the intent, initData reads it and requests the
 * album from ApiClient, and SingleAlbumResponseHandler handles the reply. The hosted
 * ConcreteAlbumFragment is created without album data, and createEmptyComment clears its
 * loadOnCreate flag.
 */
package com.nd.cosplay.ui.social.ablum;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseFragmentActivity;

public class SingleConcreteAlbumActivity extends BaseFragmentActivity {

    static final String TAG = SingleConcreteAlbumActivity.class.getSimpleName();
    static Gson gson = new GsonBuilder().create();
    private long albumId = 0;

    public SingleConcreteAlbumActivity() {
        super();
        title = "作品详情";
    }

    /**
     * 启动当前Activity
     * @param context 上下文
     * @param albumId 作品编码
     */
    public static void start(Context context, long albumId){
        Intent intent = new Intent(context, SingleConcreteAlbumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Stored as a long extra, which is why initData reads it back as a Long.
        intent.putExtra("AlbumId",albumId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        albumId = (Long) getIntent().getSerializableExtra("AlbumId");

        // An id of 0 sends no request, so the fragment keeps no album data.
        if (albumId != 0) {
            ApiClient.getInstance().getAlbumPic(albumId, 10, 10, null, apiCallback);
        }
    }

    @Override
    protected Fragment createFragment() {
        ConcreteAlbumFragment concreteAlbumFragment = ConcreteAlbumFragment.newInstance(null, false);

        concreteAlbumFragment.createEmptyComment();

        return concreteAlbumFragment;
    }

    //Api Callback
    private JsonResponseCallback apiCallback = new SingleAlbumResponseHandler(this);

}
