package feature.calendars;

/**
 * Marks the package's own construction of a dual calendar page.
 */
final class DualPanelAccess {
    /**
     * No instance is made here; the type alone serves as marker.
     */
    private DualPanelAccess() {
    }
}
