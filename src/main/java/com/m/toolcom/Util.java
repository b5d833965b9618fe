/*
 * Static helpers for SQL string text, recreating directories, testing bits, and packing integers
 * into byte arrays and reading them back. The byte routines come in matched pairs:
 * byte2int/byte2long read big-endian and int2bytes/long2bytes write it, while the R-suffixed
 * versions read and write little-endian. Every write routine returns len, so a caller can move its
 * offset forward by the return value. appendIfNotNull is the only instance method; all the others
 * are static.
 */
package com.m.toolcom;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class Util {

    /**
     * Indexed by a nibble value 0..15 to give its uppercase hex digit.
     */
    private static char[] hexaChar = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Each byte of text in the given charset becomes two uppercase hex digits, high nibble first.
     * For example, "A" in US-ASCII is byte 0x41, which gives "41". On an unsupported encoding
     * getBytes throws before the loop runs, so a stack trace is printed and "" is returned.
     */
    public static String toHexaString(String text, String encoding) {
        StringBuffer textStr = new StringBuffer();
        byte[] buf;
        try {
            buf = text.getBytes(encoding);
            for (int i = 0; i < buf.length; i++) {
                // Masking with 0xF0 before the unsigned shift stops the byte's sign from
                // mattering: byte -1 (0xFF) gives 0xF0 >>> 4 = 15, which is 'F'.
                textStr.append(hexaChar[(buf[i] & 0xF0) >>> 4]);
                textStr.append(hexaChar[buf[i] & 0x0F]);
            }
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return textStr.toString();
    }

    /**
     * Doubles every single quote so the value can sit inside a SQL string literal: it's becomes
     * it''s. Null comes back as null rather than "".
     */
    public static String duplicateSingleQuote(String value) {
        char ch;
        StringBuffer ret = new StringBuffer();

        if (value == null) {
            return null;
        }

        for (int i = 0; i < value.length(); i++) {
            ch = value.charAt(i);
            if (ch == '\'') {
                ret.append("''");
            } else {
                ret.append(ch);
            }
        }

        return ret.toString();
    }

    public static String checkNull(String value) {
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Appends identifier followed by value only when value is non-empty. The same buffer is
     * returned so calls can be chained, and a null buffer is returned as null.
     */
    protected StringBuffer appendIfNotNull(StringBuffer baseSql, String identifier, String value) {
        if (baseSql != null && value != null && value.length() > 0) {
            baseSql.append(identifier).append(value);
        }
        return baseSql;
    }

    /**
     * Returns sz copies of c; an sz of zero or less gives "".
     */
    public static String makeSpaceStr(char c, int sz) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < sz; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * This deletes only direct children before the directory itself, so a non-empty subdirectory
     * makes both deletes fail silently. A path that is not a directory is left alone.
     */
    public static void removeDirectory(String dir_name) {
        File dr = new File(dir_name);
        File fn[] = dr.listFiles();

        if (fn != null) {
            for (int i = 0; i < fn.length; i++) {
                fn[i].delete();
            }
            dr.delete();
        }
    }

    public static File makeDirectory(String path) {
        File dr = new File(path);
        // Clearing first means mkdirs recreates the directory empty, as far as removeDirectory's
        // one-level delete reaches.
        removeDirectory(path);
        dr.mkdirs();
        return dr;
    }

    /**
     * True when bit pos of flags is set: pos 3 with flags 8 (binary 1000) gives true. Java uses
     * only the low five bits of the shift count, so pos 32 tests bit 0.
     */
    public static boolean getBitmapAt(int pos, int flags) {
        if ((flags & (1 << pos)) != 0) {
            return true;
        } else {
            return false;
        }
    }

    private static String _NOT_NULL_EMPTY_STRING_ = ("");
    /**
     * Turns null into the empty default; any non-null string, including "", comes back unchanged.
     */
    public static String getEmptyString(String orgStr) {
        return getEmptyString(orgStr, _NOT_NULL_EMPTY_STRING_);
    }

    public static String getEmptyString(String orgStr, String defaultStr) {
        if (orgStr != null) {
            return orgStr;
        } else {
            return defaultStr;
        }
    }

    /**
     * Bytes needed to pad len up to a multiple of 4. For len 5, 5 % 4 = 1 and (4 - 1) % 4 = 3; for
     * len 8 the outer % 4 turns 4 into 0.
     */
    public static int getPadLength(int len) {
        return ((4 - (len % 4)) % 4);
    }

    /**
     * Bytes2Int  : Read Little Endian
     */
    public static int byte2intR(byte[] buf, int ofs, int len) {
        // The byte at ofs + i lands at bit 8*i, so {0x34, 0x12} with len 2 gives 0x1234. len
        // should be at most 4, because larger shift counts wrap modulo 32.
        int val = 0;
        int lim;

        for (int iCnt = 0; iCnt < len; iCnt++) {
            lim = 8 * iCnt;
            // & 0xff stops a negative byte from sign-extending ones into the upper bits before the
            // OR.
            val |= (buf[ofs + iCnt] & 0xff) << lim;
        }

        return val;
    }

    public static long byte2longR(byte[] buf, int ofs, int len) {
        long val = 0;
        int lim;

        for (int iCnt = 0; iCnt < len; iCnt++) {
            lim = 8 * iCnt;
            // The cast to long comes before the shift, so shifts up to 56 take effect instead of
            // wrapping modulo 32 as an int shift would.
            val |= ((long) (buf[ofs + iCnt] & 0xff)) << lim;
        }

        return val;
    }

    /**
     * Bytes2Int  : Read Big Endian
     */
    public static int byte2int(byte[] buf, int ofs, int len) {
        int val = 0;
        int lim;

        for (int iCnt = 0; iCnt < len; iCnt++) {
            // The first byte gets the highest shift, so {0x12, 0x34} with len 2 gives 0x1234.
            lim = 8 * (len - 1 - iCnt);
            val |= (buf[ofs + iCnt] & 0xff) << lim;
        }

        return val;
    }

    public static long byte2long(byte[] buf, int ofs, int len) {
        long val = 0;
        int lim;

        for (int iCnt = 0; iCnt < len; iCnt++) {
            lim = 8 * (len - 1 - iCnt);
            val |= ((long) (buf[ofs + iCnt] & 0xff)) << lim;
        }

        return val;
    }

    /**
     * Int2Bytes : Write Little Endian
     */
    public static int int2bytesR(int val, byte[] buf, int ofs, int len) {
        int lim;

        for (int iCnt = 0; iCnt < len; iCnt++) {
            lim = 8 * iCnt;
            // The lowest byte of val goes to buf[ofs]. When len is shorter than the type's width,
            // the higher bytes are dropped.
            buf[ofs + iCnt] = (byte) ((val >> lim) & 0xff);
        }

        return (len);
    }

    public static int long2bytesR(long val, byte[] buf, int ofs, int len) {
        int lim;

        for (int iCnt = 0; iCnt < len; iCnt++) {
            lim = 8 * iCnt;
            buf[ofs + iCnt] = (byte) ((val >> lim) & 0xff);
        }

        return (len);
    }

    /**
     * Int2Bytes : Write Big Endian
     */
    public static int int2bytes(int val, byte[] buf, int ofs, int len) {
        int lim;

        for (int iCnt = 0; iCnt < len; iCnt++) {
            lim = 8 * iCnt;
            // The lowest byte goes to the last slot: 0x1234 with len 2 writes buf[ofs] = 0x12 and
            // buf[ofs+1] = 0x34.
            buf[ofs + (len - 1) - iCnt] = (byte) ((val >> lim) & 0xff);
        }

        return (len);
    }

    public static int long2bytes(long val, byte[] buf, int ofs, int len) {
        int lim;

        for (int iCnt = 0; iCnt < len; iCnt++) {
            lim = 8 * iCnt;
            buf[ofs + (len - 1) - iCnt] = (byte) ((val >> lim) & 0xff);
        }

        return (len);
    }
}
