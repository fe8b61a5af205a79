package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;

import pelbetec.selection.SelectedItem;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Adds the contracts of the selected rows to the portfolio rebalance tool.
 */
public class AddToRebalanceAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_To_Rebalance";
    public static final ActionTag TAG = ActionTags.REBALANCE;

    public AddToRebalanceAction() {
        super(KEY, TAG, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        List<Contract2> contracts = new ArrayList<Contract2>();
        // Rows without a contract are skipped, so a mixed selection still adds the rest.
        for (SelectedItem item : getSelection(source)) {
            if (item.hasContract()) {
                contracts.add(item.getContract());
            }
        }
        // When no selected row has a contract, the rebalance tool is not called at all.
        if (!contracts.isEmpty()) {
            context.getServices().getRebalance().addContracts(contracts);
        }
    }
}
