/*
 * Contract for issuing GET requests, each tagged with an integer call code, plus cancellation by
 * tag.
 */
package com.welrobex.mobile.Resquset;

public interface IRequest {
    void getStringRequest(String url , int whichCall);
    void getStringRequestNormal(String url , int whichCall);
    void cancle(String tag);
}
