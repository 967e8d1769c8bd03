/*
 * Collects one command's bytes: the constructor writes the 1A, opcode and sub header, and chained
 * u8, u16 and str calls append fields in call order, so calls must follow the command layout.
 */
package com.welrobex.mobile.printCore.printer.jpl;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Builds one JPL command (see {@link JPL}).
 */
class Cmd {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    Cmd(int opcode, int sub) {
        out.write(0x1A);
        out.write(opcode);
        out.write(sub);
    }

    Cmd u8(int v) {
        out.write(v & 0xFF);
        return this;
    }

    /** Negative positions are sent as 0. */
    Cmd u16(int v) {
        v = Math.max(0, v);
        out.write(v & 0xFF);
        // Values above 65535 keep only their low 16 bits, e.g. 70000 goes out as 4464.
        out.write((v >> 8) & 0xFF);
        return this;
    }

    Cmd str(String s) {
        try {
            // String.valueOf sends a null text as the four characters "null".
            byte[] b = String.valueOf(s).getBytes("GBK");
            out.write(b, 0, b.length);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        out.write(0);
        return this;
    }

    byte[] bytes() {
        return out.toByteArray();
    }
}
