package veldaren.plaf;

import javax.swing.SwingUtilities;

import jclient.AppContext;

/**
 * A switch of the window decorations between the system's title bars and the application's own:
 * it stores the choice, runs the caller's callback and re-decorates new frames and dialogs (see
 * LookAndFeelTask).
 */
public class FundamentalsScannerKind {
  /** Run while the switch is applied, before the choice is stored; null for none. */
  final Runnable callback;
  /** True for the system's title bars, false for the application's own. */
  final boolean systemDecorations;

  public FundamentalsScannerKind(boolean systemDecorations, Runnable callback) {
    this.systemDecorations = systemDecorations;
    // The callback may be null, and then no callback is run.
    this.callback = callback;
  }

  public boolean isSystemDecorations() {
    return systemDecorations;
  }

  /** Applies the switch on the event thread; decorated is the frame setting stored with it. */
  public void apply(AppContext context, boolean decorated) {
    // Always deferred, even when called on the event thread; each call queues its own task.
    SwingUtilities.invokeLater(new LookAndFeelTask(this, context, decorated));
  }
}
