package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import jclient.Order;

import jcolumn.ColumnOwner;

/**
 * Writes a chosen clearing into the order of the row a column editor edits.
 */
class ColumnAllocationListener implements AllocationListener {
    private ColumnOwner owner;

    ColumnAllocationListener(ColumnOwner owner) {
        this.owner = owner;
    }

    /**
     * Points an existing listener at another column owner. With a null owner, applyClearing does
     * nothing.
     */
    static void setSource(ColumnAllocationListener listener, ColumnOwner owner) {
        listener.owner = owner;
    }

    public void applyClearing(Clearing clearing, String source, AccountSpec spec, String preference,
            String identifier, boolean persist) {
        Order order = owner == null ? null : ClearingComboBox.getSelectedClientOf(owner);
        if (order == null || clearing == null) {
            return;
        }
        // Only the clearing's firm and intention reach the order. Source, spec, preference,
        // identifier and persist are not used.
        order.setClearingAccount(clearing.getFirm());
        order.setClearingIntent(clearing.getIntention());
    }
}
