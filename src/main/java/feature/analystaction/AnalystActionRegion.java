package feature.analystaction;

/**
 * The market region analyst actions are asked for; its code ends the region's news key.
 */
public enum AnalystActionRegion {
    US("US");

    private final String code;

    AnalystActionRegion(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }

    public static AnalystActionRegion findByCode(String code) {
        for (AnalystActionRegion region : values()) {
            // code is never null, so a null argument gives null instead of throwing. The match is
            // case-sensitive.
            if (region.code.equals(code)) {
                return region;
            }
        }
        return null;
    }
}
