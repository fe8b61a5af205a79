package jclient;

/**
 * Returned by {@link Instrument2#getCompany()}.
 */
public class InstrumentCompany {

    /**
     * Starts with an empty events object, so the getter is not null unless null is set.
     */
    private jclient.UpcomingEvents upcomingEvents = new jclient.UpcomingEvents();

    public jclient.UpcomingEvents getUpcomingEvents() {
        return upcomingEvents;
    }

    public void setUpcomingEvents(jclient.UpcomingEvents upcomingEvents) {
        this.upcomingEvents = upcomingEvents;
    }
}
