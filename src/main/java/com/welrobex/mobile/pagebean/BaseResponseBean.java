/*
 * Generic, Serializable response wrapper holding an int result code, a payload of any type T, a
 * paging block and a totals block. Nothing here checks the code or fills defaults; every field
 * stays as set, or null or zero when unset.
 */
package com.welrobex.mobile.pagebean;

import java.io.Serializable;

public class BaseResponseBean<T> implements Serializable {

    private int jieguo;
    private T shujustrx;
    private Fenyestrx fenyestrx;
    private Sumstr sumstr;

    public int getJieguo() {
        return jieguo;
    }

    public void setJieguo(int jieguo) {
        this.jieguo = jieguo;
    }

    /**
     * The accessor pair is named list but reads and writes the shujustrx field, so property names
     * and the field name differ.
     */
    public T getList() {
        return shujustrx;
    }

    public void setList(T list) {
        this.shujustrx = list;
    }

    public Fenyestrx getFenyestrx() {
        return fenyestrx;
    }

    public void setFenyestrx(Fenyestrx fenyestrx) {
        this.fenyestrx = fenyestrx;
    }

    public Sumstr getSumstr() {
        return sumstr;
    }

    public void setSumstr(Sumstr sumstr) {
        this.sumstr = sumstr;
    }
}
