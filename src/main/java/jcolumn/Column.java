package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ColumnRow;
import jclient.ModeRestricted;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

/**
 * Base of the page columns. A column has an id (its code in saved layouts), a help/documentation
 * id and the categories it is filed under. Every column registers itself under its id, so that
 * layouts saved as id lists can be turned back into columns (see {@link #forId(int)}).
 * Width, alignment, position and custom colours are kept per column.
 */
public abstract class Column implements IColumn, ModeRestricted {
    /** Global switches of the column code; false is the normal behaviour. */
    public static boolean flowFlag;
    public static boolean altFlow;
    public static boolean skipChecks;
    public static boolean skipFlag;

    private static final Map<Integer, Column> REGISTRY = new HashMap<Integer, Column>();

    private final int id;
    private final int helpId;
    private final ColumnContextList categories;
    private int width = DEFAULT_WIDTH;
    private int minWidth;
    private int alignment = SwingConstants.RIGHT;
    private int position = -1;
    private boolean shrunk;
    private Color customBackground;
    private Color customForeground;
    private Color backgroundColor;
    private transient Layout layout;

    public Column(int id, int helpId, ColumnContextList categories) {
        this.id = id;
        this.helpId = helpId;
        this.categories = categories != null ? categories : new ColumnContextList();
        synchronized (REGISTRY) {
            if (!REGISTRY.containsKey(id)) {
                REGISTRY.put(id, this);
            }
        }
    }

    public Column(int id, ColumnContextList categories) {
        this(id, 0, categories);
    }

    /** The first column created with the id; null when there is none. */
    public static Column forId(int id) {
        synchronized (REGISTRY) {
            return REGISTRY.get(id);
        }
    }

    public static AppContext getApp() {
        return AppContext.getInstance();
    }

    public int getId() {
        return id;
    }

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
        return id;
    }

    public int getHelpId() {
        return helpId;
    }

    /** The key of the column in saved settings. */
    public String getKey() {
        return String.valueOf(id);
    }

    public ColumnContextList getCategories() {
        return categories;
    }

    /** The translated header; subclasses with a fixed text override it. */
    public String getHeaderText() {
        return Language.get("Column_" + id);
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

    public void initColumn(AppContext context, Layout layout, int pos) {
        this.layout = layout;
        this.position = pos;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public int getPreferredWidth() {
        return getWidth();
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        if (width < minWidth) {
            width = minWidth;
        }
    }

    public boolean isShrunk() {
        return shrunk;
    }

    public void setShrunk(boolean shrunk) {
        this.shrunk = shrunk;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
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

    /** Colour for a rising value; the layout's up foreground unless a subclass says otherwise. */
    public Color getUpColor() {
        return layout != null ? layout.getUpForeground() : Layout.DEFAULT_UP_FOREGROUND;
    }

    public Color getDownColor() {
        return layout != null ? layout.getDownForeground() : Layout.DEFAULT_DOWN_FOREGROUND;
    }

    /** The value the column shows for the row; null for none. */
    public Object getValue(ColumnRow row) {
        return null;
    }

    public Object getCellValue(ColumnRow row) {
        return getValue(row);
    }

    /** Fills the renderer for the row: the value as text, alignment and colours. */
    public void renderCell(ColumnRow row, boolean selected, Component comp) {
        if (comp instanceof JLabel) {
            Object value = getCellValue(row);
            ((JLabel) comp).setText(value == null ? "" : value.toString());
            ((JLabel) comp).setHorizontalAlignment(alignment);
        }
        applyColoring(row, selected, comp);
    }

    @Override
    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        if (row instanceof ColumnRow) {
            renderCell((ColumnRow) row, selected, comp);
        } else {
            IColumn.super.renderCell(model, row, comp, selected, hasFocus);
        }
    }

    /** Applies the custom colours of the column to an unselected cell. */
    public void applyColoring(ColumnRow row, boolean selected, Component comp) {
        if (!selected) {
            applyStyle(comp);
        }
    }

    public void applyStyle(Component comp) {
        if (customBackground != null) {
            setBackground(comp, customBackground);
        } else if (backgroundColor != null) {
            setBackground(comp, backgroundColor);
        }
        if (customForeground != null) {
            setForeground(comp, customForeground);
        }
    }

    public void handleClick(ColumnedTableModel model, Object row, MouseEvent e) {
    }

    @Override
    public void onClick(ColumnedTableModel model, Object row, MouseEvent event) {
        handleClick(model, row, event);
    }

    /** Puts the column's own settings panel into the panel shown by the column editor. */
    public JPanel wrapCustomPanel(JPanel custom) {
        return custom;
    }

    /** Called when the column editor's panel is closed with OK. */
    public void onCustomPanelOK() {
    }

    protected static void setBackground(Component comp, Color color) {
        if (color != null) {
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

    @Override
    public String toString() {
        return getHeaderText();
    }
}
