// Backend stand-in: waybills: new, history and review, open, edit, void (J5-J11).
package com.welrobex.backend;

final class Waybills {
    private Waybills() {
    }

    static void register(Backend b) {
    }
}
