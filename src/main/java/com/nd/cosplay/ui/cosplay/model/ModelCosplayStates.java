/*
 * Keeps named states whose values are stored as strings and converted on read. states is filled
 * first; initData then moves every entry into a name-keyed map and empties the list. From then on
 * createNoExist, getState and removeState work only on the map.
 */
package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;
import java.util.HashMap;

public class ModelCosplayStates 
{
	
	public static int TYPE_INT = 0;
	public static int TYPE_STR = 1;
	public static int TYPE_FLOAT = 2;
	public static int TYPE_DOUBLE = 3;
	public static int TYPE_BOOL = 4;

	public ArrayList<OneState> states;
	public static String THEME_FIGERANI = "cosplay.theme.fingeranimation";
	
	private HashMap<String, OneState> statsmap = new HashMap<String, OneState>();
	
	/**
	 * An existing state is returned unchanged, so type and varg apply only when the name is new.
	 */
	public OneState createNoExist(String name, int type, String varg)
	{
		OneState ret = getState(name);
		if(ret==null)
		{
			ret = new OneState(name, type, varg);
			statsmap.put(name, ret);
		}
		return ret;
	}

	public OneState getState(String name)
	{
		return statsmap.get(name);
	}

	public void initData()
	{
		// The map is rebuilt from states, and a later entry with a repeated name replaces an
		// earlier one; a second call finds states empty and leaves the map empty.
		statsmap.clear();
		for(int i=0; i<states.size(); i++)
		{
			OneState item = states.get(i);
			statsmap.put(item.name, item);
		}
		states.clear();
	}
	
	public void removeState(String name)
	{
		statsmap.remove(name);
	}

	public static class OneState
	{
		public String name = "";
		public int type = 0;
		public String value = "";
		
		public OneState()
		{
		}

		public OneState(String name, int type, String value)
		{
			this.name = name;
			this.type = type;
			this.value = value;
		}

		/**
		 * True only for "true" in any letter case; anything else gives false.
		 */
		public boolean asBool()
		{
			return Boolean.parseBoolean(value);
		}

		public double asDouble()
		{
			try
			{
				return Double.parseDouble(value);
			}
			catch(NumberFormatException e)
			{
				return 0;
			}
		}

		public float asFloat()
		{
			try
			{
				return Float.parseFloat(value);
			}
			catch(NumberFormatException e)
			{
				return 0;
			}
		}

		/**
		 * Unparsable text gives 0: for example, both "1.5" and "" return 0.
		 */
		public int asInt()
		{
			try
			{
				return Integer.parseInt(value);
			}
			catch(NumberFormatException e)
			{
				return 0;
			}
		}

		public String asString()
		{
			return value;
		}

		public void setValue(boolean varg)
		{
			this.value = Boolean.toString(varg);
		}

		public void setValue(double varg)
		{
			this.value = Double.toString(varg);
		}

		public void setValue(float varg)
		{
			this.value = Float.toString(varg);
		}

		public void setValue(int varg)
		{
			this.value = Integer.toString(varg);
		}

		public void setValue(String varg)
		{
			this.value = varg;
		}

	}
	
}
