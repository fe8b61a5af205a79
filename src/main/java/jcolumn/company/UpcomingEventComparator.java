package jcolumn.company;

/**
 * Orders the rows of the upcoming event column by the date of their next event, which the
 * upcoming event date column reads.
 */
class UpcomingEventComparator extends CompanyCalendarComparator {
    private static final UpcomingEventDateColumn DATES = new UpcomingEventDateColumn();

    UpcomingEventComparator(UpcomingEventColumn column) {
        // Reads times from a shared date column, not from the column passed in.
        super(DATES);
    }
}
