/*
 * Converts byte arrays to standard Base64 text and back, using the alphabet table for encoding and
 * decodeChar for the reverse mapping. encode turns each 3 input bytes into 4 characters, pads the
 * last group with '=' and inserts a space after every 15 groups. decode tolerates those spaces
 * because decodeToStream skips any character at or below 0x20 before each 4-character group.
 */
package com.sk.weichat.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    public static String encode (byte [] input)
    {
        int iLen = input.length;
        StringBuffer out = new StringBuffer(input.length * 3/ 2);
        int op = 0;
        int i0 = 0;
        // Runs while at least three bytes remain. For the bytes 0x4D 0x61 0x6E the four 6-bit
        // values are 19, 22, 5 and 46, giving "TWFu".
        while(i0 <= iLen - 3) {
            int i1 = input[i0++]&0xff;
            int i2 = input[i0++]&0xff;
            int i3 = input[i0++]&0xff;
            int o0 = i1 >> 2 ;
            int o1 = ((i1 &   3) << 4) | (i2 >> 4) ;
            int o2 = ((i2 & 0xf) << 2) | (i3 >> 6) ;
            int o3 = i3 & 0x3f ;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append(ALPHABET[o3]);
            // a space after every 15 groups
            if (++op >= 15) {
                op = 0;
                out.append(" ");
            }
        }
        int i0_begin = 0;
        // i0_begin is 0, so these checks mean exactly two or one bytes are left. Five bytes leave
        // two after one group and end in a single '='. Four bytes leave one and end in "==". A
        // multiple of three, including empty input, adds nothing.
        if (i0 == i0_begin + iLen - 2 ) {
            int i1 = input[i0++]&0xff;
            int i2 = input[i0++]&0xff;

            int o0 = i1 >> 2 ;
            int o1 = ((i1 &   3) << 4) | (i2 >> 4) ;
            int o2 = ((i2 & 0xf) << 2) ;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append("=");
        } else if (i0 == i0_begin + iLen - 1) {
            int i1 = input[i0++]&0xff;
            int o0 = i1 >> 2 ;
            int o1 = ((i1 &   3) << 4) ;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append("==");
        }
        return out.toString();
    }

    /**
     * Inverse of the alphabet: 'A' maps to 0, 'a' to 26, '0' to 52, '+' to 62 and '/' to 63. '='
     * maps to 0 so a padded group still sums cleanly; any other character throws.
     */
    private static int decodeChar(char ch) {
        if (ch >= 'A' && ch <= 'Z')
            return ch - 'A' ;
        if (ch >= 'a' && ch <= 'z')
            return ch - 'a' + ('Z' - 'A') + 1;
        if (ch >= '0' && ch <= '9')
            return ch - '0' + ('Z' - 'A') + 1 + ('z' - 'a') + 1;
        if (ch == '+')
            return ('Z' - 'A') + 1 + ('z' - 'a') + 1 + ('9' - '0') + 1 ;
        if (ch == '/')
            return ('Z' - 'A') + 1 + ('z' - 'a') + 1 + ('9' - '0') + 1 + 1;
        if (ch == '=')
            return 0;
        throw new RuntimeException("unexpected code: " + ch);
    }

    /**
     * Decodes the given Base64 string and returns the result.
     *
     * @param s the base64 encoded string
     * @return the result of the decoding
     */
    public static byte [] decode (String s) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            decodeToStream(s, baos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] bytes =baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            System.err.println ("Error while decoding BASE64: " + e.toString());
        }
        return bytes;
    }
    /**
     * decodes the given BASE64 coded string to the OutputStream.
     *
     * @param s the base64 encoded string
     * @param os the stream to write the decoded stream to
     * @throws IOException In case of I/O errors
     */
    private static void decodeToStream (String s, OutputStream os)
            throws IOException {
        int i = 0;
        int len = s.length ();
        // Each pass reads exactly four characters, so a space inside a group makes decodeChar
        // throw, and a trailing group shorter than four makes charAt throw. '=' in the third
        // position yields one byte, in the fourth two bytes; either ends decoding and ignores the
        // rest.
        while (true) {
            while (i < len && s.charAt (i) <= 0x20)
                i++;
            if (i == len)
                break;
            int tri = (decodeChar (s.charAt (i)) << 18)
                    + (decodeChar (s.charAt (i + 1)) << 12)
                    + (decodeChar (s.charAt (i + 2)) << 6)
                    + (decodeChar (s.charAt (i + 3)));
            os.write ((tri >> 16) & 255);
            if (s.charAt (i + 2) == '=')
                break;
            os.write ((tri >> 8) & 255);
            if (s.charAt (i + 3) == '=')
                break;
            os.write (tri & 255);
            i += 4;
        }
    }
}
