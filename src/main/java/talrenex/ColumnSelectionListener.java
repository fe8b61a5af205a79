/*
 * Reacts to a selection change by toggling one column key in the manager's column collection. Only
 * when the toggle reports a change does it recompute visible columns, save the collection and
 * refresh the manager. Two listeners are equal when they hold the same secondary manager instance
 * and equal selector keys.
 */
package talrenex;

import feature.selector.FeatureEvent;
import feature.selector.FeatureKey;
import feature.selector.SelectionListener;

class ColumnSelectionListener implements SelectionListener {

          final ExecTableColumnMgr manager;

          private final ExecTableColumnMgr secondaryManager;

          private final FeatureKey selector;

          public ColumnSelectionListener(ExecTableColumnMgr manager, ExecTableColumnMgr secondaryManager, FeatureKey selector) {

               this.manager = manager;
               this.secondaryManager = secondaryManager;
               this.selector = selector;
          }

          @Override
          public void onSelectionChanged(FeatureEvent event) {

               ExecTableColumnCollection collection = ExecTableColumnMgr.columnsOf(manager);

               // toggle returning false means nothing changed, so the visible-column update, the
               // save and the refresh are all skipped.
               if (!collection.toggle(this.selector)) return;

               // Visible columns are recomputed before the save and the refresh, so both run
               // against the toggled set.
               ExecTableColumnMgr.columnsOf(manager).updateVisibleColumns();

               collection = ExecTableColumnMgr.columnsOf(manager);

               collection.save();

               manager.refresh();
          }

          @Override
          public boolean equals(Object second) {

               if (second instanceof ColumnSelectionListener == false) return false;

               ColumnSelectionListener other = (ColumnSelectionListener) second;

               // The secondary manager is compared by reference; the primary manager plays no part
               // in equality.
               if (this.secondaryManager != other.secondaryManager) return false;

               return this.selector.equals(other.selector) ? true : false;
          }
     }
