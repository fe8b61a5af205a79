/*
 * Runnable that, with ToolFrame.mode at 0, unmarks each marked TradingWindow in the owner's
 * wrapper collection, then empties that collection and clears the owner's pending task through
 * static WindowOwner accessors.
 */
package veldaren.plaf;

import java.util.Collection;

import jclient.TradingWindow;

class ClearWindowsTask
        implements Runnable
{
    final WindowOwner2 owner;

    ClearWindowsTask(WindowOwner2 table)
    {
        this.owner = table;
    }
    
    public void run() {
    	int optionWndIconSetting=ToolFrame.mode;
        // reset every marked window, then drop the pending entries
        for (WindowEventWrapper wp : (Collection<WindowEventWrapper>) WindowOwner.getWrappers( owner.windowOwner)) {
          // A nonzero mode returns on the first wrapper, leaving the collection and the pending
          // task untouched; an empty collection skips the loop and is cleared either way.
          if (optionWndIconSetting != 0) return;
          if (optionWndIconSetting == 0) {
            if (WindowEventWrapper.isMarked(wp))
              ((TradingWindow)WindowEventWrapper.getWindow(wp)).setMarked(false);
          } else {
            ((TradingWindow)WindowEventWrapper.getWindow(wp)).setMarked(false);
          }
          if (optionWndIconSetting != 0) break;
        }
        // Clearing waits until after the loop because removing entries during the for-each would
        // break its iterator.
        WindowOwner.getWrappers( owner.windowOwner).clear();
        WindowOwner.setPendingTask( owner.windowOwner, null);
      }
}
