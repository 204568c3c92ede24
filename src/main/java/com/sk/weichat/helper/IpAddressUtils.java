/*
 * Turns an IPv4 address packed into an int, with the lowest byte first, into an InetAddress by
 * pulling out each byte with byteAt; it returns null if the conversion throws.
 */
package com.sk.weichat.helper;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpAddressUtils {
    /**
     * 将int类型的ip地址转换为InetAddress
     *
     * @param ipInt int类型的ip地址，低位字节在前
     * @return 对应的InetAddress，转换失败时为null
     */
    public static InetAddress toInetAddress(int ipInt) {
        byte[] bytes = new byte[4];
        for (int n = 0; n < 4; n++) {
            // Byte n is bits 8n to 8n+7, so 0x04030201 yields the byte array {1, 2, 3, 4}.
            bytes[n] = byteAt(ipInt, n);
        }
        InetAddress address = null;
        try {
            address = InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
        }
        return address;
    }

    public static byte byteAt(int ipInt, int position) {
        // The shift moves the wanted byte to the bottom, and the cast keeps only the low 8 bits;
        // for example, position 3 shifts by 24.
        return (byte) (ipInt >> position * 8);
    }
}
