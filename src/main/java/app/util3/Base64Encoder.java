/*
 * Encodes bytes into a text string using a 64-entry lookup table. Every three input bytes become
 * four 6-bit table indices, and a final group of one or two bytes is padded with '=' to a full
 * four characters. The output bytes are decoded as US-ASCII.
 */
package app.util3;

import java.io.UnsupportedEncodingException;

public class Base64Encoder {
    /**
     * Lookup table indexed by a 6-bit value from 0 to 63; each entry is one output character byte.
     */
    public static final byte[] ENCODE_TABLE = {
            0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4a, 0x4b, 0x4c, 0x4d, 0x4e, 0x4f,
            0x50, 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5a, 0x61, 0x62, 0x63, 0x64,
            0x65, 0x66, 0x67, 0x68, 0x69, 0x6a, 0x6b, 0x6c, 0x6d, 0x6e, 0x6f, 0x70, 0x71, 0x72, 0x73,
            0x74, 0x75, 0x76, 0x77, 0x78, 0x79, 0x7a, 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37,
            0x38, 0x39, 0x2b, 0x2f,
    };

    public static String encode(byte[] in) {
        byte[] out = ENCODE_TABLE;
        int iLen = in.length;
        // Output length rounds the input up to whole 3-byte groups. For example, 5 bytes give (5 +
        // 2) / 3 * 4 = 8 characters, and empty input gives an empty string.
        int oDataLen = (iLen + 2) / 3 * 4;

        byte[] ret = new byte[oDataLen];
        int ip = 0;
        int op = 0;
        // Only complete 3-byte groups are handled here. The & 0xff masks turn signed bytes into 0
        // to 255 before the bits are split.
        while (ip < (iLen - (iLen % 3))) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int i2 = in[ip++] & 0xff;
            int o0 = i0 >> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >> 6);
            int o3 = i2 & 0x3F;
            ret[op++] = out[o0];
            ret[op++] = out[o1];
            ret[op++] = out[o2];
            ret[op++] = out[o3];
        }

        // Leftover bytes: one byte gives two characters plus two '=', and two bytes give three
        // characters plus one '='. For 5 bytes, the loop writes 4 characters and case 2 writes the
        // last 4.
        switch (iLen % 3) {
            case 1: {
                int i0 = in[ip++] & 0xff;
                int o0 = i0 >> 2;
                int o1 = ((i0 & 3) << 4);
                ret[op++] = out[o0];
                ret[op++] = out[o1];
                ret[op++] = '=';
                ret[op++] = '=';
                break;
            }
            case 2: {
                int i0 = in[ip++] & 0xff;
                int i1 = in[ip++] & 0xff;
                int o0 = i0 >> 2;
                int o1 = ((i0 & 3) << 4) | (i1 >> 4);
                int o2 = ((i1 & 0xf) << 2);
                ret[op++] = out[o0];
                ret[op++] = out[o1];
                ret[op++] = out[o2];
                ret[op++] = '=';
            }
        }
        try {
            return new String(ret, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // should never happen
            throw new AssertionError(e);
        }
    }
}
