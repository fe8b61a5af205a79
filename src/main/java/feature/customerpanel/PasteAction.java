/*
 * Paste menu action that passes every clipboard transferable, one at a time, to the target
 * component's transfer handler. It is enabled and visible only when three things hold: the
 * clipboard has contents, the target uses a CustomerTransferHandler, and that handler finds at
 * least one importable item among the clipboard contents.
 */
package feature.customerpanel;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JComponent;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionAction;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;

public class PasteAction extends ConfigureAction implements SelectionAction {

    private final JComponent target;

    public PasteAction(JComponent target) {
        super(ActionTags.PASTE.getText());
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each transferable is imported on its own, and the result of each import is ignored.
        for (Transferable a : (List<Transferable>) TradeWindow.getApplication().getMainFrame().getClipboard().getContents()) {
            target.getTransferHandler().importData(target, a);
        }
    }

    @Override
    public boolean isEnabledFor(ChildRegistry r) {
        if (!TradeWindow.getApplication().getMainFrame().getClipboard().hasContents())
            return false;
        // The instance check guards the cast below; a target with any other handler never offers
        // paste.
        if (!(target.getTransferHandler() instanceof CustomerTransferHandler))
            return false;
        boolean rtn = ((CustomerTransferHandler) target.getTransferHandler())
                .hasImportableItems(TradeWindow.getApplication().getMainFrame().getClipboard()
                        .getContents());
        return rtn;
    }

    @Override
    public boolean isVisibleFor(ChildRegistry r) {
        // Visibility reuses the enablement test, so the item is hidden rather than disabled when
        // nothing can be pasted.
        return isEnabledFor(r);
    }
}
