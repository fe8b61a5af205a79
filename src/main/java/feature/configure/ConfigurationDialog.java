package feature.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import java.util.Enumeration;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

import feature.configure.panels.generic.TreePanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.search.recorder.RecordableWindow;

import jclient.AppContext;
import jclient.WindowDecorator;

import pelbetec.HotkeyHandlerProvider;

import veldaren.ComponentLocator;
import veldaren.SettingsDialog;

import trader.common.SwingUiUtils;
import trader.common.hotkey.HotkeyHandler;

import obtator.jclient.ClientDialog;

/**
 * Non-modal configuration dialog; it places the shared ConfigurationPanel in its content pane and
 * takes it back out on dispose.
 */
public class ConfigurationDialog extends SettingsDialog implements ClientDialog, RecordableWindow, HotkeyHandlerProvider {
   private final WindowListener windowListener;
   final ConfigurationPanel owner;

   public ConfigurationDialog(ConfigurationPanel owner, AppContext context, JFrame frame) {
      super(context, "Configuration", frame, ConfigurationPanel.createRootNodeFor(context), false, new ConfigurationBase(null));
      this.owner = owner;
      this.windowListener = this.createWindowListener();
   }

   public ConfigurationDialog(ConfigurationPanel owner, AppContext context, JDialog dialog) {
      super(context, "Configuration", dialog, ConfigurationPanel.createRootNodeFor(context), false, new ConfigurationBase(null));
      this.owner = owner;
      this.windowListener = this.createWindowListener();
   }

   private WindowListener createWindowListener() {
      this.setHandler(new ConfigurationDialogHandler(this, this));
      ConfigurationWindowListener listener = new ConfigurationWindowListener(this);
      // Closing goes through the window listener instead.
      this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      this.getContentPane().setLayout(new BorderLayout());
      // Adds the panel before settings are restored, since the restore step uses its split pane
      // and tree.
      this.getContentPane().add(this.owner);
      this.addWindowListener(listener);
      this.setOnTop(this.getSettings().onTop());
      SwingUiUtils.bindOkAction((RootPaneContainer)this, (ActionListener)ConfigurationPanel.getSecondaryActionOf(this.owner));
      this.restoreSettings();
      // the listener also follows the owner window
      this.getOwner().addWindowListener(listener);
      return listener;
   }

   @Override
   public void dispose() {
      super.dispose();
      // Takes the panel out so it can be placed in another dialog later.
      this.getContentPane().remove(this.owner);
      ConfigurationPanel.getTreePanelOf(this.owner).release();
      ConfigurationDialog current = ConfigurationPanel.getConfigWindowOf(this.owner);
      int gate = BuildFlags.gate;
      // The reference is cleared only when it still points at this dialog, so a newer dialog keeps
      // its own.
      if (gate == 0 && current == this) {
         ConfigurationPanel.setConfigWindow(this.owner, null);
      }

   }

   public void close() {
      // Listeners are removed first so hiding and disposing do not trigger the close handling
      // again.
      this.removeWindowListener(this.windowListener);
      this.getOwner().removeWindowListener(this.windowListener);
      this.setVisible(false);
      this.dispose();
   }

   @Override
   public void setVisible(boolean visible) {
      if (visible) {
         // Each showing starts with an empty search bar.
         ConfigurationPanel.getSearchBarOf(this.owner).clear();
      }

      super.setVisible(visible);
   }

   @Override
   public Dimension getDefaultSize() {
      return ConfigurationPanel.getDefaultSize();
   }

   @Override
   public void restoreSettings() {
      super.restoreSettings();
      ConfigurationPanel.getSplitPaneOf(this.owner).applySettings();
      ConfigurationPanel.getTreePanelOf(this.owner).refresh(true);
      WindowDecorator.apply(this);
      // before pack makes its screen window: moved after that, it at times stays where it was made
      jclient.WindowUtil.placeBelowMainWindow(this);
   }

   /** Over its owner or another window, this window would cover the main window's menu bar: it stays below the main window. */
   @Override
   public void setLocationRelativeTo(Component c) {
      jclient.WindowUtil.placeBelowMainWindow(this);
   }

   @Override
   public void saveSettings() {
      super.saveSettings();
      ConfigurationPanel.getSplitPaneOf(this.owner).scrapeSettings();
   }

   /** The tree of configuration nodes shown in this window. */
   public TreePanel getTreePanel() {
      return this.owner.getTreePanel();
   }

   /** This window, as the parent of the messages shown for its pages. */
   public Window getWindow() {
      return this;
   }

   /** This window, as the parent of the error dialogs shown for its pages. */
   public Component getFrame() {
      return this;
   }

   /**
    * The node called name (by key, tag or name) below the section node whose key or tag is
    * section; null when either is not in the tree.
    */
   public ConfigContext findNode(String section, String name) {
      Object root = this.getTreePanel().getModel().getRoot();
      if (!(root instanceof ConfigurationNode)) {
         return null;
      }
      ConfigurationNode sectionNode = findIn((ConfigurationNode) root, section);
      return sectionNode == null ? null : findIn(sectionNode, name);
   }

   private static ConfigurationNode findIn(ConfigurationNode node, String name) {
      if (name == null) {
         return null;
      }
      if (name.equals(node.getKey()) || name.equals(node.tagName()) || name.equals(node.getName())) {
         return node;
      }
      for (Enumeration e = node.children(); e.hasMoreElements();) {
         Object child = e.nextElement();
         if (child instanceof ConfigurationNode) {
            ConfigurationNode found = findIn((ConfigurationNode) child, name);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   /** Builds the window's panel if it is not built yet. */
   public void init() {
      this.owner.initialize();
   }

   /** Same as init. */
   public void reset() {
      init();
   }

   /** Same as show. */
   public void open(ConfigContext page, Component parent) {
      show(page, parent);
   }

   /** Shows the window at the page, below the main window (see setLocationRelativeTo). */
   public void show(ConfigContext page, Component parent) {
      this.setLocationRelativeTo(parent);
      this.setVisible(true);
      this.owner.navigateTo(page);
   }

   /** An action of a page of the window that runs the listener. */
   public javax.swing.Action createAction(final java.awt.event.ActionListener listener) {
      return new javax.swing.AbstractAction() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            listener.actionPerformed(e);
         }
      };
   }

   public ComponentLocator locate(FundamentalsSubscriber node) {
      return this.owner.getTreeItem(node);
   }

   public HotkeyHandler getHotkeyHandler() {
      AppContext session = ConfigurationPanel.getSession();
      int gate = BuildFlags.gate;
      // No hotkey handler is given while the session is disconnected.
      if (gate == 0 && session.isDisconnected()) {
         return null;
      } else {
         session = ConfigurationPanel.getSession();
         return session.getHotkeyProvider().getHotkeyHandler();
      }
   }

   /**
    * Lets package code deliver window events through the protected handler.
    */
   static void dispatchWindowEvent(ConfigurationDialog dialog, WindowEvent event) {
      dialog.processWindowEvent(event);
   }
}
