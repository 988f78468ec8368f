/*
 * Serializable abstract base for beans, holding a long id that starts at zero and that Gson maps
 * from the JSON field AutoId.
 */
package com.nd.cosplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {

	private static final long serialVersionUID = 1934773750409515025L;
	@SerializedName("AutoId")
	protected long id;
	
	public BaseBean(){
		id = 0;
	}

	public long getID() {
		return id;
	}

	public void setID(long id) {
		this.id = id;
	}
	
}
