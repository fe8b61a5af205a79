package feature.destination;

/**
 * The destination a ticket came from or is routed to, as the blotter's questions about the
 * ticket see it.
 */
public class DestinationInfo {
    private final DestinationDescriptor descriptor;

    /**
     * Held as given; a null descriptor is returned as null.
     */
    public DestinationInfo(DestinationDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public DestinationDescriptor getDescriptor() {
        return descriptor;
    }
}
