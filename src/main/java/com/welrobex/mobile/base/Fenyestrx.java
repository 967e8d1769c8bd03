/*
 * Plain data holder for seven String fields, each read and written through its own getter and
 * setter with no validation or conversion. Every field is null until its setter runs, and values
 * are stored exactly as passed, so any parsing or range checking is left to the caller.
 */
package com.welrobex.mobile.base;

public class Fenyestrx {
    private String shouye;

    private String shangye;

    private String xiaye;

    private String moye;

    private String zongtiaoshu;

    private String dijiye;

    private String gongjiye;

    public String getZongtiaoshu() {
        return zongtiaoshu;
    }

    public void setZongtiaoshu(String zongtiaoshu) {
        this.zongtiaoshu = zongtiaoshu;
    }

    public String getDijiye() {
        return dijiye;
    }

    public void setDijiye(String dijiye) {
        this.dijiye = dijiye;
    }

    public String getGongjiye() {
        return gongjiye;
    }

    public void setGongjiye(String gongjiye) {
        this.gongjiye = gongjiye;
    }

    public String getShouye ()
    {
        return shouye;
    }

    public void setShouye (String shouye)
    {
        this.shouye = shouye;
    }

    public String getShangye ()
    {
        return shangye;
    }

    public void setShangye (String shangye)
    {
        this.shangye = shangye;
    }

    public String getXiaye ()
    {
        return xiaye;
    }

    public void setXiaye (String xiaye)
    {
        this.xiaye = xiaye;
    }

    public String getMoye ()
    {
        return moye;
    }

    public void setMoye (String moye)
    {
        this.moye = moye;
    }

}
