package jtable.basic;

/**
 * Keeps a locked view in place when the table's view changes.
 */
class ScrollPaneViewListener implements TableViewListener {
   final TableScrollPane owner;

   ScrollPaneViewListener(TableScrollPane owner) {
      this.owner = owner;
   }

   public void viewChanged() {
      // Delegates to the owner, which holds whether the view is locked.
      TableScrollPane.runSyncViewport(this.owner);
   }
}
