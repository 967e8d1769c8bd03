/*
 * Holds one pushed message as an id and a description; being Serializable, it can be passed in an
 * Intent or Bundle.
 */
package com.welrobex.mobile.xgpush;

import java.io.Serializable;

/* 推送的微信订单消息 */
public class PushBean implements Serializable {
    /**
     * Fields start as empty strings, so a bean whose setters were never called returns "" rather
     * than null.
     */
    private String id = "";
    private String miaoshu = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }
}
