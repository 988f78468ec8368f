/*
 * Mutable holder of one delivery address record: id, status, contact name, phone and a default
 * flag. Each value is read and written through plain getters and setters that store exactly what
 * they are given, with no checks or conversions.
 */
package com.nd.cosplay.ui.goods.order;

public class GoodsOrderAddressInfo {

    private int id;
    private int status;
    private String name;
    private String phone;
    /**
     * Read through isDefault() and written through setDefault().
     */
    private boolean isDefault;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getName() {
        return name;
    }
    public String getPhone() {
        return phone;
    }
    public boolean isDefault() {
        return isDefault;
    }
}
