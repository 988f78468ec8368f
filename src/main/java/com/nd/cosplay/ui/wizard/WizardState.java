/*
 * Static helpers for wizard progress kept in preferences: KEY_WIZARD_STATE holds bit flags,
 * KEY_WIZARD_DIY_STATE holds a plain number, and a tap debounce shares the same class.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;

import com.nd.cosplay.common.utils.SettingsPrefs;

public class WizardState {
	private static long lastClickTime;
	
	public static Boolean enabled = false;
	
	public static void clearStateKey(Context context,String key) {
		int state = SettingsPrefs.getInt2(context,key,0);
		
		// Only KEY_WIZARD_STATE is ever reset, and only when it is non-zero and not yet completed.
		if( key.equals("KEY_WIZARD_STATE") ){
			
			if( state != 0 ){
				
				if( !isWizardCompleted(context) ) {
					SettingsPrefs.putInt2(context, key, 0);
				}
			}
		}
	}
	
	/**
	 * A tap within 500 ms of the last accepted tap returns true without updating lastClickTime;
	 * for example, taps at 1000, 1300 and 1600 give false, true, false.
	 */
	public static synchronized boolean isDoubleClick() {
	   long time = System.currentTimeMillis();   
	   long timeD = time - lastClickTime;   
	   if ( timeD < 500 ) {   
	       return true;   
	   }   
	   lastClickTime = time;   
	   return false;   
	}	
	
	public static boolean isWizardCompleted(Context context) {
		// Completed means bits 0x2000, 0x4 and 0x1 are all set, so 0x2005 or 0x2007 qualify but
		// 0x2004 does not.
		return (SettingsPrefs.getInt2(context,"KEY_WIZARD_STATE",0) & 0x2005) == 0x2005;
	}
	
	public static boolean hasState(Context context,int requiredState) {
		return (SettingsPrefs.getInt2(context,"KEY_WIZARD_STATE",0) & requiredState) == requiredState;
	}
	
	public static boolean isDiyStateAtLeast(Context context,int requiredState){
		int state = SettingsPrefs.getInt2(context,"KEY_WIZARD_DIY_STATE",0);
		// Compared as a number, not as bits, and a stored 0 never passes.
		return ( state != 0 && state >= requiredState) ? true : false;
	}
	
	public static void addState(Context context,int newState) {
		int state = SettingsPrefs.getInt2(context,"KEY_WIZARD_STATE",0);
		// Writes only when a bit is missing; for example, stored 0x1 plus 0x4 becomes 0x5.
		if ((state & newState) != newState) {
			SettingsPrefs.putInt2(context, "KEY_WIZARD_STATE", state | newState);
		}
	}
}
