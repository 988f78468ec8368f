/*
 * Holds one picture's path, display name, selection flags, order and header id; it is Serializable
 * so lists of it can travel in intent extras between screens.
 */
package com.nd.cosplay.ui.localworks.cos;

import java.io.Serializable;

public class PictureItem implements Serializable{
	
	private static final long serialVersionUID = 838229798519627089L;
	private String name,path;
	private Boolean selected;
	private Boolean defaultSelected;
	private int order;
	/**
	 * Order and header id stay 0 until their setters are called after construction.
	 */
	private int headerId;
	
	public PictureItem(String path,String name,Boolean defaultSelected,Boolean selected){
		this.path=path;
		this.name=name;
		this.defaultSelected=defaultSelected;
		this.selected=selected;
	}
	public String getPath(){
		return this.path;
	}
	
	public void setHeaderId(int headerId){
		this.headerId=headerId;
	}
	
	public void setSelected(Boolean selected){
		this.selected=selected;
	}
	
	public String getName(){
		return this.name;
	}
	
	public void setOrder(int order){
		this.order=order;
	}
	
	public Boolean isSelected(){
		return this.selected;
	}
	
	public int getHeaderId(){
		return this.headerId;
	}
	
	public  int getOrder(){
		return this.order;
	}
}
