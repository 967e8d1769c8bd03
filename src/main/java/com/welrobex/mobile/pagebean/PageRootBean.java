/*
 * List-response root that pairs a typed row list with the paging block and the totals block.
 * Unlike BaseResponseBean, the payload is always a List<T>, its accessors match the field name,
 * and the class is not Serializable.
 */
package com.welrobex.mobile.pagebean;

import java.util.List;

public class PageRootBean<T> {

    private List<T> shujustrx;
    private Fenyestrx fenyestrx;
    private Sumstr sumstr;

    public void setShujustrx(List<T> shujustrx) {
        this.shujustrx = shujustrx;
    }

    public List<T> getShujustrx() {
        return shujustrx;
    }

    public void setFenyestrx(Fenyestrx fenyestrx) {
        this.fenyestrx = fenyestrx;
    }

    public Fenyestrx getFenyestrx() {
        return fenyestrx;
    }

    public void setSumstr(Sumstr sumstr) {
        this.sumstr = sumstr;
    }

    public Sumstr getSumstr() {
        return sumstr;
    }
}
