package feature.mt.shared.history;

import java.util.ArrayList;

/**
 * The adjustments of one kind, in order of date.
 */
public class AdjustmentList extends ArrayList<Adjustment> {

    private final AdjustmentType type;

    /**
     * Nothing here sorts, so keeping date order is up to whoever adds.
     */
    public AdjustmentList(AdjustmentType type) {
        this.type = type;
    }

    public AdjustmentType getType() {
        return type;
    }
}
