/*
 * A tree action, enabled for editable nodes and shown for all, that starts editing the selected
 * node. It hands the selection path to a ContractFundamentalsListener that runs later on the event
 * thread.
 */
package feature.configure;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class EditNodeAction extends TreeNodeAction {
   public EditNodeAction(ActionTag helpTag) {
      super(ActionTags.EDIT, helpTag, ImageCatalog.EDIT_ICON);
   }

   @Override
   protected boolean isApplicableTo(FundamentalsSubscriber node) {
      return node.isEditable();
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

      // The check is made again here because the selection may have changed since update last set
      // the enabled state.
      if (selected.isEditable()) {
         TreePath selectionPath = this.getTree().getSelectionPath();
         // invokeLater lets the current click event finish before the tree handles the path.
         SwingUtilities.invokeLater(new ContractFundamentalsListener(this, selectionPath));
      }

   }
}
