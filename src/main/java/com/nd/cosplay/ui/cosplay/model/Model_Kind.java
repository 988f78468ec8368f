package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.bean.BaseBean;

/**
 * A plain category record that points to its parent through parentId.
 */
public class Model_Kind extends BaseBean {

    private static final long serialVersionUID = 13750409515025L;
    private String code;
    private String name_cn;
    private String name_en;
    private long parentId;
    
    /**
     * @return code 分组的编码
     */
    public String getCode() {
        return code;
    }
    /**
     * @return name_cn 中文的分组名称
     */
    public String getName_cn() {
        return name_cn;
    }
    /**
     * @return name_en 英文的分组名称
     */
    public String getName_en() {
        return name_en;
    }
    
    /**
     * @return parentId 父的分组ID
     */
    public long getParentId() {
        return parentId;
    }
    /**
     * @param code
     *       分组的编码
     */
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * @param name_cn
     *       中文的分组名称
     */
    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }
    /**
     * @param name_en
     *       英文的分组名称
     */
    public void setName_en(String name_en) {
        this.name_en = name_en;
    }
    /**
     * @param parentId
     *       父的分组ID
     */
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
    

}
