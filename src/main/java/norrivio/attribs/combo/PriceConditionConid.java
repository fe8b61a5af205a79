package norrivio.attribs.combo;

import jclient.CreatorDraft;

import jutils.StringUtils;

/**
 * The contract whose price a combo's price condition watches. It is needed once the draft holds a
 * condition price.
 */
public final class PriceConditionConid {
    private PriceConditionConid() {
    }

    /** Whether the draft's price condition is in use: a condition price is set. */
    public static boolean isUsed(CreatorDraft draft) {
        // A null draft or an unset condition price means the condition is unused, so no contract
        // is needed.
        return draft != null && StringUtils.isDefined(draft.getDouble(ConditionPrice.class));
    }
}
