package feature.calendars.content;

/**
 * The kind of events a street events calendar lists; its code is the middle part of a calendar
 * key.
 */
public enum CalendarType {
    EARNINGS("EARN"),
    ECONOMIC("ECON"),
    DIVIDENDS("DIV"),
    CORPORATE("CORP");

    private final String code;

    CalendarType(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }

    /** The type of the code, or null for an unknown code. */
    public static CalendarType findByCode(String code) {
        for (CalendarType type : values()) {
            // Case-insensitive; a null code matches nothing and gives null.
            if (type.code.equalsIgnoreCase(code)) {
                return type;
            }
        }
        return null;
    }
}
