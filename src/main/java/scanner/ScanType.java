package scanner;

import java.io.Serializable;
import java.util.Objects;

/**
 * The kind of a market scan, known by its code.
 */
public class ScanType implements Serializable {
    /**
     * Equality goes by code, so new ScanType("BULK") equals BULK.
     */
    public static final ScanType DEFAULT = new ScanType("DEFAULT");
    public static final ScanType PRIMARY = new ScanType("PRIMARY");
    public static final ScanType SECONDARY = new ScanType("SECONDARY");
    public static final ScanType FALLBACK = new ScanType("FALLBACK");
    public static final ScanType SIMILAR_PRODUCTS = new ScanType("SIMILAR_PRODUCTS");
    public static final ScanType BULK = new ScanType("BULK");

    /**
     * Equality and hashing rest on this code, so it stays fixed once set.
     */
    private final String code;
    /** What the user may do with scans of this kind; null when it is not restricted. */
    private transient scanner.permission.ScanPermission permission;

    /** For the XML binder that reads the scanner parameters the server sends. */
    private ScanType() {
        this(null);
    }

    public ScanType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The permission is transient, so a deserialized type has none, which counts as not
     * restricted.
     */
    public scanner.permission.ScanPermission getPermission() {
        return permission;
    }

    public void setPermission(scanner.permission.ScanPermission permission) {
        this.permission = permission;
    }

    /** Scans that rank by a percent change have "PERC" in their codes, e.g. TOP_PERC_GAIN. */
    public boolean isPercentBased() {
        // Case-sensitive and anywhere in the code: "TOP_PERC_LOSE" matches, "top_perc_gain" does
        // not.
        return code != null && code.contains("PERC");
    }

    /** Portfolio margin scans have codes starting with "PM". */
    public boolean isPmScan() {
        // Case-sensitive too; a null code gives false here and in isPmQualified.
        return code != null && code.startsWith("PM");
    }

    /** A portfolio margin scan that only lists qualified contracts ("PM..._QUALIFIED"). */
    public boolean isPmQualified() {
        return isPmScan() && code.endsWith("_QUALIFIED");
    }

    /** Whether the other scan is of this kind; false for none. */
    public boolean matches(ScanType other) {
        // Two types without a code match each other.
        return other != null && Objects.equals(code, other.code);
    }

    @Override
    public boolean equals(Object o) {
        // Subclass instances are equal too when their codes agree.
        return o instanceof ScanType && matches((ScanType) o);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }

    @Override
    public String toString() {
        // The combo boxes show types by code; null for one read without it.
        return code;
    }
}
