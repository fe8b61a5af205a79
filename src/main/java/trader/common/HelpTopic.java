package trader.common;

/**
 * Help topics that a warning message can point to; the help id is the name in lower case.
 */
public enum HelpTopic {
    REROUTE;

    /** The help id of the topic. */
    public String getKey() {
        // Lower case in the default locale, e.g. REROUTE gives reroute.
        return name().toLowerCase();
    }
}
