/*
 * Table column that shows each order row's named default and edits it through a combo box backed
 * by DefaultComboModel. init builds the model, the combo box and the cell editor. prepareEditor
 * points the model at the row being edited and preselects that row's default, and setValue writes
 * the chosen entry back. The static part handles a help popup anchored to this column's header:
 * updateHelpState decides whether help is due, showHelp locates the header or waits for the frame,
 * and showHelpPopup opens the popup with the listeners that close it.
 */
package jcolumn.namedef;

import feature.blotter.BlotterOrderRow;
import feature.blotter.BlotterOrdersPanel;
import feature.search.local.locator.ColumnLocator;
import feature.ui.popup.PopupWindow;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ColumnRow;
import jclient.CustomTable;
import jclient.OrderRow;
import jclient.ReadOnlyPanel;
import jclient.TablePanel;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.SharedTickerColumn;

import ji18n.Language;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.OrderDefaultSet;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import veldaren.html.HtmlPaneFactory;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class OrderDefaultColumn extends SharedTickerColumn
{
    /**
     * Per-column editor state created in init; null until init runs.
     */
    private transient DefaultComboModel model;
    private transient JComboBox comboBox;
    /**
     * Static, so only one help popup is tracked across all instances.
     */
    private static transient PopupWindow helpPopup;
    public static boolean suppressed;

    public DefaultComboModel getModel()
    {
        return model;
    }

    public JComboBox getComboBox()
    {
        return comboBox;
    }

    @Override
    public ApplicationMode requiredMode()
    {
        return ApplicationMode.TRADING;
    }

    private static OrderDefaultSet currentDefaultSet()
    {
        if(!suppressed)
            if(getAppContext().getOrderDefaultSet() == null)
                return null;
        return getAppContext().getOrderDefaultSet();
    }

    public OrderDefaultColumn()
    {
        super(75, 1067, ColumnCategory.ORDERS);
    }

    @Override
    public void init(AppContext trader, Layout layout, int paneNumber)
    {
        boolean x = suppressed;
        super.init(trader, layout, 75);
        columnName = ActionTags.ORDER_DEFAULT.getText();
        // The model must exist before the combo box that wraps it, and the combo box before the
        // editor that wraps it.
        model = new DefaultComboModel();
        comboBox = new Connection(model);
        columnDescription = ActionTags.ORDER_DEFAULT_DESCRIPTION.getText();
        cellEditor = new MiscCellEditor(comboBox, false);
        if(x)
            AppFlags.toggle = !AppFlags.toggle;
    }

    @Override
    public boolean isCellEditable(ColumnedTableModel model, Object itemData)
    {
        boolean y = suppressed;
        ColumnRow row = (ColumnRow) itemData;
        NamedDefaultKey key = feature.namedef.NamedDefaults.getKey(row);
        // Rows in read-only panels and in the blotter orders panel are never editable.
        boolean excluded = model instanceof ReadOnlyPanel;
        if(!y)
        {
            if(excluded)
                return false;
            excluded = model instanceof BlotterOrdersPanel;
        }
        if(excluded)
            return false;
        if(!y)
        {
            // child rows are only editable in the blotter
            if(row.getParentRow() != null && !(row instanceof BlotterOrderRow))
                return false;
            if(row.getRowType() != 2 && row.getRowType() != 7)
                return false;
        }
        // A row needs a contract, and its key must be absent or valid; a row with an invalid key
        // is not editable.
        if(row.getContract() != null)
        {
            if(y)
                return key.isValid();
            if(key == null || key.isValid())
                return true;
        }
        return false;
    }

    @Override
    public void prepareEditor(ColumnedTableModel model, Object itemData, Component component, boolean selected)
    {
        boolean x = suppressed;
        ColumnRow row = (ColumnRow) itemData;
        // A fresh source on each edit, so the combo list is rebuilt for this row every time the
        // editor opens.
        this.model.setSource(new SelectionEntry(this, row, model));
        NamedDefaultKey key = feature.namedef.NamedDefaults.getKey(row);
        OrderDefault od = key == null ? null : key.getOrderDefault();
        // With no default the combo box gets null, which the model turns into the none label.
        if(!x && od == null)
            comboBox.setSelectedItem(od);
        else
        {
            if(!x)
                od = key.getOrderDefault();
            if(od.isSelectable())
                comboBox.setSelectedItem(key.getOrderDefault());
            else
            {
                // A default that cannot be picked, such as a group, shows as none rather than as
                // itself.
                comboBox.setSelectedItem(DefaultComboModel.NONE_LABEL);
                if(x)
                    comboBox.setSelectedItem(key.getOrderDefault());
            }
        }
        if(AppFlags.toggle)
            suppressed = !x;
    }

    @Override
    public Object getValue(ColumnRow row)
    {
        boolean y = suppressed;
        NamedDefaultKey key = feature.namedef.NamedDefaults.getKey(row);
        Object validKey = null;
        if(!y)
            if(key == null)
                return validKey;
        if(y)
            return key;
        // Invalid keys read as null, the same as rows without a key.
        if(key.isValid())
            validKey = key;
        return validKey;
    }

    @Override
    public void prepareRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus)
    {
        super.prepareRenderer(model, row, comp, selected, hasFocus);
    }

    /**
     * The chosen combo entry is converted by NamedDefaults.fromValue before it is stored on the
     * row.
     */
    @Override
    public void setValue(ColumnedTableModel model, Object itemData, Object changedValue)
    {
        ((OrderRow)itemData).setNamedDefault(feature.namedef.NamedDefaults.fromValue(changedValue));
    }

    public static void updateHelpState()
    {
        boolean x = suppressed;
        // Help is skipped once the settings record it as shown. Otherwise it is offered only while
        // the launch count is 5 or less, so on the 3rd launch but not the 6th.
        int state = getAppContext().getSettings().getHelpFlags().isDefaultColumnHelpShown() ? 1 : 0;
        if(!x)
        {
            if(state != 0)
            {
                showHelp(false);
                return;
            }
            state = getAppContext().getUsageStats().getLaunchCount();
            state = state <= 5 ? 1 : 0;
        }
        showHelp(state != 0);
    }

    private static void showHelp(boolean active)
    {
        boolean x = suppressed;
        TablePanel view = getAppContext().getViewManager().getActiveView();
        if(!active)
            return;
        if(!x && view == null)
            return;
        CustomTable table = view.getTable();
        if(!x)
        {
            if(table == null)
                return;
            table = view.getTable();
        }
        JFrame frame = table.getFrame();
        // While the frame is inactive, nothing is shown and a listener is added to the frame
        // instead.
        if(!x && frame.isActive())
        {
            Rectangle headerBounds = null;
            ColumnLocator locator = new ColumnLocator(75, true);
            if(view.getTable() != null)
            {
                // If the column is not in the view's layout, no popup opens, but help is still
                // recorded as shown.
                int colIndx = locator.findColumnIndex(view.getColumnLayout());
                if(colIndx >= 0)
                    headerBounds = locator.getHeaderBounds(view, colIndx);
            }
            if(headerBounds != null)
                showHelpPopup(view, headerBounds);
            getAppContext().getSettings().getHelpFlags().setDefaultColumnHelpShown(true);
            return;
        }
        frame.addWindowListener(new FrameActivationListener(frame));
    }

    private static void showHelpPopup(TablePanel view, Rectangle headerBounds)
    {
        boolean x = suppressed;
        // An open popup is left alone, so repeated calls do not stack popups.
        if(x || helpPopup != null)
            if(helpPopup.isOpen())
                return;
        JTextPane helpText = HtmlPaneFactory.getInstance().createPane(Language.get("Default_Column_help"), new TickFlags(), false);
        Window window = SwingUtilities.getWindowAncestor(view.getTable());
        // Centred on the header and one and a half header heights above it: a header at x 100,
        // width 80, height 20 gives the point (140, -30).
        Point location = new Point(headerBounds.x + headerBounds.width / 2, (int) (-headerBounds.height * 1.5));
        double width = location.x - helpText.getPreferredSize().getWidth();
        // The gap between that centre and the text's preferred width picks the flag: x 140 and
        // width 300 give -160, which is below 20, so the flag becomes 1; a gap of 20 or more gives
        // 2.
        int snapFlags = width < 20.0D ? -1 : width == 20.0D ? 0 : 1;
        if(!x)
            snapFlags = snapFlags < 0 ? 1 : 2;
        HelpWindowListener windowListener = new HelpWindowListener();
        PopupSelectionListener selectionListener = new PopupSelectionListener(view);
        helpPopup = new HelpPopup((RootPaneContainer) window, view.getTable(), helpText, location, false, snapFlags, selectionListener, windowListener);
        helpPopup.open();
        // Registered after opening; HelpPopup removes these same objects when it closes.
        getAppContext().getSelectionManager().getPublisher().addListener(selectionListener);
        getAppContext().getMainFrame().addWindowListener(windowListener);
    }

    static OrderDefaultSet getDefaultSet()
    {
        return currentDefaultSet();
    }

    static PopupWindow getHelpPopup()
    {
        return helpPopup;
    }

    static AppContext getTrader()
    {
        return getAppContext();
    }

    static AppContext getTraderForPopup()
    {
        return getAppContext();
    }

    static AppContext getTraderForWindow()
    {
        return getAppContext();
    }

}
