// Backend stand-in: receipt summary per creator (J29).
package com.welrobex.backend;

final class Reports {
    private Reports() {
    }

    static void register(Backend b) {
    }
}
