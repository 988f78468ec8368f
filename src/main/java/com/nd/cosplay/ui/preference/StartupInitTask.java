/*
 * Runs app start-up work off the main thread and then decides where the start screen goes next.
 * doInBackground calls initData, which unpacks the local database, opens and closes it, loads the
 * engine config from assets, and starts follow-up tasks for config, theme and creation resources
 * depending on whether each unzip step succeeded. It then returns the first-start flag.
 * onPostExecute passes that flag to applyInitResult on the main thread, which stores it on the
 * StartActivity and either starts a login request answered by the activity's responseHandler or
 * navigates at once.
 */
package com.nd.cosplay.ui.preference;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.nd.cosplay.app.ConfigLoadTask;
import com.nd.cosplay.app.CreationResLoadTask;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.app.ThemeLoadTask;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.dao.DatabaseOpenHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.cosplay.model.CreationUpdateManager;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayInitRes;

class StartupInitTask extends AsyncTask<Object, Object, Boolean> {
    final StartActivity activity;

    StartupInitTask(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * 应用初始化
     * @return 是否是第一次打开应用
     */
    protected Boolean initData(Object... params) {

        // The elapsed time logged below covers both the database unzip and the open, not just
        // getReadableDatabase.
        long startTime = System.currentTimeMillis();

        //释放数据库文件
        ModelCosplayInitRes.unzipLocalDBFile(MyApplication.getAppContext());
        // The database file is unpacked before the helper opens it; here the connection is only
        // opened and then closed again.
        DatabaseOpenHelper dbHelper = new DatabaseOpenHelper(activity);
        //打开数据库
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        long endTime = System.currentTimeMillis();
        Log.d("StartActivity","dbHelper.getReadableDatabase():"+(endTime-startTime));
        //关闭本地数据库
        db.close();
        dbHelper.close();

        //处理配置文件
        ModelCosplay.getInstance().initEngine_ByAssets();

        // If the settings unzip did not succeed, ConfigLoadTask is started; otherwise
        // CosplayConfigTask runs with the activity.
        if ( !ModelCosplayInitRes.unZipSettingIsSuccess(MyApplication.getAppContext()) ){
            new ConfigLoadTask().execute();
        }else{
            new CosplayConfigTask(activity).execute();
        }

        //处理背包资源文件
        if (!ModelCosplayInitRes.unZipCosresIsSuccess(MyApplication.getAppContext())){
            new ThemeLoadTask().execute();
        }

        // When creations are already unzipped they are synced through CreationUpdateManager
        // instead of being loaded again.
        if (!ModelCosplayInitRes.unZipCreationIsSuccess(MyApplication.getAppContext())){
            //解压作品
            new CreationResLoadTask().execute();
        }else{
            CreationUpdateManager.SyncCreation();
        }

        // Defaults to true when the key has never been written, so a fresh install counts as a
        // first start.
        return SettingsPrefs.getBoolean2(MyApplication.getAppContext(), "KEY_FIRST_START", true);
    }

    protected Boolean doInBackground(Object... params) {
        return initData(params);
    }

    protected void onPreExecute() {

    }

    protected void onPostExecute(Boolean firstStart) {
        applyInitResult(firstStart);
    }

    protected void applyInitResult( Boolean firstRun ) {
        // Stored before branching so the activity holds the flag on both the online and the
        // offline path.
        activity.firstRun = firstRun;

        //有网络时请求接口，否则直接跳转
        if (SystemStateUtils.isNetworkAvailable(activity)){
            //异步请求API，获取下一步跳转目标
            ApiClient.getInstance().login(DeviceInfoUtils.getDeviceInfo(activity), (Object) null, activity.responseHandler);
        }else {
            // Offline path: skips the login and navigates straight on, always passing true as the
            // second argument.
            activity.navigateNext(firstRun, true);
        }
    }
}
