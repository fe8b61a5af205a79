package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import feature.messages.Message;
import feature.selector.FeatureKey;

import jclient.AppContext;
import jclient.CellStyler;
import jclient.ApplicationMode;
import jclient.ColumnRow;
import jclient.ModeRestricted;

import ji18n.Language;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortMode;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.basic.TableFlags;
import jtable.jtsrow.JtsRow;

import torlerel.TickTag;

import trader.common.tag.ActionTag;

/**
 * Base of the page columns. A column has an id (its code in saved layouts), a help/documentation
 * id and the categories it is filed under. Every column registers itself under its id, so that
 * layouts saved as id lists can be turned back into columns (see {@link #forId(int)}).
 * Width, alignment, position and custom colours are kept per column.
 */
public abstract class Column extends jclient.Column implements IColumn, ModeRestricted, Cloneable, BaseInputPanel, ColumnSpec, jcolumn.quotedetails.QuoteDetailColumn {
    /** Global switches of the column code; false is the normal behaviour. */
    public static boolean flowFlag;
    public static boolean altFlow;
    public static boolean skipChecks;
    public static boolean skipFlag;
    public static boolean dbFlag;

    /**
     * Maps an id to the first column built with it; access is synchronized on the map itself.
     */
    private static final Map<Integer, Column> REGISTRY = new HashMap<Integer, Column>();

    private final int id;
    private final int helpId;
    /** Set by each column class; not a setting, so it is not written out. */
    private final transient ColumnContextList categories;
    protected int m_width = DEFAULT_WIDTH;
    /**
     * The header text; subclasses set it under one of these names, and the first one set is
     * shown (see getHeaderText).
     */
    protected String m_title;
    protected String m_header;
    protected String m_headerName;
    protected String m_headerText;
    protected String m_toolTipText;
    protected String m_name;
    protected String displayName;
    protected String title;
    protected String headerText;
    protected String columnName;
    /** The style of the column's cells. */
    protected transient jclient.CellStyle m_style = new jclient.CellStyle();
    /** The language key of the header, for subclasses that give a key instead of a text. */
    protected String tag;
    /** The header tooltip, set under any of these names. */
    protected String m_tooltip;
    protected String m_toolTip;
    protected String tip;
    protected String tooltip;
    protected String toolTipText;
    protected String columnDescription;
    /** The editor of the column's cells; null for cells that are not edited. */
    protected transient TableCellEditor m_cellEditor;
    /** The same editor under the names other columns set it by; the first one set is used. */
    protected transient TableCellEditor m_editor;
    protected transient TableCellEditor cellEditor;
    protected transient TableCellEditor editor;
    /** The width of the column in characters; 0 when it is given in pixels. */
    private int charWidth;
    private int minWidth;
    private int preferredWidth;
    protected int m_alignment = SwingConstants.RIGHT;
    private int position = -1;
    private boolean shrunk;
    private Color customBackground;
    private Color customForeground;
    private Color backgroundColor;
    private Color foregroundColor;
    /** The layout the column is shown in; null until initColumn. Both names hold it. */
    protected transient Layout settings;
    protected transient Layout m_layout;

    public Column(int id, int helpId, ColumnContextList categories) {
        this.id = id;
        this.helpId = helpId;
        // A null list becomes an empty one, so getCategories never returns null.
        this.categories = categories != null ? categories : new ColumnContextList();
        // Only the first column built with an id is registered, so forId always returns that first
        // one. Clones never register, because clone runs no constructor.
        synchronized (REGISTRY) {
            if (!REGISTRY.containsKey(id)) {
                REGISTRY.put(id, this);
            }
        }
    }

    public Column(int id, ColumnContextList categories) {
        this(id, 0, categories);
    }

    /**
     * The first column created with the id; null when there is none. The default ticker and
     * order columns are created on the first look-up.
     */
    public static Column forId(int id) {
        // Both initializations run before the look-up, so the ids of the default ticker and order
        // columns resolve even if nothing has built those columns yet.
        TickerColumns.ensureInitialized();
        OrderColumns.ensureInitialized();
        synchronized (REGISTRY) {
            return REGISTRY.get(id);
        }
    }

    /** The running session; the same as getApp. */
    protected static AppContext getApplication() {
        return getApp();
    }

    public static AppContext getApp() {
        return AppContext.getInstance();
    }

    /** The application context; the column subclasses name it in several ways. */
    public static AppContext getAppContext() {
        return getApp();
    }

    public static AppContext getContext() {
        return getApp();
    }

    protected static AppContext appContext() {
        return getApp();
    }

    protected static AppContext app() {
        return getApp();
    }

    protected static AppContext client() {
        return getApp();
    }

    /** The services of the application (order panel, rules, order events). */
    protected static trader.common.factory.ApplicationFactory getServices() {
        return getApp().getServices();
    }

    protected static AppContext context() {
        return getApp();
    }

    protected static AppContext controller() {
        return getApp();
    }

    protected static AppContext getClient() {
        return getApp();
    }

    protected static AppContext getOwner() {
        return getApp();
    }

    /**
     * The id of this one column among others of its type (separators); the type id until one is
     * set.
     */
    private long instanceId = Long.MAX_VALUE;
    /** The style the cell text of the column is drawn in; plain until a subclass sets one. */
    protected transient java.awt.Font rendererStyle;

    public int getId() {
        // Long.MAX_VALUE means no instance id. A set value is cut to int and wraps outside that
        // range; for example, 2^32 + 5 gives 5.
        return instanceId != Long.MAX_VALUE ? (int) instanceId : id;
    }

    public void setId(long instanceId) {
        this.instanceId = instanceId;
    }

    /** How the cell values of the column are written; plain text unless a subclass says otherwise. */
    public java.text.Format getFormat() {
        return null;
    }

    /**
     * The type id, even when setId has given this column an instance id.
     */
    public int getColId() {
        return id;
    }

    public int getColid() {
        return id;
    }

    public int getColumnId() {
        return id;
    }

    public int getIndex() {
        // Returns the id, not the position in the layout; getColumnIndex gives the position.
        return id;
    }

    /** The id of the help topic of the column. */
    public String getHelpId() {
        return String.valueOf(helpId);
    }

    /** The key of the column in saved settings. */
    public String getKey() {
        // Keyed on the type id, so instances with their own instance ids share one key.
        return String.valueOf(id);
    }

    public ColumnContextList getCategories() {
        return categories;
    }

    /** The header text the subclass set; a translated default when it set none. */
    public String getHeaderText() {
        // The fields are checked in this order and the first non-null one wins. An empty string
        // counts as set and gives an empty header.
        String[] names = { m_title, m_header, m_headerName, m_headerText, m_name, displayName, title, headerText, columnName };
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                return names[i];
            }
        }
        // With no header and no tag, the key is "Column_" followed by the id; for example, id 42
        // looks up "Column_42".
        return Language.get(tag != null ? tag : "Column_" + id);
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public void setHeader(String header) {
        // Every header setter writes m_title, the first field getHeaderText reads, so the last
        // setter called wins.
        m_title = header;
    }

    public void setHeaderText(String header) {
        m_title = header;
    }

    public void setName(String name) {
        m_title = name;
    }

    public void setLabel(String label) {
        m_title = label;
    }

    public void setColumnTitle(String title) {
        m_title = title;
    }

    public void setToolTip(String tooltip) {
        // Every tooltip setter writes m_tooltip, which getTooltip reads before any other tooltip
        // field.
        m_tooltip = tooltip;
    }

    public void setTooltip(String tooltip) {
        m_tooltip = tooltip;
    }

    public void setHeaderToolTip(String tooltip) {
        m_tooltip = tooltip;
    }

    public void setToolTipText(String tooltip) {
        m_tooltip = tooltip;
    }

    public void setTooltipText(String tooltip) {
        m_tooltip = tooltip;
    }

    public void setColumnTooltip(String tooltip) {
        m_tooltip = tooltip;
    }

    /** The key of the header text in the language files. */
    /** The width of the column in characters: its width id, the number its initColumn takes. */
    public int getNumberOfCharacters() {
        // The same field as getWidth, so setWidth, setMinWidth and setMaximumWidth change this
        // value too.
        return m_width;
    }

    public void setTag(String key) {
        tag = key;
    }

    public void setTip(String tooltip) {
        m_tooltip = tooltip;
    }

    /** The description of the column, shown as its header tooltip. */
    public void setDescription(String description) {
        m_tooltip = description;
    }

    /** The header tooltip the subclass set; the header text when it set none. */
    @Override
    public String getTooltip(ColumnedTableModel model) {
        // Tooltip fields are read in this order; note that m_toolTipText is read after tooltip.
        String text = m_tooltip != null ? m_tooltip : m_toolTip != null ? m_toolTip : tip != null ? tip : tooltip != null ? tooltip : m_toolTipText != null ? m_toolTipText : toolTipText != null ? toolTipText : columnDescription;
        // With no tooltip set, the header text doubles as the tooltip.
        return text != null ? text : getHeaderText();
    }

    public ApplicationMode requiredMode() {
        return ApplicationMode.TRADING;
    }

    /** False when the application's mode does not allow the column. */
    public boolean isAvailable() {
        return getApp().getApplicationMode().acceptsUI(this);
    }

    /** A column that is always shown cannot be removed from its layout. */
    public boolean isAlwaysShown() {
        return false;
    }

    /**
     * Binds the column to the layout it is shown in. Subclasses hook in by overriding
     * initColumn, initialize, configure or updateColumn; each one hands on to the next.
     */
    public void initColumn(AppContext context, Layout layout, int pos) {
        // The layout is set before initialize, so every hook further down the chain can call
        // getLayout.
        setLayout(layout);
        this.position = pos;
        // Each step only forwards: initialize, configure, init, setup, layoutCell, then
        // updateColumn. An override that does not call super stops the chain there.
        initialize(context, layout, pos);
    }

    public void initialize(AppContext context, Layout layout, int pos) {
        configure(context, layout, pos);
    }

    /** The text of an editor value; the value itself when it is a string, null for none. */
    protected static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /** Shows an error of editing the row's cell over the main window. */
    public void showError(ColumnRow row, String message) {
        showError(row, message, null);
    }

    /** Shows an error of editing the row's cell over the parent; over the main window for null. */
    public void showError(ColumnRow row, String message, Component parent) {
        // A null parent falls back to the main window.
        jutils.StringUtils.showError(parent != null ? parent : AppContext.getMainWindow(), message);
    }

    /** The component an error of editing the cell is shown over: the main window. */
    protected Component getErrorContext(ColumnedTableModel table, Object element) {
        return AppContext.getMainWindow();
    }

    public void configure(AppContext context, Layout layout, int pos) {
        init(context, layout, pos);
    }

    public void init(AppContext context, Layout layout, int pos) {
        setup(context, layout, pos);
    }

    public void setup(AppContext context, Layout layout, int pos) {
        layoutCell(context, layout, pos);
    }

    public void layoutCell(AppContext context, Layout layout, int pos) {
        updateColumn(context, layout, pos);
    }

    public void updateColumn(AppContext context, Layout layout, int pos) {
    }

    public Layout getLayout() {
        return settings;
    }

    /** The layout of the table that holds the column. */
    public Layout getHostLayout() {
        return getLayout();
    }

    public void setLayout(Layout layout) {
        // Both fields are always set together, so code reading either name sees the same layout.
        this.settings = layout;
        this.m_layout = layout;
    }

    @Override
    public int getWidth() {
        return m_width;
    }

    public void setWidth(int width) {
        // Raised to minWidth at least; for example, with minWidth 40, setWidth(25) stores 40. The
        // maximum is applied only when setMaximumWidth is called.
        this.m_width = Math.max(width, minWidth);
    }

    /** Sets the width the column starts with and prefers. */
    public void setDefaultWidth(int width) {
        setWidth(width);
        // preferredWidth keeps the value asked for, even when setWidth raised the stored width to
        // minWidth.
        preferredWidth = width;
    }

    public int getPreferredWidth() {
        // Zero or less means no preference, so the current width is used.
        return preferredWidth > 0 ? preferredWidth : getWidth();
    }

    /** Sets the single integer value of the column: its width. */
    public void setValue(int value) {
        setWidth(value);
    }

    public void setColumnWidth(int width) {
        setWidth(width);
    }

    public void setMinimumWidth(int minWidth) {
        setMinWidth(minWidth);
    }

    public void setPreferredWidth(int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public int getCharWidth() {
        return charWidth;
    }

    public void setCharWidth(int charWidth) {
        this.charWidth = charWidth;
    }

    /** Sets the kind of the column's cells: they are edited with an editor of that kind. */
    public void setCellType(CellType type) {
        // A null type removes the editor; otherwise every call builds a new editor.
        m_cellEditor = type == null ? null : type.createEditor();
    }

    /** Sets the editor of the column's cells. */
    public void setCellEditor(TableCellEditor editor) {
        m_cellEditor = editor;
    }

    @Override
    public TableCellEditor getCellEditor(ColumnedTableModel model, Object row) {
        // m_cellEditor, the field both setters write, takes precedence; the other fields are used
        // only when it is null.
        return m_cellEditor != null ? m_cellEditor : m_editor != null ? m_editor
            : cellEditor != null ? cellEditor : editor;
    }

    public int getMinWidth() {
        return minWidth;
    }

    /** The widest the column may be made; Integer.MAX_VALUE when it may grow freely. */
    private int maxWidth = Integer.MAX_VALUE;

    public int getMaximumWidth() {
        return maxWidth;
    }

    public void setMaximumWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // Lowering the maximum shrinks a wider column at once; for example, width 120 with maximum
        // 100 becomes 100.
        if (m_width > maxWidth) {
            m_width = maxWidth;
        }
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        // Raising the minimum widens a narrower column at once; for example, width 30 with minimum
        // 40 becomes 40.
        if (m_width < minWidth) {
            m_width = minWidth;
        }
    }

    public boolean isShrunk() {
        return shrunk;
    }

    public void setShrunk(boolean shrunk) {
        this.shrunk = shrunk;
    }

    /** The alignment of cells that set none: right, for numbers. */
    protected static int defaultAlignment() {
        return SwingConstants.RIGHT;
    }

    /** An unchangeable list of the market-data fields a column needs. */
    protected static List fieldList(Object[] fields) {
        // Unmodifiable through the list, but backed by the array, so later writes to the array
        // show through the list.
        return Collections.unmodifiableList(Arrays.asList(fields));
    }

    protected static List createFieldList(Object[] fields) {
        return fieldList(fields);
    }

    protected static List marketDataList(Object[] fields) {
        return fieldList(fields);
    }

    protected static List asList(Object[] fields) {
        return fieldList(fields);
    }

    protected static List toList(Object[] fields) {
        return fieldList(fields);
    }

    protected static List toSnapshotList(Object[] fields) {
        return fieldList(fields);
    }

    protected static List asFieldList(Object[] fields) {
        return fieldList(fields);
    }

    protected static List asMarketDataList(Object[] fields) {
        return fieldList(fields);
    }

    protected static List toFieldList(Object[] fields) {
        return fieldList(fields);
    }

    public int getAlignment() {
        return m_alignment;
    }

    public void setHorizontalAlignment(int alignment) {
        setAlignment(alignment);
    }

    public void setAlignment(int alignment) {
        this.m_alignment = alignment;
    }

    /** The index of the column among its layout's columns; -1 when it is not placed. */
    public int getColumnIndex() {
        // -1 until initColumn or setPosition places the column.
        return position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isColorCustomizable() {
        return true;
    }

    public Color getCustomBackground() {
        return customBackground;
    }

    public void setCustomBackground(Color customBackground) {
        this.customBackground = customBackground;
    }

    public Color getCustomForeground() {
        return customForeground;
    }

    public void setCustomForeground(Color customForeground) {
        this.customForeground = customForeground;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** The default colours of the column's cells. */
    public void setBackground(Color color) {
        setBackgroundColor(color);
    }

    public void setForeground(Color color) {
        this.foregroundColor = color;
    }

    public void setForegroundColor(Color color) {
        setForeground(color);
    }

    public void setTextColor(Color color) {
        setForeground(color);
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    /** Colour for a rising value; the layout's up foreground unless a subclass says otherwise. */
    public Color getUpColor() {
        // Without a layout, the layout class's default up and down colours are used.
        return settings != null ? settings.getUpForeground() : Layout.DEFAULT_UP_FOREGROUND;
    }

    public Color getDownColor() {
        return settings != null ? settings.getDownForeground() : Layout.DEFAULT_DOWN_FOREGROUND;
    }

    /** True when the layout sets its own colour for rising ticks. */
    protected boolean useTickUpColor() {
        return settings != null && settings.getTickUpColor() != null;
    }

    protected boolean useTickDownColor() {
        return settings != null && settings.getTickDownColor() != null;
    }

    /** The value the column shows for the row; null for none. */
    public Object getValue(ColumnRow row) {
        return getDisplayValue(row);
    }

    public Object getDisplayValue(ColumnRow row) {
        return null;
    }

    /** The number the rows sort by; Double.MAX_VALUE for none. */
    protected double getSortValue(ColumnRow row) {
        // Double.MAX_VALUE by default, so rows without a number sort together at one end.
        return getNumericValue(row);
    }

    protected double getNumericValue(ColumnRow row) {
        return Double.MAX_VALUE;
    }

    /** The row's number, as getNumericValue gives it. */
    public final double numericValue(ColumnRow row) {
        return getNumericValue(row);
    }

    public Object getCellValue(ColumnRow row) {
        return getValue(row);
    }

    /**
     * Fills the renderer for the row: the value, the colours, then any decoration. Subclasses
     * hook in by overriding one of the prepareRenderer, configureRenderer, formatCell,
     * customizeRenderer or decorate forms; each one hands on to the next.
     */
    public void renderCell(ColumnRow row, boolean selected, Component comp) {
        // Value first, then colours, then decoration, so a decoration can override both the text
        // and the colours.
        renderValue(row, selected, comp);
        applyColoring(row, selected, comp);
        customizeRenderer(row, selected, comp);
    }

    /** Shows the cell as one the user can edit: its value on the text-field background. */
    protected void showEditor(Component comp) {
        // A look-and-feel without a text-field colour leaves the background as it was.
        java.awt.Color editable = javax.swing.UIManager.getColor("TextField.background");
        if (editable != null) {
            comp.setBackground(editable);
        }
        // Made opaque so the background is painted; a JLabel is not opaque by default.
        if (comp instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) comp).setOpaque(true);
        }
    }

    public void customizeRenderer(ColumnRow row, boolean selected, Component comp) {
        configureRenderer(row, selected, comp);
    }

    public void configureRenderer(ColumnRow row, boolean selected, Component comp) {
        prepareRenderer(row, selected, comp);
    }

    public void prepareRenderer(ColumnRow row, boolean selected, Component comp) {
        decorate(row, selected, comp);
    }

    /** Shows the cell value as text with the column's alignment. */
    public void renderValue(ColumnRow row, boolean selected, Component comp) {
        prepareRenderer(comp, selected, row, getCellValue(row));
    }

    protected void prepareRenderer(Component comp, boolean selected, ColumnRow row, Object value) {
        renderValue(comp, selected, row, value);
        customizeRenderer(comp, selected, row, value);
    }

    /**
     * Shows the cell's value: a number with the column's precision, an icon as no text (the
     * column's customizeRenderer shows it), anything else as its text.
     */
    protected void renderValue(Component comp, boolean selected, ColumnRow row, Object value) {
        Object shown = value;
        // Only Double and Float values are rounded, in the default locale; with precision 2,
        // 3.14159 shows as "3.14". Other values show their own text.
        if (m_precision >= 0 && (value instanceof Double || value instanceof Float)) {
            shown = String.format("%." + m_precision + "f", value);
        }
        // null values and icons show as empty text; an icon is drawn by customizeRenderer.
        renderValue(comp, selected, row, shown == null || shown instanceof javax.swing.Icon ? "" : shown.toString());
    }

    /** Colours the rendered cell of the row, as the column's colouring does. */
    public void updateColors(ColumnRow row, boolean selected, Component comp) {
        applyColoring(row, selected, comp);
    }

    /** The style the column's cells are drawn in: the session's display style. */
    protected int getDisplayStyle() {
        return AppContext.getInstance().getDisplayStyle();
    }

    /** Adjusts the rendered cell for the cell's value (such as an icon); nothing by default. */
    protected void customizeRenderer(Component comp, boolean selected, ColumnRow row, Object value) {
    }

    /** Told of a new value for the cell that the column does not show at once; nothing by default. */
    public void ignoreUpdate(ColumnedTableModel model, Object row, Object value) {
    }

    /** The number of decimals a number of the column shows; -1 shows it as it is. */
    protected int m_precision = -1;

    public int getPrecision() {
        return m_precision;
    }

    public void setPrecision(int precision) {
        m_precision = precision;
    }

    /** Shows the text in the rendered cell, as renderValue does. */
    public void renderText(Component comp, boolean selected, ColumnRow row, String text) {
        renderValue(comp, selected, row, text);
    }

    public void renderValue(Component comp, boolean selected, ColumnRow row, String text) {
        // Components that are not labels are left untouched.
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(text);
            ((JLabel) comp).setHorizontalAlignment(m_alignment);
        }
    }

    /** Styles the rendered cell; nothing by default. */
    public void decorate(CellStyler styler, Component comp) {
    }

    /** Adds icons or marks to a rendered cell; nothing by default. */
    public void decorate(ColumnRow row, boolean selected, Component comp) {
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel model) {
        return getCellRenderer(model);
    }

    public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
        return IColumn.super.getRenderer(model);
    }

    @Override
    public String getTooltipAt(ColumnedTableModel model, Object row, MouseEvent event) {
        return getToolTipText(model, row, event);
    }

    public String getToolTipText(ColumnedTableModel model, Object row, MouseEvent event) {
        return getTooltipText(model, row, event);
    }

    public String getTooltipText(ColumnedTableModel model, Object row, MouseEvent event) {
        return getToolTip(model, row, event);
    }

    public String getToolTip(ColumnedTableModel model, Object row, MouseEvent event) {
        return getTooltip(model, row, event);
    }

    public String getTooltip(ColumnedTableModel model, Object row, MouseEvent event) {
        return null;
    }

    @Override
    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        prepareRenderer(model, row, comp, selected, hasFocus);
    }

    /** The same for a row of a row model, which is not a columned model: the cell is filled without one. */
    public void renderCell(jtable.jtsrow.RowTableModel model, ColumnRow row, Component comp, boolean selected,
            boolean hasFocus) {
        // The row model is dropped; the cast of null only selects the ColumnedTableModel overload.
        renderCell((ColumnedTableModel) null, row, comp, selected, hasFocus);
    }

    public void prepareRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        configureRenderer(model, row, comp, selected, hasFocus);
    }

    public void configureRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        // The order is fixed: preparation, then the value and colours, then the decoration, so a
        // decoration sees the finished cell.
        configureRenderer(model, row, comp, selected);
        formatCell(model, row, comp, hasFocus, selected);
        decorateCell(model, row, comp, selected, hasFocus);
    }

    /** Adds marks or colours to the formatted cell; nothing by default. */
    public void decorateCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
    }

    public void configureRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected) {
        prepareRenderer(model, row, comp, selected);
    }

    /** Sets up the renderer (or editor) for the row before its value is shown; nothing by default. */
    public void prepareRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected) {
    }

    public void formatCell(ColumnedTableModel model, Object row, Component comp, boolean hasFocus, boolean selected) {
        if (row instanceof ColumnRow) {
            renderCell((ColumnRow) row, selected, comp);
        } else {
            // Rows that are not ColumnRows use the interface's own rendering and skip the column's
            // hooks.
            IColumn.super.renderCell(model, row, comp, selected, hasFocus);
        }
    }

    @Override
    public boolean isEditable(ColumnedTableModel model, Object row) {
        return isCellEditable(model, row);
    }

    public boolean isCellEditable(ColumnedTableModel model, Object row) {
        return false;
    }

    @Override
    public void renderEditor(ColumnedTableModel model, Object row, Component editorComp, boolean selected) {
        prepareEditor(model, row, editorComp, selected);
    }

    public void prepareEditor(ColumnedTableModel model, Object row, Component editorComp, boolean selected) {
        configureEditor(model, row, editorComp, selected);
    }

    public void configureEditor(ColumnedTableModel model, Object row, Component editorComp, boolean selected) {
        // Editors for rows that are not ColumnRows get no column-specific set-up.
        if (row instanceof ColumnRow) {
            configureEditor((ColumnRow) row, selected, editorComp);
        }
    }

    public void configureEditor(ColumnRow row, boolean selected, Component editorComp) {
    }

    /** Whether the rows may be sorted by this column. */
    public boolean isSortable() {
        return true;
    }

    /**
     * The feature that must be on for the column; null when it needs none. Subclasses name it by
     * overriding getFeature, getFeatureKey or getSelectorType.
     */
    public FeatureKey getFeature() {
        // Each step only forwards, ending in getSelectorType; an override anywhere in the chain
        // replaces the steps after it.
        return getSelector();
    }

    public FeatureKey getSelector() {
        return getFeatureKey();
    }

    public FeatureKey getFeatureKey() {
        return getSelectorType();
    }

    public FeatureKey getSelectorType() {
        return null;
    }

    /** The generic ticks the column needs; null when it needs none. */
    public TickTag[] getGenericTicks() {
        return null;
    }

    /** The name of the column in the column chooser: its header text. */
    public String getLabel() {
        return getHeaderText();
    }

    /** True when the user may add the column to a layout. */
    public boolean isSelectable() {
        return isAvailable();
    }

    /** True when the column applies to the row of the model. */
    public boolean isEnabledFor(ColumnedTableModel model, Object row) {
        return true;
    }

    public boolean isSortable(ColumnedTableModel model) {
        return isSortable();
    }

    private transient Comparator cachedComparator;

    /** The comparator a column built once and keeps; null until it is set. */
    protected Comparator getCachedComparator() {
        return cachedComparator;
    }

    protected void setCachedComparator(Comparator comparator) {
        this.cachedComparator = comparator;
    }

    /** The position the column takes in its layout when none is asked for: where it was placed. */
    public int getDefaultAnchor() {
        return position;
    }

    /** Whether the order of the row supports every one of the attributes; rows without an order support none. */
    public boolean supportsAttributes(ColumnRow row, norrivio.Attribute[] attributes) {
        jclient.Order order = row == null ? null : row.getOrder();
        // A row without an order fails, even for an empty attribute list.
        if (order == null) {
            return false;
        }
        // With an order, an empty attribute list passes.
        for (norrivio.Attribute attribute : attributes) {
            if (!attribute.isSupported(order, order.getAttributes(), order.getExecutionContext())) {
                return false;
            }
        }
        return true;
    }

    /** Whether an edited value may be applied to the row; an empty edit is dropped. */
    public boolean acceptsValue(Object value, ColumnRow row) {
        // Text made only of whitespace counts as empty; for example, "  " is refused.
        return value != null && !(value instanceof String && ((String) value).trim().length() == 0);
    }

    /** A copy of the column with its width, alignment and colours, for another layout. */
    public Column copy() {
        // A shallow copy: it shares its editors, style and layout with the original, and it is not
        // registered under its id.
        return (Column) clone();
    }

    /** Columns are always cloneable, so their clone does not throw. */
    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable; wrapped unchecked so copy needs no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** True for columns that show text rather than numbers. */
    public boolean isTextColumn() {
        return false;
    }

    /** True for columns whose value does not change with market data. */
    protected boolean isStatic() {
        return false;
    }

    /** True when the column needs a market-data subscription the user may not have. */
    public boolean needsSubscription() {
        return false;
    }

    public boolean isSubscribed() {
        return true;
    }

    /** The id of the group of columns the column belongs to in the column chooser; 0 for none. */
    public int getGroupId() {
        return 0;
    }

    /** True when rows may be filtered by the column's values. */
    protected boolean isFilterable() {
        return false;
    }

    /** True when the rows of the group may be filtered by the column. */
    public boolean isFilterable(JtsRow group) {
        return isFilterable();
    }

    /** True when the column's values add up to a total. */
    public boolean isSummable() {
        return false;
    }

    public boolean isCopyable() {
        return true;
    }

    /** True when the row passes the column's filter; every row does by default. */
    public boolean matchesFilter(ColumnedTableModel model, Object row) {
        return true;
    }

    public void handleMouseMove(ColumnedTableModel model, Object row, MouseEvent event) {
    }

    /** The icon of the row's cell; null for none. */
    public Icon getIcon(ColumnRow row) {
        return null;
    }

    /** The same as clearColors. */
    public void resetColors(Component comp) {
        clearColors(comp);
    }

    /** Draws the cell on the colour. */
    protected void setCellColor(Component comp, Color color) {
        setBackground(comp, color);
    }

    /** Gives the cell back the plain colours of the layout. */
    public void clearColors(Component comp) {
        // Without a layout, both colours become null, so the component takes its parent's colours.
        comp.setBackground(settings != null ? settings.normalBackground() : null);
        comp.setForeground(settings != null ? settings.normalForeground() : null);
    }

    /** Colours the cell from the row's value; nothing by default. */
    public void applyColors(ColumnRow row, Component comp) {
    }

    public void applyDynamicColors(ColumnRow row, boolean selected, Component comp) {
        applyColors(row, comp);
    }

    /** The kinds of market data the column needs; null when it needs none. */
    public List getMarketDataTypes() {
        return null;
    }

    /** Applies the custom colours of the column to an unselected cell. */
    public void applyColoring(ColumnRow row, boolean selected, Component comp) {
        // Selected cells keep the selection colours, and columns that colour their cells
        // themselves are skipped.
        if (!selected && useDefaultColors()) {
            applyStyle(comp);
        }
    }

    /** Whether cells take the column's own colours; a column that colours its cells itself says no. */
    public boolean useDefaultColors() {
        return true;
    }

    /** The column's option bits, as the column set them. */
    private int m_flags;

    public int getFlags() {
        return m_flags;
    }

    public void setFlags(int flags) {
        m_flags = flags;
    }

    /** The style the column's cells are drawn in. */
    protected jclient.CellStyle getCellStyle() {
        return m_style;
    }

    /** Gives the cell the column's colours, then the font and background set on the style. */
    protected void applyStyle(Component comp, jclient.CellStyle style) {
        // The column's colours go on first, so colours from the style override them.
        applyStyle(comp);
        if (style != null) {
            style.applyTo(comp);
        }
    }

    public void applyStyle(Component comp) {
        // On each side, the user's custom colour takes precedence over the column's own default
        // colour.
        if (customBackground != null) {
            setBackground(comp, customBackground);
        } else if (backgroundColor != null) {
            setBackground(comp, backgroundColor);
        }
        if (customForeground != null) {
            setForeground(comp, customForeground);
        } else if (foregroundColor != null) {
            setForeground(comp, foregroundColor);
        }
    }

    /**
     * The comparator for a table sorted by this column. Columns that sort by a direction override
     * getComparator(SortMode); the default compares the cell values.
     */
    public Comparator getComparator(SortSpec spec) {
        // The sort spec is not used; overrides of getComparator(SortMode) receive a null mode from
        // here.
        return getComparator((SortMode) null);
    }

    public Comparator getComparator(SortMode mode) {
        return new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Objects that are not ColumnRows compare equal to everything.
                if (!(o1 instanceof ColumnRow) || !(o2 instanceof ColumnRow)) {
                    return 0;
                }
                // Compares cell values, not getSortValue numbers, so columns that sort by a number
                // need their own comparator.
                return ColumnSorter.compare(getCellValue((ColumnRow) o1), getCellValue((ColumnRow) o2));
            }
        };
    }

    public void handleClick(ColumnedTableModel model, Object row, MouseEvent e) {
        handleMouseClick(model, row, e);
    }

    public void handleMouseClick(ColumnedTableModel model, Object row, MouseEvent e) {
    }

    @Override
    public void onClick(ColumnedTableModel model, Object row, MouseEvent event) {
        handleClick(model, row, event);
    }

    /**
     * Puts the column's own settings into the panel shown by the column editor. Subclasses hook
     * in by overriding wrapCustomPanel, buildCustomPanel or addSettings.
     */
    public JPanel wrapCustomPanel(JPanel custom) {
        return buildCustomPanel(custom);
    }

    public JPanel buildCustomPanel(JPanel panel) {
        return addSettings(panel);
    }

    public JPanel addSettings(JPanel panel) {
        return panel;
    }

    @Override
    public CellColoringRule getCellColoringRule(Object row) {
        return getColoringRule(row);
    }

    public CellColoringRule getColoringRule(Object row) {
        return IColumn.super.getCellColoringRule(row);
    }

    /** True when a changed value is highlighted for a moment. */
    public boolean isHighlightOnChange() {
        return false;
    }

    /** True when the rows sort by the value of the column rather than by its text. */
    public boolean isSortableByValue() {
        return true;
    }

    /** Adds the column to the set unless a column with its id is there. */
    public void addToColumns(Columns columns) {
        // Checked by getId, so a column with its own instance id is not mistaken for another
        // column of its type.
        if (!columns.contains(getId())) {
            columns.add(this);
        }
    }

    /** The message shown when the market data of the column needs a subscription; null for none. */
    public Message getSubscriptionMessage() {
        return null;
    }

    /** The portal page through which the subscription is made; null for none. */
    public String getSubscriptionAction() {
        return null;
    }

    /** Whether the column shows data without the subscription too. */
    public boolean isSubscriptionOptional() {
        return false;
    }

    public String getSubscriptionLink() {
        return null;
    }

    /** Whether the data source of the column is on; a column without one is always on. */
    public boolean isDataSourceEnabled() {
        return true;
    }

    public String getDataSourceLabel() {
        return null;
    }

    public ActionTag getDataSourceTag() {
        return null;
    }

    @Override
    public void onHeaderClick(TableFlags table, MouseEvent event) {
        handleClick(table, event);
    }

    /** A click on the header of the column; nothing by default. */
    public void handleClick(TableFlags table, MouseEvent event) {
    }

    /** Called when the column editor's panel is closed with OK. */
    public void onCustomPanelOK() {
    }

    /** The colours a cell of the column has when nothing marks it: the user's, else the column's. */
    public Color getDefaultForeground() {
        return customForeground != null ? customForeground : foregroundColor;
    }

    public Color getDefaultBackground() {
        return customBackground != null ? customBackground : backgroundColor;
    }

    /** True when the user gave the column colours of its own. */
    protected boolean hasCustomColors() {
        return customBackground != null || customForeground != null;
    }

    protected static void setCellBackground(Component comp, Color color) {
        setBackground(comp, color);
    }

    protected static void setCellForeground(Component comp, Color color) {
        setForeground(comp, color);
    }

    protected static void setBackground(Component comp, Color color) {
        if (color != null) {
            // Opacity changes only when a colour is given, so a null colour leaves the cell
            // exactly as it was.
            if (comp instanceof JComponent) {
                ((JComponent) comp).setOpaque(true);
            }
            comp.setBackground(color);
        }
    }

    protected static void setForeground(Component comp, Color color) {
        if (color != null) {
            comp.setForeground(color);
        }
    }

    protected static void setBackgroundColor(Component comp, Color color) {
        setBackground(comp, color);
    }

    protected static void applyBackground(Component comp, Color color) {
        setBackground(comp, color);
    }

    protected static void applyForeground(Component comp, Color color) {
        setForeground(comp, color);
    }

    protected static void setForegroundColor(Component comp, Color color) {
        setForeground(comp, color);
    }

    @Override
    public String toString() {
        return getHeaderText();
    }

    /** Styles a rendered cell: a frozen row's cell on the frozen background; nothing else by default. */
    public void styleCell(ColumnedTableModel model, Object row, Component comp, boolean isFrozen, boolean active) {
        if (isFrozen) {
            // Only the frozen state is acted on; the active flag has no effect by default.
            setBackground(comp, jutils.Colors.FROZEN_BACKGROUND);
        }
    }

    /** The window that owns a message about an edit of the cell: the main window. */
    protected Component getEditorOwner(ColumnedTableModel model, Object row) {
        return AppContext.getMainFrame();
    }

    /** The code of the number format the column's values take; 0 for the plain one. */
    protected int m_formatCode;

    public int getFormatCode() {
        return m_formatCode;
    }

    public void setFormat(int formatCode) {
        m_formatCode = formatCode;
    }

    private boolean editable;

    /** Whether the user may edit the column's cells at all; not unless setEditable was called. */
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Whether the column shows a price of the row's contract. */
    public boolean isPriceColumn() {
        return false;
    }
}
