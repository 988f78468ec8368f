/*
 * Inflates a fixed layout and shows it, and keeps the "title" argument it was created with in a
 * field that the view code does not read.
 */
package com.nd.cosplay.ui.social.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.ui.base.BaseFragment;

public class EditorFragment extends BaseFragment {
    private String title = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            // Bundle.getString returns null when the key is absent, so an arguments bundle without
            // "title" replaces the empty default with null.
            title = bundle.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903062, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
