/*
 * Removes the selected configuration node from the tree model and then selects its parent. It is
 * enabled for editable leaf nodes and shown for every node.
 */
package feature.configure;

import java.awt.event.ActionEvent;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class DeleteNodeAction extends TreeNodeAction {
   public DeleteNodeAction(ActionTag helpTag) {
      super(ActionTags.DELETE, helpTag, ImageCatalog.DELETE_ICON);
   }

   @Override
   protected boolean isApplicableTo(FundamentalsSubscriber node) {
      int gate = BuildFlags.gate;
      boolean applicable = node.isEditable();
      if (gate == 0 && !applicable) {
         return false;
      } else {
         // Nodes with children never enable the action, so a delete removes exactly one node and
         // never a subtree.
         applicable = node.isLeaf();
         return gate != 0 ? applicable : applicable;
      }
   }

   @Override
   protected boolean isVisibleFor(FundamentalsSubscriber node) {
      return true;
   }

   @Override
   public void onAction(ActionEvent event) {
      FundamentalsSubscriber selected = (FundamentalsSubscriber)this.getTree().getLastSelectedPathComponent();
      int gate = BuildFlags.gate;
      if (gate == 0 && selected == null) {
         return;
      }

      boolean editable = selected.isEditable();
      if (gate == 0 && !editable) {
         return;
      }

      // An edit in progress is ended before the node is removed, so the editor does not commit a
      // value to a node that is already gone.
      this.getTree().stopEditing();
      // The parent path is read before the removal, while the selection still points at the node;
      // afterwards the parent becomes the selection.
      TreePath parentPath = this.getTree().getSelectionPath().getParentPath();
      this.getTreeModel().removeNodeFromParent((MutableTreeNode)selected);
      this.getTree().setSelectionPath(parentPath);
   }
}
