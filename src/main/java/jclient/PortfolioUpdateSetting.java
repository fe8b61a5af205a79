package jclient;

/**
 * Returned by {@link UserProfile#getPortfolioUpdateSetting()}.
 */
public class PortfolioUpdateSetting {

    /**
     * Null until set; stored as given.
     */
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
