/*
 * Converts between byte arrays and long arrays in little-endian order, with each 8 bytes forming
 * one long. The public static methods delegate to a single private instance.
 */
package com.ralvinix.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;

public final class IramConverters {

    private static final IramConverters instance = new IramConverters();

    private long[] convertByteArrayToLongArray(byte[] buffer) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        LongBuffer longBuffer = byteBuffer.asLongBuffer();

        // Integer division drops any trailing bytes that do not fill a whole long. For example, a
        // 12-byte input yields one long and its last 4 bytes are ignored.
        long[] longs = new long[buffer.length / 8];
        longBuffer.get(longs);
        return longs;
    }

    private byte[] convertLongArrayToByteArray(long[] longs) {
        // Shifting left by 3 multiplies by 8, so 2 longs need 16 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(longs.length << 3);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        LongBuffer longBuffer = byteBuffer.asLongBuffer();
        longBuffer.put(longs);

        return byteBuffer.array();
    }

    public static long[] bytesToLongs(byte[] buffer) {
        return instance.convertByteArrayToLongArray(buffer);
    }

    public static byte[] longsToBytes(long[] buffer) {
        return instance.convertLongArrayToByteArray(buffer);
    }

}
