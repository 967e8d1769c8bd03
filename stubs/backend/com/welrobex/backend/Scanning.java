// Backend stand-in: scanning: scan upload, trips, delivery trips, not-loaded goods, routes, scan lists and queries (J17-J23).
package com.welrobex.backend;

final class Scanning {
    private Scanning() {
    }

    static void register(Backend b) {
    }
}
