/*
 * A lightweight component that shows a HotkeyPopup panel listing the hotkeys of one HotkeyMgr.
 * toggle records the parent and the manager, refreshes the panel and shows it. Toggling again for
 * the same manager while the popup is visible hides it and opens the hotkey configuration page in
 * the parent's frame instead. setVisible drops calls that come too close together and hands
 * showing and hiding to the panel's display and animateOut. The static accessors give the
 * package's other classes the manager, parent, panel, sizes and columns.
 */
package feature.configure;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jcolumn.Columns;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import veldaren.ComponentLocator;

public class ConfigurationPopup extends JComponent {
   /**
    * One array shared by every popup and read through getSizes; nothing here changes it.
    */
   static int[] sizes = {150, 60, 125};
   private final HotkeyPopup popupPanel = new HotkeyPopup(this);
   Component parentComponent;
   HotkeyMgr hotkeyMgr;
   /**
    * Time in ms of the last setVisible call that was accepted, used for the 50 ms check.
    */
   private long lastToggleTime;
   private Columns columns;

   // Showing the popup again for the same manager hides it and opens the hotkey configuration instead.
   public void toggle(Component parent, HotkeyMgr mgr, Columns columns) {
      int gate = BuildFlags.gate;
      this.parentComponent = parent;
      // The parent itself when it is a frame, otherwise its nearest JFrame ancestor, which is null
      // when it has none.
      JFrame frame = (JFrame)(this.parentComponent instanceof JFrame ? this.parentComponent : SwingUtilities.getAncestorOfClass(JFrame.class, this.parentComponent));
      if (gate == 0) {
         if (this.hotkeyMgr == mgr) {
            if (this.isVisible()) {
               this.setVisible(false);
               // The manager's own config path is preferred; if none is found, the general Hotkeys
               // page opens without a fragment.
               String path = this.hotkeyMgr.getContext().getConfigurationSupport().findPath(this.hotkeyMgr.getConfigKey());
               if (gate == 0 && path == null) {
                  path = this.hotkeyMgr.getContext().getConfigurationSupport().pathFor("Hotkeys");
                  if (gate == 0) {
                     this.hotkeyMgr.getContext().getConfigurationSupport().openInFrame(path, frame);
                     return;
                  }
               }

               // Example: a found path P is opened as P#Hotkeys.
               path = path + "#" + "Hotkeys";
               this.hotkeyMgr.getContext().getConfigurationSupport().openInFrame(path, frame);
               return;
            }
         }

         // A different manager, or the same manager while the popup is hidden, replaces the shown
         // content.
         this.hotkeyMgr = mgr;
         this.columns = columns;
         this.popupPanel.refreshHotkey();
      }

      this.setVisible(true);
   }

   @Override
   public boolean isVisible() {
      return super.isVisible();
   }

   @Override
   public void setVisible(boolean visible) {
      int gate = BuildFlags.gate;
      // Both showing and hiding are dropped here, so a hide that arrives right after a show leaves
      // the popup open.
      long elapsed = System.currentTimeMillis() - this.lastToggleTime;
      // ignore toggles arriving within 50 ms of the previous one
      if (gate == 0 && elapsed < 50L) {
         return;
      }

      // Only accepted calls move the timestamp. Example: with calls 40 ms apart, the calls at 0,
      // 80 and 160 ms pass and the ones in between are dropped.
      this.lastToggleTime = System.currentTimeMillis();
      super.setVisible(visible);
      if (visible) {
         if (gate == 0 && this.popupPanel != null) {
            this.popupPanel.display();
            return;
         }
      }

      // Reached on every accepted hide.
      this.popupPanel.animateOut();
   }

   public void close() {
      this.setVisible(false);
   }

   /** The same as toggle. */
   public void show(Component parent, HotkeyMgr mgr, Columns columns) {
      toggle(parent, mgr, columns);
   }

   /** The same as close. */
   public void dispose() {
      close();
   }

   public ComponentLocator getHotkeyIcon(Hotkey hotkey) {
      ComponentLocator locator = null;
      // A hotkey that is not in the panel's list yields null; otherwise the locator points at the
      // table row with the same index.
      int index = HotkeyPopup.getHotkey(this.popupPanel).indexOf(hotkey);
      if (index >= 0) {
         locator = ComponentLocator.forRow(HotkeyPopup.getTable(this.popupPanel), index);
      }

      return locator;
   }

   static HotkeyMgr getHotkeyMgr(ConfigurationPopup popup) {
      return popup.hotkeyMgr;
   }

   static Component getParentComponent(ConfigurationPopup popup) {
      return popup.parentComponent;
   }

   static HotkeyPopup getPopupPanel(ConfigurationPopup popup) {
      return popup.popupPanel;
   }

   static int[] getSizes() {
      return sizes;
   }

   static Columns getColumns(ConfigurationPopup popup) {
      return popup.columns;
   }
}
