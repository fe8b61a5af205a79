package jalrorio;

import feature.clearing.profiles.ClearingSelection;

import jalrorio.order.OrderTableListener;

/**
 * Takes the clearing a profile gives each leg of a rapid combo order, with the names of the
 * profiles they came from.
 */
class ClearingCallback implements OrderTableListener {
    final RapidOrderPanel owner;
    private final String[] labels;
    private final ClearingSelection[] clearings;

    /**
     * The arrays are kept as given, not copied.
     */
    ClearingCallback(RapidOrderPanel owner, String[] labels, ClearingSelection[] clearings) {
        this.owner = owner;
        this.labels = labels;
        this.clearings = clearings;
    }

    /**
     * Returns the array held by this callback itself, so a change made through it is seen by every
     * other holder.
     */
    public ClearingSelection[] getClearingProfiles() {
        return clearings;
    }

    public String[] getClearingLabels() {
        return labels;
    }
}
