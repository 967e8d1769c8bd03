package com.welrobex.mobile.printCore.printer.jpl;

/**
 * Lines on the page.
 */
public class Graphic {
    private final JPL jpl;

    Graphic(JPL jpl) {
        this.jpl = jpl;
    }

    /** width is the line width in dots. */
    public boolean line(int x0, int y0, int x1, int y1, int width) {
        return jpl.send(new Cmd(0x5C, 0x01).u16(x0).u16(y0).u16(x1).u16(y1).u8(width));
    }
}
