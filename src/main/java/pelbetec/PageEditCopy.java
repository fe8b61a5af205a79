/*
 * Copies what is selected in the focused component when the edit-copy action runs. performAction
 * returns at once for a component that is not Copyable, then branches on its type. A row-selection
 * table supplies its selected row objects. A scanner table puts one CUSIP or short-name cell on
 * the system clipboard. A calendar table sends its selected rows' contracts to the page manager's
 * ticker clipboard through copyRows and stops there. Any case left unhandled copies the
 * component's text to the system clipboard, and then the page manager's copy receives the
 * selection. The action is always enabled and visible.
 */
package pelbetec;

import feature.calendars.ui.CalendarTable;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;
import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.page.RowSelectionTable;

import jcolumn.Column;
import jcolumn.pm.AbstractPMColumn;
import jcolumn.pm.PMCusip;
import jcolumn.pm.PMShortName;

import ji18n.Language;

import jutils.StringUtils;
import scanner.ScannerTable;
import scanner.ScannerTableModel;
import trader.common.action.HotkeyActionFactory;
import trader.common.data.ComponentText;
import trader.common.tag.ActionTags;

public class PageEditCopy extends HotkeyAction implements pelbetec.selection.SelectionAction
{
    private static final long serialVersionUID = 1L;
    public static final String ACTION_KEY = "PageTickerEditCopy";
    public static final HotkeyActionFactory COPY_ACTION = new HotkeyActionFactory(PageEditCopy.class, ActionTags.PAGE_EDIT_COPY_ACTION);

    /**
     * The system clipboard is looked up again on every call rather than kept in a field.
     */
    private static Clipboard systemClipboard()
    {
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    @Override
    public String getName()
    {
        return Language.get("PageTickerEditCopy");
    }

    @Override
    public FeatureKey getSelectorType()
    {
        return TradingFeatures.autohideEditMenu;
    }

    public PageEditCopy()
    {
        super(ACTION_KEY, ActionTags.PAGE_EDIT_COPY_TEXT, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void performAction(AppContext context, Component c)
    {
        // only components that take part in copying are handled
        if (!(c instanceof pelbetec.selection.Copyable))
        {
            return;
        }
        // Only the scanner branch sets handled. selection stays null for every branch except
        // row-selection tables.
        boolean handled = false;
        ColumnRow[] selection = null;
        if (c instanceof RowSelectionTable)
        {
            RowSelectionTable cctp = (RowSelectionTable) c;
            selection = cctp.getSelectedRowObjects();
        }
        else if (c instanceof ScannerTable)
        {
            ScannerTable st = (ScannerTable) c;
            ScannerTableModel model = (ScannerTableModel) st.getModel();
            int row = st.getSelectedRow();
            int col = st.getSelectedColumn();
            Column column = model.getColumn(col, row);
            // Only these two column types copy a single cell value. Any other scanner column
            // leaves handled false, so the component's whole text is copied instead.
            if (column instanceof PMCusip || column instanceof PMShortName)
            {
                AbstractPMColumn pmCol = (AbstractPMColumn) column;
                String value = (String) pmCol.valueOf(model.getRowData(row));
                systemClipboard().
                        setContents(new StringSelection(value), null);
                handled = true;
            }
        }
        else if (c instanceof CalendarTable)
        {
            CalendarTable cal = (CalendarTable) c;
            pelbetec.selection.SelectionProvider rs = cal.selectionProvider();
            copyRows(rs);
            // Returning here means calendar tables skip both the text fallback and the page
            // manager copy below.
            return;
        }

        // Also runs for row-selection tables, so their text reaches the system clipboard alongside
        // the row copy.
        if (!handled)
        {
            String s = ComponentText.textOf(c);
            if (StringUtils.isNotEmpty(s))
            {
                systemClipboard().
                        setContents(new StringSelection(s), null);
            }
        }

        // Reached by every Copyable component except calendar tables; scanner tables and other
        // components pass null here.
        context.pageManager().copy(selection);
    }

    /**
     * Gathers each selected row's contract, in the provider's order, into the ticker clipboard
     * reached through appContext() rather than a passed-in context. With no rows selected, the
     * ticker clipboard is left unchanged.
     */
    public void copyRows(pelbetec.selection.SelectionProvider rs)
    {
        pelbetec.selection.SelectedRow[] rows = rs.getSelectedRows();
        if (rows.length > 0)
        {
            Contract2[] c = new Contract2[rows.length];
            for (int i = 0; i < rows.length; i++)
            {
                c[i] = rows[i].getContract();
            }
            appContext().pageManager().tickerClipboard().setContracts(c);
        }
    }

    public boolean isEnabled(pelbetec.selection.ChildRegistry registry)
    {
        return true;
    }

    public boolean isVisible(pelbetec.selection.ChildRegistry registry)
    {
        return true;
    }
}
