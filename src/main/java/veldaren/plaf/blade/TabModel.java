/*
 * Holds the ordered tab titles for a ClientWindow, the selected index and two listener lists, each
 * called in registration order. setSelectedIndex passes the new index to the selection listeners.
 * removeItem adjusts the selection and then notifies the change listeners. The add, insert, set
 * and clear methods change the list without notifying anyone, so callers run fireChanged
 * themselves when needed.
 */
package veldaren.plaf.blade;

import java.util.Iterator;
import java.util.List;

import jclient.ClientWindow;

public class TabModel {
  private final List changeListeners;
  private final List selectionListeners;
  private final List items;
  /**
   * Not checked against the item count; setSelectedIndex accepts any value.
   */
  private int selectedIndex;
  private ClientWindow owner;

  public ClientWindow getOwner() {
    return owner;
  }

  public TabModel(ClientWindow window) {
    this.owner = window;
    this.changeListeners = new java.util.ArrayList();
    this.selectionListeners = new java.util.ArrayList();
    this.items = new java.util.ArrayList();
    this.selectedIndex = 0;
  }

  public void addChangeListener(EndEventListener l) {
    changeListeners.add(l);
  }

  public void fireChanged() {
    // The list is iterated directly, so a listener that adds a change listener during onChange
    // makes the iterator throw ConcurrentModificationException; with the flag set, only the first
    // listener runs.
    for (Iterator iter = changeListeners.iterator(); iter.hasNext();) {
      EndEventListener element = (EndEventListener) iter.next();
      element.onChange();
      if (TabStrip.debugFlag) {
        break;
      }
    }
  }

  public void addSelectionListener(TabSelectionListener l) {
    selectionListeners.add(l);
  }

  private void fireSelectionChanged(int index) {
    for (Iterator iter = selectionListeners.iterator(); iter.hasNext(); ) {
      TabSelectionListener listener = (TabSelectionListener) iter.next();
      listener.selectionChanged(index);
      if (TabStrip.debugFlag) {
        break;
      }
    }
  }

  public void setSelectedIndex(int index) {
    // Listeners are notified even when index equals the current selection.
    selectedIndex = index;
    fireSelectionChanged(index);
  }

  /** Rebuilds the items from the owner; subclasses that mirror a container override it. */
  protected void reloadItems() {
  }

  public void clearItems() {
    items.clear();
  }

  public int getItemCount() {
    return items.size();
  }

  public String getItem(int idx) {
    // The cast holds because addItem, insertItem and setItem store only Strings.
    return (String) items.get(idx);
  }

  public void setItem(int idx, String title) {
    items.set(idx, title);
  }

  public void addItem(String title) {
    items.add(title);
  }

  public void insertItem(String title, int position) {
    items.add(position, title);
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * When the removed tab was selected, the selection moves to the previous index, and never below
   * 0; a selection after the removed item moves down with its tab.
   */
  public void removeItem(int idx) {
    // Example with items A, B, C, D and selection 2: removing 2 gives 1, removing 0 gives 1, and
    // removing 3 leaves 2; removing the last remaining item keeps 0 on an empty list. With the
    // flag set, neither the selection nor any listener is touched.
    items.remove(idx);
    if (!TabStrip.debugFlag) {
      if (idx == selectedIndex) {
        selectedIndex = Math.max(0, selectedIndex - 1);
      } else if (idx < selectedIndex) {
        selectedIndex--;
      }
      fireChanged();
    }
  }
}
