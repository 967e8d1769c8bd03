package com.welrobex.mobile.printCore.printer;

/**
 * Printer models, alignments and resident fonts of the YR (JPL) driver.
 */
public class Printer_define {

    /** JLP351 is the only model; it speaks the JPL page language. */
    public enum PRINTER_MODEL {
        JLP351
    }

    public enum ALIGN {
        LEFT, CENTER
    }

    /** Resident fonts, width x height in dots. */
    public enum FONT_ID {
        ASCII_8x16(8, 16), ASCII_12x24(12, 24), ASCII_16x32(16, 32),
        GBK_16x16(16, 16), GBK_24x24(24, 24), GBK_32x32(32, 32);

        public final int width;
        public final int height;

        FONT_ID(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
