/*
 * Plain data holders for face parameters. ModelCosplayFaceParams wraps a list of COSFaceParam
 * together with a maxnum value, and each COSFaceParam holds one face's file names and float
 * measurements. The fields are public and also have getters and setters, so both routes read and
 * write the same values. Nothing here checks the list size against maxnum.
 */
package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;

public class ModelCosplayFaceParams {
	
	/**
	 * Two distinct codes, 0 and 1.
	 */
	public static int FACE_LOCAL = 0;
	public static int FACE_NET = 1;
	
	/**
	 * Starts as null; getFaces returns null until setFaces is called or the field is assigned
	 * directly.
	 */
	public ArrayList<COSFaceParam> faces;
	public int maxnum;
	
	public ArrayList<COSFaceParam> getFaces() {
		return faces;
	}
	public int getMaxnum() {
		return maxnum;
	}
	public void setFaces(ArrayList<COSFaceParam> faces) {
		this.faces = faces;
	}
	public void setMaxnum(int maxnum) {
		this.maxnum = maxnum;
	}	

	/**
	 * One face's record: name strings, a type name, a sex code, a private type code, and float
	 * values for the eye, face-left, mouth and roll measurements.
	 */
	public static class COSFaceParam {
		
		public String phtoname;
		public String facename;
		public String facenamemd5code;
		public String facemaskname;
		public String facesmallname;
		public String facejsonname;
		public float facelocaleyeleftx;
		public float facelocaleyelefty;
		public float faceeyedist;
		public float facerollangree;
		public float facelocalleftx;
		public float facelocallefty;
	    public float mouthMidy;
	    public float mouthMidx;
	    public float ebs2mDist;
		public String facetypename;
		/**
		 * Has no getter or setter, so it is only read and written through the field itself.
		 */
		public int facesex;
		
		/**
		 * The only private field; the constructor does not set it, so it starts at the int default
		 * of 0.
		 */
		private int facetype;
	       
	    public float getEbs2mDist() {
			return ebs2mDist;
		}
		public float getFaceeyedist(){
			return faceeyedist;
		}

		public String getFacejsonname(){
			return facejsonname;
		}
		
		public float getFacelocaleyeleftx(){
			return facelocaleyeleftx;
		}
		
		public float getFacelocaleyelefty(){
			return facelocaleyelefty;
		}
		
	    public float getFacelocalleftx() {
	        return facelocalleftx;
	    }

	    public float getFacelocallefty() {
	        return facelocallefty;
	    }
	    
	    public String getFacemaskname(){
			return facemaskname;
		}
		
		public String getFacename(){
			return facename;
		}
		
		public String getFacenamemd5code(){
			return facenamemd5code;
		}
		
		public float getFacerollangree(){
			return facerollangree;
		}
		
		public String getFacesmallname(){
			return facesmallname;
		}
		
		public int getFacetype() {
			return facetype;
		}
		public String getFacetypename(){
			return facetypename;
		}
	    public float getMouthMidx() {
	        return mouthMidx;
	    }
	    public float getMouthMidy() {
	        return mouthMidy;
	    }
	    public String getPhtoname() {
	        return phtoname;
	    }
		
		/**
		 * Sets every string to "", so the string getters return non-null until a setter passes
		 * null. All floats start at 0 and facesex at 1.
		 */
		public COSFaceParam(){
			this.phtoname = "";
			this.facename = "";
			this.facenamemd5code = "";
			this.facemaskname = "";
			this.facesmallname = "";
			this.facejsonname = "";
			this.facelocaleyeleftx = 0;
			this.facelocaleyelefty = 0;
			this.faceeyedist = 0;
			this.facerollangree = 0;
	        this.facelocalleftx = 0;
	        this.facelocallefty = 0;
	        this.mouthMidy = 0;
	        this.mouthMidx = 0;
	        this.ebs2mDist = 0;
			this.facetypename = "";
			this.facesex = 1;
		}
		
		public void setEbs2mDist(float ebs2mDist) {
			this.ebs2mDist = ebs2mDist;
		}
		public void setFaceeyedist(float faceeyedist){
			this.faceeyedist = faceeyedist;
		}
		
		public void setFacejsonname(String cosplayFaceJSONPath){
			this.facejsonname = cosplayFaceJSONPath;
		}
		
		public void setFacelocaleyeleftx(float facelocaleyeleftx){
			this.facelocaleyeleftx = facelocaleyeleftx;
		}
		
		public void setFacelocaleyelefty(float facelocaleyelefty){
			this.facelocaleyelefty = facelocaleyelefty;
		}
		
	    public void setFacelocalleftx(float facelocalleftx) {
	        this.facelocalleftx = facelocalleftx;
	    }
	    
	    public void setFacelocallefty(float facelocallefty) {
	        this.facelocallefty = facelocallefty;
	    }
	    
		public void setFacemaskname(String facemaskname){
			this.facemaskname = facemaskname;
		}
		
		public void setFacename(String facename){
			this.facename = facename;
		}
		
		public void setFacenamemd5code(String facenamemd5code) {
			this.facenamemd5code = facenamemd5code;
		}
		
		public void setFacerollangree(float facerollangree){
			this.facerollangree = facerollangree;
		}
		
		public void setFacesmallname(String cosplayFaceSmallPath){
			this.facesmallname = cosplayFaceSmallPath;
		}
		
		public void setFacetype(int facetype) {
			this.facetype = facetype;
		}
		public void setFacetypename(String facetypename){
			this.facetypename = facetypename;
		}
	    public void setMouthMidx(float mouthMidx) {
	        this.mouthMidx = mouthMidx;
	    }
	    public void setMouthMidy(float mouthMidy) {
	        this.mouthMidy = mouthMidy;
	    }
	    public void setPhtoname(String phtoname) {
	        this.phtoname = phtoname;
	    }
	}
}
