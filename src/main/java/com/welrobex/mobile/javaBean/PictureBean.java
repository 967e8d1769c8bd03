/*
 * Plain data holder for one picture entry; setters store values unchecked, and every string field
 * starts as an empty string, so a bean never filled reads back empty text rather than null.
 */
package com.welrobex.mobile.javaBean;

/* 运单图片：图片id、运单id、类别、地址、是否当前显示 */
public class PictureBean {
    private String id = "";
    private String tydid = "";
    private String leibie = "";
    private String url = "";
    /**
     * Starts false; setting it on one bean leaves every other bean's flag unchanged.
     */
    private boolean fouces;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTydid() {
        return tydid;
    }

    public void setTydid(String tydid) {
        this.tydid = tydid;
    }

    public String getLeibie() {
        return leibie;
    }

    public void setLeibie(String leibie) {
        this.leibie = leibie;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFouces() {
        return fouces;
    }

    public void setFouces(boolean fouces) {
        this.fouces = fouces;
    }
}
