package com.welrobex.mobile.printCore.printer.jpl;

import com.welrobex.mobile.printCore.printer.Printer_define;
import com.welrobex.mobile.printCore.printer.YRPrinter;

/**
 * JPL page language of the YR printer. Each call is sent to the printer at once.
 * <pre>
 * Every command is 1A, an opcode and a sub-code. Numbers are 16-bit little-endian unless marked
 * (1), text is GBK ending in 00.
 * 1A 47 01                            enter page mode          1A 47 00  leave page mode
 * 1A 5B 01 x y w h r(1)               page start               1A 5D 00  page end
 * 1A 4F 00                            print the page           1A 0C 00  feed to next label start
 * 1A 54 01 x y h s(1) f(1) ex(1) ey(1) r(1) text
 *                                     text: h height in dots, s dots between characters,
 *                                     f bit0 bold, bit1 underline, bit2 reverse, bit3 strike-through
 * 1A 5C 01 x0 y0 x1 y1 w(1)           line
 * 1A 30 00 t(1) x y h u(1) r(1) data  1D barcode, t 0 = Code 128, u module width
 * 1A 31 00 x y v(1) e(1) u(1) r(1) data  QR code, v version (0 = auto), e 0..3 = L M Q H
 * r is the rotation in quarter turns.
 * </pre>
 */
public class JPL {

    public enum ROTATE {
        x0(0);

        final int value;

        ROTATE(int value) {
            this.value = value;
        }
    }

    private final YRPrinter printer;

    public Page page;
    public Text text;
    public TextArea textarea;
    public Barcode barcode;
    public Graphic graphic;

    public JPL(YRPrinter printer) {
        this.printer = printer;
        page = new Page(this);
        text = new Text(this);
        textarea = new TextArea(this);
        barcode = new Barcode(this);
        graphic = new Graphic(this);
    }

    boolean send(Cmd cmd) {
        return printer.write(cmd.bytes());
    }

    /** Switches the printer into page mode. The printer does not answer, so timeout is not waited on. */
    public boolean intoGPL(int timeout) {
        return send(new Cmd(0x47, 0x01));
    }

    /** Switches the printer back out of page mode. The printer does not answer, so timeout is not waited on. */
    public boolean exitGPL(int timeout) {
        return send(new Cmd(0x47, 0x00));
    }

    public boolean feedNextLabelBegin() {
        return send(new Cmd(0x0C, 0x00));
    }

    /** Width in dots of text drawn with the given ASCII and GBK character widths. */
    static int textWidth(String s, int asciiWidth, int gbkWidth, int space) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += (s.charAt(i) > 0x7F ? gbkWidth : asciiWidth) + space;
        }
        return w;
    }

    /** x for a text or code of the given width inside [x0, x1]. */
    static int alignX(Printer_define.ALIGN align, int x0, int x1, int width) {
        if (align == Printer_define.ALIGN.CENTER) {
            return Math.max(x0, x0 + (x1 - x0 - width) / 2);
        }
        return x0;
    }
}
