/*
 * Sends single-line text commands: both drawOut forms end in draw, which writes the text fields
 * with a character spacing of 0. The aligned form first estimates the text's width and works out
 * the starting x from it.
 */
package com.welrobex.mobile.printCore.printer.jpl;

import com.welrobex.mobile.printCore.printer.Printer_define;

/**
 * Single-line text; ASCII characters are half as wide as GBK ones.
 */
public class Text {

    public enum TEXT_ENLARGE {
        x1(1);

        final int value;

        TEXT_ENLARGE(int value) {
            this.value = value;
        }
    }

    private final JPL jpl;

    Text(JPL jpl) {
        this.jpl = jpl;
    }

    /** (x, y) is the top-left corner; height is the character height in dots. */
    public boolean drawOut(int x, int y, String text, int height, boolean bold, boolean underline,
                           boolean reverse, boolean deleteLine, TEXT_ENLARGE enlargeX,
                           TEXT_ENLARGE enlargeY, JPL.ROTATE rotate) {
        return draw(x, y, text, height, 0, flags(bold, underline, reverse, deleteLine), enlargeX.value,
                enlargeY.value, rotate.value);
    }

    /** Aligns the text between x0 and x1. */
    public boolean drawOut(Printer_define.ALIGN align, int x0, int x1, int y, String text, int height,
                           boolean bold, boolean underline, boolean reverse, boolean deleteLine,
                           TEXT_ENLARGE enlargeX, TEXT_ENLARGE enlargeY, JPL.ROTATE rotate) {
        // Each ASCII character counts height/2 dots and any other character counts height dots,
        // times enlargeX; e.g. "AB中" at height 24 and x1 is 12+12+24 = 48 dots, and centering it
        // between 0 and 448 gives x = 200.
        int width = JPL.textWidth(text, height / 2 * enlargeX.value, height * enlargeX.value, 0);
        return drawOut(JPL.alignX(align, x0, x1, width), y, text, height, bold, underline, reverse,
                deleteLine, enlargeX, enlargeY, rotate);
    }

    static int flags(boolean bold, boolean underline, boolean reverse, boolean deleteLine) {
        // Packs the styles into the flag byte, e.g. bold plus underline gives 3.
        return (bold ? 1 : 0) | (underline ? 2 : 0) | (reverse ? 4 : 0) | (deleteLine ? 8 : 0);
    }

    boolean draw(int x, int y, String text, int height, int space, int flags, int enlargeX, int enlargeY,
                 int rotate) {
        // Fields are appended in the exact order the text command lays them out, with the text
        // last.
        return jpl.send(new Cmd(0x54, 0x01).u16(x).u16(y).u16(height).u8(space).u8(flags)
                .u8(enlargeX).u8(enlargeY).u8(rotate).str(text));
    }
}
