/*
 * Mirrors table rows into a `TickSubscriptionRow`'s tick subscriptions and active-contract set,
 * skipping placeholder contracts.
 */
package trader.common;

import jclient.Contract2;
import jtable.basic.RowListener;
import veldaren.table.ContractRow;

class SelectionRowListener implements RowListener {
    final TickSubscriptionRow owner;
    
    SelectionRowListener(final TickSubscriptionRow owner) {
        super();
        this.owner = owner;
    }

    /**
     * Subscription happens only while the owner is enabled, but the contract joins the active set
     * either way. The active set can then be used to subscribe later.
     */
    public void rowAdded(final ContractRow entry) {
        Contract2 contract = entry.getContract();
        boolean pred = Contract2.isPlaceholder(contract);
        if (!pred) {
            if (TickSubscriptionRow.isEnabled( owner)) {
                TickSubscriptionRow. subscribeContract(owner, contract);
            }
            TickSubscriptionRow. activeRowsOf(owner).add(contract);
        }
    }
    
    /**
     * Unsubscribes without checking the enabled state, so a contract added while disabled is still
     * sent an unsubscribe.
     */
    public void rowRemoved(final ContractRow entry) {
        Contract2 contract = entry.getContract();
        boolean pred = Contract2.isPlaceholder(contract);

        if (!pred) {
            //unsubscribe
            TickSubscriptionRow. unsubscribeContract(owner, contract);
            TickSubscriptionRow. activeRowsOf( owner).remove(contract);
        }
    }

    /**
     * The generic callbacks cast to `ContractRow` and throw `ClassCastException` on any other row
     * type.
     */
    public void onRowAdded(Object row) {
        rowAdded((ContractRow) row);
    }

    public void onRowRemoved(Object row) {
        rowRemoved((ContractRow) row);
    }

}
