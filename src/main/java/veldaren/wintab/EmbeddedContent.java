package veldaren.wintab;

import jclient.Contract2;
import jclient.Order;

/**
 * Content embedded in a window tab: the contract it shows and the order, if any.
 */
public interface EmbeddedContent {

    /**
     * A null contract makes TabSelectionProvider.refresh clear the selection.
     */
    Contract2 getContract();

    Order getOrder();
}
