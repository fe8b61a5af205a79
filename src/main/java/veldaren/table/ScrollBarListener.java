/*
 * Watches a SyncedScrollPane's properties and hands each replaced horizontal bar, vertical bar or
 * viewport, with its old and new value, to the pane's static handlers. The vertical bar and the
 * viewport also rerun the viewport resize step after the swap. Other property names are ignored.
 */
package veldaren.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollBar;
import javax.swing.JViewport;

class ScrollBarListener implements PropertyChangeListener {


    final SyncedScrollPane owner;

    ScrollBarListener(SyncedScrollPane owner)
    {
      this.owner = owner;
    }


    public void propertyChange(PropertyChangeEvent evt)
    {
      String name = evt.getPropertyName();
      if ("horizontalScrollBar".equals(name))
        SyncedScrollPane.onScrollBarReplaced(owner, (JScrollBar)evt.getOldValue(), (JScrollBar)evt.getNewValue());
      else if
        ("verticalScrollBar".equals(name))
        {
          SyncedScrollPane.onVerticalBarReplaced(owner, (JScrollBar)evt.getOldValue(), (JScrollBar)evt.getNewValue());
          SyncedScrollPane.onViewportResized(owner);
        }
      else if
        ("viewport".equals(name)) {
          SyncedScrollPane.onViewportReplaced(owner, (JViewport)evt.getOldValue(), (JViewport)evt.getNewValue());
          SyncedScrollPane.onViewportResized(owner);
        }
    }
}
