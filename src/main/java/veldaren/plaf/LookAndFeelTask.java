/*
 * Task that switches between system and look-and-feel window decorations and refreshes the
 * application around the change. It opens a window-manager update, clears cached images, stores
 * the decorated setting, deactivates the status panel and runs the owner's callback. It then
 * persists the system-decorations choice to the default INI file and sets Swing's default frame
 * and dialog decoration to its inverse. Finally it reopens the message window if one was open and
 * relayouts.
 */
package veldaren.plaf;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.AppContext;

import belvalio.IniFile;

class LookAndFeelTask
  implements Runnable
{
  final AppContext app;
  final boolean decorated;
  final FundamentalsScannerKind owner;

  LookAndFeelTask(FundamentalsScannerKind owner, AppContext context, boolean decorated)
  {
    this.owner = owner;
    this.app = context;
    this.decorated = decorated;
  }

  public void run()
  {
    int mode = BuildFlags.mode;
    app.getWindowManager().beginUpdate();
    app.getResourceManager().getImageCache().clear();
    // Captured before any settings change so the message window can be shown again at the end.
    boolean hasMessageWindowOpen = app.isMessageWindowOpen();
    app.getSettings().getFrameSettings().setDecorated(decorated);

    app.getWindowManager().getStatusPanel().setActive(false);

    if (mode == 0) {
      if (owner.callback != null) {
        owner.callback.run();
      }
      IniFile.setSystemDecorations( IniFile.getDefault(), owner.systemDecorations);
    }

    boolean decorationValue = owner.systemDecorations;
    // The inversion means the look and feel draws frame decorations only when system decorations
    // are off, for example false gives true.
    if (mode == 0) {
      if (!decorationValue) {
        decorationValue = true;
      } else {
        decorationValue = false;
      }
    }
    JFrame.setDefaultLookAndFeelDecorated(decorationValue);

    decorationValue = owner.systemDecorations;
    // Same inversion for dialogs, so frames and dialogs always agree.
    if (mode == 0) {
      if (!decorationValue) {
        decorationValue = true;
      } else {
        decorationValue = false;
      }
    }
    JDialog.setDefaultLookAndFeelDecorated(decorationValue);

    if (mode == 0) {
      if (hasMessageWindowOpen) {
        app.showMessageWindow();
      }
      app.getWindowManager().getLayoutManager().relayout();
    }
  }
}
