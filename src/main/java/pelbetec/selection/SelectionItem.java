package pelbetec.selection;

import belvalio.NamedDefaultKey;

import feature.slb.SlbQuote;

import jclient.Contract2;
import jclient.Order;

import trader.order.EditorType;

/**
 * One selected thing that a hotkey action can work on: a contract row, an order or a position.
 */
public interface SelectionItem extends SelectionEntry {
    Contract2 getContract();

    default Order getOrder() {
        return null;
    }

    default boolean isOrder() {
        return getOrder() != null;
    }

    /** The order that belongs to a selected non-order row; null when there is none. */
    default Order getRelatedOrder() {
        // Defaults to the item's own order; non-order rows override this to give the related one.
        return getOrder();
    }

    /** Where the item was selected. */
    default SelectionSource getSource() {
        return SelectionSource.NONE;
    }

    /** The named order defaults of the row; null for the plain defaults. */
    default NamedDefaultKey getDefaultKey() {
        return null;
    }

    /** The object opened when the item is followed, such as a link or a contract. */
    default Object getTarget() {
        // The default chain is getValue, then getTarget, then getContract. Overriding getTarget
        // changes all three.
        return getContract();
    }

    /** The value of the entry: what following the item opens. */
    default Object getValue() {
        return getTarget();
    }

    default boolean hasMarketPrice() {
        // True for any item with a contract.
        return getContract() != null;
    }

    default boolean isHeader() {
        return false;
    }

    default boolean isPosition() {
        return false;
    }

    /** The editor an order made from the item opens in. */
    default EditorType getEditorType() {
        return EditorType.ORDER_TICKET;
    }

    default boolean supportsReprice() {
        // By default only orders can be repriced.
        return isOrder();
    }

    /** The lending quote the item was selected on; null when there is none. */
    default SlbQuote getSlbQuote() {
        return null;
    }
}
