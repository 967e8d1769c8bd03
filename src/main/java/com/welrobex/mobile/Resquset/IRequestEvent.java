/*
 * Receives either a response body or a failure, tagged with the caller's integer request code.
 */
package com.welrobex.mobile.Resquset;

public interface IRequestEvent {
    void responseSuccess(String response , int code);
    void responseError(int requestEventCode);
}
