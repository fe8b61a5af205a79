package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.CalendarUi;
import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.EconomicsRenderer;
import feature.calendars.ui.EventEntry;
import feature.calendars.ui.ValueChecks;
import feature.company.fundamentals.ui.HtmlTableBuilder;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.ColumnedTableModel;

import veldaren.MouseEventHelper;

import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

abstract public class AbstractEconomicsColumn extends AbstractCalendarColumn {

  private static final String RANGE_SEPARATOR = "..";
  private EconomicsRenderer m_renderer;
  private final Icon m_tooltipIcon = ImageCatalog.TOOLTIP.getIcon();
  private final Icon m_spacerIcon;

  /**
   * Return to formatted String that should be used for an econ value
   * 
   * @return Calendar value for calendar type this column supports
   */
  public abstract String getEconomicsText(EconomicsEntry e);
  
  /**
   * Text shown for an {@link EventEntry}; empty by default.
   */
  public String getEventText(EventEntry e) {
    return EMPTY;
  }

  /**
   * Whether the entry's primary detail flag enables the detail tooltip
   */
  protected boolean isPrimary() {
    return false;
  }
  
  /**
   * Whether the entry's secondary detail flag enables the detail tooltip
   */
  protected boolean isSecondary() {
    return false;
  }
  
  /**
   * Whether the entry's tertiary detail flag enables the detail tooltip
   */
  protected boolean isTertiary() {
    return false;
  }
  
  /**
   * The flag methods are called from the constructor, so a subclass override must not read its own
   * fields, which are not yet set. With no flag set, the plain text renderer is used and the
   * spacer icon stays null.
   */
  public AbstractEconomicsColumn(int width, boolean autoHide, int alignment) {
    super(width, autoHide, alignment);
    if (hasAnyFlag()) {
      m_renderer = new EconomicsRenderer(m_tooltipIcon);
      m_renderer.setHorizontalAlignment(getAlignment());
      m_renderer.setHorizontalTextPosition(SwingConstants.RIGHT);
      m_renderer.setFont(CalendarUi.getCellFont());
      m_spacerIcon = new SpacerIcon(this);
    } else {
      m_renderer = null;
      m_spacerIcon = null;
    }
    
  }

  public AbstractEconomicsColumn(int width, boolean autoHide) {
    this(width, autoHide, SwingConstants.RIGHT);
  }

  public AbstractEconomicsColumn(int width) {
    this(width, false);
  }

  private boolean hasAnyFlag() {
    return isPrimary() || isSecondary() || isTertiary();
  }

  @Override
  public TableCellRenderer getCellRenderer(CalendarTable2 table) {
    return (m_renderer != null ?  m_renderer : super.getCellRenderer(table));
  }

  @Override
  public String getCellText(CalendarEntry entry) {
    // Entries that are neither economics nor event entries give null text.
    return  entry instanceof EconomicsEntry ? getEconomicsText((EconomicsEntry) entry) : entry instanceof EventEntry ?  getEventText((EventEntry) entry) : null;
  }
  
  static String formatDisplay(double value, String units) {
    return formatWithUnits(value, units, null);
  }
  /**
   * Get display for economic value with unit suffix. The value is converted to percent first.
   * If units and event display are blank, the percent value is abbreviated.
   * @param value to format
   * @param units to append
   * @param eventDisplay appended after the units
   * @return formatted value or null if the value is not valid
   */
  static String formatWithUnits(double value, String units, String eventDisplay) {
    String display = null;
    // The percent conversion runs before the validity check, but v is used only when the original
    // value is valid.
    double v = toPercent(value);
    if (ValueChecks.isValid(value)) {
      if (StringUtils.isNotEmpty(units) || StringUtils.isNotEmpty(eventDisplay)) {
        // When units are given, the short decimal format is used, e.g. 0.035 with "%" gives
        // "3.5%". With only an event display, the price format is used, e.g. "3.50 prelim".
        display = (StringUtils.isNotEmpty(units) ? SHORT_DECIMAL_FORMAT.format(v) : formatValue(v)) 
            + joinUnits(units, eventDisplay);
      } else {
        // With no units and no event display, the value is abbreviated, e.g. 2,500,000 gives
        // "2.5M".
        display = formatAbbreviated(v);
      }
    }
    return display;
  }
  
  /**
   * Get display for economic values as a range.
   * @param low
   * @param high
   * @param units
   * @return formatted range or null if both values are blank
   */
  static String formatRange(double low, double high, String units) {
    return formatRangeWithUnits(low, high, units, null);
  }
  /**
   * A missing side is dropped along with the separator, e.g. low 0.01 and high 0.02 with "%" give
   * "1%..2%", and an invalid low gives just "2%". Returns null when both sides are missing.
   */
  static String formatRangeWithUnits(double low, double high, String units, String eventDisplay) {
    String lowS = formatWithUnits(low, units, eventDisplay);
    String highS = formatWithUnits(high, units, eventDisplay);
    StringBuilder sb = new StringBuilder();
    if (StringUtils.isNotEmpty(lowS)) {
      sb.append(lowS);
    }
    if (sb.length() > 0) {
      if (StringUtils.isNotEmpty(highS)) {
        sb.append(RANGE_SEPARATOR);
      }
      if (StringUtils.isNotEmpty(highS)) {
        sb.append(highS);
      }
    } else {
      if (StringUtils.isNotEmpty(highS)) {
        sb.append(highS);
      }
    }
    return (sb.length() > 0) ? sb.toString() : null;
  }
  
  private static String joinUnits(String units, String suffix) {
    StringBuilder builder = new StringBuilder();
    builder.append(  
        (StringUtils.isNotEmpty(units) ? (units + (StringUtils.isNotEmpty(suffix) ? " " : "")) : ""))
        .append(  
            (StringUtils.isNotEmpty(suffix) ? suffix : ""));
    return builder.toString();
  }
  
  /**
   * Convert a floating point value to "percent format". If the value multiplied by hundred
   * truncates to zero, the value multiplied by hundred is returned as is.
   * 
   * @param value Value to convert
   * @return Double value in percent
   */
  static double toPercent(double value) {
    // The result is scaled by 100, e.g. 0.035 gives 3.5. A value whose percent is under one, such
    // as 0.004 or any |value| < 0.01, is returned as value * 100, e.g. 0.4.
    double percentValue = value * 100;
    
    if ((int) percentValue != 0) {
      // This relies on scale(value, 2) multiplying by 10^2, which matches the worked example
      // above.
      percentValue = StringUtils.scale(value, 2);
    }
    return percentValue;
  }  

  protected String buildHtmlDetail(EconomicsEntry e) {
    String result = null;
    if (ValueChecks.isValid(e.getValue())) {
    
      HtmlTableBuilder table = new HtmlTableBuilder();
      table.startTable("cellpadding=2");
  
      table.startRow();
      table.addCell(" colspan=2", StringUtils.notNull(e.getTitle()) + "<br><hr>");
      table.endRow();
  
      table.startRow();
      table.addCell("", ActionTags.VALUE_HEADER.getText());
      table.addCell("", ActionTags.RANGE_HEADER.getText());
      table.endRow();
  
      table.startRow();
      table.addCell("", StringUtils.notNull(formatWithUnits(e.getValue(), e.getUnits(), e.getEventDisplay())));
      table.addCell("", StringUtils.notNull(formatRangeWithUnits(e.getLow(), e.getHigh(), e.getUnits(), e.getEventDisplay())));
      table.endRow();  
      table.endTable();
      result = table.toString();
    }
    return result;
  }
  
  /**
   * A hint is shown only for a flagged column whose cell text is not empty. The first matching
   * flag wins, in the order primary, secondary, tertiary.
   */
  public String getTooltipText(CalendarTable2 table, CalendarEntry entry, MouseEvent event) {
    String hint = null;
    if (m_renderer != null && 
        entry instanceof EconomicsEntry && StringUtils.isNotEmpty(getEconomicsText((EconomicsEntry) entry))) {
      EconomicsEntry ee = (EconomicsEntry) entry;
      if (isPrimary() && ee.hasPrimaryDetail()) {
        hint = ActionTags.PRIMARY_DETAIL_HINT.getText();
      } else if (isSecondary() && ee.hasSecondaryDetail()) {
        hint = ActionTags.DETAIL_HINT.getText();
      } else if (isTertiary() && ee.hasTertiaryDetail()) {
        hint = ActionTags.DETAIL_HINT.getText();
      }
    }
    
    return hint;
  }

  /**
   * Mouse events are passed on only for entries whose detail flag matches one of this column's
   * flags, the same test that picks the tooltip icon.
   */
  public void handleMouse(CalendarTable2 table, CalendarEntry entry, MouseEvent event) {
    if (entry instanceof EconomicsEntry && hasDetailFlag((EconomicsEntry) entry)) {
      MouseEventHelper.handle(event);
    }
    
  }

  private boolean hasDetailFlag(EconomicsEntry entry) {
    return (isPrimary() && entry.hasPrimaryDetail())
        || (isSecondary() && entry.hasSecondaryDetail())
        || (isTertiary() && entry.hasTertiaryDetail());
  }

  @Override
  public void renderCell(CalendarTable2 table, CalendarEntry entry, Component component, boolean isSelected, boolean hasFocus) {
    super.renderCell(table, entry, component, isSelected, hasFocus);
    if (m_renderer != null &&
        entry instanceof EconomicsEntry &&
        component instanceof JLabel) {
        
      JLabel ecC = (JLabel) component;
      // Cells with no detail, or with no text, get the spacer icon so the text lines up with cells
      // that show the tooltip icon.
      ecC.setIcon(StringUtils.isNotEmpty(ecC.getText()) ?  hasDetailFlag((EconomicsEntry) entry) ?  m_tooltipIcon :  m_spacerIcon : m_spacerIcon);
    }
  }
  
  @Override
  public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
    return getCellRenderer((CalendarTable2) model);
  }

  @Override
  public String getTooltipText(ColumnedTableModel model, Object obj, MouseEvent event) {
    return getTooltipText((CalendarTable2) model, (CalendarEntry) obj, event);
  }

  @Override
  public void handleMouse(ColumnedTableModel model, Object obj, MouseEvent event) {
    handleMouse((CalendarTable2) model, (CalendarEntry) obj, event);
  }

  @Override
  public void renderCell(ColumnedTableModel model, Object obj, Component component, boolean isSelected, boolean hasFocus) {
    renderCell((CalendarTable2) model, (CalendarEntry) obj, component, isSelected, hasFocus);
  }
  
  /**
   * Static accessor that gives SpacerIcon and others in the package the column's tooltip icon.
   */
  static Icon getTooltipIcon(AbstractEconomicsColumn column) {
    return column.m_tooltipIcon;
  }
}
