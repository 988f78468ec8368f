package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ModelThemeFaceParams
 * @Description: 主题的图片脸型模型
 */
public class ModelThemeFaceParams {

    public ArrayList<ModelThemeFaceParams$COSThemeFaceParam> faces;

    /**
     * Returns the first outline of the face, or null when the face or its outline list is null or
     * the list is empty. The type name is taken but never used in the lookup.
     */
    public ModelThemeFaceParams$COSThemeFaceOutLineParam getCOSThemeFaceOutLineParam(ModelThemeFaceParams$COSThemeFaceParam faceitem, String facetypename) {
        ModelThemeFaceParams$COSThemeFaceOutLineParam returnvalue = null;
        if (faceitem == null || faceitem.faceOutlineparams == null) {
            return returnvalue;
        }
        //暂时只支持一般轮廓 不按facetypename区分 直接取第一个
        for (ModelThemeFaceParams$COSThemeFaceOutLineParam param : faceitem.faceOutlineparams) {
            returnvalue = param;
            break;
        }
        return returnvalue;
    }

    /**
     * Looks the face up by name, then picks its first outline; returns null when no face has that
     * name.
     */
    public ModelThemeFaceParams$COSThemeFaceOutLineParam getCOSThemeFaceOutLineParam(String facename, String facetypename) {
        ModelThemeFaceParams$COSThemeFaceParam faceitem = getItem(facename);
        ModelThemeFaceParams$COSThemeFaceOutLineParam returnvalue = getCOSThemeFaceOutLineParam(faceitem, facetypename);
        return returnvalue;
    }

    public ArrayList<ModelThemeFaceParams$COSThemeFaceParam> getFaces() {
        return faces;
    }

    public void setFaces(ArrayList<ModelThemeFaceParams$COSThemeFaceParam> faces) {
        this.faces = faces;
    }

    /**
     * Linear search by exact, case-sensitive name. Throws if faces is null or any stored face has
     * a null name; returns null when nothing matches.
     */
    public ModelThemeFaceParams$COSThemeFaceParam getItem(String faceName) {
        ModelThemeFaceParams$COSThemeFaceParam param = null;
        int i = 0, size = faces.size();
        for (i = 0; i < size; i++) {
            param = faces.get(i);
            if (param.facename.equals(faceName)) {
                break;
            }
        }
        // The loop ends with i equal to size only when no name matched, so the last visited item
        // must not be returned.
        if (i == size) {
            param = null;
        }
        return param;
    }

    /**
     * The name argument is not used: every face is copied into a new list, and null comes back
     * when faces is empty.
     */
    public List<ModelThemeFaceParams$COSThemeFaceParam> getItems(String faceName) {
        List<ModelThemeFaceParams$COSThemeFaceParam> back = null;
        for (ModelThemeFaceParams$COSThemeFaceParam subKind : faces) {
            if (back == null) {
                back = new ArrayList<ModelThemeFaceParams$COSThemeFaceParam>();
            }

            back.add(subKind);
        }

        return back;
    }

    /**
     * Merges by name. When a face with the same name exists, its fields are overwritten in place
     * and no entry is added, so names stay unique through this path.
     */
    public void setItem(ModelThemeFaceParams$COSThemeFaceParam param) {
        ModelThemeFaceParams$COSThemeFaceParam faceParam;
        boolean bfound = false;
        for (int i = 0; i < faces.size(); i++) {
            faceParam = faces.get(i);
            if (faceParam.facename.equals(param.facename)) {
                // The outline list is shared by reference, not copied, so later changes to one
                // face's list show in the other.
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
}
