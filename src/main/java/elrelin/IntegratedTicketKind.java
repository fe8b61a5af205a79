package elrelin;

/**
 * Fee information of a contract. The detail is a "value;knockout price;text" string; the pieces
 * are read from it.
 */
public class IntegratedTicketKind {
    /**
     * Never null: the setter stores null as "", so part() can always split it.
     */
    private String detail = "";

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail == null ? "" : detail;
    }

    private String part(int index) {
        // The -1 limit keeps trailing empty pieces, e.g. "5;;" gives ["5", "", ""]; a missing
        // piece reads as "".
        String[] parts = detail.split(";", -1);
        return index < parts.length ? parts[index].trim() : "";
    }

    public String getValue() {
        return part(0);
    }

    public String getKnockoutPrice() {
        return part(1);
    }

    public String getText() {
        return part(2);
    }

    /** A fee applies once a value is known. */
    public boolean isEnabled() {
        // The value is trimmed, so a detail like " ;7" stays disabled.
        return getValue().length() > 0;
    }
}
