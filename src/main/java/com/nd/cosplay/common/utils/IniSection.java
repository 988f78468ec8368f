/*
 * Holds one INI section's key/value pairs in insertion order, with later setValue calls for a key
 * replacing earlier ones.
 */
package com.nd.cosplay.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class IniSection {

	final IniParser owner;
	
	String sectionName;
	private Map<String, Object> values;
	
	public IniSection(IniParser aParent){
		
		this.owner = aParent;
		this.values = new LinkedHashMap<String, Object>();
		
	}
	
	public Object getValue(String key)
	{
		return values.get(key);
	}
	
	public void setValue(String key, Object value)
	{
		values.put(key, value);
	}
}
