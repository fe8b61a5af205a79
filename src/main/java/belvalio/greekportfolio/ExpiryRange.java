package belvalio.greekportfolio;

/**
 * A range of expiries, start to end, added to a greek portfolio query.
 */
class ExpiryRange {

    final GreekContent owner;
    final String start;
    final String end;

    /**
     * Start and end are kept as given; nothing here checks their order.
     */
    ExpiryRange(GreekContent owner, String start, String end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
