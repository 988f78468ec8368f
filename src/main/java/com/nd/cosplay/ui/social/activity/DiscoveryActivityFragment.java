/*
 * Shows one activity's cover image and name from a serialized argument. Tapping either view opens
 * ActivityDetailedActivity with the same object and logs a click event. The view is inflated once
 * and reused whenever the view is recreated.
 */
package com.nd.cosplay.ui.social.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;

public class DiscoveryActivityFragment extends Fragment implements View.OnClickListener{
    private Context context;
    private Resources resources;

    private Activity activityData;
    private View rootView;
    private ImageView imageView;
    private TextView nameView;

    @Override
    public void onClick(View view) {
    	Intent intent = new Intent(context,ActivityDetailedActivity.class);
		Bundle data = new Bundle();
		data.putSerializable("ActivityData", activityData);
		intent.putExtras(data);
		context.startActivity(intent);  
	    
		// Logged after the start request, keyed by the activity id.
		EventLogger.logEvent(context,"点击活动",activityData.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        resources = getResources();

        // Arguments must hold a serializable "ActivityData", since onCreateView and onClick read
        // it directly.
        activityData = (Activity)getArguments().getSerializable("ActivityData") ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only on the first call; later calls return the same cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discovery_activity_item, null);

            imageView = (ImageView) rootView.findViewById(R.id.image_view);
            nameView = (TextView) rootView.findViewById(R.id.name_view);

            // 加监听处理代码
            imageView.setOnClickListener(this);
            nameView.setOnClickListener(this);

            // With no source path no image is loaded, and the view keeps its layout default.
            if (activityData.getSrcPath() != null)
                ImageLoaderHelper.displayImage3(activityData.getSrcPath(), imageView, R.drawable.ic_stub_square);

            nameView.setText(activityData.getName());
        }
        return rootView;
    }

    /**
     * Detaches the cached rootView from its old container so onCreateView can hand it back for a
     * new one; the base destroy runs afterwards.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);

        super.onDestroyView();
    }
}
