package com.nd.cosplay.ui.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;

/**
 * Child fragments of a v4 Fragment do not receive onActivityResult; the parent forwards it.
 */
public class FixedOnActivityResultFragment extends Fragment {
	
    /**
     * Maps request code to owning child id. A value of 0 means no owner, since SparseIntArray
     * returns 0 for a missing key.
     */
    private final SparseIntArray requestOwners = new SparseIntArray();

    protected boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        int fragmentId = requestOwners.get(requestCode);
        // The entry is removed before forwarding, so each request is delivered at most once.
        if (fragmentId != 0) {
        	requestOwners.delete(requestCode);
        	// Looks the child up by the registered value, which startActivityForResult records as
        	// getId(). A child that cannot be found falls back to the default handling.
        	Fragment owner = getChildFragmentManager().findFragmentById(fragmentId);
            if(owner != null) {
            	owner.onActivityResult(requestCode, resultCode, data);
            	return true;
            }
        }
        return false;
    }
	
	public void registerRequest(int requestCode,int viewId) {
		requestOwners.put(requestCode, viewId);
	} 

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(!dispatchResult(requestCode, resultCode, data)) {
        	super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
	public void startActivityForResult(Intent intent, int requestCode) {
    	// Only a parent of this same type can route the result back, so other parents take the
    	// normal path.
    	boolean fixed = getParentFragment() instanceof FixedOnActivityResultFragment;
    	if(fixed) {
    		((FixedOnActivityResultFragment)getParentFragment()).registerRequest(requestCode, getId());
    		getParentFragment().startActivityForResult(intent, requestCode);
    	} else {
    		super.startActivityForResult(intent, requestCode);
    	}
	}
}
