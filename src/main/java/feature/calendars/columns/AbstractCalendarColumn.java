/*
 * Base class for the columns of a calendar table: it turns each CalendarEntry into label text
 * through the subclass's getCellText, then styles the cell from the table's theme and view mode.
 * The overloads that take a ColumnedTableModel and an Object cast their arguments to
 * CalendarTable2 and CalendarEntry and pass them on to the typed overloads, which subclasses
 * override. Per column it keeps width, alignment, visibility and display flags. Its static helpers
 * format dates relative to the current year or to a CalendarPeriod, and format prices and large
 * numbers, sharing one set of formatter instances across all columns.
 */
package feature.calendars.columns;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.CalendarUi;
import feature.lineup.LineupColors;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import norrivio.attribs.format.NumberFormatter;

import jcolumn.MultiTextRenderer;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.grid.WintabViewMode;

import jutils.StringUtils;

import obtator.jutils.TimeZoneConstants;

public abstract class AbstractCalendarColumn extends NonEditableColumn {

  /**
   * Shared by every column instance, so per-cell settings must be reapplied on each render and not
   * left over from an earlier cell.
   */
  public static final MultiTextRenderer multiTextRenderer = new MultiTextRenderer();
  
  public static final TextRenderer textRenderer = new TextRenderer();
  public static final TableCellRenderer emptyRenderer = new EmptyCellRenderer(null);
  
  public static final String EMPTY = "";
  public static final String SPACE = " ";
  
  /**
   * A date falling in this year counts as unset: formatDate returns null for it and
   * formatPeriodDate yields no text.
   */
  public static final int DEFAULT_YEAR = 1900;

  protected static final int ALIGN_LEFT = 0;
  
  protected static final int NARROW_WIDTH = 40;
  protected static final int WIDE_WIDTH = 75;
  /**
   * A suffix equal to this adds nothing to the value in formatValueWithSuffix, so stock values
   * show no unit.
   */
  private static final String STK_TYPE = "STK";
  
  private static NumberFormatter SHORT_NUMBER_FORMAT = new NumberFormatter(true, true);

  /**
   * Only MONTH_DAY_FORMAT and DATE_FORMAT get a fixed time zone in the static block; this one,
   * TIME_FORMAT and DATE_TIME_FORMAT use the JVM default zone.
   */
  private static final SimpleDateFormat DATE_TIME_SHORT_FORMAT = new SimpleDateFormat("MM/dd HH:mm");
  private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
  private static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM/dd");
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");
  private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm");
  /**
   * Always at least one integer digit and two to four decimals, e.g. 1.5 gives "1.50" and 1.23456
   * gives "1.2346".
   */
  private static final NumberFormat PRICE_FORMAT = new DecimalFormat("###################0.00##");
  /**
   * Short decimal format, also used by subclasses for economics values
   */
  protected static final NumberFormat SHORT_DECIMAL_FORMAT = new DecimalFormat("###################0.##");
  private static final double THOUSAND = 1_000;
  private static final double MILLION = 1_000_000;
  private static final double BILLION = 1_000_000_000;

  static {
    // Pins the date-only formats to DATE_TIME_ZONE, while the year checks in formatDate and
    // formatPeriodDate use a GregorianCalendar in the default zone.
    MONTH_DAY_FORMAT.setTimeZone(TimeZoneConstants.DATE_TIME_ZONE);
    DATE_FORMAT.setTimeZone(TimeZoneConstants.DATE_TIME_ZONE);
  }

  private int m_width;
  private boolean m_autoHide;
  private final int m_alignment;
  /**
   * When false, renderCell clears the label text but still applies style and background.
   */
  private boolean m_visible = true;
  private boolean m_useShortFormat;
  private boolean m_showTooltip;
  private boolean m_showHeader = true;

  /**
   * Called by renderCell only while the column is visible.
   */
  public abstract String getCellText(CalendarEntry entry);
  
  public String getHeaderText() {
   return EMPTY;
  }

  /**
   * No upper bound unless a subclass overrides it.
   */
  public int getMaxWidth() {
    return Integer.MAX_VALUE;
  }

  @Override
  public int getWidth() {
    return m_width;
  }

  public int getAlignment() {
    return m_alignment;
  }

  public boolean isAutoHide() {
    return m_autoHide;
  }

  public boolean isSpanning() {
    return false;
  }

  public boolean isGrouped() {
    return false;
  }

  public boolean isVisible() {
    return m_visible;
  }

  public boolean isUseShortFormat() {
    return m_useShortFormat;
  }
  
  public boolean isShowTooltip() {
    return m_showTooltip;
  }
  
  public boolean isShowHeader() {
    return m_showHeader;
  }
  
  public void setWidth(int width) {
    m_width = width;
  }

  public void setVisible(boolean visible) {
    m_visible = visible;
  }
  
  public void setAutoHide(boolean value) {
    m_autoHide = value;
  }

  public void setUseShortFormat(boolean value) {
    m_useShortFormat = value;
  }
  
  public void setShowTooltip(boolean showTooltip) {
    m_showTooltip = showTooltip;
  }
  
  public void setShowHeader(boolean showHeader) {
    m_showHeader = showHeader;
  }
  
  /**
   * Defaults to no auto-hide and, through the next constructor, right alignment.
   */
  protected AbstractCalendarColumn(int width) {
    this(width, false);
  }

  AbstractCalendarColumn(int width, boolean autoHide) {
    this(width, autoHide, SwingConstants.RIGHT);
  }
  
  protected AbstractCalendarColumn(int width, boolean autoHide, int alignment) {
    m_width = width;
    m_autoHide = autoHide;
    m_alignment = alignment;
  }

  /**
   * Returns the same static TextRenderer for every column; subclasses override it to supply their
   * own.
   */
  public TableCellRenderer getCellRenderer(CalendarTable2 table) {
    return textRenderer;
  }

  /**
   * Text, alignment and font are set only when the component is a JLabel; styling is applied to
   * any component.
   */
  public void renderCell(CalendarTable2 table, CalendarEntry entry, Component component, boolean isSelected, boolean hasFocus) {
    if (component instanceof JLabel) {
      JLabel label = (JLabel)component;
      if (m_visible) {
        label.setText(getCellText(entry));
        label.setHorizontalAlignment(getAlignment());
        label.setFont(CalendarUi.getCellFont());
      } else {
        label.setText(null);
      }
    }
    // A table without a theme falls back to the DEFAULT color style.
    WintabColorSchemaStyle style = (table.getTheme() == null ?  WintabColorSchemaStyle.DEFAULT : table.getTheme().getColorSchemaStyle());
    applyStyle(component, style);
    
    // Runs after applyStyle so the compact background overrides whatever background the style set.
    if (table.getViewMode() == WintabViewMode.COMPACT) {
      component.setBackground(LineupColors.COMPACT_BACKGROUND);
    }
    
  }

  @Override
  public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
    // The model must be a CalendarTable2, or the cast throws ClassCastException.
    return getCellRenderer((CalendarTable2) model);
  }

  public void renderCell(ColumnedTableModel model, Object obj, Component component, boolean isSelected, boolean hasFocus) {
    CalendarEntry e = (CalendarEntry) obj;
    // The object must be a CalendarEntry; a null passes the cast and reaches the typed overload.
    renderCell((CalendarTable2) model, e, component, isSelected, hasFocus);
  }

  /** The tooltip of the entry's cell; none by default. */
  public String getTooltipText(CalendarTable2 table, CalendarEntry entry, MouseEvent event) {
    return null;
  }

  @Override
  public String getTooltipText(ColumnedTableModel model, Object obj, MouseEvent event) {
    return getTooltipText((CalendarTable2) model, (CalendarEntry) obj, event);
  }

  /** Reacts to a click on the entry's cell; passes it on to handleMouse by default. */
  public void handleClick(CalendarTable2 table, CalendarEntry entry, MouseEvent event) {
    // The cast to ColumnedTableModel selects the generic handleMouse overload, which subclasses
    // such as the economics column override.
    handleMouse((ColumnedTableModel) table, (Object) entry, event);
  }

  @Override
  public void handleClick(ColumnedTableModel model, Object obj, MouseEvent event) {
    handleClick((CalendarTable2) model, (CalendarEntry) obj, event);
  }
  
  /**
   * Returns "MM/dd" for a date in the current year, "MM/dd/yyyy" for any other year, and null for
   * a year-1900 date.
   */
  public static String formatDate(Date d) {
    boolean currentYear;
    GregorianCalendar nowC = new GregorianCalendar();
    GregorianCalendar dateC = new GregorianCalendar();
    dateC.setTime(d);

    int year = dateC.get(Calendar.YEAR);
    if (year == DEFAULT_YEAR) {
      return null;
    }
    currentYear = (year == nowC.get(Calendar.YEAR));

    return currentYear ? MONTH_DAY_FORMAT.format(d) : DATE_FORMAT.format(d);
  }
  
  /**
   * Formats the argument date based on if date field is needed or not, both based on the other time's day or year
   */
  public static String formatPeriodDate(CalendarPeriod p, Date d, DateTimeType dtType, boolean shortYear, boolean shortDay) {
    String result = null;
    
    if (d != null) {
      GregorianCalendar dC = new GregorianCalendar();
      dC.setTime(d);
      int year = dC.get(Calendar.YEAR);
      
      if (dtType == DateTimeType.DNS || year == DEFAULT_YEAR) {
        result = null;
      
      } else if (p == null) {
        result = dtType.hasTime() ?
            (shortDay ? DATE_TIME_SHORT_FORMAT.format(d) : TIME_FORMAT.format(d)) :
            (shortDay ? MONTH_DAY_FORMAT.format(d) : null);
      
      } else {
        GregorianCalendar pC = new GregorianCalendar();
        pC.setTime(p.getDate());
        
        if (dtType.hasTime()) {
          if (shortYear) {            
            // Matching compares only the day-of-year field of the two calendars.
            if (dC.get(Calendar.DAY_OF_YEAR) == pC.get(Calendar.DAY_OF_YEAR)) {
              return StringUtils.notNull(TIME_FORMAT.format(d));
            }
          } 
        
          if (shortDay) {
            result = year == pC.get(Calendar.YEAR) ? DATE_TIME_SHORT_FORMAT.format(d) : DATE_TIME_FORMAT.format(d);
          } else {
            result = TIME_FORMAT.format(d);
          }
          
        } else {  
          if (shortDay) {
            result = year == pC.get(Calendar.YEAR) ? MONTH_DAY_FORMAT.format(d) : DATE_FORMAT.format(d);
          } else {
            result = null;
          }
        }
      }
    }
    
    // Every path except the early time-only return funnels through StringUtils.notNull here.
    return StringUtils.notNull(result);
  }

  /**
   * Double.MAX_VALUE acts as the no-value marker and yields null.
   */
  public static String formatValue(double value) {
    return formatValueWithSuffix(value, null);
  }
  
  public static String formatValueSafe(double value) {
    return StringUtils.notNull(formatValueWithSuffix(value, null));
  }
  
  /**
   * A non-empty suffix is appended after one space, e.g. 12.5 with "%" gives "12.50 %"; "STK" and
   * empty suffixes add nothing.
   */
  public static String formatValueWithSuffix(double value, String suffix) {
    String display = null;
    if (value != Double.MAX_VALUE) {
      display = new StringBuilder().append(PRICE_FORMAT.format(value))
                                   .append(StringUtils.isNotEmpty(suffix) ?  (STK_TYPE.equals(suffix) ? EMPTY : SPACE + suffix) : EMPTY)
                                   .toString();
    }
    return display;
  }
  
  /**
   * Return a safe String representation of {@link AbstractCalendarColumn#formatPrice(double)}.
   * 
   * @param value Econ value
   * @return Safe string for value
   */
  public static String formatPriceSafe(double value) {
    return StringUtils.notNull(formatPrice(value));
  }
  
  /**
   * Uses SHORT_NUMBER_FORMAT and returns null for Double.MAX_VALUE.
   */
  public static String formatPrice(double value) {
    return (value != Double.MAX_VALUE) ? SHORT_NUMBER_FORMAT.format(value) : null;
  }
  /**
   * Formats a number by abbreviating
   * <ul>
   *  <li>numbers of at least 1,000 are abbreviated with 'K' for thousand, e.g. 398K for 398,000.</li>
   *  <li>numbers of at least 1,000,000 are abbreviated with 'M' for million, e.g. 3.98M for 3,980,000.</li>
   *  <li>numbers of at least 1,000,000,000 are abbreviated with 'B' for billion.</li>
   * </ul>
   * @param v to abbreviate
   * @return formatted value or null if the value is not valid
   */
  public static String formatAbbreviated(double v) {
    String valStr = null;
    if (StringUtils.isValidValue(v)) {
      // Each tier compares the absolute value, so negatives keep their sign, e.g. -2500 gives
      // "-2.5K"; a value exactly at a boundary goes to the higher tier, so 1000 gives "1K".
      int comp = Math.abs(v) < THOUSAND ? -1 : (Math.abs(v) == THOUSAND ? 0 : 1);
      if (comp < 0) {
        // Below one thousand the value is not abbreviated, e.g. 999.5 gives "999.50".
        valStr = PRICE_FORMAT.format(v);
      } else {
        comp = Math.abs(v) < MILLION ? -1 : (Math.abs(v) == MILLION ? 0 : 1);
        if (comp < 0) {
          valStr = SHORT_DECIMAL_FORMAT.format(v / THOUSAND) + "K";
        } else {
          comp = Math.abs(v) < BILLION ? -1 : (Math.abs(v) == BILLION ? 0 : 1);
          if (comp < 0) {
            // For example 3,980,000 / MILLION = 3.98, giving "3.98M".
            valStr = SHORT_DECIMAL_FORMAT.format(v / MILLION) + "M";
          } else {
            valStr = SHORT_DECIMAL_FORMAT.format(v / BILLION) + "B";
          }
        }
      }
    }
    return valStr;
  }

  /**
   * Hook for subclasses to change styling; by default it delegates to CalendarUi.
   */
  protected void applyStyle(Component c, WintabColorSchemaStyle style) {
    CalendarUi.applyStyle(c, style);
  }
  /**
   * Adds one leading space only to non-empty text; null and empty strings come back unchanged.
   */
  static public String padLeft(String val) {
    String displayValue = val;
    if (StringUtils.isNotEmpty(displayValue)) {
      displayValue = SPACE + val;
    }
    return displayValue;
  }
  
  /**
   * Adds one trailing space only to non-empty text; null and empty strings come back unchanged.
   */
  static public String padRight(String val) {
    String displayValue = val;
    if (StringUtils.isNotEmpty(displayValue)) {
      displayValue = val + SPACE;
    }
    return displayValue;
  }
}
