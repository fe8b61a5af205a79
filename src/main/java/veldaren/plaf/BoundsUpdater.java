/*
 * Switches off the checker's tracker. Then, in mode 0 with a frame present, it copies that frame
 * and its bounds onto the checker and calls clearWindow with null.
 */
package veldaren.plaf;

import jclient.Jfrm;

class BoundsUpdater
  implements Runnable
{
  BoundsUpdater(LookAndFeelChecker checker)
  {
    owner = checker;
  }

  public void run() {
    LookAndFeelChecker.getTracker(owner).setActive(false);
    Jfrm frame = LookAndFeelChecker.getFrame(owner);
    if ((ToolFrame.mode == 0) && (frame != null)) {
      LookAndFeelChecker.setBounds(owner, LookAndFeelChecker.getFrame(owner).getBounds());
      LookAndFeelChecker.setWindow(owner, LookAndFeelChecker.getFrame(owner));
      LookAndFeelChecker.clearWindow(owner, null);
    }
  }

  final LookAndFeelChecker owner;
}
