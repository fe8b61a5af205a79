package jclient;

/**
 * Returned by {@link OrderCreator#getDestinationInfo()}.
 */
public class DestinationInfo {

    // the route the order is sent to; null for the exchange's own
    private String destination;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /** Takes the other's destination. */
    public void update(DestinationInfo other) {
        // A null other changes nothing; an other with a null destination clears this one.
        if (other != null) {
            destination = other.destination;
        }
    }
}
