/*
 * Static helpers for choosing goods specs, with no fields of their own: options are GoodsStock
 * entries keyed by autoId, and their values are DynamicPropValue entries that point back to an
 * option through dynPropId. The chosen value of an option is the one with isDefault 1. selectNth,
 * deselectNth, selectById and findSelectedPoint change that flag in the caller's list, and
 * filterSelected, joinUnselectedNames and buildSpecList read it. buildDiyString writes the choice
 * as dynPropId=autoId pairs, parseIdList reads the autoIds back, and two launchers open
 * GoodsTypeSelectActivity.
 */
package com.nd.cosplay.ui.goods.action;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;

import com.nd.cosplay.ui.goods.GoodsTypeSelectActivity;
import com.nd.cosplay.ui.goods.GoodsTypeSource;
import com.nd.cosplay.ui.goods.GoodsActionType;
import com.nd.cosplay.ui.goods.config.DynamicPropValue;
import com.nd.cosplay.ui.goods.config.EditableDiyElement;
import com.nd.cosplay.ui.goods.config.GoodsStock;
import com.nd.cosplay.ui.goods.config.GoodsStockDetail;
import com.nd.cosplay.ui.goods.config.GoodsStockProp;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsUtils {

    /**
     * Counts options with isDiy 1 from index 0 through limit inclusive, but only when the option
     * at limit is not isDiy 0. Example: isDiy flags [1,0,1] give 2 for limit 2, 0 for limit 1 and
     * 1 for limit 0.
     */
    public static int countCheckedUpTo(GoodsStockDetail sd, int limit){
        int count = 0;

        // 指定项不是DIY项时返回0
        if (limit >= sd.getStockData().size() || sd.getStockData().get(limit).getIsDiy() != 0) {
            for (int i = 0; i < limit + 1; i++){
                if (sd.getStockData().get(i).getIsDiy() == 1)
                {count ++;}
            }
        }
        return count;
    }

    /**
     * Counts showExtend options in positions 0 through limit, starting from -1. When the option at
     * limit has showExtend 1, the result is therefore its zero-based rank among such options, and
     * with none the result is -1. Example: showExtend [1,0,1] with limit 2 gives 1.
     */
    public static int lastCheckedIndexUpTo(List<GoodsStock> stockData, int limit){
        int showExtend = -1;

        for (int i = 0; i <= limit; i++){
            if (stockData.get(i).getShowExtend() == 1) { showExtend++; }
        }
        return showExtend;
    }

    /**
     * Returns the stock quantity of the first prop whose value equals name, or -1 when none
     * matches.
     */
    public static long findCountByName(String name, List<GoodsStockProp> stockProps){
        for (int k = 0; k < stockProps.size(); k++){
            if (stockProps.get(k).getValue().equals(name)){
                return stockProps.get(k).getStockQuantity();
            }
        }
        return -1;
    }

    /**
     * Linear search by option name: the first match wins, and null means none.
     */
    public static GoodsStock findOptionByName(List<GoodsStock> stockData, String name){
        GoodsStock option;
        for (int i = 0; i < stockData.size(); i++){
            if (stockData.get(i).getName().equals(name)){
                option = stockData.get(i);
                return option;
            }
        }
        return null;
    }

    /**
     * Joins each value as optionName=value with ; between pairs, taking the name from
     * findNameById, and an empty list gives null. Example: values (5,"Red") and (7,"L") with
     * options 5 Color and 7 Size give Color=Red;Size=L.
     */
    public static String buildQueryString(List<DynamicPropValue> dynamicPropValues,
                                          GoodsStockDetail stockDetail){
        String f = null;
        if (dynamicPropValues.size() >= 1) {
            f = findNameById(stockDetail.getStockData(), dynamicPropValues.get(0).getDynPropId()) + "="
                    + dynamicPropValues.get(0).getValue();
        }
        if (dynamicPropValues.size() < 1) { return f; }
        for (int i = 1; i < dynamicPropValues.size(); i++){
            f += ";" + findNameById(stockDetail.getStockData(), dynamicPropValues.get(i).getDynPropId()) + "="
                    + dynamicPropValues.get(i).getValue();
        }
        return f;
    }

    /**
     * Builds one spec per showExtend option. It is first filled from the option's first value,
     * then replaced by its default value, if any. The checked flag tracks whether that value is
     * the empty string.
     */
    public static List<EditableDiyElement> buildSpecList(GoodsStockDetail stockDetail){
        List<EditableDiyElement> specs = new ArrayList<EditableDiyElement>();
        List<DynamicPropValue> dynamicPropValue = stockDetail.getDynamicPropValues();
        int m = 0;
        for (int i = 0; i < stockDetail.getStockData().size(); i++) {
            if (stockDetail.getStockData().get(i).getShowExtend() == 1) {
                int n = 0;
                for (int j = 0; j < dynamicPropValue.size(); j++) {
                    if (dynamicPropValue.get(j).getDynPropId() == stockDetail.getStockData().get(i).getAutoId()) {
                        EditableDiyElement spec = new EditableDiyElement();
                        if (n == 0) {
                            spec.setEditName(dynamicPropValue.get(j).getExtendValue());
                            spec.setEditDesc(stockDetail.getStockData().get(i).getMaskImage());
                            spec.setPropName(stockDetail.getStockData().get(i).getName());
                            if (dynamicPropValue.get(j).getValue().equals("")) {
                                spec.setChecked(true);
                            }
                            // Index m counts only showExtend options that have values, so specs
                            // stays aligned with them.
                            specs.add(m, spec);
                        }
                        // A default value overwrites slot m, so the last default of the option
                        // wins over its first value. When the first value is also the default, the
                        // same object is added and then set.
                        if (dynamicPropValue.get(j).getIsDefault() == 1) {
                            spec.setEditName(dynamicPropValue.get(j).getExtendValue());
                            spec.setEditDesc(stockDetail.getStockData().get(i).getMaskImage());
                            spec.setPropName(stockDetail.getStockData().get(i).getName());
                            if (dynamicPropValue.get(j).getValue().equals("")) {
                                spec.setChecked(true);
                            }
                            specs.set(m, spec);
                        }
                        n++;
                    }
                }
                if (n > 0) { m++; }
            }
        }
        return specs;
    }

    /**
     * Splits on ; and then on =, keeping the text after the last = as a Long, so 5=12;7=30 from
     * buildDiyString becomes [12, 30]. Non-numeric text, including an empty input, throws
     * NumberFormatException.
     */
    public static List<Long> parseIdList(String s){
        List<Long> IdList = new ArrayList<Long>();
        String[] p = s.split(";");
        for (int i = 0; i< p.length; i++){
            String[] q = p[i].split("=");
            IdList.add(Long.valueOf(q[q.length - 1]));
        }
        return IdList;
    }

    /**
     * Returns a new list of the values of option key in their original order; the value objects
     * themselves are shared.
     */
    public static List<DynamicPropValue> filterByKey(List<DynamicPropValue> dynamicPropValues, long key){
        List<DynamicPropValue> s = new ArrayList<DynamicPropValue>();
        for (int i = 0; i < dynamicPropValues.size(); i++){
            if (dynamicPropValues.get(i).getDynPropId() == key){
                s.add(dynamicPropValues.get(i));
            }
        }
        return s;
    }

    /**
     * Makes the n-th value of option key (counting from 0) its only default, in place, and returns
     * the same list. Example: key values at list positions 2, 4 and 7 with n 1 set position 4 to 1
     * and set 2 and 7 to 0. An n past the last value clears them all, and other options are
     * untouched.
     */
    public static List<DynamicPropValue> selectNth(List<DynamicPropValue> dynamicPropValues, long key, int n){
        int m = 0;
        for (int i = 0; i < dynamicPropValues.size(); i++){
            if (dynamicPropValues.get(i).getDynPropId() == key){
                if (m++ == n) { dynamicPropValues.get(i).setIsDefault(1); }
                else { dynamicPropValues.get(i).setIsDefault(0); }
            }
        }
        return dynamicPropValues;
    }

    /**
     * 从购物车进入评论界面
     *
     * @param context
     * @param info
     * @param Status
     */
    public static void launchReview(Context context,
                                    ShopGoods info, int Status) {
        // Uses the same screen as launchTypeSelect, with REVIEW as STATUS, the status as TYPE and
        // the cart item under GOODS_SHOPPING_INFO.
        Intent intent = new Intent(context, GoodsTypeSelectActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("STATUS", GoodsActionType.REVIEW);
        bd.putInt("TYPE", Status);
        bd.putSerializable("GOODS_SHOPPING_INFO", info);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    //跳转到商品类型设置页面

    public static void launchTypeSelect(Context context, GoodsActionType action,
                                        GoodsConcreteInfo info, String DIY, GoodsTypeSource source) {
        // Each argument goes under its own extra key; the source enum is stored as ButtonToHide
        // and the DIY string as DIYData.
        Intent intent = new Intent(context, GoodsTypeSelectActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("STATUS", action);
        bd.putSerializable("GOODS_CONCRETE_INFO", info);
        bd.putSerializable("DIYData", DIY);
        bd.putSerializable("ButtonToHide", source);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * In-place bubble sort by ascending showOrder, where each pass carries the smallest remaining
     * order down to position i. Only strictly smaller orders swap, so equal orders keep their
     * relative order. Example: [3,1,2] becomes [1,2,3].
     */
    public static void sortOptionsByOrder(List<GoodsStock> stockData){
        GoodsStock tmp = new GoodsStock();
        for (int i = 0; i < stockData.size() - 1; i++){
            for (int j = stockData.size() - 1; j > i; j--) {
                if (stockData.get(j).getShowOrder() < stockData.get(j - 1).getShowOrder()) {
                    tmp = stockData.get(j);
                    stockData.set(j, stockData.get(j - 1));
                    stockData.set(j - 1 , tmp);
                }
            }
        }
    }

    /**
     * Returns the autoId of the first prop whose value equals name, or 0 when none matches.
     */
    public static long findIdByName(String name, List<GoodsStockProp> stockProps){
        for (int k = 0; k < stockProps.size(); k++){
            if (stockProps.get(k).getValue().equals(name)){
                return stockProps.get(k).getAutoId();
            }
        }
        return 0;
    }

    /**
     * The index counts DIY options from 1. Among that option's values, those equal to the empty
     * string are marked default and the rest cleared. It returns (option index, value index) of the
     * last empty value, or null.
     */
    public static Point findSelectedPoint(GoodsStockDetail stockDetail, int index) {
        // index 从1开始计数
        int k = 0;
        for (int i = 0; i < stockDetail.getStockData().size(); i++){
            if (stockDetail.getStockData().get(i).getIsDiy() == 1){
                // k counts DIY options as they are met, so an index below 1 or above their count
                // never matches, and then null is returned with no flag touched.
                if (++k == index) {
                    List<DynamicPropValue> dynamicPropValues = stockDetail.getDynamicPropValues();
                    Point p = null;
                    for (int j = 0; j < dynamicPropValues.size(); j++) {
                        if (stockDetail.getStockData().get(i).getAutoId() == dynamicPropValues.get(j).getDynPropId()) {
                            if (dynamicPropValues.get(j).getValue().equals("")) {
                                dynamicPropValues.get(j).setIsDefault(1);
                                p = new Point();
                                // x is the option's position in stockData, and y is the value's
                                // position in the whole dynamicPropValues list, not its position
                                // within the option.
                                p.x = i;
                                p.y = j;
                            } else {
                                dynamicPropValues.get(j).setIsDefault(0);
                            }
                        }
                    }
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Appends a space and the name of each option that has no value with isDefault 1. Example:
     * Color chosen and Size not gives " Size", and when every option is chosen the result is "".
     */
    public static String joinUnselectedNames(GoodsStockDetail goodsStockDetail){
        String n = "";
        List<GoodsStock> stockData = goodsStockDetail.getStockData();
        List<DynamicPropValue> dynamicPropValues = goodsStockDetail.getDynamicPropValues();
        for (int i = 0; i < stockData.size(); i++){
            String name = stockData.get(i).getName();
            long autoId = stockData.get(i).getAutoId();
            boolean flag = false;
            for (int j = 0; j < dynamicPropValues.size(); j++){
                if (dynamicPropValues.get(j).getDynPropId() == autoId){
                    if(dynamicPropValues.get(j).getIsDefault() == 1) { flag = true; break;}
                }
            }
            if (flag == false) { n += " " + name; }
        }
        return n;
    }

    public static String findNameById(List<GoodsStock> goodsStockList, long id){
        for (int i = 0; i < goodsStockList.size(); i++){
            if (goodsStockList.get(i).getAutoId() == id){
                return  goodsStockList.get(i).getName();
            }
        }
        return null;
    }

    /**
     * Clears isDefault only on the n-th value of option key (counting from 0). Unlike selectNth,
     * the other values keep their flags.
     */
    public static List<DynamicPropValue> deselectNth(List<DynamicPropValue> dynamicPropValues, long key, int n){
        int m = 0;
        for (int i = 0; i < dynamicPropValues.size(); i++){
            if (dynamicPropValues.get(i).getDynPropId() == key){
                if (m++ == n) { dynamicPropValues.get(i).setIsDefault(0); }
            }
        }
        return dynamicPropValues;
    }

    /**
     * The same stable bubble sort as sortOptionsByOrder, here by ascending dynPropId, so each
     * option's values end up grouped together.
     */
    public static void sortFeaturesById(List<DynamicPropValue> dynamicPropValues){
        DynamicPropValue tmp = new DynamicPropValue();
        for (int i = 0; i < dynamicPropValues.size() - 1; i++) {
            for (int j = dynamicPropValues.size() - 1; j > i; j--) {
                if (dynamicPropValues.get(j).getDynPropId() < dynamicPropValues.get(j - 1).getDynPropId()) {
                    tmp = dynamicPropValues.get(j);
                    dynamicPropValues.set(j, dynamicPropValues.get(j - 1));
                    dynamicPropValues.set(j - 1, tmp);
                }
            }
        }
    }

    /**
     * Returns the cost price of the first prop whose value equals name; a miss also gives 0, just
     * like a zero price.
     */
    public static float findRateByName(String name, List<GoodsStockProp> stockProps){
        for (int k = 0; k < stockProps.size(); k++){
            if (stockProps.get(k).getValue().equals(name)){
                return stockProps.get(k).getCostPrice();
            }
        }
        return 0;
    }

    /**
     * Sorts the caller's list by dynPropId before writing, so the caller sees the new order
     * afterwards. Example: (7,30) and (5,12) give 5=12;7=30, and an empty list gives null.
     */
    public static String buildDiyString(List<DynamicPropValue> dynamicPropValues){
        String f = null;
        sortFeaturesById(dynamicPropValues);
        if (dynamicPropValues.size() >= 1) {
            f = dynamicPropValues.get(0).getDynPropId() + "=" + dynamicPropValues.get(0).getAutoId();
        }
        for (int i = 1; i < dynamicPropValues.size(); i++){
            f += ";" + dynamicPropValues.get(i).getDynPropId() + "=" + dynamicPropValues.get(i).getAutoId();
        }
        return f;
    }

    /**
     * Sets isDefault on the first value with this autoId and stops, leaving its option's other
     * values as they were. When no value matches, nothing changes.
     */
    public static void selectById(List<DynamicPropValue> dynamicPropValues, long id){
        for (int i = 0; i < dynamicPropValues.size(); i++){
            if (dynamicPropValues.get(i).getAutoId() == id){
                dynamicPropValues.get(i).setIsDefault(1);
                return;
            }
        }
    }

    /**
     * Returns the market price of the first prop whose value equals name, or 0 when none matches.
     */
    public static float findScoreByName(String name, List<GoodsStockProp> stockProps){
        for (int k = 0; k < stockProps.size(); k++){
            if (stockProps.get(k).getValue().equals(name)){
                return stockProps.get(k).getMarketPrice();
            }
        }
        return 0;
    }

    /**
     * Shows the range of the distinct market prices, or a single price when all are equal.
     * Example: 9.9, 19.9 and 9.9 give 9.9-19.9, while 10 and 10 give 10.0. An empty list makes
     * Collections.min throw NoSuchElementException.
     */
    public static String formatPriceRange(List<GoodsStockProp> stockProps){
        float min, max;
        List<Float> price = new ArrayList<Float>();
        for (int i = 0; i < stockProps.size(); i++){
            if (!price.contains(stockProps.get(i).getMarketPrice())){
                price.add(stockProps.get(i).getMarketPrice());
            }
        }
        min = Collections.min(price);
        max = Collections.max(price);
        if (min != max) { return String.valueOf(min) + "-" + String.valueOf(max); }
        else { return String.valueOf((min)); }
    }

    /**
     * Sums stock quantities into a long; an empty list gives 0.
     */
    public static long sumCounts(List<GoodsStockProp> stockProps){
        long sum = 0;
        for (int i = 0; i < stockProps.size(); i++){
            sum += stockProps.get(i).getStockQuantity();
        }
        return sum;
    }

    /**
     * Returns a new list of the values with isDefault 1, in their original order, across all
     * options.
     */
    public static List<DynamicPropValue> filterSelected(List<DynamicPropValue> dynamicPropValues){
        List<DynamicPropValue> valueList = new ArrayList<DynamicPropValue>();

        for (int i = 0; i < dynamicPropValues.size(); i++){
            if (dynamicPropValues.get(i).getIsDefault() == 1){
                valueList.add(dynamicPropValues.get(i));
            }
        }
        return valueList;
    }
}
