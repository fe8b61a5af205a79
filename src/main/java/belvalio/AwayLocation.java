package belvalio;

import mivalia.DontObfuscate;

/**
 * An away destination: orders for the exchange (the source) are routed to the destination.
 */
public class AwayLocation implements DontObfuscate {

    private String m_exchange;
    private String m_destination;

    public AwayLocation() {
    }

    public String getExchange() {
        return m_exchange;
    }

    public void setExchange(String exchange) {
        m_exchange = exchange;
    }

    public String getDestination() {
        return m_destination;
    }

    public void setDestination(String destination) {
        m_destination = destination;
    }

    /** The exchange whose orders go to the destination. */
    public String getSource() {
        // Same value as getExchange.
        return m_exchange;
    }

    /** The name shown for the location: its destination. */
    public String getName() {
        // Same value as getDestination.
        return m_destination;
    }

    /** Identifies the location by exchange and destination. */
    public String getId() {
        // A part that is unset shows as "null", e.g. an exchange "EX" with no destination gives
        // "EX/null".
        return m_exchange + "/" + m_destination;
    }

    public String toString() {
        return getId();
    }
}
