package torlerel;

import feature.ctt.BondTypeManager;

/**
 * A tick tag requested for bonds of one type; the type goes along to the security lookups.
 */
public abstract class BondTorleRelTag extends TickTag {
    /**
     * Fixed when the tag is built; subclasses give the type.
     */
    private final BondTypeManager.BondType bondType;

    protected BondTorleRelTag(int tag, String name, BondTypeManager.BondType bondType) {
        super(tag, name);
        this.bondType = bondType;
    }

    public BondTypeManager.BondType getBondType() {
        return bondType;
    }
}
