/*
 * Plain data holder with three String fields that start empty and a check flag, each with a getter
 * and a setter.
 */
package com.welrobex.mobile.javaBean;

/* 网点（到站选择的子项）：id、名称 mc、附加费率 fjfl、是否选中 */
public class ChildAdd {
    private String id = "";
    private String name = "";
    private String fl = "";
    /**
     * Starts false, so a new item is unselected until setCheck(true) is called.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
