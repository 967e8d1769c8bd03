// Backend stand-in: customers (J24).
package com.welrobex.backend;

final class Customers {
    private Customers() {
    }

    static void register(Backend b) {
    }
}
