package feature.calendars.content;

/**
 * The region a street events calendar covers; its code is the last part of a calendar key.
 */
public enum CalendarRegion {
    US("US"),
    EUROPE("EU"),
    ASIA("AS");

    private final String code;

    CalendarRegion(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }

    /** The region of the code, or null for an unknown code. */
    public static CalendarRegion findByCode(String code) {
        for (CalendarRegion region : values()) {
            // Case-insensitive; a null code matches nothing and gives null.
            if (region.code.equalsIgnoreCase(code)) {
                return region;
            }
        }
        return null;
    }
}
