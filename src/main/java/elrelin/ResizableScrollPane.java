/*
 * A scroll pane around a LegSelector's view whose size limits follow the selector's leg count
 * while it sits inside a FilterPanel. Each layout queues one deferred layout on the Swing event
 * thread, except for the exchange column.
 */
package elrelin;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

final class ResizableScrollPane extends JScrollPane {
   private boolean layoutPending;
   final LegSelector owner;

   private ResizableScrollPane(LegSelector owner) {
      // 20 and 31 are the Swing constants for a vertical scroll bar shown as needed and no
      // horizontal scroll bar.
      super(owner.getView(), 20, 31);
      this.owner = owner;
   }

   @Override
   public Dimension getMinimumSize() {
      if ((FilterPanel)SwingUtilities.getAncestorOfClass(FilterPanel.class, this) == null) {
         return super.getMinimumSize();
      }

      int size = this.owner.getLegs().size();
      // Rows are 22 pixels high and capped at 3, with 4 extra pixels for two legs or fewer.
      // Example: 1 leg gives 2*22+4 = 48; 5 legs give 3*22+0 = 66.
      return new Dimension(100, Math.min(size + 1, 3) * 22 + (size > 2 ? 0 : 4));
   }

   @Override
   public Dimension getMaximumSize() {
      if ((FilterPanel)SwingUtilities.getAncestorOfClass(FilterPanel.class, this) == null) {
         return super.getMinimumSize();
      }

      int size = this.owner.getLegs().size();
      // Height is 22 pixels per leg, with the parent's maximum width; for example 4 legs give 88.
      return new Dimension(super.getMaximumSize().width, size * 22);
   }

   @Override
   public void doLayout() {
      int flag = Contract2.modeFlag;
      super.doLayout();
      if (flag == 0) {
         // The exchange column lays out once, with no deferred pass.
         if (this.owner.getColumn() == ColumnIds.EXCHANGE_COLUMN) {
            return;
         }

         // The pending flag lets only one deferred layout be queued at a time; the layout that
         // finds it set is the deferred one, which clears it and queues no other.
         if (this.layoutPending) {
            this.layoutPending = false;
            return;
         }
      }

      this.layoutPending = true;
      // The pending flag is set before queueing, so the deferred layout finds it set and returns
      // without queueing another one.
      SwingUtilities.invokeLater(new LayoutRunnable(this));
   }

   ResizableScrollPane(LegSelector owner, PanelHelper helper) {
      this(owner);
   }
}
