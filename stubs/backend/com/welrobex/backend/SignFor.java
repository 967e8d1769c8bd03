// Backend stand-in: sign-for: lists, sign or return, signature and photo upload, order search, reverse (J12-J16).
package com.welrobex.backend;

final class SignFor {
    private SignFor() {
    }

    static void register(Backend b) {
    }
}
