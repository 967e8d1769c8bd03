// Stand-in for the Rego SDK class rego.printlib.export.preDefiniation: the barcode type codes
// that regoPrinter.DRAW_Print1D2DBarcode takes.
package rego.printlib.export;

public class preDefiniation {

    public enum BarcodeType {
        BT_CODE128(1),
        BT_QRcode(2);

        private final int value;

        BarcodeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
