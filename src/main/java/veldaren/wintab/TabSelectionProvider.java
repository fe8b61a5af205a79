package veldaren.wintab;

import jclient.Contract2;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;

/**
 * Offers the contract and order of a tab's embedded content as the tab's selection; attached
 * targets are told when it changes.
 */
public class TabSelectionProvider extends SelectionProvider {

    private final TabController controller;
    private Contract2 lastContract;
    private Object lastOrder;

    public TabSelectionProvider(TabController controller) {
        super(controller, controller.getContext(), controller);
        this.controller = controller;
    }

    public void attach(SelectionTarget target) {
        addListener(target);
    }

    public void detach(SelectionTarget target) {
        removeListener(target);
    }

    /** Reads the embedded content again; the targets are told only of a change. */
    public void refresh() {
        final EmbeddedContent content = controller.getEmbedAsTab();
        // A null content counts as no contract and no order.
        Contract2 contract = content == null ? null : content.getContract();
        Object order = content == null ? null : content.getOrder();
        // Compared by reference, so a new but equal contract object still counts as a change.
        if (contract == lastContract && order == lastOrder) {
            return;
        }
        lastContract = contract;
        lastOrder = order;
        if (contract == null) {
            // Without a contract the selection is cleared, even if an order exists.
            setSelections(null);
            return;
        }
        // The cast holds because the value came from EmbeddedContent.getOrder, which returns an
        // Order.
        final jclient.Order selectedOrder = (jclient.Order) order;
        final Contract2 selectedContract = contract;
        setSelections(new SelectionItem[] { new SelectionItem() {
            public Contract2 getContract() {
                return selectedContract;
            }

            public jclient.Order getOrder() {
                return selectedOrder;
            }
        } });
    }
}
