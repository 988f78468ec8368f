/*
 * Builds the same kind tree as the database provider, but from fixed in-code tables, without
 * reading any database. Two top-level kinds get their subkinds by matching the first three digits
 * of the codes. Each subkind gets items whose image and config paths are generated by textData
 * from a folder name and an item count. Keys are sorted before use, so the resulting order does
 * not depend on HashMap order.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.app.AppConfig2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CreationProvider_Setting extends CreationProvider_Abstract {

	//注意图片路径加序号
	private String[] textData(String rootPath,int num){
		int length = num;
		String[] imgPaths = new String[length];

		String childPath = rootPath + "/";
		String startPath = rootPath+"0";

		String dotFormat = ".png";
		if(rootPath.equals("gif"))
			dotFormat = ".gif";

		for (int i = 1; i <= length; i++) {
			// From 10 upward the number is two digits already, so the "0" prefix from startPath is
			// not used.
			if(i>=10)
			{
				String EachPath = rootPath+String.valueOf(i);
				imgPaths[i-1] = childPath + EachPath + "/" + EachPath + dotFormat;
			}
			else {
				String tempPath = startPath+String.valueOf(i);
				imgPaths[i-1] = childPath + tempPath + "/" + tempPath + dotFormat;
			}
		}

		return imgPaths;
	}
	
	@Override
	public void loadData() {
		String contentRootPath = AppConfig2.basePath;
		// The base folder is created if it is missing, before any paths under it are handed out.
		File destDir = new File(contentRootPath);
		if (!destDir.exists()) {
            destDir.mkdirs();
        }

		kindList = new ArrayList<Model_CreationKind>();
		
		Map<String, String> topLevelMap = new HashMap<String, String>();
		topLevelMap.put("401000", "贴纸");
		topLevelMap.put("300000", "饰品");
		Object[] topLevelMapKeyArr = topLevelMap.keySet().toArray();
		// Sorting puts "300000" before "401000", so the accessory kind always comes first.
		Arrays.sort(topLevelMapKeyArr);
		
		Map<String, String> secondLevelMap = new HashMap<String, String>();
		secondLevelMap.put("401002", "刀疤");
		secondLevelMap.put("401001", "胡子");
		
		secondLevelMap.put("300004", "GIF");
		secondLevelMap.put("300003", "面具");
		secondLevelMap.put("300002", "眼镜");
		secondLevelMap.put("300001", "饰品");
		Object[] secondLevelMapKeyArr = secondLevelMap.keySet().toArray();
		Arrays.sort(secondLevelMapKeyArr);
		
		Map<String, String> secondKindPathMap = new HashMap<String, String>();
		secondKindPathMap.put("300001", contentRootPath + "pendant");
		secondKindPathMap.put("300002", contentRootPath + "yanjing");
		secondKindPathMap.put("300003", contentRootPath + "mianju");
		secondKindPathMap.put("300004", contentRootPath + "gif");
		secondKindPathMap.put("401001", contentRootPath + "huzi");
		secondKindPathMap.put("401002", contentRootPath + "daoba");
		
		Map<String, String> secondKindLimitNumMap = new HashMap<String, String>();
		secondKindLimitNumMap.put("300001", "2");
		secondKindLimitNumMap.put("300002", "5");
		secondKindLimitNumMap.put("300003", "5");
		secondKindLimitNumMap.put("300004", "5");
		secondKindLimitNumMap.put("300005", "10");
		secondKindLimitNumMap.put("401001", "10");
		secondKindLimitNumMap.put("401002", "5");
		secondKindLimitNumMap.put("401003", "3");
		
		Map<String, String[]> itemPathMap = new HashMap<String, String[]>();		

		String[] yanjingPaths = textData("yanjing",10);
		String[] mianjuPaths = textData("mianju",7);
		String[] pendantPaths = textData("pendant",21);
		String[] gifPaths = textData("gif",5);
		String[] huziPaths = textData("huzi",12);
		String[] daobaPaths = textData("daoba",7);

		itemPathMap.put("300001", pendantPaths);
		itemPathMap.put("300002", yanjingPaths);
		itemPathMap.put("300003", mianjuPaths);
		itemPathMap.put("300004", gifPaths);
		itemPathMap.put("401001", huziPaths);
		itemPathMap.put("401002", daobaPaths);
		
		Object[] itemPathMapKeyArr = itemPathMap.keySet().toArray();
		Arrays.sort(itemPathMapKeyArr);
		
		for(Object obj1 : topLevelMapKeyArr) {
			String topLevelCode = (String)obj1;
			Model_CreationKind kind1 = new Model_CreationKind();
			kind1.setCode(topLevelMap.get(topLevelCode));
			kind1.setID(Long.valueOf(topLevelCode));
			ArrayList<Model_CreationKind> subKindList = new ArrayList<Model_CreationKind>();
			for(Object obj2 : secondLevelMapKeyArr) {
				String subKindCode = (String)obj2;
				// A subkind belongs to the top-level kind sharing its first three digits; for
				// example, "401002" goes under "401000".
				if(topLevelCode.substring(0, 3).equals(subKindCode.substring(0, 3))) {
					Model_CreationKind kind2 = new Model_CreationKind();
					kind2.setCode(subKindCode);
					kind2.setID(Long.valueOf(subKindCode));
					kind2.setName_cn(secondLevelMap.get(subKindCode));
					
					String kindPath = secondKindPathMap.get(subKindCode);
					// The English name is everything after the first "/" of the full folder path,
					// so it depends on how basePath is written.
					int ind = kindPath.indexOf("/");
					if(ind != -1){
						kindPath = kindPath.substring(ind+1,kindPath.length());
					}
					kind2.setName_en(kindPath);
					kind2.setLimitNum(Integer.valueOf(secondKindLimitNumMap.get(subKindCode)));
					ArrayList<Model_CreationItem> itemList = new ArrayList<Model_CreationItem>();
					for(Object obj3 : itemPathMapKeyArr) {
						if(subKindCode.equals((String)obj3)) {
							String[] paths = itemPathMap.get((String)obj3);
							for (int i = 0; i < paths.length; i++) {
								// IDs are 1000000*i + i, so item 0 gets 0 and item 2 gets 2000002.
								long id = 1000000 * i;
								Model_CreationItem item = new Model_CreationItem();
								String path = paths[i];
								int ind1 = path.indexOf(".");
								// The name runs from the last slash to the first dot; for example,
								// "huzi/huzi01/huzi01.png" gives "huzi01", and its config path
								// becomes "huzi/huzi01/huzi01.json".
								String itemName = path.substring(path.lastIndexOf("/")+1,ind1);
								String jsonPath = "";
								if(ind != -1){
									String nameExt = path.substring(0,ind1);
									jsonPath = nameExt+".json";
								}
								item.setConfigPath(jsonPath);
								// The thumbnail and the full image share one path; no separate
								// thumbnail is generated.
								item.setThumbPath(path);
								item.setFilePath(path);
								item.setName_cn(itemName);
								item.setName_en(itemName);
								item.setID(id + i);
								itemList.add(item);
							}
						}
					}	
					kind2.setItemList(itemList);
					subKindList.add(kind2);
				}
			}
			kind1.setSubKindList(subKindList);
			kind1.setName_cn(topLevelMap.get(topLevelCode));
			kind1.setName_en(topLevelCode);
			// The parent ID of a top-level kind is set to its own code, not to -1 as the database
			// provider expects.
			kind1.setParentId(Long.valueOf(topLevelCode));
			kindList.add(kind1);
		}
		
	}
}
