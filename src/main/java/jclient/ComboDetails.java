package jclient;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

/**
 * What an order row tells about its combo: the leg the row acts on, the first leg unless another
 * was chosen.
 */
public class ComboDetails {
    private final Order order;
    /**
     * Starts at 0, the first leg. Any index may be set; one outside the legs makes getLeg return
     * null.
     */
    private int legIndex;

    public ComboDetails(Order order) {
        this.order = order;
    }

    /** The leg of the row; null when the order has no legs. */
    public ComboLeg getLeg() {
        ComboLegs legs = order.getComboLegs();
        if (legs == null || legIndex < 0 || legIndex >= legs.size()) {
            return null;
        }
        return legs.get(legIndex);
    }

    public int getLegIndex() {
        return legIndex;
    }

    public void setLegIndex(int legIndex) {
        this.legIndex = legIndex;
    }
}
