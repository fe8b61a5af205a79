/*
 * Opens the configuration page of one EndEventListener item from a menu action and can then select
 * a named sub-panel. actionPerformed first makes sure that a FeatureConfigItem's feature is
 * enabled in the feature registry. If it already is, handleAction runs at once. If not, the action
 * enables it and schedules a Level1Type built from this action and the event to run 300 ms later.
 * handleAction finds the source's window and fetches the owned dialog, with TradeRecord's
 * beforeDialog and afterDialog around that lookup. It then opens the item's config path in a frame
 * or a dialog.
 */
package feature.configure;

import feature.configure.panels.custom.monitored_panels.MonitoredPanelsPanel;
import feature.configure.panels.generic.BasePanel;
import feature.search.recorder.WindowUtils;
import feature.selector.FeatureKey;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.TradeRecord;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import obtator.jutils.thread.DelayedTask;

class ConfigurationAction extends ConfigureAction {
   /**
    * The entry whose display name labels the action and whose config path is opened; a
    * FeatureConfigItem also names a feature that must be enabled first.
    */
   private final EndEventListener item;
   /**
    * When true and the owned configuration dialog is not yet visible, the navigator is reset
    * before the page opens.
    */
   private final boolean keepOpen;
   /**
    * Name of the sub-panel to select in a MonitoredPanelsPanel after opening; null or empty skips
    * the selection.
    */
   private final String panelName;
   final BuildFlags outer;

   public ConfigurationAction(BuildFlags outer, EndEventListener item, boolean keepOpen, String panelName) {
      this.outer = outer;
      this.putValue("Name", item.getDisplayName());
      this.item = item;
      this.keepOpen = keepOpen;
      this.panelName = panelName;
   }

   public void actionPerformed(ActionEvent event) {
      int gate = BuildFlags.gate;
      if (gate == 0) {
         if (!(this.item instanceof FeatureConfigItem)) {
            this.handleAction(event);
            return;
         }

         FeatureKey featureKey = ((FeatureConfigItem)this.item).getFeatureKey();
         // 1 when the feature is already enabled, so the page opens straight away; 0 takes the
         // enable-then-wait path below.
         int delay = BuildFlags.getContext().getFeatureRegistry().isEnabled(featureKey) ? 1 : 0;
         if (delay != 0) {
            this.handleAction(event);
         } else {
            BuildFlags.getContext().getFeatureRegistry().setEnabled(featureKey, true);
            delay = 300;
            // the feature was just enabled; open its page a little later
            DelayedTask.schedule(delay, new Level1Type(this, event));
         }

         return;
      }

      this.handleAction(event);
   }

   private void handleAction(ActionEvent event) {
      int gate = BuildFlags.gate;
      // The window that holds the clicked component; the owner lookup and the TradeRecord calls
      // both depend on its type.
      Window window = WindowUtils.findWindow((Component)event.getSource());
      if (gate == 0) {
         if (window instanceof TradeRecord) {
            ((TradeRecord)window).beforeDialog();
         }
      } else {
         ((TradeRecord)window).beforeDialog();
      }

      JDialog dialog;
      // The owned configuration dialog is fetched through the lookup of outer that matches the
      // owner's type.
      if (window instanceof JDialog) {
         dialog = this.outer.getDialogOwnedBy((JDialog)window);
      } else {
         dialog = this.outer.getDialogOwnedByFrame((JFrame)window);
      }

      if (gate == 0) {
         // The reset happens only while the dialog is hidden, so a dialog that is already showing
         // keeps its navigator state.
         if (this.keepOpen) {
            boolean visible = dialog.isVisible();
            if (!visible) {
               this.outer.getNavigator().reset();
            }
         }

         if (window instanceof TradeRecord) {
            ((TradeRecord)window).afterDialog();
         }
      }

      // Items without a config path open nothing, but the dialog lookup and the TradeRecord calls
      // above have already run.
      if (this.item.getConfigPath() != null) {
         if (window instanceof JFrame) {
            BuildFlags.getContext().getConfigurationSupport().openInFrame(this.item.getConfigPath(), (JFrame)window);
            if (gate != 0) {
               BuildFlags.getContext().getConfigurationSupport().openInDialog(this.item.getConfigPath(), (JDialog)window, ConfigurationCommand.NONE);
            }
         } else {
            BuildFlags.getContext().getConfigurationSupport().openInDialog(this.item.getConfigPath(), (JDialog)window, ConfigurationCommand.NONE);
         }

         // With no panel name, the action ends once the page is open.
         if (gate == 0 && !StringUtils.isNotEmpty(this.panelName)) {
            return;
         }

         // The named sub-panel is selected only when the panel shown after opening is a
         // MonitoredPanelsPanel; any other panel ends the action.
         BasePanel panel = this.outer.getMainPanel().getSelectedPanel();
         if (gate == 0 && !(panel instanceof MonitoredPanelsPanel)) {
            return;
         }

         ((MonitoredPanelsPanel)panel).selectPanel(this.panelName);
      }

   }

   /**
    * Static route for other classes in the package to reach the private handleAction.
    */
   static void invokeHandleAction(ConfigurationAction action, ActionEvent event) {
      action.handleAction(event);
   }
}
