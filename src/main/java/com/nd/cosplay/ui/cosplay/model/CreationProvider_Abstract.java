/*
 * Base CreationProvider that answers lookups from a two-level tree held in kindList. Each
 * top-level kind has its own item list and a list of sub-kinds, and each sub-kind has its own item
 * list. Every lookup is a linear scan in list order, and the first match is returned except in
 * getItems. loadData does nothing here, and the code and index lookups return fixed -1 or null
 * values. setKindList supplies the tree.
 */
package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreationProvider_Abstract implements CreationProvider {
	
	/**
	 * This is null until setKindList is called. Most lookups treat a null or empty list as not
	 * found.
	 */
	protected ArrayList<Model_CreationKind> kindList;
	
	
	@Override
	public void loadData() {
		
	}
	
	/**
	 * 返回所有大分类
	 */
	@Override
	public ArrayList<Model_CreationKind> getKinds(){
		
		// Returns the stored list itself, so changes made by the caller are seen by later lookups.
		return kindList;
	}
	
	/**
	 * 根据"子分类ID"获取"子分类"在数组中的位置
	 * @param subKindID 子分类ID
	 */
	@Override
	public int getSubKindIndexByID(long subKindID){
		return -1;
	}
	
	/**
	 * 根据子分类code获取本地子分类ID
	 * @param subKindCode 子分类Code
	 * @return 子分类ID
	 */
	@Override
	public long getSubKindIdByCode(String subKindCode){

		return -1;
	}
	
	/**
	 * 返回所有子分类
	 * @param kindID 大分类ID
	 */
	@Override
	public ArrayList<Model_CreationKind> getSubKinds(long kindID){
		// Returns a new empty list when no kind matches. When one matches, it returns that kind's
		// own sub-kind list object.
		ArrayList<Model_CreationKind> retList = new ArrayList<Model_CreationKind>();
		if (kindList != null && kindList.size()>0)
		{
			for (int i=0; i<kindList.size(); i++)
			{
				if (kindList.get(i).getID() == kindID)
				{
					retList = kindList.get(i).getSubKindList();
					return retList;
				}
			}
		}
		
		return retList;
	}
	
	
	/**
	 * 返回指定子分类
	 * @param subKindID 子分类ID
	 * @return 指定子分类，不存在则返回Null
	 */
	@Override
	public Model_CreationKind getSubKindByID(long subKindID){
		
		if (kindList != null && kindList.size()>0)
		{
			Model_CreationKind subKind = null;
			// This flag breaks out of the outer loop after the inner break, so the first match in
			// kind order is returned.
			boolean b_find = false;
			for (int i=0; i<kindList.size(); i++)
			{
				ArrayList<Model_CreationKind> subList = kindList.get(i).getSubKindList();
				// This needs each kind's sub-kind list to be non-null, because no null check is
				// made here.
				for (int j=0; j<subList.size(); j++)
				{
					if (subList.get(j).getID() == subKindID)
					{
						subKind = subList.get(j);
						b_find = true;
						break;
					}
				}
				
				if (b_find)
				{
					break;
				}
			}
			return subKind;
		}
		else
		{
			return null;
		}

	}

	/**
	 * 返回指定子分类
	 * @param code 分类标识
	 * @return 指定子分类，不存在则返回Null
	 */
	@Override
	public Model_CreationKind getSubKindByCode(String code){
		
		if (kindList != null && kindList.size()>0)
		{
			Model_CreationKind subKind = null;
			boolean b_find = false;
			for (int i=0; i<kindList.size(); i++)
			{
				ArrayList<Model_CreationKind> subList = kindList.get(i).getSubKindList();
				for (int j=0; j<subList.size(); j++)
				{
					// equals is called on the stored code, so a null argument matches nothing, but
					// each stored sub-kind code must be non-null.
					if (subList.get(j).getCode().equals(code))
					{
						subKind = subList.get(j);
						b_find = true;
						break;
					}
				}
				
				if (b_find)
				{
					break;
				}
			}
			return subKind;
		}
		else
		{
			return null;
		}

	}
	
	/**
	 * 返回指定大分类
	 * @param subKindID 子分类ID
	 * @return 指定大分类，不存在则返回Null
	 */
	@Override
	public Model_CreationKind getKindBySubID(long subKindID){
		if (kindList != null && kindList.size()>0)
		{
			for (int i=0; i<kindList.size(); i++)
			{
				Model_CreationKind kind = kindList.get(i);
				ArrayList<Model_CreationKind> subList = kind.getSubKindList();

				for (int j=0; j<subList.size(); j++)
				{
					// Returns the parent kind of the first sub-kind with this ID.
					if (subList.get(j).getID() == subKindID)
					{
						return kind;
					}
				}
			}
			return null;
		}
		else
		{
			return null;
		}		
	}

	/**
	 * 返回指定大分类
	 */
	@Override
	public Model_CreationKind getKindById(long kindId){
		if (kindList != null && kindList.size()>0)
		{
			for (int i=0; i<kindList.size(); i++)
			{
				if (kindList.get(i).getID() == kindId)
				{
					return kindList.get(i);
				}
			}
		}
		return null;
		
	}
	
	/**
	 * 返回指定子分类下的创作列表
	 * @param kindID 大分类ID
	 * @param subKindID 子分类ID
	 * @return 子分类下的创作列表
	 */
	@Override
	public ArrayList<Model_CreationItem> getItems(long kindID, long subKindID) {
		ArrayList<Model_CreationItem> retList = null;
		ArrayList<Model_CreationKind> subKindList = getSubKinds(kindID);
		if (subKindList != null && subKindList.size()>0)
		{
			for (int i=0; i<subKindList.size(); i++)
			{
				// The loop does not break, so if two sub-kinds share the ID, the later one's item
				// list wins. The result is null when no sub-kind matches.
				if (subKindList.get(i).getID() == subKindID)
				{
					retList = subKindList.get(i).getItemList();
				}
			}
		}
		
		return retList;
	}
	
	/**
	 * 根据ID获取本地创作code
	 * @param subKindID 子分类ID
	 * @param itemID 创作ID
	 * @return 创作code（唯一的）
	 */
	@Override
	public String getItemCodeByID(long subKindID, long itemID){
		
		return null;
	}
	
	/**
	 * 根据code获取code在数组中的位置
	 * @param subKindCode 子分类code
	 * @return 创作在数组中的位置
	 */
	@Override
	public int getItemIndexByCode(String subKindCode, String itemCode){
		return -1;
	}
	
	/**
	 * 根据创作ID获取一个创作
	 * @param itemID 创作ID
	 * @return 创作
	 */
	@Override
	public Model_CreationItem getItem(long itemID) {
		// Within each kind, its own items are searched before its sub-kinds' items, and null lists
		// are skipped. An item ID found under an earlier kind therefore hides a match under a
		// later one.
		if (kindList != null && kindList.size()>0)
		{
			for (int i=0; i<kindList.size(); i++)
			{
				ArrayList<Model_CreationItem> kindItems = kindList.get(i).getItemList();
				if (kindItems != null){
					for (int k=0; k<kindItems.size(); k++)
					{
						if (kindItems.get(k).getID() == itemID)
						{
							return kindItems.get(k);
						}
					}
				}
				ArrayList<Model_CreationKind> subList = kindList.get(i).getSubKindList();
				if (subList != null){
					for (int j=0; j<subList.size(); j++)
					{
						ArrayList<Model_CreationItem> itemList = subList.get(j).getItemList();
						if (itemList != null){
							for (int k=0; k<itemList.size(); k++)
							{
								if (itemList.get(k).getID() == itemID)
								{
									return itemList.get(k);
								}
							}
						}
						
					}
				}
				
			}
		}
		
		return null;
		
	}
	
	/**
	 * 设置大分类列表
	 */
	public void setKindList(ArrayList<Model_CreationKind> newList) {
		// Only the reference is stored, so later changes to the caller's list show up in every
		// lookup.
		kindList = newList;
	}

	public ArrayList<Model_CreationKind> getKindList() {
		return kindList;
	}

	@Override
	public Map<Long, Integer> getCreationLimitNum() {
		Map<Long, Integer> map = new HashMap<Long, Integer>();
		
		// kindList must be set here, because no null check is made before size(). An empty list
		// gives an empty map.
		int kindCount = kindList.size();
		if(kindCount > 0){
			for(int i=0; i<kindCount; i++){
				//以小类为单位来添加Map
				ArrayList<Model_CreationKind> subKindList= kindList.get(i).getSubKindList();
				if(subKindList != null){
					for(int j=0; j<subKindList.size(); j++){
						long subKindId = subKindList.get(j).getID();
						int limitNum= subKindList.get(j).getLimitNum();
						
						// Keys are sub-kind IDs, so a repeated ID keeps the limit of the last
						// sub-kind scanned.
						map.put(subKindId, limitNum);
					}
				}
				
			}
		}
		return map;
	};

	
}
