package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;
import java.util.Map;

/**
 * Read access to the two-level tree of kinds and their sub-kinds, with the creation items under
 * each sub-kind.
 */
public interface CreationProvider {
	public void loadData();
	
	/**
	 * 返回所有大分类
	 */
	public ArrayList<Model_CreationKind> getKinds();
	
	/**
	 * 返回所有子分类
	 * @param kindID 大分类ID
	 */
	public ArrayList<Model_CreationKind> getSubKinds(long kindID);
	
	
	/**
	 * 返回指定子分类
	 * @param subKindID 子分类ID
	 * @return 指定子分类，不存在则返回Null
	 */
	public Model_CreationKind getSubKindByID(long subKindID);
	
	
	/**
	 * 根据子分类code获取本地子分类ID
	 * @param subKindCode 子分类Code
	 * @return 子分类ID
	 */
	public long getSubKindIdByCode(String subKindCode);

	/**
	 * 返回指定子分类
	 * @param code 分类标识
	 * @return 指定子分类，不存在则返回Null
	 */
	public Model_CreationKind getSubKindByCode(String code);
	
	
	/**
	 * 返回指定大分类
	 * @param subKindID 子分类ID
	 * @return 指定大分类，不存在则返回Null
	 */
	public Model_CreationKind getKindBySubID(long subKindID);

	/**
	 * 返回指定大分类
	 */
	public Model_CreationKind getKindById(long kindId);
	
	/**
	 * 返回指定子分类下的创作列表
	 * @param kindID 大分类ID
	 * @param subKindID 子分类ID
	 * @return 子分类下的创作列表
	 */
	public ArrayList<Model_CreationItem> getItems(long kindID, long subKindID);
	
	/**
	 * 根据ID获取本地创作code
	 * @param subKindID 子分类ID
	 * @param itemID 创作ID
	 * @return 创作code（唯一的）
	 */
	public String getItemCodeByID(long subKindID, long itemID);
	
	/**
	 * 根据code获取code在数组中的位置
	 * @param subKindCode 子分类code
	 * @return 创作在数组中的位置
	 */
	public int getItemIndexByCode(String subKindCode, String itemCode);
	
	/**
	 * 根据创作ID获取一个创作
	 * @param itemID 创作ID
	 * @return 创作
	 */
	public Model_CreationItem getItem(long itemID);
	
	/**
	 * 获取创作的限制的个数
	 */
	public Map<Long, Integer> getCreationLimitNum();
	
	/**
	 * 根据"子分类ID"获取"子分类"在数组中的位置
	 * @param subKindID 子分类ID
	 */
	public int getSubKindIndexByID(long subKindID);
}
