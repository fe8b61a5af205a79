package feature.optionhedger.write;

/**
 * A set of flag bits choosing what a hedge write covers (the kind of hedge, the sides).
 */
public final class FlagBits {
    private final int bits;

    public FlagBits(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }

    public boolean has(int flag) {
        // True if any bit of the flag is set, not all: bits 0b010 has 0b110.
        return (bits & flag) != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FlagBits && ((FlagBits) o).bits == bits;
    }

    @Override
    public int hashCode() {
        return bits;
    }

    @Override
    public String toString() {
        // No leading zeros: 5 prints as 101.
        return Integer.toBinaryString(bits);
    }
}
