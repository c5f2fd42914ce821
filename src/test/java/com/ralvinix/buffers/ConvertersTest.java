/*
 * Pins the converters' word size and byte order: IRAM uses 8-byte longs, while WRAM and MRAM use
 * 4-byte ints, all little-endian.
 */
package com.ralvinix.buffers;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ConvertersTest {

    @Test
    public void iramReadsLittleEndianLongsAndDropsTrailingBytes() {
        // Twelve bytes give one long; the four leftover bytes are dropped, so converting back
        // yields eight bytes.
        byte[] bytes = {1, 0, 0, 0, 0, 0, 0, (byte) 0x80, 7, 7, 7, 7};
        long[] longs = IramConverters.bytesToLongs(bytes);
        assertArrayEquals(new long[] {0x8000000000000001L}, longs);
        assertArrayEquals(new byte[] {1, 0, 0, 0, 0, 0, 0, (byte) 0x80}, IramConverters.longsToBytes(longs));
    }

    @Test
    public void wramAndMramPadTheLastWordLittleEndian() {
        // Six bytes: the last word reads 5,6 plus two zero bytes, giving 0x0605.
        byte[] bytes = {1, 2, 0, 0, 5, 6};
        int[] expected = {0x0201, 0x0605};
        assertArrayEquals(expected, WramConverters.bytesToInts(bytes));
        assertArrayEquals(expected, MramConverters.bytesToInts(bytes));
        byte[] padded = {1, 2, 0, 0, 5, 6, 0, 0};
        assertArrayEquals(padded, WramConverters.intsToBytes(expected));
        assertArrayEquals(padded, MramConverters.intsToBytes(expected));
    }
}
