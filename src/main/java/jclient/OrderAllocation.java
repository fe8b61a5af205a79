package jclient;

/**
 * Returned by {@link Order#getAllocation()}.
 */
public class OrderAllocation {

    /**
     * All four fields start null; each setter stores its argument as given.
     */
    private String value;
    private String displayText;
    private String group;
    private String profile;

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The text shown for the allocation; null until setDisplayText is called.
     */
    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
