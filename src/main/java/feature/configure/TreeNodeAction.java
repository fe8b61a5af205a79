/*
 * Base for actions on the selected node of a configuration JTree, shown as menu items and as small
 * toolbar buttons. The owner calls update with the current node, tree and model. update stores
 * them and sets the enabled and shown states from the subclass's isApplicableTo and isVisibleFor.
 * It then reports whether the action is usable. performAction runs the subclass's onAction and
 * then passes the stored node, tree and model to the registered TreeActionListeners so that they
 * can refresh. update must have run first, because onAction works on the stored tree.
 */
package feature.configure;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import jtoolbar.ToolBarButtonPanel;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

public abstract class TreeNodeAction extends TaggedAction {
   /**
    * Set by update and null until the first call.
    */
   private JTree tree;
   private DefaultTreeModel treeModel;
   private final ActionTag tag;
   private final ActionTag helpTag;
   /**
    * The node passed to the last update, possibly null; listeners receive this node rather than
    * the tree's current selection.
    */
   private FundamentalsSubscriber selectedNode;
   private ToolBarButtonPanel button;
   /**
    * A synchronized set, so a listener is held only once and can be added from another thread;
    * fireUpdate copies it before iterating.
    */
   private final Set listeners;

   protected abstract boolean isApplicableTo(FundamentalsSubscriber node);

   protected abstract boolean isVisibleFor(FundamentalsSubscriber node);

   protected abstract void onAction(ActionEvent event);

   protected JTree getTree() {
      return this.tree;
   }

   protected DefaultTreeModel getTreeModel() {
      return this.treeModel;
   }

   protected FundamentalsSubscriber getSelectedNode() {
      return this.selectedNode;
   }

   public String getTagKey() {
      return this.tag.getKey();
   }

   public TreeNodeAction(ActionTag tag, ActionTag helpTag, Icon2 icon) {
      super(tag, icon);
      this.listeners = Collections.synchronizedSet(new HashSet());
      this.tag = tag;
      this.helpTag = helpTag;
   }

   public boolean update(FundamentalsSubscriber node, JTree tree, DefaultTreeModel treeModel) {
      int gate = BuildFlags.gate;
      this.selectedNode = node;
      this.tree = tree;
      this.treeModel = treeModel;
      // A null node disables the action without asking the subclass, but isVisibleFor still
      // receives the null.
      boolean enabled = node != null && this.isApplicableTo(node);
      this.setEnabled(enabled);
      this.setShown(this.isVisibleFor(node));
      // The result is read back through isEnabled, so it reflects the state actually set; when
      // gate is 0, an action that is enabled but not shown returns false.
      enabled = this.isEnabled();
      if (gate == 0) {
         if (!enabled) {
            return false;
         }

         enabled = this.isShown();
      }

      return gate != 0 ? enabled : enabled;
   }

   @Override
   public JMenuItem createMenuItem() {
      return this.buildMenuItem(true);
   }

   @Override
   public ToolBarButtonPanel getToolBarButton() {
      ToolBarButtonPanel current = this.button;
      // The button is built once and cached, and later calls return the same instance.
      if (BuildFlags.gate == 0 && current == null) {
         this.button = super.getToolBarButton();
         Font font = this.button.getButton().getFont();
         this.button.getButton().setMargin(new Insets(0, 0, 0, 0));
         // Example: a 12-point font becomes 9.6 points, and the zero margin keeps the smaller
         // button compact.
         this.button.getButton().setFont(font.deriveFont(font.getSize2D() * 0.8F));
         this.button.getButton().setToolTipText(this.helpTag.getDescription());
      }

      return this.button;
   }

   @Override
   public final void performAction(ActionEvent event) {
      // Listeners are updated after onAction, so they see the tree as the action left it, together
      // with the node stored by the last update.
      this.onAction(event);
      this.fireUpdate();
   }

   private void fireUpdate() {
      // An array copy lets listeners register further listeners during the update without changing
      // the set under the loop.
      TreeActionListener[] snapshot = (TreeActionListener[])this.listeners.toArray(new TreeActionListener[0]);
      int count = snapshot.length;
      int index = 0;

      while(index < count) {
         snapshot[index].update(this.selectedNode, this.tree, this.treeModel);
         ++index;
         if (BuildFlags.gate != 0) {
            break;
         }
      }

   }

   /** The component that shows the action in a panel: its toolbar button. */
   public java.awt.Component getComponent() {
      return this.getToolBarButton();
   }

   public void addUpdateListener(TreeActionListener listener) {
      this.listeners.add(listener);
   }

   /**
    * Static factories that return the concrete delete and edit actions typed as the base class.
    */
   public static TreeNodeAction createDeleteAction(ActionTag helpTag) {
      return new DeleteNodeAction(helpTag);
   }

   public static TreeNodeAction createEditAction(ActionTag helpTag) {
      return new EditNodeAction(helpTag);
   }
}
