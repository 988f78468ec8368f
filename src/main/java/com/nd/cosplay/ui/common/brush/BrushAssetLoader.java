package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.nd.cosplay.common.utils.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BrushAssetLoader {
	/**
	 * 加载笔刷图片
	 * 
	 * @param context
	 *            上下文
	 * @param brushName
	 *            笔刷图片名字
	 * @return
	 */
	static public Bitmap loadBrushBitmap(Context context, String brushName) {
		String fileName = "defaultbrush" + File.separator + brushName + ".png";
		return ImageUtil.decodeAsset(context, fileName);
	}

	/**
	 * 加载笔刷 bitmap 列表
	 * 
	 * @param context
	 *            上下文
	 * @param fileName
	 *            笔刷 bitmap 列表文件名
	 * @return
	 */
	public static List<BrushParams> loadBrushList(Context context, String fileName) {
		AssetManager assetManager = context.getAssets();

		List<BrushParams> brushList = null;
		try {
			// Brush lists and images are both read from the "defaultbrush" assets folder.
			InputStream inputStream = assetManager.open("defaultbrush" + File.separator + fileName);
			brushList = BrushXmlParser.parseBrushes(inputStream);
			// The stream is not closed when parsing throws, and any IOException gives a null list.
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return brushList;
	}

	/**
	 * 查找指定名字的笔刷
	 * 
	 * @param context
	 *            上下文
	 * @param brushName
	 *            笔刷名
	 * @return
	 */
	public static BrushParams findBrushByName(Context context, String brushName) {
		if (brushName == null || brushName.length() == 0)
			return null;

		List<BrushParams> brushes = loadBrushList(context, "defaultbrush.xml");
		// A list that failed to load is null here and gives no match.
		if (brushes == null)
			return null;
		for (BrushParams brush : brushes) {
			if (brushName.equals(brush.getName()))
				return brush;
		}

		return null;
	}
}
