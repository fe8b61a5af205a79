/*
 * Shows a LegSelector's item list in a JList with its own selection model and a single shared
 * LegRenderer. fireContentsChanged pushes a change event straight to the model's listeners for the
 * whole item range. fireSelectionValueChanged stores the lowest and highest selected index back
 * into the owner, and passes the event on only when those bounds change.
 */
package elrelin;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class LegListView extends JList
{
   final LegSelector owner;
   public LegSelector getOwner()
   {
      return owner;
   }
   
   private ListCellRenderer renderer = new LegRenderer(this);
   
   @SuppressWarnings({ "unchecked", "deprecation" })
   public void fireContentsChanged()
   {
      AbstractListModel m = (AbstractListModel)getModel();
      Object[] listeners = m.getListDataListeners();
      for(Object listener : listeners)
      {
         ListDataListener l = (ListDataListener)listener;
         // The event spans index 0 up to the owner's current item count, so every row is
         // repainted.
         l.contentsChanged(new ListDataEvent(this, 0, 0, LegSelector.getItems(owner).size()));
      }
   }
   
   private LegListView(LegSelector owner) {
      super(LegSelector.getItems(owner));
      this.owner = owner;
   }
   
   protected ListSelectionModel createSelectionModel() {
      return new LegSelectionModel(this);
   }
   
   /**
    * Selection {2, 5} stores first 2 and last 5, and an empty selection stores -1 and -1. Events
    * that leave both bounds unchanged are dropped. When forwarded, the caller's original indexes
    * are passed on unchanged.
    */
   protected void fireSelectionValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
      int first = -1, last = -1;
      
      int[] sel = getSelectedIndices();
      if(sel != null && sel.length > 0) 
      {
         first = sel[0];
         last = sel[sel.length-1];
      }
      
      if(LegSelector.firstIndex(owner) != first || LegSelector.lastIndex(owner) != last) 
      {
         LegSelector.setFirstIndex(owner, first);
         LegSelector.setLastIndex(owner, last);
         super.fireSelectionValueChanged(firstIndex, lastIndex, isAdjusting);
      }
   }
   
   /* 
    * Overridden to always return the fixed renderer.
    * @see javax.swing.JList#getCellRenderer()
    */
   public ListCellRenderer getCellRenderer() {
      // Returned in place of any renderer set on the list.
      return renderer; 
   }
}
