/*
 * Implements ReadyHandler by passing window queries and the ready flag through to a
 * LookAndFeelChecker. Once ready, it schedules a ReadyRunnable on the event dispatch thread.
 */
package veldaren.plaf;

import java.util.Set;

import javax.swing.SwingUtilities;

import feature.welcome.WelcomeManager;
import jclient.ReadyHandler;

class ReadyListener
  implements ReadyHandler
{
  ReadyListener(LookAndFeelChecker checker) {
    owner = checker;
  }

  public Set getWindows() {
    return LookAndFeelChecker.getWindows(owner);
  }

  public boolean isAllVisible() {
    return LookAndFeelChecker.isAllVisible(owner);
  }





  public void onReady()
  {
    // The ready flag is read before it is set, so the check below sees the earlier state.
    boolean wasReady = LookAndFeelChecker.isReady(owner);
    LookAndFeelChecker.setReady(owner, true);
    if (ToolFrame.mode == 0) {
      // In mode 0, while the welcome manager is active, the first ready notification only sets the
      // flag; later notifications log and schedule the runnable.
      if ((WelcomeManager.getInstance().isActive()) && (!wasReady)) {
        return;
      }


      Logger.getInstance().log(false, new Object[] { "Snoozer: All Windows are visible - call bringAllSnappedWindowsToFrontInternal()" });
    }
    SwingUtilities.invokeLater(new ReadyRunnable(this));
  }

  final LookAndFeelChecker owner;
}
