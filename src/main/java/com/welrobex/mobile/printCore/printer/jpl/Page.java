package com.welrobex.mobile.printCore.printer.jpl;

/**
 * Page frame: start sets the printable window, end closes the drawing, print prints it.
 */
public class Page {

    public enum PAGE_ROTATE {
        x0(0);

        final int value;

        PAGE_ROTATE(int value) {
            this.value = value;
        }
    }

    private final JPL jpl;

    Page(JPL jpl) {
        this.jpl = jpl;
    }

    /** Returns false when the printer is not connected. */
    public boolean start(int x, int y, int width, int height, PAGE_ROTATE rotate) {
        return jpl.send(new Cmd(0x5B, 0x01).u16(x).u16(y).u16(width).u16(height).u8(rotate.value));
    }

    public boolean end() {
        return jpl.send(new Cmd(0x5D, 0x00));
    }

    public boolean print() {
        return jpl.send(new Cmd(0x4F, 0x00));
    }
}
