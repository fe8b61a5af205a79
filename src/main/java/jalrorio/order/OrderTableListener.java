package jalrorio.order;

import feature.clearing.profiles.ClearingSelection;

/**
 * An order row holding a clearing per combo leg, which clearing profiles fill in: the clearing
 * selections and the names of the profiles they came from.
 */
public interface OrderTableListener {
    /**
     * Implementations give this and getClearingLabels; the two defaults below only forward to
     * them.
     */
    ClearingSelection[] getClearingProfiles();

    String[] getClearingLabels();

    /** The same as getClearingProfiles, under the name the clearing profiles use. */
    default ClearingSelection[] getClearingSelections() {
        // Overriding this as well as getClearingProfiles would let the two names return different
        // arrays.
        return getClearingProfiles();
    }

    /** The same as getClearingLabels, under the name the clearing profiles use. */
    default String[] getProfileNames() {
        return getClearingLabels();
    }
}
