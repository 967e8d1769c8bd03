// Helper of the zpSDK stand-ins (not a vendor class): one CPCL label page in printer dots, with
// text in GBK, built in memory until the caller prints it.
package zpSDK.zpSDK;

import java.io.UnsupportedEncodingException;

class CpclPage {
    private final StringBuilder body = new StringBuilder();
    private final int width;
    private final int height;

    CpclPage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private static final String[] TEXT_COMMANDS = {"TEXT", "TEXT90", "TEXT180", "TEXT270"};

    /**
     * Font 55 is the 16-dot GB font and font 24 the 24-dot one; larger heights magnify font 24 by
     * the nearest whole factor. (x, y) is the top-left corner of the text.
     */
    void text(int x, int y, String text, int heightDots, int rotate, boolean bold, boolean underline) {
        String font = heightDots <= 20 ? "55" : "24";
        int mag = heightDots <= 20 ? 1 : Math.max(1, Math.round(heightDots / 24f));
        if (bold) body.append("SETBOLD 1\r\n");
        if (underline) body.append("UNDERLINE ON\r\n");
        if (mag > 1) body.append("SETMAG ").append(mag).append(' ').append(mag).append("\r\n");
        body.append(TEXT_COMMANDS[(rotate / 90) & 3]).append(' ').append(font).append(" 0 ")
                .append(x).append(' ').append(y).append(' ').append(text).append("\r\n");
        if (mag > 1) body.append("SETMAG 0 0\r\n");
        if (underline) body.append("UNDERLINE OFF\r\n");
        if (bold) body.append("SETBOLD 0\r\n");
    }

    /** Wraps the text (also at '\n') to the box width; lines that do not fit in the box height are dropped. */
    void textBox(int x, int y, int w, int h, String text, int heightDots, int rotate, boolean bold, boolean underline) {
        int lineHeight = heightDots + 2;
        int maxLines = Math.max(1, h / lineHeight);
        int line = 0;
        for (String paragraph : String.valueOf(text).split("\n", -1)) {
            StringBuilder current = new StringBuilder();
            int currentWidth = 0;
            for (int i = 0; i < paragraph.length(); i++) {
                char c = paragraph.charAt(i);
                int cw = c > 0x7F ? heightDots : heightDots / 2;
                if (currentWidth + cw > w && current.length() > 0) {
                    if (line >= maxLines) return;
                    text(x, y + line++ * lineHeight, current.toString(), heightDots, rotate, bold, underline);
                    current.setLength(0);
                    currentWidth = 0;
                }
                current.append(c);
                currentWidth += cw;
            }
            if (line >= maxLines) return;
            text(x, y + line++ * lineHeight, current.toString(), heightDots, rotate, bold, underline);
        }
    }

    void line(int x0, int y0, int x1, int y1, int width) {
        body.append("LINE ").append(x0).append(' ').append(y0).append(' ').append(x1).append(' ')
                .append(y1).append(' ').append(width).append("\r\n");
    }

    /** Code 128; a vertical code reads bottom to top. */
    void barcode128(int x, int y, String data, int heightDots, int unit, boolean vertical) {
        body.append(vertical ? "VBARCODE" : "BARCODE").append(" 128 ").append(unit).append(" 1 ")
                .append(heightDots).append(' ').append(x).append(' ').append(y).append(' ')
                .append(data).append("\r\n");
    }

    /** eccLevel 0..3 is L, M, Q, H; the printer picks the QR version from the data length. */
    void qrCode(int x, int y, String data, int unit, int eccLevel) {
        body.append("BARCODE QR ").append(x).append(' ').append(y).append(" M 2 U ").append(unit).append("\r\n")
                .append("LMQH".charAt(eccLevel & 3)).append("A,").append(data).append("\r\n")
                .append("ENDQR\r\n");
    }

    /** Feeds to the top of the next label after printing. */
    void form() {
        body.append("FORM\r\n");
    }

    byte[] toBytes() {
        String page = "! 0 200 200 " + height + " 1\r\n"
                + "PAGE-WIDTH " + width + "\r\n"
                + body
                + "PRINT\r\n";
        try {
            return page.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
