/*
 * Converts between date strings and Date or epoch-millisecond values using SimpleDateFormat
 * patterns in the default locale, and shifts dates by whole days. Each method builds its own
 * formatter on every call, so no formatter state is shared between calls or threads.
 */
package com.nd.cosplay.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	
	public static long parseToMillis(String dateStr, String dateFmt)
	{
		// Stays 0 when parsing fails, so an unparseable string and the epoch itself both yield 0.
		long result = 0;
		SimpleDateFormat sdf = new SimpleDateFormat(dateFmt, Locale.getDefault());
		try {
			result = sdf.parse(dateStr).getTime();
		} catch (ParseException e) {
			e.getStackTrace();
		}
		
		return result;
	}

	/**
     * 将源格式的日期字符串转换为目标格式；为空或解析失败时原样返回
     */
	public static String reformatDate(String dateStr, String dateFmtSrc, String dateFmtDes) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFmtSrc, Locale.getDefault());
        try {
            // A null or empty input skips parsing and is returned as it came in; a parse failure
            // also leaves dateStr unchanged.
            if (null != dateStr && !(dateStr.equals("")))
                dateStr = formatDate(sdf.parse(dateStr), dateFmtDes);
            else
            {
                sdf.format(new Date());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }
	
	/**
     * 格式化日期
     * 
     * @param date 待格式化的日期
     * @param dateFmt 格式化携带的模板
     * @return 格式化后的字符串
     */
    public static String formatDate(Date date, String dateFmt){
    	SimpleDateFormat sdf = new SimpleDateFormat(dateFmt, Locale.getDefault());
    	return sdf.format(date);
    }
    
    /**
     * 日期移动
     * 
     * @param date 待移动的日期
     * @param numDay 移动的天数
     * @return 移动后的日期
     */
    public static Date addDays(Date date, int numDay){
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(date);
    	// Calendar is lenient by default, so an out-of-range day rolls over: 30 January plus 5
    	// sets day 35, which resolves to 4 February.
    	int day = calendar.get(Calendar.DATE);
    	calendar.set(Calendar.DATE, day + numDay);
        return calendar.getTime();
    }
    
    /**
     * 将源日期字符串格式化到指定模板
     * 
     * @param dateSrc 源日期字符串
     * @param dateFmt 指定的模板
     * @return 格式化后的字符串
     */
    public static String normalizeDate(String dateSrc, String dateFmt){
    	SimpleDateFormat sdf = new SimpleDateFormat(dateFmt, Locale.getDefault());
		String normalizedDate;
    	try{
    		// Parsing and then formatting with the same pattern turns the input into that
    		// pattern's canonical form, e.g. "2014-1-5" with "yyyy-MM-dd" comes back as
    		// "2014-01-05"; null or empty input yields the current date instead.
    		if (null != dateSrc && !(dateSrc.equals(""))){
    		    Date date = sdf.parse(dateSrc);
    		    normalizedDate = sdf.format(date);
    		}else{
    			normalizedDate = sdf.format(new Date());
    		}
    	}catch (ParseException e){
    		e.printStackTrace();
    		normalizedDate = dateSrc;
    	}
		return normalizedDate;
    }
}
