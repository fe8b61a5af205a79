/*
 * Scroll pane for a ContractListener table that keeps the visible rows steady while the table's
 * contents change. It watches its vertical scroll bar's model through a lazily created
 * ScrollBarChangeListener and the table through a ScrollPaneViewListener. The static run methods
 * give other classes in the package access to adjustScroll and syncViewport. adjustScroll compares
 * the scroll model with the last saved snapshot and either pins the view to an edge or locks the
 * table's view. syncViewport places a locked view, and destroy detaches the listeners and unlocks
 * the view.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeListener;

import obtator.trader.common.ConditionComponent;

public class TableScrollPane extends JScrollPane implements ConditionComponent {
   private final ContractListener table;
   private final TableViewListener viewportListener = new ScrollPaneViewListener(this);
   /**
    * Has no initializer, so a listener created while the JScrollPane constructor installs the
    * first scroll bar survives field initialization and can still be removed later.
    */
   private ChangeListener changeListener;
   /**
    * -1 in all four saved fields means no snapshot, as when there is no vertical scroll bar.
    */
   private int savedValue = -1;
   private int savedMinimum = -1;
   private int savedMaximum = -1;
   private int savedExtent = -1;

   public TableScrollPane(ContractListener table) {
      this.table = table;
      this.table.addViewListener(this.viewportListener);
      this.setViewportView(this.table.getViewComponent());
      this.getVerticalScrollBar().setUnitIncrement(this.table.getPreferredScrollIncrement());
      // Required here because the -1 initializers run after the super constructor and wipe the
      // snapshot taken during its setVerticalScrollBar call.
      this.saveScrollState();
   }

   private ChangeListener getChangeListener() {
      if (ColumnedTableModel.flowCounter == 0 && this.changeListener == null) {
         this.changeListener = new ScrollBarChangeListener(this);
      }

      return this.changeListener;
   }

   @Override
   public void setVerticalScrollBar(JScrollBar bar) {
      JScrollBar scrollBar = this.getVerticalScrollBar();
      if (ColumnedTableModel.flowCounter == 0 && scrollBar != null) {
         // Moves the change listener from the old bar's model to the new one's.
         scrollBar.getModel().removeChangeListener(this.getChangeListener());
      }

      super.setVerticalScrollBar(bar);
      scrollBar = this.getVerticalScrollBar();
      if (ColumnedTableModel.flowCounter == 0 && scrollBar != null) {
         scrollBar.getModel().addChangeListener(this.getChangeListener());
         // the super constructor installs a scroll bar before the table is assigned
         if (ColumnedTableModel.flowCounter == 0 && this.table != null) {
            scrollBar.setUnitIncrement(this.table.getPreferredScrollIncrement());
         }
      }

      this.saveScrollState();
   }

   // Keeps a locked view at its position, clamped so it does not run past the bottom.
   private void syncViewport() {
      JScrollBar scrollBar = this.getVerticalScrollBar();
      if (scrollBar != null) {
         if (!this.table.isViewLocked()) {
            return;
         }

         Point position = this.table.getLockedViewPosition();
         if (position != null) {
            Component view = this.table.getViewComponent();
            Dimension preferredSize = view.getPreferredSize();
            int extent = scrollBar.getModel().getExtent();
            // When the whole view fits in the extent, it is left where it is.
            if (extent >= preferredSize.height) {
               return;
            }

            int top = position.y;
            // Example: a height of 1000, an extent of 300 and a locked top of 800 give top 700, so
            // the view is placed at y -700.
            if (top + extent > preferredSize.height) {
               top = preferredSize.height - extent;
            }

            view.setBounds(view.getX(), -top, preferredSize.width, preferredSize.height);
         }
      }

   }

   private void saveScrollState() {
      this.savedValue = this.savedMinimum = this.savedMaximum = this.savedExtent = -1;
      JScrollBar scrollBar = this.getVerticalScrollBar();
      if (ColumnedTableModel.flowCounter == 0 && scrollBar == null) {
         return;
      }

      // The snapshot is refreshed only when a scroll bar exists.
      BoundedRangeModel model = this.getVerticalScrollBar().getModel();
      this.savedValue = model.getValue();
      this.savedMinimum = model.getMinimum();
      this.savedMaximum = model.getMaximum();
      this.savedExtent = model.getExtent();
   }

   private void adjustScroll() {
      int oldValue = this.savedValue;
      int oldMinimum = this.savedMinimum;
      int oldMaximum = this.savedMaximum;
      int oldExtent = this.savedExtent;
      this.saveScrollState();
      // Example: min 0, max 1000, extent 200 and value 800 sit at the bottom. If max grows to
      // 1200, the value moves to 1000 and the view is unlocked. At value 400 the view would be
      // locked instead.
      if (oldMinimum != this.savedMinimum || oldMaximum != this.savedMaximum || oldExtent != this.savedExtent) {
         // the range changed: stay pinned to the edge the view was at, otherwise lock it
         if (oldValue <= oldMinimum || oldValue <= this.savedMinimum) {
            this.getVerticalScrollBar().getModel().setValue(this.savedMinimum);
            this.table.unlockView();
            return;
         }

         if (oldValue >= oldMaximum - oldExtent || oldValue >= this.savedMaximum - this.savedExtent) {
            this.getVerticalScrollBar().getModel().setValue(this.savedMaximum - this.savedExtent);
            this.table.unlockView();
            return;
         }

         this.table.lockView(this.savedValue);
         return;
      }

      // Same range and same value means nothing moved.
      if (this.savedValue == oldValue) {
         return;
      }

      this.table.setScrolling(true);
      // A scroll that lands strictly between the edges locks the view there; reaching either edge
      // unlocks it.
      if (this.savedValue > this.savedMinimum && this.savedValue < this.savedMaximum - this.savedExtent) {
         this.table.lockView(this.savedValue);
         return;
      }

      this.table.unlockView();
   }

   public void destroy() {
      JScrollBar scrollBar = this.getVerticalScrollBar();
      if (ColumnedTableModel.flowCounter == 0) {
         if (scrollBar != null) {
            // The change listener is removed only if it was ever created; the view listener is
            // removed either way.
            if (ColumnedTableModel.flowCounter == 0 && this.changeListener != null) {
               scrollBar.getModel().removeChangeListener(this.changeListener);
            }

            this.table.removeViewListener(this.viewportListener);
         } else {
            this.table.removeViewListener(this.viewportListener);
         }

         this.table.unlockView();
      }
   }

   static void runSyncViewport(TableScrollPane pane) {
      pane.syncViewport();
   }

   static void runAdjustScroll(TableScrollPane pane) {
      pane.adjustScroll();
   }
}
