package jtable.basic;

import jclient.ContractRow;

/**
 * Told when rows are added to or removed from a table.
 */
public interface RowListener {

    void rowAdded(ContractRow row);

    void rowRemoved(ContractRow row);
}
