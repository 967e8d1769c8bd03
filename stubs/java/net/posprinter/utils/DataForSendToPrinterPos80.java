// Stand-in for the Xprinter SDK class net.posprinter.utils.DataForSendToPrinterPos80: ESC/POS
// commands for 80 mm receipt printers.
package net.posprinter.utils;

public class DataForSendToPrinterPos80 {

    /**
     * ESC @: clears the buffer and resets the modes.
     */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /**
     * LF: prints the buffer and feeds one line.
     */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /**
     * GS a n: enables (bits set in n) or disables (n = 0) automatic status back.
     */
    public static byte[] openOrCloseAutoReturnPrintState(int n) {
        return new byte[]{0x1D, 0x61, (byte) n};
    }
}
