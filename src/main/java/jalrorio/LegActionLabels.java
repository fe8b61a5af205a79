package jalrorio;

import trader.common.tag.ActionTags;

/**
 * The action texts of an option leg of a combo, by the leg's status: index 0 for a leg still to
 * be opened, 1 and 2 for the leg states 1 and 4. PRIMARY holds the texts of buying legs,
 * SECONDARY those of selling legs.
 */
public final class LegActionLabels {
    /**
     * The index must match the leg status: 0 to open, 1 for state 1, 2 for state 4.
     */
    public static final String[] PRIMARY = {
        ActionTags.BUY.text().toUpperCase(),
        ActionTags.LEG_STATE_1_CODE.text(),
        ActionTags.LEG_STATE_4_CODE.text()
    };

    /**
     * The state texts equal those of PRIMARY; only the opening text differs.
     */
    public static final String[] SECONDARY = {
        ActionTags.SELL.text().toUpperCase(),
        ActionTags.LEG_STATE_1_CODE.text(),
        ActionTags.LEG_STATE_4_CODE.text()
    };

    private LegActionLabels() {
    }
}
