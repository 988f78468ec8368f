/*
 * Static helpers for the social screens: dip-to-pixel conversion, width-weighted string length,
 * input validation, date display strings relative to the device clock, server error handling, soft
 * keyboard control, JPEG size reduction, and an action bar tab height change done by reflection.
 * The date helpers expect strings shaped like yyyy-MM-dd HH:mm:ss. They decide today or yesterday
 * by a string-prefix match against dates formatted in the default time zone. Parse failures are
 * printed and replaced by default results rather than thrown.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.session.LoginCallback;
import com.nd.cosplay.session.LoginGate;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialUiUtils {

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel; for example, 3
     * dip at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dipToPx(Context context, float dip){
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Characters 1 to 126 count as one column; everything else, including CJK, 0 and 127, counts
     * as two. For example, ab中 gives 1 + 1 + 2 = 4. Counting is per UTF-16 unit, so a surrogate
     * pair counts 4.
     */
    public static int getDisplayLength(CharSequence str){
        int len = 0;
        char c;
        for(int i=0;i<str.length();i++){
            c = str.charAt(i);
            if(c>0&&c<127){
                len += 1;
            }else{
                len += 2;
            }
        }
        return len;
    }

    /**
     * Returns true only when time2 is strictly earlier than time1. Equal times, or either string
     * failing to parse, give false.
     */
    public static Boolean isBefore(String time1, String time2){
        Boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long dateTime1 = sdf.parse(time1).getTime();
            long dateTime2 = sdf.parse(time2).getTime();
            if(dateTime2<dateTime1){
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Formatted as yyyy-MM-dd so formatRelativeTime can match it as a prefix.
     */
    private static String getYesterdayDate(){
        //当前时间毫秒数减去一天的毫秒数得到昨天此时的毫秒数
        long yesterdayMills = Calendar.getInstance().getTimeInMillis() - (1000*60*60*24);
        Date yesterdayDate = new Date(yesterdayMills);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(yesterdayDate);
    }

    /**
     * Integer division truncates: 9999 stays 9999, 123456 becomes 12万+, and 250000000 becomes 2亿+.
     * Negative counts print as plain numbers.
     */
    public static String formatCount(long data) {
        if (data < 10000) {
            return String.valueOf(data);
        } else if (data < 100000000) {
            return String.format("%d万+", data / 10000);
        } else {
            return String.format("%d亿+", data / 100000000);
        }
    }

    /**
     * A string with no space is returned unchanged. Otherwise the text between the last space and
     * the last colon is the HH:mm part of a yyyy-MM-dd HH:mm:ss string. Today's times show as 刚刚,
     * as minutes ago, or as 今天 with HH:mm, and yesterday's as 昨天 with HH:mm.
     */
    public static String formatRelativeTime(String relativeTime){
        String tempRelativeTime = new String(relativeTime);
        String displayString;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        String today = sdf.format(currentDate);
        String yesterday = SocialUiUtils.getYesterdayDate();

        int indexLast = relativeTime.lastIndexOf(" ");;
        int indexSecondLast = relativeTime.lastIndexOf(":");;
        if (indexLast != -1) {
            if(tempRelativeTime.startsWith(today)){
                // getMinutesAgo returns 60 after a parse failure or when an hour or more has
                // passed, which leads to the today-with-HH:mm form. A time less than an hour in
                // the future gives zero or fewer minutes and shows as 刚刚.
                int minutesAgo = SocialUiUtils.getMinutesAgo(relativeTime);
                if(minutesAgo <= 0){
                    displayString = "刚刚";
                }else if(minutesAgo < 60){
                    displayString = String.valueOf(minutesAgo) + " 分钟前";
                }else{
                    displayString = "今天  " +  tempRelativeTime.substring(indexLast+1, indexSecondLast);
                }
            }else{
                if(tempRelativeTime.startsWith(yesterday)){
                    displayString = "昨天  " +  tempRelativeTime.substring(indexLast+1, indexSecondLast);
                }else{
                    // Older times drop the first two characters, so yyyy-MM-dd HH:mm:ss becomes
                    // yy-MM-dd HH:mm.
                    displayString = tempRelativeTime.substring(2, indexSecondLast);
                }
            }
            return displayString;
        }
        return  tempRelativeTime;
    }

    /**
     * Uses the same space test and today prefix as formatRelativeTime. Today's entries show HH:mm,
     * and any other date shows MM月dd日 built from the fixed offsets 5-7 and 8-10, so the string
     * must begin with a full yyyy-MM-dd.
     */
    public static String formatDateLabel(String relativeTime) {
        String tempRelativeTime = new String(relativeTime);
        String displayString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        String today = sdf.format(currentDate);
        int indexLast = relativeTime.lastIndexOf(" ");;
        int indexSecondLast = relativeTime.lastIndexOf(":");;
        if (indexLast != -1) {
            if(tempRelativeTime.startsWith(today)){
                displayString = tempRelativeTime.substring(indexLast+1, indexSecondLast);
            }else{
                displayString = tempRelativeTime.substring(5, 7) + "月" + tempRelativeTime.substring(8, 10) + "日";
            }
            return displayString;
        }
        return  tempRelativeTime;
    }

    public static boolean isValidEmail(String email)
    {
        Pattern p = Pattern.compile("^[a-z0-9][a-zA-Z0-9\\._-]*[a-z0-9]@[a-z0-9][a-zA-Z0-9\\._-]*[a-z0-9]\\.[a-z][a-z\\.]*[a-z]$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isValidUsername(String username)
    {
        // A lowercase letter followed by 3 to 29 lowercase letters or digits, so 4 to 30
        // characters in all; uppercase, underscores and a leading digit fail.
        Pattern p = Pattern.compile("^[a-z]([a-z0-9]{3,29})$");
        Matcher m = p.matcher(username);
        return m.matches();
    }

    public static boolean isValidPhone(String phone)
    {
        // Accepts 11 characters starting with 1. The next two are 3 plus a digit, 5 plus any
        // character other than 4, or 8 plus one of the class [0,5-9], and the last eight are
        // digits.
        Pattern p = Pattern.compile("^[1]([3][0-9]{1}|[5][^4]{1}|[8][0,5-9]{1})[0-9]{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /** A nickname fits in 12 display columns (see getDisplayLength). */
    public static boolean isValidNickName(String nickName) {
        // Six CJK characters (two columns each) or twelve ASCII letters reach the limit exactly; a
        // null name throws inside getDisplayLength.
        return getDisplayLength(nickName) <= 12;
    }

    /** A description fits in 30 display columns. */
    public static boolean isValidDescription(String desc) {
        // For example, fifteen CJK characters or thirty ASCII characters fit exactly.
        return getDisplayLength(desc) <= 30;
    }

    public static boolean isValidPassword(String password)
    {
        // Six to twelve ASCII letters or digits; symbols, spaces and other scripts fail.
        Pattern p = Pattern.compile("^([a-zA-Z0-9]{6,12})$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * Looks up setContentHeight(int) only among the tab container's own declared methods and calls
     * it with the title height. A missing method or a failed call is printed, and the height is
     * then left unchanged.
     */
    public static void adjustTabContainerHeight(Activity activity) {
        View tabContainer = findTabContainer(activity);
        if (tabContainer != null) {
            try {
                int titleHeight = activity.getResources().getDimensionPixelSize(R.dimen.general_title_height);
                Method setContentHeightMethod = tabContainer.getClass().getDeclaredMethod("setContentHeight", Integer.TYPE);
                setContentHeightMethod.invoke(tabContainer, titleHeight);
            } catch (NoSuchMethodException e) {
                System.out.println(e);
            } catch (IllegalArgumentException e) {
                System.out.println(e);
            } catch (IllegalAccessException e) {
                System.out.println(e);
            } catch (InvocationTargetException e) {
                System.out.println(e);
            }
        }
    }

    /**
     * context must be an Activity because it is cast. Nothing happens when no view has focus,
     * since the window token comes from the focused view.
     */
    public static void hideKeyboard(Context context){
        if(((Activity)context).getCurrentFocus() != null){
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null){
                inputMethodManager.hideSoftInputFromWindow(
                        ((Activity)context).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void handleResponse(Context context, int errorCode, JsonObject jsonObject){
        handleResponseWithCallback(context, errorCode, jsonObject, null);
    }

    /**
     * Codes 2 and 21 show the server's Result text when present and then open the login screen
     * with callback, which may be null. Code 0 does nothing, and any other code only shows Result.
     * jsonObject is read for every nonzero code, so it must not be null then.
     */
    public static void handleResponseWithCallback(
            Context context, int errorCode, JsonObject jsonObject, LoginCallback callback){
        switch(errorCode){
            case 2:
            case 21:{
                if(jsonObject.get("Result") != null){
                    ToastUtils.showToast(context,
                            jsonObject.get("Result").getAsString());
                }
                LoginGate.openLoginScreen(context, callback);
                break;
            }
            case 0:{
                break;
            }
            default:{
                if(jsonObject.get("Result") != null){
                    ToastUtils.showToast(context,
                            jsonObject.get("Result").getAsString());
                }
                break;
            }
        }
    }

    public static void showKeyboard(Context context, View view){
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null){
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Steps JPEG quality down by 10 from 100 until the output is smaller than maxSize or quality
     * reaches 0.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxSize){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int iQuality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, iQuality, baos);
        // Stops at the first quality whose output is under maxSize. If quality 0 is still too
        // large, that output is returned anyway, so the result can exceed maxSize after at most
        // eleven passes.
        while(baos.toByteArray().length >= maxSize && iQuality > 0){
            // Needed because compress appends to the stream rather than replacing its contents.
            baos.reset();
            iQuality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, iQuality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * Returns the whole minutes since dateTime when the gap is under an hour, and 60 otherwise.
     * Day and hour are the truncated parts of the gap; for example, a 25-minute gap gives day 0,
     * hour 0 and 1500000 ms, which becomes 25.
     */
    private static int getMinutesAgo(String dateTime){
        long currentMills = Calendar.getInstance().getTimeInMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int minutesAgo = 60;
        try {
            Date timeAgoDate = sdf.parse(dateTime);
            Date currentDate = new Date(currentMills);
            long diff = currentDate.getTime()- timeAgoDate.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            if(day == 0 && hour == 0){
                long diffMax = (long)(diff - (long)(day * (1000 * 60 * 60 * 24) + (long)hour * 60 * 60 * 1000));
                minutesAgo = (int)diffMax /  (1000 * 60);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutesAgo;
    }

    /**
     * Looks up the platform action_bar_container id, using 10 when the lookup returns 0. Each pass
     * tests the container's last child for the class name ScrollingTabContainerView, so only that
     * child can be returned.
     */
    private static View findTabContainer(Activity activity){
        View decorView = activity.getWindow().getDecorView();
        int id = activity.getResources().getIdentifier("action_bar_container", "id", "android");
        if (id == 0) {
            id = 10;
        }
        FrameLayout actionBarContainer = (FrameLayout) decorView.findViewById(id);
        for (int i=0; i<actionBarContainer.getChildCount(); i++) {
            View child = actionBarContainer.getChildAt(actionBarContainer.getChildCount()-1);
            if (child.getClass().getSimpleName().equals("ScrollingTabContainerView")) {
                return child;
            }
        }
        return null;
    }
}
