/*
 * Parses INI-style text into named sections of key/value pairs, kept in file order, from a stream
 * in the configured encoding or from a string. Lookups go through getValueOrDefault, which treats
 * a missing section, a missing key and a blank value alike and returns the default.
 */
package com.nd.cosplay.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class IniParser {
	/**
	 * Keyed by section name in insertion order; a repeated header replaces the earlier section
	 * with a new empty one.
	 */
	private Map<String, IniSection>  sections;
	private File                    file;
	private String defaultSection  = null;
	
	private String encoding = "UTF-8";
	
	public IniParser() {
	
		sections = new LinkedHashMap<String, IniSection>();
		file = null;
		
	}
	
	private void parse(BufferedReader br)
	{
		String line = null;
		IniSection sec = null;
		// The header test uses the untrimmed line, so leading or trailing spaces around brackets
		// stop it being a header.
		Pattern p = Pattern.compile("^\\[.*\\]$");
		try {
			while(null != (line = br.readLine()))
			{
				// Lines before the first header have no section and are ignored.
				if(p.matcher(line).matches())
				{
					line = line.trim();
					sec = new IniSection(this);
					sec.sectionName = line.substring(1, line.length() - 1);
					sections.put(sec.sectionName, sec);
				}
				else if(null != sec)
				{
					// split drops trailing empties, so "a=" has length 1 and "a=b=c" has length 3;
					// both are skipped, and only lines with exactly one '=' and a non-empty value
					// are stored.
					String[] kv = line.split("=");
					// A repeated key within a section keeps the last value.
					if(2 == kv.length)	//仅仅处理明确kv的
						sec.setValue(kv[0].trim(), kv[1].trim());
				}
			}
			
			// The reader, and the caller's stream under it, is closed here after parsing; on an
			// IOException it is not.
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void parseStream(InputStream ins)
	{
		try {
			// Decodes with the current encoding field, so setEncoding must be called before load.
			parse(new BufferedReader(new InputStreamReader(ins, encoding)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	private void parseText(String content)
	{
		parse(new BufferedReader(new StringReader(content)));
	}
	
	public Object getValue(String sec, String key)
	{
		return getValueOrDefault(sec, key, null);
	}
	
	public Object getValueOrDefault(String sec, String key, String strDefault)
	{
		Object res = strDefault;
		IniSection secObj = sections.get(sec);
		if(null != secObj)
		{
			res = secObj.getValue(key);
			
			// Whitespace-only values are treated as absent, so "key =   " returns the default.
			if(null == res  || "".equals(res.toString().trim()))
			{
				res = strDefault;
			}
		}
		else
		{
			res = strDefault;
		}
		
		return res;
	}
	
	public void load(InputStream ins)
	{
		parseStream(ins);
	}
	
	public void setEncoding(String encode)
	{
		this.encoding = encode;
	}

	public void loadText(String text) {
		parseText(text);
	}
}
