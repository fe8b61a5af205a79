package jtable.basic;

import javax.swing.DefaultListSelectionModel;

/**
 * Selection model that never selects anything.
 */
class NoSelectionModel extends DefaultListSelectionModel {

    @Override
    public void setSelectionInterval(int index0, int index1) {
        // Any attempt to select clears the selection instead, so it always stays empty.
        clearSelection();
    }

    @Override
    public void addSelectionInterval(int index0, int index1) {
        clearSelection();
    }

    @Override
    public boolean isSelectedIndex(int index) {
        // Reports no index as selected, whatever the stored state is.
        return false;
    }
}
