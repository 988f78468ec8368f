/*
 * Models a three-level tree in which modules hold themes and themes hold theme items, with lookups
 * by position or by module code. Every lookup checks each index against its list size and returns
 * null instead of throwing when a step is out of range or a code is missing. The index and code
 * forms walk the same path. modules and each level's list must be set before any lookup, since
 * their sizes are read without null checks.
 */
package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;

public class ModelCosplaySetting 
{
	/**
	 * 操作模式。
	 */
	public String mode = "";
	
	/**
	 * 主题包列表。
	 */
	public ArrayList<COSModule> modules;
	
	public String getMode()
	{
		return mode;
	}

	/**
	 * The valid range is 0 to size-1: with three modules, 2 returns the last one, while 3 or -1
	 * return null.
	 */
	public COSModule getModule(int modidx)
	{
		if(modidx>=0 && modidx<modules.size())
		{
			return modules.get(modidx);
		}
		return null;
	}
	
	/**
	 * A linear scan that returns the first match, so a duplicated code hides later modules; a null
	 * mod never matches, since equals(null) is false.
	 */
	public COSModule getModule(String mod)
	{
		for(int i=0; i<modules.size(); i++)
		{
			COSModule item = modules.get(i);
			if(modules.get(i).code.equals(mod)==true)
			{
				return item;
			}
		}
		return null;
	}
	
	/**
	 * The same scan as getModule(String), but it yields the position instead, or -1 when no code
	 * matches.
	 */
	public int getModuleIndex(String mod)
	{
		for(int i=0; i<modules.size(); i++)
		{
			if(modules.get(i).code.equals(mod)==true)
			{
				return i;
			}
		}
		return -1;
	}
	
	public ArrayList<COSModule> getModules()
	{
		return modules;
	}
	
	/**
	 * The module is resolved by index first, so an out-of-range modidx gives null before tpidx is
	 * looked at.
	 */
	public COSTheme getTheme(int modidx, int tpidx)
	{
		COSModule mod = getModule(modidx);
		if(mod!=null)
		{
			if(tpidx>=0 && tpidx<mod.getItems().size())
			{
				return mod.getItems().get(tpidx);
			}
		}
		return null;
	}
	
	public COSTheme getTheme(String mod, int tpidx)
	{
		COSModule item = getModule(mod);
		if(item!=null)
		{
			if(tpidx>=0 && tpidx<item.getItems().size())
			{
				return item.getItems().get(tpidx);
			}
		}
		return null;
	}
	
	/**
	 * Example: getThemeItem(0, 1, 2) returns modules[0].items[1].themes[2], or null if any of the
	 * three indexes is out of range.
	 */
	public COSThemeItem getThemeItem(int modidx, int tpidx, int itemidx)
	{
		COSTheme tp = getTheme(modidx, tpidx);
		if(tp!=null)
		{
			if(itemidx>=0 && itemidx<tp.getThemes().size())
			{
				return tp.getThemes().get(itemidx);
			}
		}
		return null;
	}
	
	public COSThemeItem getThemeItem(String mod, int tpidx, int itemidx)
	{
		COSTheme tp = getTheme(mod, tpidx);
		if(tp!=null)
		{
			if(itemidx>=0 && itemidx<tp.getThemes().size())
			{
				return tp.getThemes().get(itemidx);
			}
		}
		return null;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	/**
	 * toString returns an empty string rather than the code or resdir.
	 */
	public static class COSModule 
	{
		public String code = "";
		public String resdir = "";
		public ArrayList<COSTheme> items;
		
		@Override
		public String toString()
		{
			return "";
		}

		public ArrayList<COSTheme> getItems()
		{
			return items;
		}

		public String getResdir()
		{
			return resdir;
		}

		public void setItems(ArrayList<COSTheme> items)
		{
			this.items = items;
		}

		public void setResdir(String resdir)
		{
			this.resdir = resdir;
		}

	}

	/**
	 * Holds only a resource folder; no lookup in this class returns it.
	 */
	public static class COSOther 
	{
		public String resdir = "";
		
		public COSOther()
		{
		}

		public String getResdir()
		{
			return resdir;
		}

		public void setResdir(String resdir)
		{
			this.resdir = resdir;
		}

	}

	/**
	 * Unlike in COSModule, the String fields here start as null.
	 */
	public static class COSTheme
	{
		public String code;
		public long id;
		public String name_cn;
		public String name_en;
		public ArrayList<COSThemeItem> themes;
		
		public COSTheme()
		{
		}

		public String getCode()
		{
			return code;
		}
		
		public long getID()
		{
			return id;
		}

		public String getName_cn()
		{
			return name_cn;
		}

		public String getName_en()
		{
			return name_en;
		}
		
		public ArrayList<COSThemeItem> getThemes()
		{
			return themes;
		}

		public void setCode(String code)
		{
			this.code = code;
		}

		public void setID(long id)
		{
			this.id = id;
		}

		public void setName_cn(String name_cn)
		{
			this.name_cn = name_cn;
		}

		public void setName_en(String name_en)
		{
			this.name_en = name_en;
		}

		public void setThemes(ArrayList<COSThemeItem> themes)
		{
			this.themes = themes;
		}

	}

	public static class COSThemeItem 
	{
		public String code;
		public long id;	
		public String image;
		public String smallimage;
		public String json;
		
		
		public COSThemeItem()
		{
		}

		public String getCode()
		{
			return code;
		}

		public long getID()
		{
			return id;
		}
		
		public String getImage()
		{
			return image;
		}

		public String getJson()
		{
			return json;
		}

		public String getSmallimage()
		{
			return smallimage;
		}

		public void setCode(String code)
		{
			this.code = code;
		}

		public void setID(long id)
		{
			this.id = id;
		}

		public void setImage(String image)
		{
			this.image = image;
		}

		public void setJson(String json)
		{
			this.json = json;
		}

		public void setSmallimage(String smallimage)
		{
			this.smallimage = smallimage;
		}

	}

}
