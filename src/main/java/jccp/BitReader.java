package jccp;

/**
 * Reads whole numbers of up to 32 bits from a byte array, most significant bit first, as the
 * market data frames pack them.
 */
public class BitReader {
    private final byte[] data;
    private final int bitLength;
    private int position;

    /** Reads the first bitLength bits of the data. */
    public BitReader(byte[] data, int bitLength) {
        this.data = data;
        // Never more bits than the array holds: 3 bytes with bitLength 30 allow 24 bits. The array
        // is kept, not copied, so later writes to it are read.
        this.bitLength = Math.min(bitLength, data.length * 8);
    }

    /**
     * The next count bits (0 to 32) as an unsigned number; 32 bits fill the whole int.
     * @throws BitReaderException when fewer bits are left
     */
    public int readBits(int count) throws BitReaderException {
        if (count < 0 || count > 32) {
            throw new BitReaderException("Cannot read " + count + " bits");
        }
        // This is checked before any bit is taken, so a failed read leaves the position where it
        // was.
        if (position + count > bitLength) {
            throw new BitReaderException("Read of " + count + " bits at " + position + " passes the end (" + bitLength + ")");
        }
        int value = 0;
        for (int i = 0; i < count; i++) {
            // The byte is position>>3 and the bit is 7-(position&7) from the top. For 0xA5
            // (10100101), readBits(3) gives 5 (101) and a following readBits(5) gives 5 (00101).
            int bit = (data[position >> 3] >> (7 - (position & 7))) & 1;
            // With count 32 the first bit lands in the sign bit, so the result is negative when
            // that bit is 1.
            value = (value << 1) | bit;
            position++;
        }
        return value;
    }
}
