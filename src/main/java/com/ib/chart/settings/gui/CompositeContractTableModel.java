/*
 * Manages the editable table of contracts that make up a composite chart, with one row per
 * component contract. The constructor and addRow share one list with the composite data, so rows
 * added through the table also change that data. Choosing a contract takes two calls: editContract
 * remembers the row and opens the shared selector, and the selector's answer comes back through
 * addContract, which fills that row and appends a fresh blank one. After changes, the first row's
 * ratio is set to -1 or 1 from the composite's line mode, and the owning settings panel is asked
 * to refresh.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractSelector;
import jclient.SelectionMode;
import jclient.selectmenu.SelectionListener;

import ji18n.Language;

import belvalio.chart.ChartContractData;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.ListOfChartContractData;
import belvalio.chart.TwsGraphSettings;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

import jutils.ActionTagHelper;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

public class CompositeContractTableModel extends ColumnedTableModel {

    private static final int ROW_LIMIT = 6;
    private static final int ROW_HEIGHT = 55;

    /**
     * Built once in the static block and shared by every model instance, in the order underlying,
     * ratio, exchange, description.
     */
    private static final ColumnList COLUMNS;

    /**
     * One static listener instance is registered with the selector by every model this class
     * builds.
     */
    public static final SelectionListener CONTRACT_LISTENER = new ContractSelectionListener();

    private final ChartSettingsPanel owner;
    private final ContractSelector selector;
    private final CompositeChartContractData contractData;
    /**
     * Null until setTable is called, so fireTableDataChanged skips the row selection before then
     * and applyTag and editContract pass null to their callees.
     */
    private CompositeTable table;

    /**
     * Row waiting for a selector result: editContract sets it, and addContract fills it and clears
     * it.
     */
    private ChartContractData pendingContract;

    static {
        COLUMNS = new ColumnList();
        COLUMNS.add(new CompositeTableModel$UnderlyingColumn());
        COLUMNS.add(new CompositeTableModel$RatioColumn());
        COLUMNS.add(new CompositeTableModel$ExchangeColumn());
        COLUMNS.add(new CompositeTableModel$DescriptionColumn());
    }

    /**
     * Starts from the composite's component list, registers the shared listener, then appends a
     * blank row if the list is empty or its last row has no symbol.
     */
    public CompositeContractTableModel(ChartSettingsPanel owner, TwsGraphSettings context, ContractSelector selector) {
        super(COLUMNS, context.getCompositeData().getComponents());

        this.owner = owner;
        this.selector = selector;
        this.contractData = context.getCompositeData();

        this.selector.addListener(CONTRACT_LISTENER);

        if (isLastContractEmpty()) {
            addBlankContract();
        }
    }

    /**
     * True only for a row that has a symbol but no resolved contract yet.
     */
    public boolean isPlaceholder(ChartContractData contract) {
        return !(!contract.hasSymbol() || contract.getContract() != null);
    }

    public void editContract(String symbol, ChartContractData contract) {
        pendingContract = contract;
        // If the selector does not accept the request, the pending row is dropped so a later
        // addContract call does nothing.
        if (!selector.select(symbol, SelectionMode.DEFAULT, table)) {
            pendingContract = null;
        }
    }

    public void refresh() {
        // Returns early when hasContracts is false, so neither the first row nor the listeners are
        // touched.
        if (!hasContracts()) {
            return;
        }
        updateFirstRow();
        fireTableDataChanged();
    }

    public void notifyOwner() {
        owner.refreshData();
    }

    public void applyTag(ActionTag tag) {
        ActionTagHelper.apply(table, tag);
    }

    public void updateFirstRow() {
        boolean updated = false;
        if (hasContracts()) {
            // the first contract's ratio is pinned to -1 or 1 depending on the line mode
            if (contractData.isDrawAutofitAsOneLine()) {
                if (getContract(0).getRealRatio() != -1) {
                    getContract(0).setRealRatio(-1);
                    updated = true;
                }
            } else {
                if (getContract(0).getRealRatio() != 1) {
                    getContract(0).setRealRatio(1);
                    updated = true;
                }
            }

            // The row event and the owner refresh fire only when the ratio actually changed, so a
            // repeated call with an unchanged mode causes no extra repaint.
            if (updated) {
                fireTableRowsUpdated(0, 0);
                notifyOwner();
            }
        }
    }

    public void addContract(Contract2 jtsContract) throws TraderException {
        // Does nothing unless editContract left a pending row; a duplicate throws before anything
        // changes, which leaves the pending row set and skips updateFirstRow.
        if (pendingContract != null) {
            ListOfChartContractData contracts = getContracts();
            if (contracts.containsContract(jtsContract)) {
                throw new TraderException(Language.get("You_cannot_add_duplicated_contract"));
            } else {
                pendingContract.setContract(jtsContract);
                addBlankContract();
                fireTableDataChanged();
                pendingContract = null;
            }
            updateFirstRow();
        }
    }

    public ChartContractData getContract(int r) {
        return (ChartContractData) getRowObject(r, -1);
    }

    @Override
    public void fireTableDataChanged() {
        // The blank row is added before listeners are notified so they see it; afterwards the last
        // row's first cell is selected, ready for the next entry.
        if (isLastContractEmpty()) {
            addBlankContract();
        }
        super.fireTableDataChanged();
        owner.refreshData();

        if (table == null) {
            return;
        }
        table.selectCell(getRowCount() - 1, 0);
    }

    /**
     * Reports the composite's autofit flag rather than whether the list holds any rows.
     */
    public boolean hasContracts() {
        return contractData.isAutofit();
    }

    private ListOfChartContractData getContracts() {
        return contractData.getComponents();
    }

    private boolean isLastContractEmpty() {
        // True when the list is empty or its last row has no symbol.
        return getContracts().isEmpty() || !((ChartContractData) getContracts().get(getContracts().size() - 1)).hasSymbol();
    }

    private void addBlankContract() {
        addRow(new ChartContractData());
    }

    @Override
    public void customizeRenderer(Component comp, int r, int c, boolean selected) {
        // The application's table font is applied first, so anything the base renderer sets is
        // applied on top of it.
        comp.setFont(AppContext.getInstance().getTableFont());
        super.customizeRenderer(comp, r, c, selected);
    }

    /**
     * The table keeps its own list of the rows it starts with, so a row added here is added to the
     * composite data's component list as well.
     */
    @Override
    public int addRow(Object row) {
        getContracts().add(row);
        return super.addRow(row);
    }

    public void setTable(CompositeTable table) {
        this.table = table;
    }
}
