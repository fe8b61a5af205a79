package feature.calendars;

/**
 * Offers the street events subscription after the calendar prompt was answered.
 */
class ShowSsoTask implements Runnable {
    private final ShowStreetCalendarAction action;

    ShowSsoTask(ShowStreetCalendarAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        // The base action still checks whether the offer may be shown.
        ShowStreetCalendarAction.accessShowSsoIfAllowed(action);
    }
}
