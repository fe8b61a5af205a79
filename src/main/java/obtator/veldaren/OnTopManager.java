/*
 * Keeps windows above other windows. bindWindow wires title, window-state and "tws_ontop"
 * listeners onto a window that implements OnTopWindow. For a JDialog it also follows the owner's
 * "tws_ontop" property, then binds the holder when shouldBind allows. applyOnTop and refreshWindow
 * push the flag to the native window through WindowHelper. The window's own flag changes only
 * after that call reports success.
 */
package obtator.veldaren;

import java.awt.Window;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

import obtator.jclient.ClientDialog;
import obtator.jconnection.ConnectionWindow;
import obtator.belvalio.Settings2;
import obtator.jutils.Log;
import obtator.jutils.WindowHelper;
import obtator.trader.common.WindowHolder;

public class OnTopManager {

  private OnTopManager() {
  }


  public static boolean isSupported() {
    return true;
  }


  public static void applyOnTop(final Window window, final boolean onTop) {

    final boolean applied = WindowHelper.applyTopFlag(window, onTop);
    if (applied && (window instanceof OnTopWindow)) {
      ((OnTopWindow) window).setOnTop(onTop);
    }
  }


  /**
   * A window that does not implement OnTopWindow is logged and skipped. All listeners are added
   * before binding. A dialog's owner listener goes through HierarchyOnTopListener, so it stays
   * attached only while the dialog is visible.
   */
  public static void bindWindow(WindowHolder holder) {

    final boolean bindable = (holder.getWindow() instanceof OnTopWindow);
    if (!bindable) {
      Log.logWarning("not supported class [" + holder.getWindow() + "]");
      return;
    }

    if (!isSupported()) {
      return;
    }

    holder.getWindow().addWindowListener(new WindowStateListener(holder));
    holder.getWindow().addPropertyChangeListener("title", new TitleChangeListener(holder));
    holder.getWindow().addPropertyChangeListener("tws_ontop", new OnTopChangeListener(holder));

    if (holder.getWindow() instanceof JDialog) {
      final Window owner = ((JDialog) holder.getWindow()).getOwner();

      final PropertyChangeListener ownerListener = new OwnerPropertyListener(holder);

      holder.getWindow().addHierarchyListener(new HierarchyOnTopListener(holder, owner, ownerListener));
    }


    if (shouldBind(holder.getWindow())) {
      holder.bind();
    }


  }

  /**
   * A dialog binds only if it is a ClientDialog and not a ConnectionWindow. Any other window binds
   * unless it is a ConnectionWindow. In both cases the current settings can still disable binding.
   * For example, a plain JDialog returns false whatever the settings say.
   */
  public static boolean shouldBind(Object window) {
    if (window instanceof JDialog) {
      if (!(window instanceof ClientDialog)) {
        return false;
      }
      if (window instanceof ConnectionWindow) {
        return false;
      }
    } else {
      if (window instanceof ConnectionWindow) {
        return false;
      }
    }


    if (Settings2.isOnTopDisabled(Settings2.current())) {
        return false;
    }

    return true;
  }


  /**
   * Reapplies the top flag only to a visible window whose stored flag is true; it never clears the
   * flag. The cast is unchecked, so the window must implement OnTopWindow.
   */
  private static void refreshOnTop(Window window) {

    if (!window.isVisible()) {
      return;
    }

    if (!((OnTopWindow) window).onTop()) {
      return;
    }

    applyOnTop(window, true);
  }

  static void refreshWindow(Window window) {
    refreshOnTop(window);
  }

}
