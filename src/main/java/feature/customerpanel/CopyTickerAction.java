/*
 * Menu action that copies the contract of the first current selection to the main frame's
 * clipboard as a one-element array. It is always visible, and it is enabled whenever the registry
 * holds at least one item.
 */
package feature.customerpanel;

import java.awt.event.ActionEvent;

import jclient.Contract2;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionAction;
import pelbetec.selection.SelectionModel;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTag;

public class CopyTickerAction extends ConfigureAction implements SelectionAction {
    private final SelectionModel selectionModel;

    public CopyTickerAction(SelectionModel model) {
        super(new ActionTag("Page_Ticker_Edit_Copy_Txt").getText());
        selectionModel = model;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Selection[] selections = selectionModel.getSelections();
        // With no selection nothing is copied; with several selections, only the first one's
        // contract reaches the clipboard.
        if (selections.length > 0) {
            TradeWindow.getApplication().getMainFrame().getClipboard().copy(new Contract2[] { selections[0].getContract() });
        }
    }

    @Override
    public boolean isVisibleFor(ChildRegistry registry) {
        return true;
    }

    @Override
    public boolean isEnabledFor(ChildRegistry registry) {
        // Enablement is based on the registry's items, not on the selection model that
        // actionPerformed reads.
        return registry.getItems().length > 0;
    }
}
