package jcolumn;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import feature.slb.SlbPriceData;
import feature.slb.SlbRecord;

import jclient.ColumnRow;
import jclient.Contract2;

import jtable.basic.BasicTable;
import jtable.basic.ColumnRenderer;
import jtable.basic.ColumnedTableModel;

import torlerel.TickTag;

/**
 * Base of the stock-loan columns (borrow, lend). Their cells are coloured from their values
 * unless the user turned that off. A subclass reads its side of the contract's stock-loan data:
 * the SLB price data when the contract has it, else its SLB market record, else its own value.
 */
public abstract class SlbFlipableColumn extends TickerColumn implements DynamicColorColumn {
    /** The generic ticks the stock-loan columns request. */
    protected static final TickTag[] SLB_TICK_TAGS = SlbTickerColumn.SLB_TICK_TAGS;

    /**
     * This is false by default, so cells are coloured until the user turns that off.
     */
    private boolean prohibitDynamicColors;

    /** The header text and tooltip a subclass gives the column; null for the defaults. */
    protected String m_slbLabel;
    protected String m_slbToolTip;

    public SlbFlipableColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    /** The stock-loan value the row shows; null when there is none. */
    protected Object getSlbValue(ColumnRow row) {
        return null;
    }

    /** The number the rows sort by; Double.MAX_VALUE when there is none. */
    protected double getSlbNumber(ColumnRow row) {
        return Double.MAX_VALUE;
    }

    /** The column's text of the SLB price data; null to show the value instead. */
    protected String getSlbText(SlbPriceData data) {
        return null;
    }

    /** The column's text of the SLB market record; null to show the value instead. */
    protected String formatSlb(SlbRecord record) {
        return null;
    }

    /** The number the rows sort by; the stock-loan number unless the column has another. */
    protected double getDoubleValue(ColumnRow row) {
        // getSortValue goes through here, so a subclass can sort by a number other than
        // getSlbNumber.
        return getSlbNumber(row);
    }

    @Override
    public Object getValue(ColumnRow row) {
        return getSlbValue(row);
    }

    /** The text of the contract's stock-loan data, else the stock-loan value. */
    @Override
    public Object getCellValue(ColumnRow row) {
        // A null row yields no contract and falls through to getValue(null).
        Contract2 contract = row == null ? null : row.getContract();
        // Price-data text wins over market-record text. Each is used only when the subclass
        // returns non-null text.
        if (contract != null && contract.getPriceData() instanceof SlbPriceData) {
            String text = getSlbText((SlbPriceData) contract.getPriceData());
            if (text != null) {
                return text;
            }
        }
        // This is also reached when price data exists but getSlbText returned null.
        if (contract != null && contract.getMarketRecord() instanceof SlbRecord) {
            String text = formatSlb((SlbRecord) contract.getMarketRecord());
            if (text != null) {
                return text;
            }
        }
        // The fallback goes through getValue, so overriding getValue changes what plain rows show.
        return getValue(row);
    }

    @Override
    protected double getSortValue(ColumnRow row) {
        return getDoubleValue(row);
    }

    /** The renderer the column's cells are drawn with; null for the table's own. */
    public ColumnRenderer getRenderer() {
        return null;
    }

    /** The cell renderer of the column in the table; the column's default one. */
    public TableCellRenderer getCellRenderer(BasicTable owner) {
        // The cast selects the model overload with a null model, so owner is not used and the
        // column's default renderer comes back.
        return getCellRenderer((ColumnedTableModel) null);
    }

    /** Prepares the rendered cell; nothing beyond the column's colours by default. */
    public void prepareCell(ColumnRow row, boolean selected, Component comp) {
    }

    /** Colours the rendered cell; nothing beyond the column's colours by default. */
    public void colorCell(ColumnRow row, boolean selected, Component comp) {
    }

    @Override
    public void customizeRenderer(ColumnRow row, boolean selected, Component comp) {
        // The super call runs first, so prepareCell and colorCell can change what it set.
        super.customizeRenderer(row, selected, comp);
        prepareCell(row, selected, comp);
        // Selected cells keep the selection colours; only unselected cells get the column's
        // colours.
        if (!selected) {
            colorCell(row, selected, comp);
        }
    }

    @Override
    public String getHeaderText() {
        // A null label falls back to the inherited header text; the tooltip below works the same
        // way.
        return m_slbLabel != null ? m_slbLabel : super.getHeaderText();
    }

    @Override
    public String getTooltip(ColumnedTableModel model) {
        return m_slbToolTip != null ? m_slbToolTip : super.getTooltip(model);
    }

    @Override
    public boolean isProhibitDynamicColors() {
        return prohibitDynamicColors;
    }

    @Override
    public void setProhibitDynamicColors(boolean prohibitDynamicColors) {
        this.prohibitDynamicColors = prohibitDynamicColors;
    }
}
