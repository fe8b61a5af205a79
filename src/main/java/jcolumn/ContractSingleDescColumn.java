/*
 * Renders the contract description column. Each row type gets styled text: a row attribute, a
 * header title, a group name, a summary label, a cash currency, plain text, or the contract's own
 * attributes. That text is drawn through a shared StyleDecoratedRenderer with extra cell
 * decoration and a hover background. Tooltips come from the renderer, generic tick hover handling,
 * combo leg descriptions, a named-default hint over the icon, or the contract's styled text plus
 * tick information. Clicks start editing on editable rows or toggle toggleable rows, and static
 * helpers switch every layout to this single description column after a confirmation.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.JLabel;

import feature.analystaction.ui.AnalystActionTableModel;
import feature.messages.ConfirmationMessages;
import feature.namedef.NamedDefaults;

import torlerel.TorleRelManager;
import torlerel.TickHandler;

import jclient.CashRow;
import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.DescriptionRow;
import jclient.EditableTableModel;
import jclient.GroupRow;
import jclient.HeaderRow;
import jclient.SummaryRow;
import jclient.TextRow;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.DescriptionComparable;
import jcolumn.sort.SortSpec;
import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.TextStyle;

import jalrorio.ComboLegs;

import ji18n.Language;

import belvalio.NamedDefaultKey;

import jtable.basic.ColumnedTableModel;
import jtable.layout.ArColumnLayout;
import jtable.layout.ColumnLayout;
import jtable.row.AbstractTableRow;
import jtable.row.AttributedRow;
import jtable.row.RowAttribute;

import veldaren.MouseEventHelper;
import veldaren.table.sparse.HoverColumn;
import veldaren.wintab.grid.WintabViewMode;

import jutils.Colors;
import jutils.EventTracker;
import jutils.MouseEventRecord;
import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class ContractSingleDescColumn extends EditableUnderlyingColumn
    implements DescriptionComparable, HoverColumn
{

    /**
     * The renderer, style factory and comparator are static, so every instance of this column
     * shares them.
     */
    private static final StyleDecoratedRenderer RENDERER = new StyleDecoratedRenderer();
    private static final StyleFactory styleFactory = new StyleFactory(null);
    private static final Comparator comparator = new ContractDescComparator();
    /**
     * Set by mouseEntered and cleared by mouseExited; renderValue compares rows by identity
     * against it to paint the hover background. It is transient, so it is not serialized with the
     * column.
     */
    private transient Object hoveredRow;

    private static TorleRelManager getTickManager()
    {
        return app().getGenericTicks().getManager();
    }

    @Override
    public Comparator getComparator(SortSpec spec)
    {
        return comparator;
    }

    /**
     * i scales the result, for example 1 keeps ColumnSorter's order of the two descriptions and -1
     * reverses it.
     */
    public int compare(DescriptionRow first, DescriptionRow second, int i)
    {
        return ColumnSorter.compare(first.getDescription(), second.getDescription()) * i;
    }

    public ContractSingleDescColumn()
    {
        super(99, 1005);
        setPreferredWidth(110);
    }

    protected ContractSingleDescColumn(int id, int helpId)
    {
        super(id, helpId);
        setPreferredWidth(110);
    }

    @Override
    public void setup(AppContext appcontext, Layout layout, int i)
    {
        int j = i;
        // With Column.flowFlag clear, id -1 falls back to 99, the default constructor's id; any
        // other id passes through unchanged.
        if(!Column.flowFlag)
            j = j == -1 ? 99 : i;
        super.setup(appcontext, layout, j);
        setHeader(ActionTags.CONTRACT_DESCRIPTION.text());
        setTooltip(Language.get("Column_Tip_99"));
    }

    @Override
    public String getTooltipText(ColumnedTableModel model, Object row, MouseEvent mouseevent)
    {
        boolean flowFlag = Column.flowFlag;
        // Every tooltip request is recorded as a mouse event before any branch runs.
        EventTracker.INSTANCE.record(new MouseEventRecord(mouseevent, false));
        StyleDecoratedRenderer renderer = (StyleDecoratedRenderer)getRenderer();
        ColumnRow columnrow = (ColumnRow)row;
        Contract2 contract = columnrow.getContract();
        // Analyst action tables use only the renderer tooltip, falling back to the contract's long
        // description, or null for an unknown contract.
        if(model instanceof AnalystActionTableModel)
        {
            String tooltip = renderer.getTooltip(mouseevent);
            if(!flowFlag && tooltip == null)
            {
                if(Contract2.isUnknown(contract))
                    return null;
                return contract.getLongDescription();
            }
            return tooltip;
        }
        TorleRelManager generictickmanager = getTickManager();
        // When the tick manager does not take the hover, sources are tried in order: the renderer
        // tooltip, the combo leg description, the named-default hint over the icon, then the
        // contract's styled text with tick info.
        if(!flowFlag && !generictickmanager.handleHover(contract, renderer, mouseevent))
        {
            String tooltip = renderer.getTooltip(mouseevent);
            if(tooltip != null)
                return tooltip;
            if(!Contract2.isUnknown(contract))
            {
                ComboLegs legs = contract.getComboLegs();
                if(legs != null && legs.hasLegs())
                    return DescriptionColumn.comboDescription(contract);
            }
            if(getRenderer().inRenderIcon(model, row, mouseevent))
            {
                NamedDefaultKey nameddefaultkey = NamedDefaults.keyFor((ColumnRow)row);
                return ActionTags.NAMED_DEFAULT_TIP.format(new String[] {
                    nameddefaultkey.toString()
                });
            }
            int displayFlags = CellDecorator.getDisplayFlags(columnrow, renderer);
            String value = renderer.getCellToolTipStringValue(this, contractStyles(columnrow), displayFlags, contract);
            // Rows with extra info start loading it, and an empty value becomes a single space so
            // the tooltip text is not empty while that loads.
            if(CellDecorator.hasExtraInfo(columnrow))
            {
                CellDecorator.loadExtraInfo(columnrow);
                if(StringUtils.isEmpty(value))
                    value = " ";
            }
            value = decorateTooltip(model, columnrow, mouseevent, contract, value);
            return value;
        }
        // The tick manager took the hover, so it also gets handleClick with this event, and the
        // column returns no tooltip.
        generictickmanager.handleClick(model, columnrow, mouseevent);
        return null;
    }

    public static final String decorateTooltip(ColumnedTableModel model, ColumnRow row, MouseEvent event, Contract2 contract, String s)
    {
        // Appends tick information for the hovered row to s through TickHandler.
        return TickHandler.appendTickInfo(model, row, event, contract, s);
    }

    @Override
    public RightIconBaseRenderer getRenderer()
    {
        return RENDERER;
    }

    @Override
    public Object getCellValue(ColumnRow columnrow)
    {
        boolean flowFlag = Column.flowFlag;
        boolean flag = columnrow instanceof AttributedRow;
        // With Column.flowFlag clear, rows are checked in this order and the first match wins: a
        // CONTRACT_COLUMN_ATTRIBUTE on an attributed row, header title, group name, summary label,
        // then cash currency; null names become empty text. Example: a CashRow in USD shows "USD "
        // followed by Language.get("CASH").
        if(!flowFlag)
        {
            if(flag)
            {
                String s = ((AttributedRow)columnrow).getAttribute(RowAttribute.CONTRACT_COLUMN_ATTRIBUTE);
                if(s != null)
                    return styleFactory.forText(s);
            }
            if(columnrow instanceof HeaderRow)
            {
                String s = StringUtils.nullToEmpty(((HeaderRow)columnrow).getTitle());
                return styleFactory.forText(s);
            }
            if(columnrow instanceof GroupRow)
            {
                String s = StringUtils.nullToEmpty(((GroupRow)columnrow).getGroupName());
                return styleFactory.forText(s);
            }
            if(columnrow instanceof SummaryRow)
            {
                String s = StringUtils.nullToEmpty(((SummaryRow)columnrow).getLabel());
                return styleFactory.forText(s);
            }
            if(columnrow instanceof CashRow)
            {
                String s = ((CashRow)columnrow).getCurrency() + " " + Language.get("CASH");
                return styleFactory.forText(s);
            }
            // flag is reused: from here it means the row is a TextRow, whose own text is used,
            // while every other row is built from its attributes by rowStyles.
            flag = columnrow instanceof TextRow;
        }
        if(flag)
            return styleFactory.forText(columnrow.getText(m_layout));
        return rowStyles(columnrow, m_layout, true);
    }

    public final Object getDescription(ColumnRow row)
    {
        // Null for a null row, otherwise the plain text from getTextDesc.
        if(!Column.flowFlag && row == null)
            return null;
        return getTextDesc(row);
    }

    @Override
    protected void renderValue(Component component, boolean selected, ColumnRow columnrow, Object value)
    {
        boolean flowFlag = Column.flowFlag;
        // The icon is cleared and the colours refreshed first, because Swing renderer components
        // are reused from cell to cell.
        if(!flowFlag)
        {
            if(component instanceof JLabel)
            {
                ((JLabel)component).setIcon(null);
            }
            updateColors(columnrow, selected, component);
        }
        MultiTextRenderer renderer = (MultiTextRenderer)component;
        // The styled pieces in value are flattened into one string using the display style and the
        // row's display flags, and the superclass renders that string.
        String s = ((StyleDecoratedRenderer)getRenderer()).getStringValue(getDisplayStyle(), (TextStyle[])value, CellDecorator.getDisplayFlags(columnrow, renderer));
        if(!flowFlag)
        {
            if(s != null)
            {
                int k = s.indexOf("North America");
                if(k != -1)
                    k = 0;
            }
            super.renderValue(component, selected, columnrow, s);
        }
        AbstractTableRow tableRow = columnrow.getTableRow();
        // Rows without a table row are always decorated; rows with one are decorated unless they
        // are in COMPACT view mode.
        if(!flowFlag && tableRow == null)
        {
            CellDecorator.decorate(m_layout, columnrow, renderer);
        } else
        if(tableRow.getViewMode() != WintabViewMode.COMPACT)
        {
            CellDecorator.decorate(m_layout, columnrow, renderer);
        }
        // The hover background is set last, so it overrides the colours from updateColors.
        if(columnrow == hoveredRow)
            component.setBackground(Colors.HOVER_BACKGROUND);
    }

    @Override
    public int getGroupId()
    {
        // The group is fixed at 3004 rather than the column id, so instances built with other ids
        // through the protected constructor share it unless a subclass overrides this.
        return 3004;
    }

    /**
     * Turns on the single-description option, applies one ColumnLayoutUpdater built from the given
     * layout to every page layout and then to each entry of a clone of the column layouts, and
     * finally relays out the main window.
     */
    public static void refreshLayouts(Layout layout)
    {
        boolean flowFlag = Column.flowFlag;
        app().getUserSettings().getColumnOptions().setUseSingleDesc(true);
        ColumnLayoutUpdater updater = new ColumnLayoutUpdater(layout);
        Iterator iterator = app().getUserSettings().getLayouts().getPageLayouts().iterator();
        while(true)
        {
            if(iterator.hasNext())
            {
                Layout layout1 = (Layout)iterator.next();
                app().getServices().getLayoutManager().apply(layout1, updater);
                if(flowFlag)
                    break;
                continue;
            }
            iterator = ((ArColumnLayout)app().getUserSettings().getLayouts().getColumnLayouts().clone()).iterator();
            break;
        }
        while(iterator.hasNext())
        {
            ColumnLayout columnlayout = (ColumnLayout)iterator.next();
            app().getServices().getLayoutManager().apply(columnlayout, updater);
            if(flowFlag)
                return;
        }

        app().getMainWindow().relayout();
    }

    public static void refreshIfNeeded(Layout layout)
    {
        boolean flowFlag = Column.flowFlag;
        boolean flag = ConfirmationMessages.CONTRACT_SINGLE_DESC_INTRO_TITLE.isApplicable();
        // With Column.flowFlag clear, layouts are refreshed only when the intro confirmation
        // applies, has not been dismissed, and show() returns true; any other outcome leaves them
        // unchanged.
        if(!flowFlag)
        {
            if(!flag)
                return;
            flag = ConfirmationMessages.CONTRACT_SINGLE_DESC_INTRO_TITLE.isDismissed(false);
        }
        if(!flowFlag)
        {
            if(flag)
                return;
            flag = ConfirmationMessages.CONTRACT_SINGLE_DESC_INTRO_TITLE.show();
        }
        if(flag)
            refreshLayouts(layout);
    }

    public static TextStyle[] contractStyles(ColumnRow columnrow)
    {
        Contract2 contract2;
        // Order rows whose order has a display contract are styled from that contract, and every
        // other row from its own contract.
        if(!Column.flowFlag && columnrow.isOrderRow() && columnrow.getOrder().hasDisplayContract())
            contract2 = columnrow.getOrder().getDisplayContract();
        else
            contract2 = columnrow.getContract();
        return (new AttributeWriter(contract2)).build();
    }

    public static TextStyle[] rowStyles(ColumnRow row, Layout layout, boolean fromAttributes)
    {
        // fromAttributes chooses between building from the row's attributes and building from its
        // styled text for the layout; getCellValue always passes true.
        return (fromAttributes ? new AttributeWriter(row) : new StyleFactory(row.getStyledText(layout))).build();
    }

    public static String getTextDesc(ColumnRow row)
    {
        Contract2 contract;
        // Picks the contract the same way as contractStyles, but returns plain text instead of
        // styles.
        if(!Column.flowFlag && row.isOrderRow() && row.getOrder().hasDisplayContract())
            contract = row.getOrder().getDisplayContract();
        else
            contract = row.getContract();
        return StyleDecoratedRenderer.getTextContractDesc(contract);
    }

    public static String getContractKey(ColumnRow row)
    {
        Contract2 contract = row.getContract();
        // Null when the row has no contract.
        if(!Column.flowFlag && contract == null)
            return null;
        return contract.getKey();
    }

    public void attachComponent(DescriptionRow descriptionRow, Component component)
    {
        descriptionRow.install(component);
    }

    @Override
    public void handleMouseClick(ColumnedTableModel columnedtablemodel, Object row, MouseEvent mouseevent)
    {
        boolean flowFlag = Column.flowFlag;
        ColumnRow columnrow = (ColumnRow)row;
        boolean flag = columnrow.isEditable();
        if(!flowFlag)
        {
            // Editable rows in an EditableTableModel start editing on a non-popup click, and the
            // method stops there; popup-trigger clicks are not turned into edits.
            if(flag && columnedtablemodel instanceof EditableTableModel && !mouseevent.isPopupTrigger())
            {
                ((EditableTableModel)columnedtablemodel).startEditing();
                MouseEventHelper.consume(mouseevent);
                return;
            }
            // flag is reused to mean the row can be toggled: other rows get the superclass click
            // handling, toggleable rows toggle with their table row, and the event is consumed on
            // every path.
            flag = columnrow instanceof ToggleableRow;
        }
        if(!flag)
        {
            super.handleMouseClick(columnedtablemodel, row, mouseevent);
            MouseEventHelper.consume(mouseevent);
            return;
        }
        ((ToggleableRow)columnrow).toggle(columnrow.getTableRow());
        if(flowFlag)
            super.handleMouseClick(columnedtablemodel, row, mouseevent);
        MouseEventHelper.consume(mouseevent);
    }

    public void mouseEntered(ColumnRow row, MouseEvent event)
    {
        hoveredRow = row;
    }

    public void mouseExited(ColumnRow row, MouseEvent event)
    {
        hoveredRow = null;
    }

    /**
     * Hover tracking needs only the enter and exit events, so mouse movement is ignored.
     */
    public void mouseMoved(ColumnRow row, MouseEvent event)
    {
    }
}
