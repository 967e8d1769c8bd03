/*
 * Plain data holder with id and name strings, a check flag and a list of ChildAdd items, each with
 * a getter and a setter.
 */
package com.welrobex.mobile.javaBean;

import java.util.ArrayList;
import java.util.List;

/* 到站（父项）及其网点 */
public class DaoZhanWangDianBean {
    private String id = "";
    private String name = "";
    private boolean check;
    /**
     * Starts as an empty list, so getChildAdds returns non-null until a setter stores null. The
     * getter returns this same list, so adding to it changes the bean.
     */
    private List<ChildAdd> childAdds = new ArrayList<>();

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<ChildAdd> getChildAdds() {
        return childAdds;
    }

    public void setChildAdds(List<ChildAdd> childAdds) {
        this.childAdds = childAdds;
    }
}
