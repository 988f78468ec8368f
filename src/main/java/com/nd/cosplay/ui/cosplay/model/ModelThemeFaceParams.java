/*
 * Holds per-face adjustment data for a theme image: a list of named faces, each with rotation,
 * contrast and brightness corrections, mouth-adjust eye values and a list of outline measurements
 * keyed by a type name. A lookup goes through getItem, which finds a face by exact name, and then
 * through getCOSThemeFaceOutLineParam, which picks that face's first outline. setItem merges an
 * incoming face into the list by name or appends it. The nested types copy themselves deeply
 * through clone, and faces compare with float tolerances in equals.
 */
package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ModelThemeFaceParams
 * @Description: 主题的图片脸型模型
 */
public class ModelThemeFaceParams {

    /**
     * Starts null; getItem, getItems and setItem read it without a null check, so a list must be
     * set first.
     */
    public ArrayList<COSThemeFaceParam> faces;

    /**
     * Returns null when the face or its outline list is null, and also when the list is empty
     * because the loop never runs; otherwise returns the first outline in list order.
     */
    public COSThemeFaceOutLineParam getCOSThemeFaceOutLineParam(COSThemeFaceParam faceitem, String facetypename) {
        COSThemeFaceOutLineParam returnvalue = null;
        if (faceitem == null || faceitem.faceOutlineparams == null) {
            return returnvalue;
        }
        //暂时只支持一般轮廓 不按facetypename区分 直接取第一个
        for (COSThemeFaceOutLineParam param : faceitem.faceOutlineparams) {
            returnvalue = param;
            break;
        }
        return returnvalue;
    }

    /**
     * Chains the name lookup into the outline pick, so an unknown facename reaches the first
     * overload as null and yields null.
     */
    public COSThemeFaceOutLineParam getCOSThemeFaceOutLineParam(String facename, String facetypename) {
        COSThemeFaceParam faceitem = getItem(facename);
        COSThemeFaceOutLineParam returnvalue = getCOSThemeFaceOutLineParam(faceitem, facetypename);
        return returnvalue;
    }

    public ArrayList<COSThemeFaceParam> getFaces() {
        return faces;
    }

    public void setFaces(ArrayList<COSThemeFaceParam> faces) {
        this.faces = faces;
    }

    /**
     * Linear scan for the first face whose facename equals faceName. On a match the loop breaks
     * with i below size. If nothing matches, param still holds the last element, so the i == size
     * test resets it to null. An empty list gives size 0 and returns null.
     */
    public COSThemeFaceParam getItem(String faceName) {
        COSThemeFaceParam param = null;
        int i = 0, size = faces.size();
        for (i = 0; i < size; i++) {
            param = faces.get(i);
            if (param.facename.equals(faceName)) {
                break;
            }
        }
        if (i == size) {
            param = null;
        }
        return param;
    }

    /**
     * Returns a new list holding every entry of faces in order. The list is only created on the
     * first element, so an empty faces list returns null, not an empty list.
     */
    public List<COSThemeFaceParam> getItems(String faceName) {
        List<COSThemeFaceParam> back = null;
        for (COSThemeFaceParam subKind : faces) {
            if (back == null) {
                back = new ArrayList<COSThemeFaceParam>();
            }

            back.add(subKind);
        }

        return back;
    }

    /**
     * On a name match, the stored entry keeps its identity and name but takes the incoming values
     * field by field; otherwise the incoming object itself is appended. Names stay unique as long
     * as every add goes through here.
     */
    public void setItem(COSThemeFaceParam param) {
        COSThemeFaceParam faceParam;
        boolean bfound = false;
        for (int i = 0; i < faces.size(); i++) {
            faceParam = faces.get(i);
            if (faceParam.facename.equals(param.facename)) {
                // Assigned by reference, so after a merge the stored face and param share one
                // outline list.
                faceParam.faceOutlineparams = param.faceOutlineparams;

                faceParam.faceRollAngree = param.faceRollAngree;
                faceParam.deltaContrast = param.deltaContrast;
                faceParam.deltaBright = param.deltaBright;
                faceParam.mouthAdjustFaceeyedist = param.mouthAdjustFaceeyedist;
                faceParam.mouthAdjustFacelocaleyeleftx = param.mouthAdjustFacelocaleyeleftx;
                faceParam.mouthAdjustFacelocaleyelefty = param.mouthAdjustFacelocaleyelefty;

                bfound = true;
                break;
            }
        }
        if (!bfound) {
            faces.add(param);
        }
    }

    public static class COSThemeFaceParam {
        public String facename = "";
        public float faceRollAngree;//脸的旋转角度 参考正脸图片
        public float deltaContrast;//对比度修正
        public float deltaBright;//亮度修正
        //原先属于脸的图片修饰模型调整相关
        public float mouthAdjustFaceeyedist = 0;            //两瞳距离
        public float mouthAdjustFacelocaleyeleftx = 0;    //左眼的中心坐标
        public float mouthAdjustFacelocaleyelefty = 0;
        //各种脸基于一般图片的识别出来的轮廓 facetypename 为滤镜ID
        public List<COSThemeFaceOutLineParam> faceOutlineparams;

        /**
         * Creating the list here means clone's add calls and the outline lookup never meet a null
         * list on a freshly built face.
         */
        public COSThemeFaceParam(){
            faceOutlineparams = new ArrayList<COSThemeFaceOutLineParam>();
        } 

        @Override
        public COSThemeFaceParam clone(){
            COSThemeFaceParam param = new COSThemeFaceParam();
            param.facename = facename;
            param.mouthAdjustFaceeyedist = mouthAdjustFaceeyedist;
            param.mouthAdjustFacelocaleyeleftx = mouthAdjustFacelocaleyeleftx;
            param.mouthAdjustFacelocaleyelefty = mouthAdjustFacelocaleyelefty;
            COSThemeFaceOutLineParam p;
            for(int i=0;i<faceOutlineparams.size();i++){
                p = faceOutlineparams.get(i).clone();
                param.faceOutlineparams.add(p);
            }

            param.deltaContrast = deltaContrast;
            param.deltaBright = deltaBright;

            param.faceRollAngree = faceRollAngree;

            return param;
        }

        @Override
        public boolean equals(Object obj) {

            if(obj==null||!(obj instanceof COSThemeFaceParam)){
                return false;
            }
            COSThemeFaceParam param = (COSThemeFaceParam)obj;

            if(param.facename!=null
                    &&facename!=null){
                if(param.facename.equals(facename))
                {
                    if(Math.abs(param.mouthAdjustFacelocaleyeleftx-mouthAdjustFacelocaleyeleftx)>0.001f)return false;
                    if(Math.abs(param.mouthAdjustFacelocaleyelefty-mouthAdjustFacelocaleyelefty)>0.001f)return false;
                    if(Math.abs(param.mouthAdjustFaceeyedist-mouthAdjustFaceeyedist)>0.001f)return false;
                    if(param.faceOutlineparams!=null
                            &&faceOutlineparams==null){
                        return false;
                    }
                    if(param.faceOutlineparams==null
                            &&faceOutlineparams!=null){
                        return false;
                    }
                    if(param.faceOutlineparams!=null
                            &&faceOutlineparams!=null){
                        if(param.faceOutlineparams.size()!=faceOutlineparams.size()){
                            return false;
                        }
                        // Outlines are paired by facetypename, not position, so [A, B] and [B, A]
                        // match when each pair's six values agree within 0.001. An entry with no
                        // same-named partner leaves j equal to the size and fails the comparison.
                        for(int i=0;i<param.faceOutlineparams.size();i++){
                            COSThemeFaceOutLineParam faceOutlineParam = param.faceOutlineparams.get(i);
                            int j=0;
                            for(j=0;j<faceOutlineparams.size();j++){
                                COSThemeFaceOutLineParam p = faceOutlineparams.get(j);
                                if(faceOutlineParam.facetypename.equals(p.facetypename)){
                                    if(Math.abs(faceOutlineParam.faceeyedist-p.faceeyedist)>0.001f)return false;
                                    if(Math.abs(faceOutlineParam.facelocaleyeleftx-p.facelocaleyeleftx)>0.001f)return false;
                                    if(Math.abs(faceOutlineParam.facelocaleyelefty-p.facelocaleyelefty)>0.001f)return false;
                                    if(Math.abs(faceOutlineParam.mouthMidx-p.mouthMidx)>0.001f)return false;
                                    if(Math.abs(faceOutlineParam.mouthMidy-p.mouthMidy)>0.001f)return false;
                                    if(Math.abs(faceOutlineParam.ebs2mDist-p.ebs2mDist)>0.001f)return false;
                                    break;
                                }
                            }
                            if(j==faceOutlineparams.size()){
                                return false;
                            }

                        }
                    }
                    if(Math.abs(param.faceRollAngree-faceRollAngree)>=1.0f)return false;
                    if(Math.abs(param.deltaContrast-deltaContrast)>0.001f)return false;
                    if(Math.abs(param.deltaBright-deltaBright)>0.001f)return false;
                    return true;

                }else{
                    return false;
                }

            }else
            {
                return false;
            }

        }

        /**
         * @return facename 组合的脸名
         */
        public String getFacename() {
            return facename;
        }

        /**
         * @param facename
         *       组合的脸名
         */
        public void setFacename(String facename) {
            this.facename = facename;
        }
    }

    public static class COSThemeFaceOutLineParam {

        //脸的基本轮廓 相对某一张通用正脸  最后计算对比为当前背景图片大小的比例关系
        public String facetypename = "";            //共有  型状(基本滤镜模式) 滤镜ID
        public float facelocaleyeleftx = 0;//左眼在原图里的中心坐标
        public float facelocaleyelefty = 0;
        public float faceeyedist = 0;                //两目距离
        public float mouthMidy = 0;
        public float mouthMidx = 0;                //嘴巴中点/两目距离
        public float ebs2mDist = 0;                //两目距离/两眉距离

        /**
         * Field-for-field copy; the fields are only strings and floats, so the copy shares nothing
         * mutable with the source.
         */
        @Override
        public COSThemeFaceOutLineParam clone(){
            COSThemeFaceOutLineParam param = new COSThemeFaceOutLineParam();
            param.facetypename = facetypename;
            param.facelocaleyeleftx = facelocaleyeleftx;
            param.facelocaleyelefty = facelocaleyelefty;
            param.faceeyedist = faceeyedist;
            param.mouthMidy = mouthMidy;
            param.mouthMidx = mouthMidx;
            param.ebs2mDist = ebs2mDist;
            return param;
        }
    }
}
