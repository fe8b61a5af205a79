package torlerel;

/**
 * Tick tag 318 carrying the last sale of the contract's venue.
 */
public class VenueLastSaleTickTag extends TickTag {

    public VenueLastSaleTickTag() {
        // Fixed id and name, so every instance stands for tag 318.
        super(318, "Venue Last Sale");
    }
}
