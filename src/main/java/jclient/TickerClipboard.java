package jclient;

/**
 * The contracts of the page rows copied last, ready to be pasted into a page as new rows.
 */
public class TickerClipboard {
    private Contract2[] contracts = new Contract2[0];

    /** Replaces the copied contracts, in the given order. */
    public synchronized void setContracts(Contract2[] contracts) {
        // Keeps a copy, so later changes to the caller's array do not reach the clipboard; null
        // empties it.
        this.contracts = contracts == null ? new Contract2[0] : (Contract2[]) contracts.clone();
    }

    public synchronized Contract2[] getContracts() {
        // Callers get their own array; the contracts in it are shared, not copied.
        return (Contract2[]) contracts.clone();
    }

    /** The same as setContracts: the contracts copied last. */
    public void copy(Contract2[] contracts) {
        setContracts(contracts);
    }

    public boolean hasContents() {
        return !isEmpty();
    }

    /** The copied contracts as transferables, one for each contract, in the copied order. */
    public java.util.List<java.awt.datatransfer.Transferable> getContents() {
        // Works on a snapshot, so a copy made meanwhile does not change this list.
        Contract2[] list = getContracts();
        java.util.List<java.awt.datatransfer.Transferable> result =
                new java.util.ArrayList<java.awt.datatransfer.Transferable>(list.length);
        for (int i = 0; i < list.length; i++) {
            result.add(new trader.common.data.ContractTransfer(list[i]));
        }
        return result;
    }

    public synchronized boolean isEmpty() {
        return contracts.length == 0;
    }

    /** True when there is something to paste and a page to paste it into. */
    public boolean canPasteTo(TabContent page) {
        return page != null && !isEmpty();
    }

    /** Adds a row for each copied contract to the page; false when nothing could be pasted. */
    public boolean pasteTo(TabContent page) {
        if (!canPasteTo(page)) {
            return false;
        }
        // One snapshot for the whole loop, so every row comes from the same copy.
        Contract2[] list = getContracts();
        for (int i = 0; i < list.length; i++) {
            SelectableRow row = new SelectableRow();
            row.setContract(list[i]);
            page.getModel().add(row);
        }
        // All rows are added first; a table, when there is one, is told once for all of them.
        if (page.getTable() != null) {
            page.getTable().dataTableModel().fireTableDataChanged();
        }
        return true;
    }

    /** True while copied contracts wait to be pasted into a page. */
    public boolean isActive() {
        return hasContents();
    }
}
