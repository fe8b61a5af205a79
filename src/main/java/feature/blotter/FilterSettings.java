package feature.blotter;

import belvalio.CompletedOrderSettings;

import mivalia.DontObfuscate;

/**
 * The filters a blotter page keeps with its content: the kinds of completed orders shown and
 * whether the day-of-week filter is on.
 */
public class FilterSettings implements DontObfuscate {

    /**
     * Null while no completed order filter was kept. Check hasCompletedOrderSettings before
     * reading it.
     */
    private CompletedOrderSettings completedOrderSettings;
    /**
     * Defaults to false, which leaves the day-of-week filter off.
     */
    private boolean dayOfWeekActive;

    public boolean hasCompletedOrderSettings() {
        return completedOrderSettings != null;
    }

    public CompletedOrderSettings getCompletedOrderSettings() {
        return completedOrderSettings;
    }

    public void setCompletedOrderSettings(CompletedOrderSettings completedOrderSettings) {
        this.completedOrderSettings = completedOrderSettings;
    }

    public void setDayOfWeekActive(boolean dayOfWeekActive) {
        this.dayOfWeekActive = dayOfWeekActive;
    }
}
