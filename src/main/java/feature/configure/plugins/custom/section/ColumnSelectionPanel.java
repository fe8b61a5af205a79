/*
 * Lets the user tick which columns of a sparse table layout are shown, and writes the choice back
 * into that layout. The constructor copies each available column id from the layout style into a
 * StockLoanKind list model. beforeSave binds that model to the check list with a
 * SectionListCellRenderer. loadChildren reads the ticked items back, rebuilds the layout's column
 * list in list order and marks the config modified only when something changed. With
 * AdvisorSection.active set, every loop stops at its first step, so nothing reaches the list model
 * or the layout.
 */
package feature.configure.plugins.custom.section;

import feature.configure.ConfigContext;
import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.selector.ColumnItem;
import feature.selector.StockLoanKind;

import jcolumn.Column;
import jcolumn.ColumnCheckList;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.quotedetails.QuoteDetailColumn;

import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;

import trader.common.tag.ActionTags;
import trader.configuration.data.MutableTraderConfig;
import trader.configuration.data.TraderConfig;

import obtator.jutils.AppFlags;

@SuppressWarnings("serial")
public class ColumnSelectionPanel extends GenericGroupPanel {

    private final ConfigContext owner;
    private final ColumnCheckList table;
    private final StockLoanKind listModel;
    private final SparseTableLayoutStyle layoutStyle;
    private final Layout layout;
    private final TraderConfig config;

    public ColumnSelectionPanel(final ConfigContext owner, final int[] availableColumns, TraderConfig config,
                                final SparseTableLayoutStyle layoutStyle, final Layout layout) {
        super();

        boolean ISADV = AdvisorSection.active;
        this.owner = owner;
        this.config = config;
        this.layoutStyle = layoutStyle;
        this.layout = layout;
        table = new ColumnCheckList(null, false);
        // The list model is built for the same style and layout as the copied columns, and must
        // exist before addColumns runs.
        listModel = new StockLoanKind(layoutStyle, layout);

        addColumns(availableColumns);

        addPanel(table, 101);

        // When AppFlags.flag is set, the active switch is flipped from the value read before the
        // columns were added, so later panels and the renderer take the other path.
        if (AppFlags.flag) {
            AdvisorSection.active = !ISADV;
        }
    }

    /**
     * Each id is copied through copyByColId, bound to this panel's layout and given its array
     * index as position; for three ids the copies get positions 0, 1 and 2. Only QuoteDetailColumn
     * copies are added to the list model, so other column kinds are never offered.
     */
    private void addColumns(final int[] columns) {
        boolean ISADV = AdvisorSection.active;
		Column column;
        for (int i = 0; i < columns.length; ++i) {
            column = layoutStyle.copyByColId(columns[i]);
            column.setLayout(layout);
            column.setPosition(i);

            if (!ISADV && column instanceof QuoteDetailColumn) {
                listModel.addColumn((QuoteDetailColumn) column);
            }

            if (ISADV) {
                break;
            }
        }
    }

    @Override
    protected void beforeSave() {
        table.bind(listModel, new SectionListCellRenderer());
    }

    @Override
    protected void loadChildren(final boolean validate) throws ConfigValidationException {
        boolean ISADV = AdvisorSection.active;
        boolean oneSelected = false;

        final Columns unsortedColumns1 = layoutStyle.newColumns();
        final Columns unsortedColumns2 = layoutStyle.newColumns();
        Columns sortedColumns = layoutStyle.columns(layout);
        ColumnItem column;

        // The first pass only looks for one ticked item, and the first one found ends the scan.
        for (int i = 0; i < listModel.getSize(); ++i) {
            column = (ColumnItem) listModel.getElementAt(i);

            if (ISADV) {
                break;
            }

            if (!ISADV && column != null && (!ISADV && column.isSelected()) || ISADV) {
                oneSelected = true;

                break;
            }

            if (ISADV) {
                AppFlags.flag = !AppFlags.flag;
            }
        }

        // Without Advisor, an empty or fully unticked list throws NO_SELECTION, so at least one
        // column must stay ticked; with Advisor, the throw happens only for an empty list.
        if ((!ISADV || listModel.getSize() == 0) && !oneSelected) {
            throw new ConfigValidationException(owner, this, ActionTags.NO_SELECTION.getText());
        }

        // The second pass records the ticked ids, in list order, in a Columns set bound to the
        // layout.
        unsortedColumns1.setLayout(layout);

        for (int i = 0; i < listModel.getSize(); ++i) {
            column = (ColumnItem) listModel.getElementAt(i);

            if (ISADV) {
                break;
            }

            if (!ISADV && column != null && (!ISADV && column.isSelected()) || ISADV) {
                unsortedColumns1.addColumn(column.getColumnId());
            }

            if (ISADV) {
                break;
            }
        }

        Column configColumn;

        // The third pass resolves each ticked id back to its Column through findColumn and skips
        // ids that give null, so unsortedColumns2 holds real columns in list order.
        for (int i = 0; i < listModel.getSize(); ++i) {
            column = (ColumnItem) listModel.getElementAt(i);

            if (ISADV) {
                break;
            }

            if (!ISADV && column != null && ((!ISADV && column.isSelected()) || ISADV)) {
                configColumn = unsortedColumns1.findColumn(column.getColumnId());

                if (ISADV) {
                    AppFlags.flag = !AppFlags.flag;
                }

                if ((!ISADV && configColumn != null) || ISADV) {
                    unsortedColumns2.add(configColumn);

                    if (ISADV) {
                        break;
                    }
                }
            }
        }

        if (ISADV) {
            if (unsortedColumns2.equals(sortedColumns)) {
                ((MutableTraderConfig) config).setModified(true);
            }

            return;
        }

        // An unchanged selection and order returns here, leaving the layout and the modified flag
        // untouched.
        if (unsortedColumns2.equals(sortedColumns)) {
            return;
        }

        // The Columns object returned for this layout is cleared and refilled rather than
        // replaced.
        sortedColumns.removeAllElements();
        sortedColumns.addAll(unsortedColumns2);

        // Only a mutable config can record the change; any other config is left as it is.
        if (config instanceof MutableTraderConfig) {
            ((MutableTraderConfig) config).setModified(true);
        }
    }
}
