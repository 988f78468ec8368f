package com.nd.cosplay.ui.cosplay.model;

/**
 * A single outline measurement. Values are proportions against a reference front face and get
 * scaled to the current background size.
 */
public class ModelThemeFaceParams$COSThemeFaceOutLineParam {

    //脸的基本轮廓 相对某一张通用正脸  最后计算对比为当前背景图片大小的比例关系
    public String facetypename = "";            //共有  型状(基本滤镜模式) 滤镜ID
    public float facelocaleyeleftx = 0;//左眼在原图里的中心坐标
    public float facelocaleyelefty = 0;
    public float faceeyedist = 0;                //两目距离
    public float mouthMidy = 0;
    public float mouthMidx = 0;                //嘴巴中点/两目距离
    public float ebs2mDist = 0;                //两目距离/两眉距离

    @Override
    public ModelThemeFaceParams$COSThemeFaceOutLineParam clone(){
        ModelThemeFaceParams$COSThemeFaceOutLineParam param = new ModelThemeFaceParams$COSThemeFaceOutLineParam();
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
