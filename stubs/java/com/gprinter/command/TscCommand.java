// Stand-in for the Gprinter SDK class com.gprinter.command.TscCommand: builds TSC/TSPL label commands
// (SIZE, GAP, DIRECTION, REFERENCE, SET TEAR, CLS, TEXT, BAR, QRCODE, BARCODE, PRINT, SOUND) as
// text lines encoded GBK into a buffer that the caller sends to the printer.
package com.gprinter.command;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class TscCommand {

    public enum DIRECTION { FORWARD, BACKWARD }

    public enum MIRROR { NORMAL, MIRROR }

    /** SIMPLIFIED_CHINESE is the printer's resident GB font. */
    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");
        final String name;
        FONTTYPE(String name) { this.name = name; }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);
        final int value;
        ROTATION(int value) { this.value = value; }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2), MUL_3(3);
        final int value;
        FONTMUL(int value) { this.value = value; }
    }

    public enum EEC { LEVEL_L, LEVEL_M, LEVEL_Q, LEVEL_H }

    public enum BARCODETYPE {
        CODE128("128");
        final String name;
        BARCODETYPE(String name) { this.name = name; }
    }

    /** EANBEL prints the human-readable line under the bars, DISABLE leaves it out. */
    public enum READABEL {
        DISABLE(0), EANBEL(1);
        final int value;
        READABEL(int value) { this.value = value; }
    }

    private final Vector<Byte> command = new Vector<Byte>();

    private void addLine(String line) {
        try {
            for (byte b : (line + "\r\n").getBytes("GBK")) {
                command.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A double quote inside a TSPL string is written as \["]. */
    private static String quote(String s) {
        return "\"" + String.valueOf(s).replace("\"", "\\[\"]") + "\"";
    }

    public void addSize(int width, int height) {
        addLine("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        addLine("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        addLine("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addReference(int x, int y) {
        addLine("REFERENCE " + x + "," + y);
    }

    public void addTear(EscCommand.ENABLE enable) {
        addLine("SET TEAR " + enable.name());
    }

    public void addCls() {
        addLine("CLS");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        addLine("TEXT " + x + "," + y + "," + quote(font.name) + "," + rotation.value + ","
                + xScale.value + "," + yScale.value + "," + quote(text));
    }

    /** A filled black box, used for rules. */
    public void addBar(int x, int y, int width, int height) {
        addLine("BAR " + x + "," + y + "," + width + "," + height);
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        addLine("QRCODE " + x + "," + y + "," + level.name().substring(6) + "," + cellWidth + ",A,"
                + rotation.value + "," + quote(data));
    }

    /** Narrow and wide bars are both 2 dots, the usual width for Code 128. */
    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        addLine("BARCODE " + x + "," + y + "," + quote(type.name) + "," + height + "," + readable.value + ","
                + rotation.value + ",2,2," + quote(content));
    }

    /** m sets of labels, n copies of each. */
    public void addPrint(int m, int n) {
        addLine("PRINT " + m + "," + n);
    }

    public void addSound(int level, int interval) {
        addLine("SOUND " + level + "," + interval);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
