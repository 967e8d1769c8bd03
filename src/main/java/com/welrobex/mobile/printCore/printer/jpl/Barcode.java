package com.welrobex.mobile.printCore.printer.jpl;

import com.welrobex.mobile.printCore.printer.Printer_define;

/**
 * Code 128 and QR codes.
 */
public class Barcode {

    /** Width of the narrowest bar (or QR module) in dots. */
    public enum BAR_UNIT {
        x2(2), x3(3), x4(4);

        final int value;

        BAR_UNIT(int value) {
            this.value = value;
        }
    }

    /** Rotation in quarter turns. */
    public enum BAR_ROTATE {
        ANGLE_0(0), ANGLE_270(3);

        final int value;

        BAR_ROTATE(int value) {
            this.value = value;
        }
    }

    public enum QRCODE_ECC {
        LEVEL_M(1);

        final int value;

        QRCODE_ECC(int value) {
            this.value = value;
        }
    }

    private static final int CODE128 = 0;

    private final JPL jpl;

    Barcode(JPL jpl) {
        this.jpl = jpl;
    }

    public boolean code128(int x, int y, int height, BAR_UNIT unit, BAR_ROTATE rotate, String data) {
        return jpl.send(new Cmd(0x30, 0x00).u8(CODE128).u16(x).u16(y).u16(height).u8(unit.value)
                .u8(rotate.value).str(data));
    }

    /**
     * Aligns the code between x0 and x1. Its width counts 11 modules per character plus start,
     * check and stop (code set B); a rotated code is as wide as its height.
     */
    public boolean code128(Printer_define.ALIGN align, int x0, int x1, int y, int height, BAR_UNIT unit,
                           BAR_ROTATE rotate, String data) {
        int width = rotate == BAR_ROTATE.ANGLE_0 ? (11 * (data.length() + 2) + 13) * unit.value : height;
        return code128(JPL.alignX(align, x0, x1, width), y, height, unit, rotate, data);
    }

    /** version 0 lets the printer pick the smallest version that holds the data. */
    public boolean QRCode(int x, int y, int version, QRCODE_ECC ecc, BAR_UNIT unit, JPL.ROTATE rotate, String data) {
        return jpl.send(new Cmd(0x31, 0x00).u16(x).u16(y).u8(version).u8(ecc.value).u8(unit.value)
                .u8(rotate.value).str(data));
    }
}
