/*
 * Describes one category zone together with its topics as read from JSON: a type id, code and
 * name, a follow flag, a total count and the TopicInfo list under the key Topics. Gson fills each
 * field from its annotated key, and absent keys keep Java defaults of 0 or null.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryTopicInfo implements Serializable {
    private static final long serialVersionUID = -3473772084761391162L;

    /**
     * The total is read independently of the Topics list, so nothing here keeps it equal to that
     * list's size.
     */
    @SerializedName("DataCount")
    private int dataCount;// 总数
    @SerializedName("IsFollow")
    private int isFollow;// 是否关注某分类专区
    @SerializedName("TypeCode")
    private String typeCode;// 分类代码
    @SerializedName("TypeId")
    private int typeId;// 分类ID
    @SerializedName("TypeName")
    private String typeName;// 分类名称

    /**
     * The list is null when Topics is missing; getDataList returns this same list, not a copy.
     */
    @SerializedName("Topics")
    private List<TopicInfo> mDataList;

    public int getDataCount() {
        return dataCount;
    }

    public List<TopicInfo> getDataList() {
        return mDataList;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setDataList(List<TopicInfo> dataList) {
        this.mDataList = dataList;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
