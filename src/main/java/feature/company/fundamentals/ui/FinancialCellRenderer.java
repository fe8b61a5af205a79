/*
 * Base Swing cell renderer for the financial summary table. On each render it clears its children
 * and cached fonts in reset, then passes itself to the table model's configureRenderer with the
 * row and model column. configure stores the company data and period and adds the subclass's
 * createContent result. The label factories share fonts derived lazily from the font set in reset,
 * and read financialData, period and currencyConverted, so configure must run before any entry
 * label is built. getComponentAt hit-tests a table mouse event against the children of the cell
 * rendered last.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import cybezo.financials.CompanyFinancialSource;
import cybezo.financials.CompanyFinancialsReportType;
import cybezo.financials.CompanyFinancials;
import cybezo.financials.FinancialEntry;
import cybezo.financials.FinancialPeriod;
import jtable.basic.CellRendererModel;
import jutils.StringUtils;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

/**
 * 摘要单元渲染器
 */
public abstract class FinancialCellRenderer extends JPanel implements TableCellRenderer {

    /**
     * Shared instance; measureSampleWidth renders through it so its fonts are set before
     * measuring.
     */
    public static final NetPriceKind headerRenderer = new NetPriceKind();

    public static final SummaryRowRenderer rowRenderer = new SummaryRowRenderer();


    /**
     * Foreground of createStyledLabel labels; SummaryRowRenderer also returns it as its
     * background.
     */
    public static final Color TEXT_COLOR = new Color(38, 38, 38);

    /**
     * Static and shared by every renderer; DecimalFormat and SimpleDateFormat are not thread-safe,
     * so these belong on the event thread.
     */
    public static final NumberFormat decimalFormat;
    public static final NumberFormat integerFormat;
    public static final NumberFormat shortDecimalFormat;
    public static final SimpleDateFormat dateFormat;
    public static final Color MUTED_COLOR;
    public static final Color LIGHT_GRAY;

    /**
     * Client-property key under which labels carry their FinancialSummaryTooltipType, so code
     * holding the component found by getComponentAt can read the type back.
     */
    public static final String TOOLTIP_PROPERTY;

    protected CompanyFinancials financialData;
    protected FinancialPeriod period;
    /**
     * Defaults to true in the constructor and is not touched by reset, so a setCurrencyConverted
     * value persists across cells.
     */
    protected boolean currencyConverted;

    /**
     * Receives configure's isFrom and isTo flags unchanged.
     */
    protected abstract Component createContent(boolean showStart, boolean showEnd);
    protected abstract Color getBackgroundColor();

    static {
        // Two to three fraction digits with grouping: 1234.5 gives "1,234.50" and 0.1234 gives
        // "0.123"; integerFormat gives 1234.7 as "1,235".
        decimalFormat =    new DecimalFormat("###,###,###,##0.00#");
        integerFormat =    new DecimalFormat("###,###,###,##0");
        shortDecimalFormat = new DecimalFormat("###,##0.0#");
        dateFormat = new SimpleDateFormat("MM/dd/yy");
        MUTED_COLOR =      Color.GRAY ;
        LIGHT_GRAY = new Color(190, 190, 190);
        TOOLTIP_PROPERTY = "tooltip_property_name";
    }

    public FinancialCellRenderer() {
        currencyConverted = true;
    }
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Holding the tree lock keeps the removal and re-adding of children from interleaving with
        // layout or painting of this component tree on another thread.
        synchronized (table.getTreeLock()) {
            // Runs before configureRenderer because configure adds new content; without the
            // removeAll in reset, children from earlier cells would pile up in the shared
            // component.
            reset(table, isSelected);
            ((CellRendererModel)table.getModel()).configureRenderer(table, this, row, table.convertColumnIndexToModel(column), isSelected, hasFocus);
            return this;
        }
    }

    protected void reset(JTable table, boolean isSelected) {
        removeAll();
        setBackground(getBackgroundColor());
        setFont(FinancialSummaryView.getLabelFont());
        setBorder(null);
        // The cached fonts are cleared so that the next getter derives them from the label font
        // set just above, not from a font left over from an earlier render.
        baseFont = null;
        underlineFont = null;
        italicFont = null;
        headerFont = null;
        boldFont = null;
        smallFont = null;
    }

    public void configure(CompanyFinancials fundamentals, FinancialPeriod period, boolean isFrom, boolean isTo) {
        this.financialData = fundamentals;
        this.period = period;
        // The content goes in NORTH, so it keeps its preferred height and sits at the top of the
        // cell.
        setLayout(new BorderLayout());
        add( createContent(isFrom, isTo) , BorderLayout.NORTH );
    }

    /**
     * Returns the deepest JComponent under the mouse inside the cell content rendered last, or
     * null when the event source is not a JTable or the hit is not a JComponent; the result only
     * means something if that cell is the one under the mouse.
     */
    public JComponent getComponentAt(MouseEvent event){
        JComponent c = null;
        Point point = getCellPoint(event);
        if ( point != null ) {
            Component component = this.findComponentAt( point );
            if ( component instanceof JComponent ) {
                c = (JComponent) component;
            }
        }
        return c;
    }

    // 将鼠标位置换算为所在单元格内的坐标
    private static Point getCellPoint(MouseEvent event) {
        Point point = null;
        Object o = event.getSource();
        if ( o instanceof JTable ) {
            JTable table = (JTable) event.getSource();
            TableColumnModel colModel = table.getColumnModel();
            int column = colModel.getColumnIndexAtX( event.getX() );
            int x = 0;
            int y = 0;
            if ( column != -1 ) {
                int width = 0;
                for ( int i = 0; i < column; i++ ) {
                    width += colModel.getColumn( i ).getWidth();
                }
                x = event.getX() - width;
            }
            int row = table.rowAtPoint( event.getPoint() );
            if ( row != -1 ) {
                int height = 0;
                for ( int i = 0; i < row; i++ ) {
                    height += table.getRowHeight();
                }
                y = event.getY() - height;
            }
            point = new Point(x, y);
        }
        return point;
    }

    private Font baseFont;
    protected Font getBaseFont() {
        if (baseFont == null) {
            // After reset this is the summary-view label font.
            baseFont = this.getFont();
        }
        return baseFont;
    }

    private Font smallFont;
    protected Font getSmallFont() {
        if (smallFont == null) {
            smallFont = SwingUiUtils.deriveFontOffset(getBaseFont(), 2);
        }
        return smallFont;
    }

    private Font underlineFont;
    protected Font getUnderlineFont() {
        if (underlineFont == null) {
            // Underlining can only be set through an attribute map; bold is applied in a second
            // derive.
            Map attributes = new Hashtable();
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            underlineFont = getBaseFont().deriveFont(attributes).deriveFont(Font.BOLD);
        }
        return underlineFont;
    }

    private Font italicFont;
    protected Font getItalicFont() {
        if (italicFont == null) {
            italicFont = getBaseFont().deriveFont(Font.BOLD | Font.ITALIC);
        }
        return italicFont;
    }

    private Font headerFont;
    protected Font getHeaderFont() {
        if (headerFont == null) {
            // Derives from the current font, not the cached base font; the two are the same unless
            // setFont is called after reset.
            headerFont = SwingUiUtils.deriveFontOffset(this.getFont(), 5).deriveFont(Font.BOLD);
        }
        return headerFont;
    }

    private Font boldFont;
    protected Font getBoldFont() {
        if (boldFont == null) {
            boldFont = getFont().deriveFont(Font.BOLD);
        }
        return boldFont;
    }

    protected Component createBlankLabel() {
        return createCenteredLabel(" ");
    }

    protected Component createValueLabel(int alignment, boolean inaccurate) {
        return createValueLabel(alignment, getFont(), inaccurate);
    }

    protected Component createValueLabel(int alignment, Font font, boolean inaccurate) {
        // The placeholder shows the NO_VALUE tag text in lower case, coloured by the inaccurate
        // flag.
        JLabel label = (JLabel) createStyledLabel(ActionTags.NO_VALUE.getText().toLowerCase(), alignment);
        label.setFont(font);
        label.setForeground(getTextColor(inaccurate));
        return label;
    }

    protected Component createBlankLabelWithFont(Font font) {
        JLabel label = (JLabel) createCenteredLabel(" ");
        label.setFont(font);
        return label;
    }

    protected String getValueText(FinancialEntry entry) {
        return FinancialSummaryStyles.formatValue(financialData, entry, currencyConverted);
    }

    protected Component createTextLabel(String text, int alignment) {
        JLabel label = new JLabel(text);
        label.setHorizontalAlignment(alignment);
        label.setForeground(MUTED_COLOR);
        label.setFont(getHeaderFont());
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
        return label;
    }

    /**
     * Gives a left-aligned styled label; createBlankLabel passes a single space so that the empty
     * cell still has one line's height.
     */
    protected Component createCenteredLabel(String text) {
        return createStyledLabel(text, SwingConstants.LEFT);
    }

    protected Component createStyledLabel(String text, int alignment) {
        JLabel label = new JLabel(text);
        label.setHorizontalAlignment(alignment);
        label.setFont(getBaseFont());
        label.setForeground(TEXT_COLOR);
        return label;
    }

    protected Component createEntryLabel(FinancialPeriod period, FinancialEntry entry, int alignment) {
        return createEntryLabel(period, entry, alignment, FinancialSummaryTooltipType.NULL);
    }

    protected Component createEntryLabel(FinancialPeriod period, FinancialEntry entry, int alignment,
            FinancialSummaryTooltipType tooltipType) {
        return createEntryLabel(period, entry, alignment, tooltipType, getFont());
    }

    /**
     * Cases in order: an EMPTY entry is hidden only when its period is complete; a PRELIMINARY
     * entry is shown; otherwise any source but REUTERS is hidden. The result is the inaccurate
     * flag that picks the text colour.
     */
    protected boolean isValueHidden(FinancialPeriod period, FinancialEntry entry) {
        if ((entry == FinancialEntry.EMPTY) && period.isComplete()) {
            return true;
        }
        if (entry == FinancialEntry.EMPTY) {
            return false;
        }
        if (entry.getReportType() == CompanyFinancialsReportType.PRELIMINARY) {
            return false;
        }
        if (entry.getSource() != CompanyFinancialSource.REUTERS) {
            return true;
        }
        return false;
    }

    /**
     * An EMPTY period gives a blank label. Otherwise a present entry with a valid amount gets
     * formatted text; e.g. "1.25" with the tooltip indicator and a consistent USD entry becomes
     * "1.25* USD". Any other case falls back to the placeholder.
     */
    protected Component createEntryLabel(FinancialPeriod period, FinancialEntry entry, int alignment,
            FinancialSummaryTooltipType tooltipType, Font font) {
        boolean inaccurate = isValueHidden(period, entry);
        if (period == FinancialPeriod.EMPTY) {
            return createBlankLabel();
        }

        double amount = FinancialSummaryStyles.getValue(financialData, entry, inaccurate, currencyConverted);
        if (entry != FinancialEntry.EMPTY && StringUtils.isValid(amount)) {
            String text = getValueText(entry);
            if (tooltipType.showTooltipIndicator(entry) && text != null) {
                text = text + "*";
            }
            if (currencyConverted && financialData.isConsistent(entry)) {
                text = text + " " + entry.getCurrency();
            }
            JLabel label = new BookTraderKind(this, text);
            label.setHorizontalAlignment(alignment);
            label.setFont(font);
            label.setForeground(getTextColor(inaccurate));
            // Tags the label so that hover handling can tell which tooltip applies.
            label.putClientProperty(TOOLTIP_PROPERTY, tooltipType);
            return label;
        }
        JLabel valueLabel = (JLabel) createValueLabel(alignment, inaccurate);
        return valueLabel;
    }

    protected Color getTextColor(boolean inaccurate) {
        // White for hidden values and light grey (190) for all others.
        return inaccurate ? Color.WHITE : LIGHT_GRAY;
    }

    /**
     * Renders row 0, column 0 with a null value only to prime the header renderer's fonts, then
     * measures the REVENUE tag text in the bold-capable base font; the table's model must be a
     * CellRendererModel, because rendering casts to it.
     */
    public static int measureSampleWidth(JTable table) {
        NetPriceKind renderer = (NetPriceKind) headerRenderer.getTableCellRendererComponent(table, null, false,
                true, 0, 0);
        JLabel fiscalYear = (JLabel) renderer.createStyledLabel(ActionTags.REVENUE.getText(), SwingConstants.LEFT);
        FontMetrics fm = fiscalYear.getFontMetrics(fiscalYear.getFont());
        int width = fm.stringWidth(fiscalYear.getText());
        return width;
    }

    public void setCurrencyConverted(boolean currencyConverted) {
        this.currencyConverted = currencyConverted;
    }

}
