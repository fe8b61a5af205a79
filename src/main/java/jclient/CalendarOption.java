package jclient;

/** The user's company-calendar data option: whether it is subscribed, of which kind, and whether data has come. */
public class CalendarOption {

    private boolean subscribed;
    /**
     * Kept apart from subscribed, so an option can be subscribed with no data received yet.
     */
    private boolean data;
    /**
     * Null until setSubscriptionType is called.
     */
    private String subscriptionType;

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /** True once calendar data has been received. */
    public boolean hasData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    /** The kind of subscription the option needs, naming where to subscribe. */
    public String subscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }
}
