/*
 * Extends DiyElement with a checked flag, an edit name and an edit description, none with a
 * @SerializedName key. Gson builds instances through the implicit no-arg constructor, so these
 * start as false and empty strings unless the JSON holds keys with these exact field names.
 */
package com.nd.cosplay.ui.goods.config;

public class EditableDiyElement extends DiyElement {
    private static final long serialVersionUID = -3964044611980299753L;
    private Boolean checked = false;
    private String editName = "";
    private String editDesc = "";

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public void setEditDesc(String editDesc) {
        this.editDesc = editDesc;
    }

    public Boolean getChecked() {
        return checked;
    }

    public String getEditName() {
        return editName;
    }

    public String getEditDesc() {
        return editDesc;
    }
}
