package jcolumn.namedef;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefaultLink;

/**
 * What the order-defaults combo box edits: the row's named defaults, the link of its security
 * type, and whether it may be edited now.
 */
interface SelectionSource {
    /** Applies the chosen defaults to the row. */
    void apply();

    OrderDefaultLink getLink();

    NamedDefaultKey getKey();

    /**
     * False when the row's defaults may not be changed at this moment.
     */
    boolean isEnabled();
}
