package feature.company;

/**
 * What a filter is applied for: the filter manager of an events panel.
 */
class FilterOwner {
    /**
     * The manager the queued filter task applies the filter to.
     */
    final EventFilterManager manager;

    FilterOwner(EventFilterManager manager) {
        this.manager = manager;
    }
}
