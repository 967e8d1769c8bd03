/*
 * Plain data holder with no checks: setters store whatever they are given, null included, and
 * unset fields read back as an empty title, drawable id 0 and havePer false.
 */
package com.welrobex.mobile.javaBean;

/* 操作页的一格：标题、图标、是否有权限 */
public class MainBean {
    private String title = "";
    private int drawableId;
    private boolean havePer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public boolean isHavePer() {
        return havePer;
    }

    public void setHavePer(boolean havePer) {
        this.havePer = havePer;
    }
}
