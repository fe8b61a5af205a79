package optionmodel;

/**
 * What a call and a put of one pair share: their expiry and strike. Keys order by expiry, then
 * strike.
 */
public final class OptionPairKey implements Comparable<OptionPairKey> {
    private final String expiry;
    private final double strike;

    public OptionPairKey(String expiry, double strike) {
        // A null expiry becomes "" so that compareTo, equals and hashCode never meet null.
        this.expiry = expiry != null ? expiry : "";
        this.strike = strike;
    }

    public String getExpiry() {
        return expiry;
    }

    public double getStrike() {
        return strike;
    }

    public int compareTo(OptionPairKey other) {
        // Expiries compare as text, which follows date order for equal-length digit strings such
        // as "yyyyMMdd".
        int c = expiry.compareTo(other.expiry);
        return c != 0 ? c : Double.compare(strike, other.strike);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OptionPairKey)) {
            return false;
        }
        OptionPairKey k = (OptionPairKey) o;
        // Double.compare makes 0.0 and -0.0 differ and NaN equal to NaN, which matches
        // Double.hashCode.
        return expiry.equals(k.expiry) && Double.compare(strike, k.strike) == 0;
    }

    @Override
    public int hashCode() {
        return expiry.hashCode() * 31 + Double.hashCode(strike);
    }

    @Override
    public String toString() {
        return expiry + " " + strike;
    }
}
