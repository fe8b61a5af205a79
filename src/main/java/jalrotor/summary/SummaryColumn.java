/*
 * Defines one column of the account summary table from a string key such as 'NetLiquidation-S'.
 * The key decides the header text, the cell value read from a SummaryRow, the alignment, the width
 * and the sort comparator. A key ending in -S, -C or -F names a segmented variant of a base tag:
 * init strips the suffix to look up ColumnData and adds a localized suffix to the header. Account
 * and Drill_Down are special keys that use localized names, count as required and show text rather
 * than numbers. SummaryLayout assigns colId and sortInfo and calls refresh after a key change.
 */
package jalrotor.summary;

import feature.configure.panels.custom.monitored_panels.LayoutColumn;

import jalrotor.ColumnData;
import jalrotor.RowColors;
import jalrotor.ValueParser;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import ji18n.Language;

import jcolumn.ColumnContextList;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MaxWidthColumn;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer;

import veldaren.plaf.DefaultColorsFactory;

import jutils.StringUtils;

public class SummaryColumn extends NonEditableColumn implements SortableColumn,
        LayoutColumn, MaxWidthColumn {

    /**
     * The only non-transient field, so it alone is serialized; the transient fields below are
     * derived from it and rebuilt by refresh.
     */
    private String m_key;
    private transient ColumnData columnData;
    private transient String headerSuffix;

    /**
     * Built with this column; refresh replaces it so it follows the current key.
     */
    private transient ColumnComparator comparator = new ColumnComparator(this);
    /**
     * Stays -1 until SummaryLayout copies an id from its key table.
     */
    private transient int colId = -1;
    private transient ColumnContextList sortInfo;

    /**
     * One renderer shared by every instance; getCellRenderer uses it only for the drill-down
     * column in mode 0.
     */
    private static final SummaryCellRenderer cellRenderer = new SummaryCellRenderer();

    public String getKey() {
        return m_key;
    }

    public int getColId() {
        return colId;
    }

    public ColumnContextList getSortInfo() {
        return sortInfo;
    }

    public boolean isDrillDown() {
        return SummaryLayout.DRILL_DOWN_KEY.equals(m_key);
    }

    private boolean isAccount() {
        return SummaryLayout.ACCOUNT_KEY.equals(m_key);
    }

    public void setColId(int colId) {
        this.colId = colId;
    }

    public void setSortInfo(ColumnContextList sortInfo) {
        this.sortInfo = sortInfo;
    }

    /**
     * Leaves m_key null and does not run init, so columnData stays null until setKey and refresh
     * are called.
     */
    public SummaryColumn() { }

    public SummaryColumn(String key) {
        m_key = key;
        init();
    }

    /**
     * Changes only the key; the caller must follow with refresh, as resolveColumnId does, to
     * rebuild the header data and comparator.
     */
    void setKey(String key) {
        m_key = key;
    }


    public void refresh() {
        init();

        comparator = new ColumnComparator(this);
    }


    /**
     * Account and Drill_Down skip ValueParser and take the localized key as their name, with no
     * header suffix.
     */
    private void init() {
        if (isAccount() || isDrillDown()) {
            columnData = new ColumnData(Language.getString(m_key), null);

            headerSuffix = "";

            return;
        }

        String key = m_key;

        // strip the segment suffix to look up the base column
        if (m_key.endsWith("-S"))
            key = key.substring(0, key.length() - "-S".length());
        else if (m_key.endsWith("-C"))
            key = key.substring(0, key.length() - "-C".length());
        else if (m_key.endsWith("-F"))
            key = key.substring(0, key.length() - "-F".length());

        // An unknown tag falls back to ColumnData.DEFAULT, so getName and getDescription still
        // have an object to call.
        ColumnData cd = ValueParser.parseColumnData( key );
        columnData = (cd != null) ? cd : ColumnData.DEFAULT;

        headerSuffix = "";

        // For example, key 'BuyingPower-C' looks up 'BuyingPower' and gets the suffix ' (' plus
        // the COM_sfx string plus ')'. A key without a suffix keeps the empty suffix.
        if (m_key.endsWith("-S"))
            headerSuffix = " (" + Language.getString("SEC_sfx") + ")";
        else if (m_key.endsWith("-C"))
            headerSuffix = " (" + Language.getString("COM_sfx") + ")";
        else if (m_key.endsWith("-F"))
            headerSuffix = " (" + Language.getString("FX") + ")";
    }


    /**
     * In mode 0, Account shows the row's account, Drill_Down shows the drill-down text, and every
     * other key reads the row's value under its full suffixed key.
     */
    public String getCellText(SummaryRow row) {
        boolean isAccount = isAccount();

        if (Settings2.mode == 0) {
            if (isAccount)
                return row.getAccount();

            isAccount = isDrillDown();
        }

        return isAccount ? row.getDrillDownText() : row.getValue(m_key);
    }


    /**
     * In mode 0, an empty name gives an empty title even when a suffix exists; otherwise the title
     * is the name plus the suffix.
     */
    public String getTitle() {
        String header = columnData.getName();

        if (Settings2.mode == 0)
            header = (header.length() > 0) ? columnData.getName() + headerSuffix : "";

        return header;
    }


    /**
     * The drill-down header is blank in mode 0, so that narrow column shows no header text.
     */
    public String getHeaderText() {
        if ((Settings2.mode == 0) && isDrillDown())
            return "";

        return getTitle();
    }


    /**
     * The model gets the ColumnData description here, not the title built by getTitle.
     */
    @Override
    public String getColumnHeader(ColumnedTableModel tableModel) {
        return columnData.getDescription();
    }


    /**
     * Required columns show raw text left-aligned; all other columns parse the text and show a
     * formatted number right-aligned.
     */
    public void renderCell(ColumnedTableModel model, Object value,
                           Component component, boolean isSelected, boolean cellHasFocus) {
        SummaryRow row = (SummaryRow) value;
        int colorId = row.getColorId(m_key);
        TextRenderer r = (TextRenderer) component;

        if ((Settings2.mode == 0) && isRequired()) {
            r.setText(getCellText(row));
            r.setHorizontalAlignment(SwingConstants.LEFT);
        } else {
            r.setText(StringUtils.formatNumber(parseNumber(getCellText(row))));
            r.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        // Unselected cells get the highlight color shaded by this row's color id for the key, so
        // each row is tinted by its colorId.
        r.setBackground(isSelected ? DefaultColorsFactory.getInstance().getHighlightColor() :
                RowColors.shade(
                        DefaultColorsFactory.getInstance().getHighlightColor(), colorId));
    }


    @Override
    public boolean isRequired() {
        boolean required = isAccount();

        if (Settings2.mode == 0)
            required = required || isDrillDown();

        return required;
    }


    @Override
    public TableCellRenderer getCellRenderer(ColumnedTableModel tableModel) {
        if ((Settings2.mode == 0) && isDrillDown()) {
            return cellRenderer;
        }

        return superCellRenderer(tableModel);
    }


    /**
     * Non-numeric text (checked in mode 0) and any parse exception both map to Double.MAX_VALUE, a
     * value larger than any finite double.
     */
    private double parseNumber(String cellText) {
        try {
            if (Settings2.mode == 0) {
                if (!StringUtils.isNumber(cellText))
                    return Double.MAX_VALUE;
            }

            return ValueParser.parseValue( cellText );
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }


    public Comparator getComparator(SortSpec sortSpec) {
        return comparator;
    }


    /**
     * In mode 0 the drill-down column is pinned to a preferred width of 25; other columns use the
     * inherited width.
     */
    @Override
    public int getPreferredWidth() {
        int width = isDrillDown() ? 1 : 0;

        if (Settings2.mode == 0) {
            if (width != 0) return 25;   // fixed width

            width = super.getPreferredWidth();
        }

        return width;
    }


    /**
     * Matches getPreferredWidth: in mode 0 the drill-down column is capped at 25 and other columns
     * are unlimited (Integer.MAX_VALUE).
     */
    public int getWidthLimit() {
        int width = isDrillDown() ? 1 : 0;

        if (Settings2.mode == 0) {
            if (width != 0) return 25;   // fixed width

            width = Integer.MAX_VALUE;
        }

        return width;
    }


    /**
     * Static bridges let other code in this package reach the private isAccount and parseNumber.
     */
    static boolean isAccountColumn(SummaryColumn summaryColumn) {
        return summaryColumn.isAccount();
    }

    static double parseColumnNumber(SummaryColumn summaryColumn,
                                    String cellText) {
        return summaryColumn.parseNumber(cellText);
    }

    private TableCellRenderer superCellRenderer(ColumnedTableModel tableModel) {
        return super.getCellRenderer(tableModel);
    }


}
