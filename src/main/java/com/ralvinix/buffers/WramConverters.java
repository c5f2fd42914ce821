/*
 * Converts between byte arrays and int arrays in little-endian order, 4 bytes per int. Inputs
 * whose length is not a multiple of 4 are padded with zero bytes, so the last partial word still
 * becomes an int. The two public static methods delegate to one private instance.
 */
package com.ralvinix.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class WramConverters {

    private static final WramConverters instance = new WramConverters();

    private static byte[] copyAndPad(byte[] buffer) {
        // Rounds the length up to a whole number of 4-byte words: 7 bytes become 4 * (10 / 4) = 8.
        int wordPaddedSize = 4 * ((buffer.length + 3)/4);
        byte[] paddedBuffer = new byte[wordPaddedSize];
        System.arraycopy(buffer, 0, paddedBuffer, 0, buffer.length);
        for (int i = buffer.length; i < paddedBuffer.length; i++) {
            paddedBuffer[i] = 0x00;
        }
        return paddedBuffer;
    }

    private int[] convertByteArrayToIntArray(byte[] buffer) {
        // The padded copy replaces only the local reference, so the caller's array is not changed.
        // For example, bytes {1,0,0,0,2} give the ints 1 and 2.
        if (buffer.length % 4 != 0) {
            buffer = copyAndPad(buffer);
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        IntBuffer intBuffer = byteBuffer.asIntBuffer();

        int[] ints = new int[buffer.length / 4];
        intBuffer.get(ints);
        return ints;
    }

    private byte[] convertIntArrayToByteArray(int[] ints) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(ints.length * 4);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        intBuffer.put(ints);
        return byteBuffer.array();
    }

    public static int[] bytesToInts(byte[] buffer) {
        return instance.convertByteArrayToIntArray(buffer);
    }

    public static byte[] intsToBytes(int[] buffer) {
        return instance.convertIntArrayToByteArray(buffer);
    }

}
