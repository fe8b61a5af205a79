/*
 * Lets the user edit an order's allocation through a non-editable combo box, only for new orders
 * that already use a Chameleon allocation. isEnabledFor decides whether a row can be edited.
 * prepareRenderer loads the allocation choices for the order's account into the shared editor,
 * first asking the controller to fetch them if they are not yet present. setValue writes the
 * chosen item back as a group or a profile, or clears the allocation. getValue and the tooltip
 * read the order's allocation display and tooltip text.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jfa.ChameleonFAController;

import jfix.FixOrderState;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import veldaren.SelectionComboBox;

import jutils.StringUtils;

import trader.portfolio.TraderSettings;

/**
 * Column showing an order's Chameleon allocation through a combo box editor.
 */
public class ChameleonAllocationColumn extends OrderColumn {

    /**
     * Created in setup and shared by all rows, with prepareRenderer refilling it for each row; it
     * is null until setup has run.
     */
    private transient SelectionComboBox allocationEditor;

    public SelectionComboBox getAllocationEditor() {
        return allocationEditor;
    }

    ChameleonAllocationColumn() {
        // setup passes this id back through getColumnId().
        super(3057, ColumnCategory.ALLOCATION);
        m_width = 40;
        m_tooltip = Language.getString("Column_Tip_80");
    }

    @Override
    public boolean isRequired() {
        // Never forced into a layout.
        return false;
    }

    @Override
    public void setup(AppContext context, Layout layout, int flags) {
        super.setup(context, layout, getColumnId());
        // A new combo box is built on each setup call. The MiscCellEditor wraps this same
        // instance, which prepareRenderer later fills.
        allocationEditor = new SelectionComboBox();
        allocationEditor.setEditable(false);
        m_cellEditor = new MiscCellEditor(allocationEditor, true);
        m_headerText = Language.getString( "Allocation" );
    }

    /**
     * @param row column row
     */
    @Override
    public boolean isEnabledFor(ColumnedTableModel m, Object row) {
        // Editable only when all of these hold: an order exists, its state is exactly NEW, its
        // allocation text is a Chameleon allocation, and the allocation is not locked.
        Order order = ((ColumnRow) row).getOrder();
        if (order == null)
            return false;
        if( order.getState() != FixOrderState.NEW)
            return false;
        if (!ChameleonFAController.isChameleonAllocation(order, order.getAllocationText()))
            return false;
        return !order.getProperties().isAllocationLocked();
    }

    @Override
    public void prepareRenderer(ColumnedTableModel m, Object obj, Component component, boolean isSelected) {
        Order order = ((ColumnRow) obj).getOrder();
        ChameleonFAController chameleonController = null;
        // With no order the items count as loaded, so the editor is filled for the row directly.
        boolean isAllocationItemsSet = (order != null) ? getContext().getChameleonFAController().hasAllocationItems(order.getAccount().getAccountCode()) : true;
        if(!isAllocationItemsSet) {
            // items are not loaded yet; the callback refreshes the editor once they arrive
            getContext().getChameleonFAController().requestAllocationItems(order.getAccount().getAccountCode(), new AllocationItemsCallback(this, obj));
            // Returns without filling or selecting, so the editor is left as it was for this pass.
            return;
        }
        chameleonController = getContext().getChameleonFAController();
        chameleonController.fillEditor(getAllocationEditor(), (ColumnRow) obj);
        // The selection uses the same display text that getValue returns, or null when no
        // allocation is set.
        getAllocationEditor().setSelectedItem(getValue((ColumnRow) obj));
    }

    /**
     * @param row column row
     */
    @Override
    public final Object getValue(ColumnRow row) {
        Order order = row.getOrder();
        if (order == null)
            return null;
        // Returns the allocation's display text only when TraderSettings.isSet accepts the raw
        // allocation text; otherwise it returns null, as it does for a row with no order.
        String rawValue = order.getAllocationText();
        String fullList = null;
        if(TraderSettings.isSet(rawValue)) {
            fullList = order.getAllocation().getDisplayText();
        } else {
            return null;
        }
        return fullList;
    }

    /**
     * Stores the edited value on the order's allocation as a group or a profile, or clears it.
     *
     * @param rowModel column row
     * @param newVal value from the editor
     */
    public void setValue(ColumnedTableModel m, Object rowModel, Object newVal) {
        final ColumnRow obj = (ColumnRow) rowModel;
        Order order = obj.getOrder();
        String editorValue = asString(newVal);
        ChameleonFAController chameleonController = getContext().getChameleonFAController();
        // Choosing the LOADING placeholder clears the allocation instead of storing the
        // placeholder.
        if (editorValue == ChameleonFAController.LOADING) {
            order.getAllocation().clear();
            return;
        }
        // Group and profile lookups are scoped to the order's account code.
        String orderRepSource = order.getAccount().getAccountCode();
        if (chameleonController.isGroup(editorValue, orderRepSource)) {
            // Re-selecting the current group does nothing, so the group's member list is not
            // fetched again.
            if (StringUtils.equals(editorValue, order.getAllocation().getGroup())) {
                return;
            }
            order.getAllocation().setGroup(editorValue);
            // Group members are fetched from the controller when the group is chosen and stored
            // with it.
            order.getAllocation().setGroupMembers(chameleonController.getGroupMembers(editorValue, orderRepSource));
        } else if (chameleonController.isProfile(editorValue, orderRepSource)) {
            order.getAllocation().setProfile(editorValue);
        } else {
            // Any value that is neither a group nor a profile for this account clears the
            // allocation.
            order.getAllocation().clear();
        }
    }

    @Override
    public String getTooltipText(ColumnedTableModel m, Object rowModel, MouseEvent e) {
        Order order = ((ColumnRow) rowModel).getOrder();
        if (order == null)
            return null;
        return order.getAllocationTooltip();
    }
}
