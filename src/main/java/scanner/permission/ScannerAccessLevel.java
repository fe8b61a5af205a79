package scanner.permission;

/**
 * How far the user may use a scanner filter or scan type, named by the first token of its
 * access line: fully (DEFAULT), with limited results (LIMITED), not at all (DISABLED), or
 * depending on the chosen location, which is limited when it needs subscriptions (LOCATION).
 */
public enum ScannerAccessLevel {
    /**
     * Arguments: the name in the access line, whether the item can be used, and whether the level
     * alone marks it restricted.
     */
    DEFAULT( "default", true, false),
    LIMITED( "limited", true, true),
    DISABLED( "disabled", false, true),
    LOCATION( "location", true, false);

    private final String xmlName;
    private final boolean enabled;
    private final boolean decoration;

    ScannerAccessLevel( String xmlName, boolean enabled, boolean decoration) {
        this.xmlName = xmlName;
        this.enabled = enabled;
        this.decoration = decoration;
    }

    /** The name of the level in the access line. */
    public String xmlName() {
        return xmlName;
    }

    /** True when the level itself marks the item as restricted. */
    public boolean decoration() {
        return decoration;
    }

    /** True when the restriction comes from the chosen location: it needs subscriptions. */
    public boolean dynamicDecoration( FlagBits order) {
        // LOCATION is restricted only for a chosen location that needs at least one subscription.
        // No location, or an empty set, leaves it unrestricted.
        return this == LOCATION && order != null && !order.getSids().isEmpty();
    }

    public boolean isFilterEnabled( FlagBits order) {
        // The location is not consulted; only DISABLED gives false.
        return enabled;
    }

    public boolean isScanTypeEnabled( FlagBits order) {
        return enabled;
    }
}
