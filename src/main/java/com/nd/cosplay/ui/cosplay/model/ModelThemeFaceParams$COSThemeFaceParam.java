package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-face tuning: rotation, contrast and brightness corrections, mouth alignment points, and
 * outlines keyed by type name.
 */
public class ModelThemeFaceParams$COSThemeFaceParam {
    public String facename = "";
    public float faceRollAngree;//脸的旋转角度 参考正脸图片
    public float deltaContrast;//对比度修正
    public float deltaBright;//亮度修正
    //原先属于脸的图片修饰模型调整相关
    public float mouthAdjustFaceeyedist = 0;            //两瞳距离
    public float mouthAdjustFacelocaleyeleftx = 0;    //左眼的中心坐标
    public float mouthAdjustFacelocaleyelefty = 0;
    //各种脸基于一般图片的识别出来的轮廓 facetypename 为滤镜ID
    public List<ModelThemeFaceParams$COSThemeFaceOutLineParam> faceOutlineparams;

    /**
     * The outline list starts empty rather than null, so clone and the outline lookups can iterate
     * it without a check.
     */
    public ModelThemeFaceParams$COSThemeFaceParam(){
        faceOutlineparams = new ArrayList<ModelThemeFaceParams$COSThemeFaceOutLineParam>();
    } 

    @Override
    public ModelThemeFaceParams$COSThemeFaceParam clone(){
        ModelThemeFaceParams$COSThemeFaceParam param = new ModelThemeFaceParams$COSThemeFaceParam();
        param.facename = facename;
        param.mouthAdjustFaceeyedist = mouthAdjustFaceeyedist;
        param.mouthAdjustFacelocaleyeleftx = mouthAdjustFacelocaleyeleftx;
        param.mouthAdjustFacelocaleyelefty = mouthAdjustFacelocaleyelefty;
        ModelThemeFaceParams$COSThemeFaceOutLineParam p;
        // Outlines are cloned one by one, so editing the copy does not touch this face's outline
        // entries.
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

        if(obj==null||!(obj instanceof ModelThemeFaceParams$COSThemeFaceParam)){
            return false;
        }
        ModelThemeFaceParams$COSThemeFaceParam param = (ModelThemeFaceParams$COSThemeFaceParam)obj;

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
                    // Sizes must agree first; each outline is then matched by type name, not by
                    // its position in the list.
                    if(param.faceOutlineparams.size()!=faceOutlineparams.size()){
                        return false;
                    }
                    for(int i=0;i<param.faceOutlineparams.size();i++){
                        ModelThemeFaceParams$COSThemeFaceOutLineParam faceOutlineParam = param.faceOutlineparams.get(i);
                        int j=0;
                        for(j=0;j<faceOutlineparams.size();j++){
                            ModelThemeFaceParams$COSThemeFaceOutLineParam p = faceOutlineparams.get(j);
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
                        // The inner loop ran to the end, so no outline with this type name exists
                        // on the other side.
                        if(j==faceOutlineparams.size()){
                            return false;
                        }

                    }
                }
                // A difference of exactly 1.0 degree already counts as unequal, because the test
                // is >=.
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
