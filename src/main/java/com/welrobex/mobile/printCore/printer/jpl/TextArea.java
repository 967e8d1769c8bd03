package com.welrobex.mobile.printCore.printer.jpl;

import com.welrobex.mobile.printCore.printer.Printer_define;

/**
 * Text wrapped inside a rectangle, line by line, at '\n' and at the area's width. Lines that do
 * not fit in the area's height are left out.
 */
public class TextArea {
    private final JPL jpl;

    private int x, y, width, height;
    private int charSpace = 0;
    private int lineSpace = 0;
    private boolean bold = false;
    private Printer_define.FONT_ID asciiFont = Printer_define.FONT_ID.ASCII_12x24;
    private Printer_define.FONT_ID gbkFont = Printer_define.FONT_ID.GBK_24x24;

    TextArea(JPL jpl) {
        this.jpl = jpl;
    }

    public void setArea(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Dots between characters and between lines. */
    public void setSpace(int charSpace, int lineSpace) {
        this.charSpace = charSpace;
        this.lineSpace = lineSpace;
    }

    public void setFontBold(boolean bold) {
        this.bold = bold;
    }

    public void setFont(Printer_define.FONT_ID asciiFont, Printer_define.FONT_ID gbkFont) {
        this.asciiFont = asciiFont;
        this.gbkFont = gbkFont;
    }

    public boolean drawOut(Printer_define.ALIGN align, String text) {
        int lineHeight = Math.max(asciiFont.height, gbkFont.height);
        int lineY = y;
        boolean ok = true;
        for (String paragraph : String.valueOf(text).split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            int lineWidth = 0;
            for (int i = 0; i < paragraph.length(); i++) {
                char c = paragraph.charAt(i);
                int cw = (c > 0x7F ? gbkFont.width : asciiFont.width) + charSpace;
                if (lineWidth + cw > width && line.length() > 0) {
                    if (lineY + lineHeight > y + height) return ok;
                    ok &= drawLine(align, lineY, line.toString(), lineWidth, lineHeight);
                    lineY += lineHeight + lineSpace;
                    line.setLength(0);
                    lineWidth = 0;
                }
                line.append(c);
                lineWidth += cw;
            }
            if (lineY + lineHeight > y + height) return ok;
            ok &= drawLine(align, lineY, line.toString(), lineWidth, lineHeight);
            lineY += lineHeight + lineSpace;
        }
        return ok;
    }

    private boolean drawLine(Printer_define.ALIGN align, int lineY, String line, int lineWidth, int lineHeight) {
        return jpl.text.draw(JPL.alignX(align, x, x + width, lineWidth), lineY, line, lineHeight, charSpace,
                Text.flags(bold, false, false, false), 1, 1, 0);
    }
}
