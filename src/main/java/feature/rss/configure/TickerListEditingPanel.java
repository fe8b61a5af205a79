/*
 * Edits a list of contracts in a one-column table and writes the choice back into the given
 * conid-exchange collection. The constructor builds the table, the delete buttons and a
 * SymbolAddPanel, then asks ContractInfoLoader to load the stored pairs, giving it a ColumnOwner
 * for the results. Rows are added through addSymbolTo and removed by the delete actions, and each
 * insert or delete event makes TableChangeListener refresh the add button. Saving rewrites the
 * collection from the rows, runs onSaved only when the contents differ, and closes the dialog;
 * discarding just closes it.
 */
package feature.rss.configure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Contract2;

import jcolumn.DescriptionColumn;
import jcolumn.style.StyleDecoratedRenderer;

import jalrorio.ComboLegs;

import jfix.ArConidExchangePair;

import jtable.basic.ColumnList;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableFlags;
import jtable.basic.ColumnedTableModel;

import veldaren.ToolBarButton;

import jutils.Colors;

import trader.action.ConfigureAction;
import trader.common.ContractInfoLoader;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class TickerListEditingPanel extends JPanel
{
    /** Guard flag; stays at its default unless set. */
    public static boolean skipChecks;

    /**
     * The table's row model. RowRemovalTask and the other helpers reach it through tableOf.
     */
    private ColumnedTableModel table;
    private final TableFlags symbolTable;
    private final SymbolAddPanel buttonPanel;
    private final JButton deleteSelectedButton;
    private final ConfigureAction deleteSelectedAction;
    private final JButton deleteAllButton;
    private final ConfigureAction deleteAllAction;
    private final JDialog dialog;
    /**
     * Collection owned by the caller. It is read to load the table and rewritten by onSave.
     */
    private final ArConidExchangePair selectedConids;
    /**
     * Run by onSave only when the saved pairs differ from what was stored.
     */
    private final Runnable onSaved;
    /**
     * Read by methods across this package. The behaviour described in these comments is the
     * behaviour with it false, its default.
     */
    public static boolean hookActive;
    
    public TickerListEditingPanel(final JDialog dialog, final ArConidExchangePair selectedConids, final Runnable onSaved) {
        // The actions come first because the toolbar buttons are built from them.
        this.deleteSelectedAction = new OrderListener(this, ActionTags.DELETE_SELECTED.getText());
        this.deleteAllAction = new ResolvedValue(this, ActionTags.DELETE_ALL.getText());
        this.deleteSelectedButton = new ToolBarButton(this.deleteSelectedAction);
        this.deleteAllButton = new ToolBarButton(this.deleteAllAction);
        this.dialog = dialog;
        this.selectedConids = selectedConids;
        this.onSaved = onSaved;
        final ColumnList list = new ColumnList();
        list.add(new SymbolColumn(null));
        this.table = new ColumnedTableModel(list);
        // Registered before buttonPanel exists, which is why TableChangeListener checks it for
        // null.
        this.table.addTableModelListener(new TableChangeListener(this));
        (this.symbolTable = new SymbolTable(this, this.table, this.table.getColumnList().createColumnModel())).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.symbolTable.setBackground(Colors.TABLE_BACKGROUND);
        final JScrollPane scrollPane = new JScrollPane(this.symbolTable);
        scrollPane.setPreferredSize(new Dimension(150, 200));
        SwingUiUtils.ensureButtonMinSize(this.deleteSelectedButton);
        SwingUiUtils.ensureButtonMinSize(this.deleteAllButton);
        // Both delete buttons get the same preferred width and are held at that size.
        SwingUiUtils.equalizePreferredWidth(new Component[] { this.deleteSelectedButton, this.deleteAllButton });
        SwingUiUtils.lockToPreferredSize(new Component[] { this.deleteSelectedButton, this.deleteAllButton });
        final JPanel boxPanelOf = SwingUiUtils.createBoxPanelOf(BoxLayout.LINE_AXIS, new Component[] { this.deleteSelectedButton, SwingUiUtils.createGap(), this.deleteAllButton });
        this.buttonPanel = new SymbolAddPanel(this);
        this.setLayout(new BorderLayout(10, 0));
        this.add(scrollPane, "Center");
        this.add(this.buttonPanel, "East");
        this.add(SwingUiUtils.createFlowPanelWithAlignment(boxPanelOf, 5, 5, FlowLayout.CENTER), "South");
        // Loading goes last, after the table and buttons exist.
        this.loadPairs(this.selectedConids);
    }
    
    private void loadPairs(final ArConidExchangePair arConidExchangePair) {
        ContractInfoLoader.loadContracts(arConidExchangePair, false, new ColumnOwner(this));
    }
    
    /**
     * Returns true when the contract is appended and becomes the only selection, and false when
     * the table already holds an equal row. Example: with 2 rows, the new row sits at index 2,
     * which is both the inserted range and the new selection.
     */
    private boolean addSymbol(final Contract2 contract) {
        boolean contains = this.table.getRows().contains(contract);
        if (!hookActive) {
            if (!contains) {
                this.table.addRow(contract);
                final int lastRow = this.symbolTable.getRowCount() - 1;
                // The insert event also reaches TableChangeListener, which refreshes the add
                // button.
                this.table.fireTableRowsInserted(lastRow, lastRow);
                this.symbolTable.addRowSelectionInterval(lastRow, lastRow);
                return true;
            }
            contains = false;
        }
        return contains;
    }
    
    private void onDeleteSelected() {
        final int selectedRow = this.symbolTable.getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, so the call then does nothing.
        if (selectedRow >= 0) {
            this.removeRow(selectedRow);
        }
    }
    
    private void onDeleteAll() {
        this.table.clearRows();
        // Fires a delete event even for an empty table, so TableChangeListener still refreshes the
        // add button.
        this.table.fireTableRowsDeleted(0, 0);
    }
    
    /**
     * Keeps a selection near the removed row: the row that moved up into its place, or the row
     * above when the last row was removed. Example: with 3 rows, removing index 2 leaves 2 rows,
     * so index 1 is selected. Removing the only row selects nothing.
     */
    private void removeRow(final int row) {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        this.table.removeRow(row);
        this.table.fireTableRowsDeleted(row, row);
        int nextRow = row;
        int rowCount = this.symbolTable.getRowCount();
        if (!hookActive) {
            if (nextRow < rowCount) {
                this.symbolTable.addRowSelectionInterval(row, row);
                if (!hookActive) {
                    return;
                }
            }
            nextRow = row;
            // With hookActive false, this turns the test below into 'row - 1 >= 0'. That test is
            // reached only when the removed row was the last one.
            rowCount = 1;
        }
        if (nextRow - rowCount >= 0) {
            this.symbolTable.addRowSelectionInterval(row - 1, row - 1);
        }
    }
    
    /**
     * Returns the contract on the selected row, or null when nothing is selected or the index is
     * past the model's rows. The view index is used directly as the model index.
     */
    private Contract2 getSelectedSymbol() {
        final int selectedRow = this.symbolTable.getSelectedRow();
        int row = selectedRow;
        if (!hookActive) {
            if (row < 0) {
                return null;
            }
            row = selectedRow;
        }
        if (row < this.table.getRowCount()) {
            return (Contract2)this.table.getRows().get(selectedRow);
        }
        return null;
    }
    
    // Stores the table rows and runs the callback only when the set of symbols changed.
    private void onSave() {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        int size = this.selectedConids.size();
        if (!hookActive) {
            // changed starts at 1 when the counts differ. For example, 3 stored pairs against 2
            // rows count as a change without looking further.
            size = ((size != this.table.getRowCount()) ? 1 : 0);
        }
        int changed = size;
        Iterator iterator;
        int contains = 0;
        int pending;
        scan: {
            if (!hookActive) {
                if (changed == 0) {
                    // With equal counts, any row whose pair is not stored marks a change and stops
                    // the scan. For example, stored A, B against rows A, C finds C missing.
                    iterator = this.table.getRows().iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        final Contract2 contract = (Contract2)iterator.next();
                        contains = this.selectedConids.contains(contract.getConidExchange()) ? 1 : 0;
                        if (hookActive) {
                            pending = 1;
                            break scan;
                        }
                        if (!hookActive) {
                            if (contains != 0) {
                                continue;
                            }
                            contains = 1;
                        }
                        changed = contains;
                        if (!hookActive) {
                            break;
                        }
                    } while (!hookActive);
                }
                // The collection is emptied whether or not anything changed, then refilled from
                // the rows in table order.
                this.selectedConids.clear();
            }
            iterator = this.table.getRows().iterator();
            pending = 0;
        }
        // Alternates between asking hasNext and adding the next row's pair, so every row is
        // written back. Once the rows run out, the callback runs if a change was seen, and the
        // dialog closes.
        while (true) {
            if (pending != 0) {
                if (contains != 0) {
                    final Contract2 contract = (Contract2)iterator.next();
                    this.selectedConids.add(contract.getConidExchange());
                    if (hookActive) {
                        return;
                    }
                    if (!hookActive) {
                        pending = 0;
                        continue;
                    }
                }
                if (changed != 0) {
                    this.onSaved.run();
                }
                this.dialog.dispose();
                return;
            }
            contains = iterator.hasNext() ? 1 : 0;
            pending = 1;
        }
    }
    
    /**
     * Leaves selectedConids as it was.
     */
    private void onDiscard() {
        this.dialog.dispose();
    }
    
    /**
     * Package entry points for action and helper classes in this package, which cannot reach the
     * private members directly.
     */
    static void invokeSave(final TickerListEditingPanel panel) {
        panel.onSave();
    }
    
    static void invokeDiscard(final TickerListEditingPanel panel) {
        panel.onDiscard();
    }
    
    static SymbolAddPanel buttonPanelOf(final TickerListEditingPanel panel) {
        return panel.buttonPanel;
    }
    
    static Contract2 selectedSymbolOf(final TickerListEditingPanel panel) {
        return panel.getSelectedSymbol();
    }
    
    static ColumnedTableModel tableOf(final TickerListEditingPanel panel) {
        return panel.table;
    }
    
    static void invokeDeleteSelected(final TickerListEditingPanel panel) {
        panel.onDeleteSelected();
    }
    
    static void invokeDeleteAll(final TickerListEditingPanel panel) {
        panel.onDeleteAll();
    }
    
    static JDialog dialogOf(final TickerListEditingPanel panel) {
        return panel.dialog;
    }
    
    static JButton deleteAllButtonOf(final TickerListEditingPanel panel) {
        return panel.deleteAllButton;
    }
    
    static JButton deleteSelectedButtonOf(final TickerListEditingPanel panel) {
        return panel.deleteSelectedButton;
    }
    
    static boolean addSymbolTo(final TickerListEditingPanel panel, final Contract2 contract) {
        return panel.addSymbol(contract);
    }

    /**
     * The table's only column. It shows each contract through a shared StyleDecoratedRenderer and
     * supplies its tooltip.
     */
    static class SymbolColumn extends NonEditableColumn
    {
        /**
         * One renderer for all instances, created in the static block below.
         */
        private static final StyleDecoratedRenderer renderer;

        private SymbolColumn() {
        }

        // Package-visible entry point, the no-argument constructor is private.
        SymbolColumn(final OrderListener unused) {
            this();
        }

        public String getHeaderText() {
            return ActionTags.SYMBOL.getText();
        }

        @Override
        public TableCellRenderer getRenderer(final ColumnedTableModel model) {
            return SymbolColumn.renderer;
        }

        /**
         * The foreground is always reset, and the selected background is applied only to selected
         * cells. The text is the contract description formatted with this column's style, aligned
         * left.
         */
        public void renderCell(final ColumnedTableModel model, final Contract2 contract, final Component component, final boolean selected, final boolean focused) {
            final JLabel label = (JLabel)component;
            JLabel label2 = label;
            Color color = Colors.FOREGROUND;
            if (!TickerListEditingPanel.hookActive) {
                label2.setForeground(color);
                if (selected) {
                    label2 = label;
                    color = Colors.SELECTED_BACKGROUND;
                    label2.setBackground(color);
                }
            }
            else {
                label2.setBackground(color);
            }
            label.setText(SymbolColumn.renderer.getStringValue(this.getStyle(), StyleDecoratedRenderer.getContractDesc(contract)));
            label.setHorizontalAlignment(SwingConstants.LEFT);
        }

        /**
         * Only a contract that is not simple and has valid combo legs gets the description
         * column's text. Simple contracts, missing legs and invalid legs all fall back to the
         * renderer's standard cell tooltip.
         */
        public String getToolTip(final ColumnedTableModel columnedTableModel, final Contract2 contract2, final MouseEvent mouseEvent) {
            final boolean hookActive = TickerListEditingPanel.hookActive;
            Contract2 current = contract2;
            if (!hookActive) {
                if (Contract2.isSimple(current)) {
                    return SymbolColumn.renderer.getCellToolTipStringValue(StyleDecoratedRenderer.getContractDesc(contract2), contract2);
                }
                current = contract2;
            }
            ComboLegs legs = current.getComboLegs();
            Contract2 described;
            if (!hookActive) {
                if (legs == null) {
                    return SymbolColumn.renderer.getCellToolTipStringValue(StyleDecoratedRenderer.getContractDesc(contract2), contract2);
                }
                described = contract2;
                if (hookActive) {
                    return DescriptionColumn.getDescription(described);
                }
                legs = described.getComboLegs();
            }
            if (legs.isValid()) {
                described = contract2;
                return DescriptionColumn.getDescription(described);
            }
            return SymbolColumn.renderer.getCellToolTipStringValue(StyleDecoratedRenderer.getContractDesc(contract2), contract2);
        }

        @Override
        public String getToolTip(final ColumnedTableModel model, final Object o, final MouseEvent event) {
            // The Object overloads cast the row to Contract2 and delegate; a row of any other type
            // throws ClassCastException.
            return this.getToolTip(model, (Contract2)o, event);
        }

        public void renderCell(final ColumnedTableModel model, final Object o, final Component component, final boolean selected, final boolean focused) {
            this.renderCell(model, (Contract2)o, component, selected, focused);
        }

        static {
            renderer = new StyleDecoratedRenderer();
        }
    }
}
