package scanner;

import java.io.Serializable;

/**
 * A kind of instrument a market scan can run over (such as US stocks or bonds), as the scanner
 * parameters describe it: a code, a display name, and the kind and sub-kind it is grouped under.
 */
public class Instrument implements Serializable {
    /**
     * ALL is the one code isQualified refuses; its kind is empty.
     */
    public static final Instrument ALL = new Instrument("ALL", "All", "", "");
    public static final Instrument STOCK = new Instrument("STK", "US Stocks", "STK", "");
    public static final Instrument OPTIONS = new Instrument("OPT", "Options", "OPT", "");
    public static final Instrument BOND = new Instrument("BOND", "Bonds", "BOND", "");
    /** What a scan uses when the parameters offer nothing better. */
    public static final Instrument DEFAULT = STOCK;

    private String code;
    private String name;
    private String kind;
    private String subKind;

    /** For the XML binder that reads the scanner parameters the server sends. */
    private Instrument() {
        this(null, null, null, null);
    }

    public Instrument(String code, String name, String kind, String subKind) {
        this.code = code;
        this.name = name;
        this.kind = kind;
        this.subKind = subKind;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    public String getSubKind() {
        return subKind;
    }

    /** A scan can run over an instrument that has a code. */
    public boolean isEligible() {
        // Both null and "" fail, so an instrument read without a code is never eligible.
        return code != null && code.length() > 0;
    }

    /** A single kind of instrument, as opposed to ALL. */
    public boolean isQualified() {
        // Eligibility rules out a null code first; after that only the code "ALL" is refused.
        return isEligible() && !ALL.code.equals(code);
    }

    /** Instruments of the "PM" kind are scanned by the portfolio margin scanners. */
    public boolean isPm() {
        // The constant is compared first, so a null kind gives false.
        return "PM".equals(kind);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash go by code alone: two "STK" instruments with different names are
        // equal, and so are two without a code.
        return o instanceof Instrument && java.util.Objects.equals(code, ((Instrument) o).code);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(code);
    }

    @Override
    public String toString() {
        // The combo boxes list instruments by this name; null for one read without a name.
        return name;
    }
}
