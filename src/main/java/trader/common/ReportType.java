package trader.common;

/**
 * A source of report values, named by its code; a data type reads its values from one source.
 */
public final class ReportType {
    private final String code;

    public ReportType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean equals(Object o) {
        // Equal when the codes are equal; hashCode below hashes the same code, so the two stay
        // consistent.
        return o instanceof ReportType && code.equals(((ReportType) o).code);
    }

    public int hashCode() {
        return code.hashCode();
    }

    public String toString() {
        return code;
    }
}
