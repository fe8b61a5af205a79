/*
 * Expandable blotter section for manual order entry. The constructor creates the order-columns and
 * rapid-entry actions, wraps a select-columns button in an attached toolbar used as the border,
 * and expands the blotter's toolbar panel when the UI shows toolbars. Static accessors give other
 * classes in the package the owner UI and both actions. getToolbar returns the shared toolbar
 * panel only if tools were enabled at construction.
 */
package feature.blotter;

import java.awt.Component;

import feature.ui.ExpandablePanel;

import ji18n.Language;

import jtoolbar.ToolBarButtonPanel;

import trader.action.ConfigureAction;

import trader.common.AttachedToolBar;
import trader.common.ImageCatalog;

public class OrderEntryPanel extends ExpandablePanel {
    private final BlotterUi blotterUi;
    private final Component selectColumnsButton;
    private final AttachedToolBar columnBorder;
    private final ConfigureAction orderColumnsAction;
    private final ConfigureAction rapidOrderEntryAction;
    private boolean toolbarEnabled;

    public OrderEntryPanel(BlotterUi blotterUi, boolean showTools) {
        super("Entry", BlotterUi.ENTRY_TITLE, null, blotterUi);
        this.blotterUi = blotterUi;
        this.toolbarEnabled = showTools;

        // Both actions are created in the same Manual_Order_Entry group and differ only in their
        // localized label.
        ConfigureAction af = ActionFactory.create("Manual_Order_Entry", Language.get("Order_Columns"));
        orderColumnsAction = af;

        ConfigureAction rm = ActionFactory.create("Manual_Order_Entry", Language.get("Rapid_Order_Entry"));
        rapidOrderEntryAction = rm;

        selectColumnsButton = new BlotterActionWrapper(this, Language.get("Select_columns"), ImageCatalog.SELECT_COLUMNS_ICON).toComponent(true);
        columnBorder = AttachedToolBar.createEmptyComponents(new Component[] {selectColumnsButton}, true, false);
        // updateBorder asks the toolbar border to refresh its layout once it has been installed on
        // the panel.
        setBorder(columnBorder);
        updateBorder();

        if (blotterUi.isToolBarShown()) {
            blotterUi.getToolBarPanel().setExpanded(true);
        }
    }

    static BlotterUi getOwnerUi(OrderEntryPanel panel) {
        return panel.blotterUi;
    }

    static ConfigureAction getRapidOrderAction(OrderEntryPanel panel) {
        return panel.rapidOrderEntryAction;
    }

    static ConfigureAction getOrderColumnsAction(OrderEntryPanel panel) {
        return panel.orderColumnsAction;
    }

    public void updateBorder() {
        columnBorder.refreshLayout();
    }

    @Override
    public ToolBarButtonPanel getToolbar() {
        // When showTools was false at construction, callers get null instead of the shared panel.
        if (!toolbarEnabled) {
            return null;
        }

        return blotterUi.getToolBarPanel();
    }
}
