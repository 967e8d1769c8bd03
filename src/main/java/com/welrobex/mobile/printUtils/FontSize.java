/*
 * Holds font size constants and two private helpers. One scales a font size by the stored printer
 * type. The other draws a fixed sample line through a JPL text object.
 */
package com.welrobex.mobile.printUtils;

import android.content.Context;

import com.welrobex.mobile.printCore.printer.jpl.JPL;
import com.welrobex.mobile.printCore.printer.jpl.Text;
import com.welrobex.mobile.utils.LocalDataUtils;

public class FontSize {
    private static final int SIZE_16 = 16;
    private static final int SIZE_24 = 24;
    private static final int SIZE_32 = 32;
    private static final int SIZE_40 = 40;
    private static final int SIZE_56 = 56;
    private static final int SIZE_64 = 64;
    private static final int SIZE_72 = 72;
    private static final int SIZE_80 = 80;

    /**
     * Returns oldSize unchanged when the stored type equals 1, one eighth of it by integer
     * division when it equals 0 (24 gives 3), and 5 in every other case.
     */
    private int getSize(int oldSize,Context mContext) {
        if (LocalDataUtils.getPrinterType(mContext).equals(1)) {
            return oldSize;
        } else if (LocalDataUtils.getPrinterType(mContext).equals(0)) {
            return (oldSize / 8);
        }
        return 5;
    }

    /**
     * Draws the fixed sample string at (0,0) with size 36, x1 enlargement both ways and no
     * rotation.
     */
    private void printSingleText(int type,JPL jpl) {
        int size = 36;

        jpl.text.drawOut(0,0,"汉字ABC123",size,true,false,false,false
                , Text.TEXT_ENLARGE.x1,Text.TEXT_ENLARGE.x1,JPL.ROTATE.x0);
    }
}
