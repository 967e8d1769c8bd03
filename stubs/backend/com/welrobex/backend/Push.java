// Backend stand-in: WeChat orders and crash reports (J30-J32).
package com.welrobex.backend;

final class Push {
    private Push() {
    }

    static void register(Backend b) {
    }
}
