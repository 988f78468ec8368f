/*
 * Static helpers that open the social screens from any Context. Most of them pass their arguments
 * straight to the target activity's own start method. The rest build an explicit Intent with a
 * Bundle of extras and call startActivity themselves. Some skip the launch on null input, or when
 * the same user home page is already open.
 */
package com.nd.cosplay.ui.social.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.ablum.PositionListener;
import com.nd.cosplay.ui.social.ablum.PraiserListActivity;
import com.nd.cosplay.ui.social.ablum.SocialConcreteAlbumActivity;
import com.nd.cosplay.ui.social.activity.ActivityDetailedActivity;
import com.nd.cosplay.ui.social.activity.AlbumTopicRelatedActivity;
import com.nd.cosplay.ui.social.activity.SocialUserHomePageActivity;
import com.nd.cosplay.ui.social.artwork.ArtworkAlbumListActivity;
import com.nd.cosplay.ui.social.artwork.PositionCallback;
import com.nd.cosplay.ui.social.artwork.ResultCallback;
import com.nd.cosplay.ui.social.artwork.SocialConcreteArtworkActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

import java.util.List;

/**
 * activity操作类
 */
public class ActivityUtil {

	/**
	 * 启动登录页面
	 * 
	 * @param context
	 */
	public static void startLoginActivity(final Context context) {
		// No extras and no flags are added, so the login screen opens in the caller's task.
		Intent intent = new Intent(context, UserLoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 启动点赞列表页面
	 * 
	 * @param context
	 * @param id
	 * @param type
	 */
	public static void startPraiserListActivity(final Context context,
			final int id, final int type) {
		// Passes id and type through unchanged; the praiser list screen decides how to use them.
		PraiserListActivity.start(context, id, type);
	}

	/**
	 * 启动相册详情页面
	 * 
	 * @param context
	 *            上下文
	 * @param actionListener 动作点击监听器
	 */
	public static void startConcreteAlbumActivity( final Context context,
			final int id, int position, final boolean hasMore, final boolean canLoadMore,
			final List<AlbumPicInfo> datas, final int pageSize2,
			final boolean refreshable, final AlbumDisplayCallback administrator,
			Displayable ownDisplayable, AlbumActionListener actionListener,
			PositionListener positionListener ) {
		// Logs the position, then passes every argument to the album screen unchanged.
		Log.d(TAG, "start concrete album activity position:"+String.valueOf(position));
		SocialConcreteAlbumActivity.startNewActivity(context, id, position, hasMore,
				canLoadMore, datas, pageSize2, refreshable, administrator,
				ownDisplayable, actionListener, positionListener );
	}

	/**
	 * 启动作品详情页面
	 * @param context 上下文
	 * @param artworkId 作品id
	 * @param position 列表的位置
	 * @param hasMore 是否有更多
	 * @param canLoadMore 是否可以加载更多
	 * @param datas 现有数据
	 * @param pageSize 分页大小
	 * @param refreshable
	 * @param administrator
	 * @param ownDisplayable 显示控制器
	 * @param actionListener 动作处理器
	 * @param positionCallback
	 */
	public static void startConcreteArtworkActivity(Context context, int artworkId,
			int position, boolean hasMore, boolean canLoadMore, List<ArtworkInfo> datas,
			int pageSize, boolean refreshable, ResultCallback administrator,
			Displayable ownDisplayable, AlbumActionListener actionListener,
			PositionCallback positionCallback) {
		// Same pass-through pattern as the album helper, but for artworks: pageSize and
		// positionCallback go to the artwork screen as given.
		Log.d(TAG, "start concrete artwork activity position:"+String.valueOf(position));
		SocialConcreteArtworkActivity.start( context, artworkId, position, hasMore,
				canLoadMore, datas, pageSize, refreshable, administrator,
				ownDisplayable, actionListener, positionCallback );
	}

	/**
	 * 启动个人主页页面
	 * 
	 * @param context
	 * @param id
	 */
	public static void startUserHomeActivity(Context context, long id) {
		Log.d(TAG, "start user home uid:"+String.valueOf(id));
		// Guards against opening a duplicate page. If the caller is already a home page for this
		// same user id, only a toast is shown. Example: id 42 requested from the home page of user
		// 42 opens nothing, while id 43 opens a new page.
		if( (context instanceof SocialUserHomePageActivity )&&
				((SocialUserHomePageActivity)context).userId ==id ){
			ToastUtils.showToast(context, "个人主页已经打开，请勿重复开启！");
			return;
		}

		try {
			// The user id travels under the key USER_ID. FLAG_ACTIVITY_NEW_TASK is added so the
			// launch also works from a context that is not an Activity.
			Intent intent = new Intent(context, SocialUserHomePageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("USER_ID", id);
			// 在新任务中启动
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			// Any exception while building or starting the intent, such as an
			// ActivityNotFoundException, becomes a failure toast instead of a crash.
			ToastUtils.showToast(context, "打开他人主页失败");
		}
	}
	
	

	/**
	 * 跳转到主有效区域
	 * 
	 * @param context
	 * @param indexId
	 * @param channleId
	 * @param params
	 */
	public static void startCosplayFragment(Context context, long indexId,
			long channleId, Object params) {
		Log.d(TAG, "switchCosplayFragement:" + String.valueOf(indexId) + ","
				+ String.valueOf(channleId));
		Intent intent = new Intent(context, CosplayActivity.class);
		Bundle bundle = new Bundle();
		// type 2 marks this item/theme jump, as opposed to type 3 used by startArtworkDetail.
		// indexId and channleId are stored under itemId and themeId.
		bundle.putInt("type", 2);
		bundle.putLong("itemId", indexId);
		bundle.putLong("themeId", channleId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到活动详情页面
	 * @param context
	 * @param activity
	 */
	public static void startActivityDetail(Context context, Activity activity) {
		// Passes the activity data straight to the detail screen's own start method.
		ActivityDetailedActivity.start(context, activity);
	}
	
	/**
	 * 启动有关话题
	 * @param context
	 * @param albumPicInfo
	 */
	public static void startAlbumTopic(Context context, AlbumPicInfo albumPicInfo) {
		// A null album is ignored, so no topic screen opens.
		if (albumPicInfo != null)
			AlbumTopicRelatedActivity.start(context, albumPicInfo);
	}

	/**
	 * 启动作品详情
	 * @param context
	 * @param artworkInfo
	 */
	public static void startArtworkDetail(Context context, ArtworkInfo artworkInfo) {
		// artworkInfo must not be null, because its name is read here before the intent is built.
		Log.d(TAG, "ArtworkName:" + artworkInfo.getArtworkName());
		Intent intent = new Intent(context, CosplayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 3);
		// The whole ArtworkInfo is stored as a Serializable under the key ArtworkName, tagged with
		// type 3.
		bundle.putSerializable("ArtworkName", artworkInfo);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 启动作品圈中的相册
	 * @param context
	 * @param artworkInfo
	 */
	public static void startArtworkAlbumList(Context context,
			ArtworkInfo artworkInfo) {
		// A null artwork is ignored, and no album list opens.
		if (artworkInfo != null)
			ArtworkAlbumListActivity.start(context, artworkInfo);
	}

	private static final String TAG = "ActivityUtil";
}
