/*
 * A topic summary as Gson reads it: id, name, icon, status, follow, purchase, consume type,
 * default flag, category id and two credit counts. Two fields carry no SerializedName: mIsChecked,
 * a boolean selection flag, and curConsumeType, which starts at 1 and is held apart from the
 * ConsumeType Gson reads. All members are plain getters and setters with no checks.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class TopicInfo implements Serializable {
	private static final long	serialVersionUID	= -6717890945025012503L;
	
	@SerializedName ("AutoId")
	private long mId;//专题ID
	
    @SerializedName ("TopicName")
    private String mName; //专题名字

    @SerializedName ("IconSrc")
    private String mIconSrc; //专题Icon
    
    /**
     * Unannotated; it starts false and changes through setChecked, and its getter is named
     * isChecked rather than getIsChecked.
     */
    private boolean mIsChecked; //选中状态
    
    @SerializedName ("Status")
    private int status; //状态
    
    /**
     * IsFollow, IsBuy and IsDefault arrive as ints, not booleans, so callers compare them with
     * numbers; each is 0 when its key is missing.
     */
    @SerializedName ("IsFollow")
    private int isFollow;
    
    @SerializedName ("IsBuy")
    private int isBuy; //是否购买
    
    /**
     * Holds the server's value; setCurConsumeType never changes it.
     */
    @SerializedName ("ConsumeType")
    private int consumeType; //消费类型
    
    /**
     * Kept separate from consumeType, so changing the current type does not alter the value the
     * server sent.
     */
    private int curConsumeType = 1; //当前的消费类型，默认为1
    
    @SerializedName ("IsDefault")
    private int isDefault;

 	/**
 	 * A long id, 0 when the CategoryId key is absent.
 	 */
 	@SerializedName ("CategoryId")
 	private long categoryId; //分类ID
 	
 	/**
 	 * CreditsNum and CashCreditsNum are separate ints; nothing here picks one of them by consume
 	 * type.
 	 */
 	@SerializedName ("CreditsNum")
 	private int creditsNum;
 	
 	@SerializedName ("CashCreditsNum")
 	private int cashCreditsNum;

  	public long getId () { return this.mId; }
   	public String getName () { return this.mName; }
  	public String getIconSrc () { return this.mIconSrc; }
   	public int getStatus () { return this.status; }
   	public int getIsFollow () { return this.isFollow; }
   	public int getIsBuy () { return this.isBuy; }
   	public int getConsumeType () { return this.consumeType; }
   	public int getCurConsumeType () { return this.curConsumeType; }
   	public int getIsDefault () { return this.isDefault; }
   	public boolean isChecked () { return this.mIsChecked; }
  	public long getCategoryId () { return this.categoryId; }
  	public int getCreditsNum () { return this.creditsNum; }
  	public int getCashCreditsNum () { return this.cashCreditsNum; }

   	public void setId (long pValue) { this.mId =  pValue; }
   	public void setName (String pValue) { this.mName =  pValue; }
  	public void setIconSrc (String pValue) { this.mIconSrc =  pValue; }
  	public void setStatus (int pValue) { this.status =  pValue; }
  	public void setIsFollow (int pValue) { this.isFollow =  pValue; }
  	public void setIsBuy (int pValue) { this.isBuy =  pValue; }
  	public void setConsumeType (int pValue) { this.consumeType =  pValue; }
  	public void setCurConsumeType (int pValue) { this.curConsumeType =  pValue; }
  	public void setIsDefault (int pValue) { this.isDefault =  pValue; }
  	public void setChecked (boolean pValue) { this.mIsChecked =  pValue; }
  	public void setCategoryId (long pValue) { this.categoryId =  pValue; }
  	public void setCreditsNum (int pValue) { this.creditsNum =  pValue; }
  	public void setCashCreditsNum (int pValue) { this.cashCreditsNum =  pValue; }

  }
