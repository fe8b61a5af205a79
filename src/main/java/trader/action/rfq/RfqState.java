package trader.action.rfq;

import javax.swing.JFrame;

import jclient.Contract2;
import jclient.Order;
import jclient.PmKind;

import jfix.OrderUtil;
import jfix.SecurityType;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * What an RFQ dialog starts from: the window it opens over, the side and size asked for, whether
 * the quote may be crossed, and the order the RFQ belongs to, if any.
 */
public abstract class RfqState {

    /** Global switch of the RFQ dialogs; false is the normal behaviour. */
    public static boolean flag;

    /** The label of the size field for the security type, or the fallback for other types. */
    public static String getSizeLabel(SecurityType type, ActionTag fallback) {
        // A null type passes every check and ends at the fallback, so the fallback must not be
        // null.
        if (type == SecurityType.STOCK) {
            return ActionTags.SHARES.text();
        }
        if (type == SecurityType.CASH) {
            return ActionTags.AMOUNT.text();
        }
        if (type == SecurityType.OPTION || type == SecurityType.FUTURE || type == SecurityType.FUTURE_OPTION) {
            return ActionTags.CONTRACTS.text();
        }
        return fallback.text();
    }

    public abstract JFrame getParentWindow();

    /** The side asked for, or null to let the user choose. */
    public abstract OrderUtil getAction();

    /**
     * True when the quote may be crossed.
     */
    public abstract boolean isCrossAllowed();

    /** Called when the quote contract for the RFQ has been made, before it is sized and sent. */
    public abstract void startQuote(Contract2 order, PmKind quote, int quantity, boolean cross);

    /** The order the RFQ is placed for, or null for a plain RFQ. */
    public abstract Order getParentOrder();

    /** The size to offer, 0 for none. */
    public abstract int getDefaultSize();
}
