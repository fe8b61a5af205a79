package jcolumn;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;

import feature.roe.SpeedPanelAttributeCollection;
import feature.roe.SpeedSettings;

import jclient.AppContext;

import jtable.layout.LayoutScope;

/**
 * A named page layout: the primary (left, ticker) columns, the secondary (right, order) columns,
 * extra and hidden columns, the colours of its cells and a few display options. Its kind is the
 * {@link LayoutKind} of the same name. Changes are announced to the layout observers; inside a
 * transaction the announcement waits until the transaction ends. {@link #takeSnapshot()} records
 * the columns, {@link #getDiff()} and {@link #hasChanges()} compare against that record, and
 * {@link #commit()} makes the current columns the new record.
 */
public class Layout implements java.awt.LayoutManager {
    public static final Color DEFAULT_UP_FOREGROUND = new Color(0, 140, 0);
    public static final Color DEFAULT_DOWN_FOREGROUND = new Color(200, 0, 0);

    /**
     * Shared by all layouts. It is read and advanced only under the class lock in the constructor,
     * so ids stay unique across threads.
     */
    private static int nextId = 1;

    /** Numbers the layouts of this run; not a setting, so it is not written out. */
    private final transient int id;
    private String name;
    /** The session the columns are set up in; not a setting, so it is not written out. */
    private transient AppContext context;
    /**
     * The primary side is a TickerColumns; getColumns relies on this when it casts.
     */
    private final Columns leftColumns = new TickerColumns();
    private final Columns rightColumns = new Columns();
    private final Columns extraColumns = new Columns();
    private final Columns hiddenColumns = new Columns();
    /**
     * Holds colours and Boolean switches by key. A value of another type reads as the getter's
     * default.
     */
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private final Map<String, Object> customization = new HashMap<String, Object>();
    private final List<String> errors = new ArrayList<String>();
    private final SpeedSettings speedSettings = new SpeedSettings();
    private final SpeedPanelAttributeCollection attributeCollection = new SpeedPanelAttributeCollection();
    private final Notifier observers = new Notifier();
    /**
     * Set by takeSnapshot, which every constructor runs, so getDiff always has a base.
     */
    private Columns snapshotLeft;
    private Columns snapshotRight;
    private boolean inTransaction;
    /**
     * True while a change waits for the end of a transaction; cleared as soon as the observers are
     * told.
     */
    private boolean dirty;
    private boolean readOnly;
    private boolean frozen;
    private boolean userDefined;
    private boolean temporary;
    private boolean sortable;
    private boolean showVerticalLines = true;
    /**
     * 255 is full alpha, i.e. opaque; copy carries the value over.
     */
    private int alphaLevel = 255;

    private final LayoutOptions options = new LayoutOptions();

    /** Whether the user may change the layout's column options. */
    public LayoutOptions getOptions() {
        return options;
    }

    /*
     * A column layout stands where a window that shows it is asked for its layout; as a layout
     * manager it places no components and asks for no room.
     */

    @Override
    public void addLayoutComponent(String name, java.awt.Component comp) {
    }

    @Override
    public void removeLayoutComponent(java.awt.Component comp) {
    }

    @Override
    public java.awt.Dimension preferredLayoutSize(java.awt.Container parent) {
        return new java.awt.Dimension(0, 0);
    }

    @Override
    public java.awt.Dimension minimumLayoutSize(java.awt.Container parent) {
        return new java.awt.Dimension(0, 0);
    }

    @Override
    public void layoutContainer(java.awt.Container parent) {
    }

    /** For the settings reader, which fills the fields. */
    protected Layout() {
        // The name stays null until the settings reader sets it, so until then getKey and toString
        // return null.
        this(null);
    }

    public Layout(String name) {
        // Locks on the class, not on this, because the counter is static.
        synchronized (Layout.class) {
            this.id = nextId++;
        }
        this.name = name;
        // Only the two shown sides are tied to the layout; the extra and hidden lists are not.
        leftColumns.setLayout(this);
        rightColumns.setLayout(this);
        // Snapshots the empty sides, so a fresh layout reports no changes.
        takeSnapshot();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Renaming also changes getKey and getKind, which both derive from the name.
        this.name = name;
        fireChanged();
    }

    /** The key of the layout in saved settings: its name. */
    public String getKey() {
        return name;
    }

    public LayoutKind getKind() {
        return LayoutKind.findByName(name);
    }

    /** The settings the tables of the layout follow: those of its session. */
    public belvalio.Settings getPreferences() {
        // A layout with no context reads the settings of the application-wide context.
        return (context != null ? context : AppContext.getInstance()).getConfiguration();
    }

    public AppContext getContext() {
        return context;
    }

    /** Binds the layout to the session; its columns are initialized for it (their titles are set in setup). */
    public void setContext(AppContext context) {
        this.context = context;
        // Every shown column on both sides is initialized again each time the context is set, not
        // only the first time.
        for (Column column : getColumns()) {
            column.initColumn(context, this, -1);
        }
    }

    public void setClient(AppContext context) {
        setContext(context);
    }

    public Columns getLeftColumns() {
        return leftColumns;
    }

    public Columns getRightColumns() {
        return rightColumns;
    }

    public Columns getPrimaryColumns() {
        return leftColumns;
    }

    public Columns getSecondaryColumns() {
        return rightColumns;
    }

    public Columns primaryColumns() {
        return leftColumns;
    }

    public Columns secondaryColumns() {
        return rightColumns;
    }

    public Columns getExtraColumns() {
        return extraColumns;
    }

    public Columns getHiddenColumns() {
        return hiddenColumns;
    }

    /**
     * All shown columns, as ticker columns: the primary ones, then the secondary ones. A layout with one side gives
     * that side itself, so changes to it are kept; for two sides the result is a copy.
     */
    public TickerColumns getColumns() {
        if (rightColumns.isEmpty()) {
            return (TickerColumns) leftColumns;
        }
        TickerColumns all = (TickerColumns) leftColumns.copy();
        all.addAll(rightColumns);
        all.setLayout(this);
        return all;
    }

    /** The shown column with the id; null when it is not shown. */
    public Column getColumn(int id) {
        // The primary side is searched first, so it wins when both sides hold the id.
        Column c = leftColumns.getByColId(id);
        return c != null ? c : rightColumns.getByColId(id);
    }

    /** Position among all shown columns of the column of the type (its id); -1 when not shown. */
    public int indexOfColumnType(int type) {
        // Counts across both sides: with 3 primary columns, the first secondary column is at index
        // 3.
        return getColumns().indexOf(type);
    }

    public boolean hasColumn(int id) {
        return leftColumns.contains(id) || rightColumns.contains(id);
    }

    /** Whether the column with the id is shown on a side and not hidden. */
    public boolean isVisible(int id) {
        return hasColumn(id) && !hiddenColumns.contains(id);
    }

    /** Whether a column with the key (its id) is shown. */
    public boolean containsColumn(int key) {
        return hasColumn(key);
    }

    public boolean hasColumnId(int id) {
        return hasColumn(id);
    }

    /** The layout's own set of shown columns, edited in place (see removeColumn). */
    public Layout getColumnLayout() {
        return this;
    }

    /** Takes the column with the id off both sides of the layout and tells the observers. */
    public void removeColumn(int id) {
        // Both sides are tried, since the id may be on either. Observers are told only when at
        // least one removal took something off.
        Column left = leftColumns.remove(id);
        Column right = rightColumns.remove(id);
        if (left != null || right != null) {
            fireChanged();
        }
    }

    public boolean hasSecondaryColumn(int id) {
        return rightColumns.contains(id);
    }

    /** True when the layout shows the portfolio columns of its kind. */
    public boolean hasPortfolioChanges() {
        for (int i = 0; i < LayoutKind.PORTFOLIO_COLUMNS.length; i++) {
            if (hasColumn(LayoutKind.PORTFOLIO_COLUMNS[i])) {
                return true;
            }
        }
        return false;
    }

    /** Drops hidden columns from the shown sides and shown columns from the extra ones. */
    public void normalize() {
        // Hidden columns are dropped first, so an extra column that was also hidden counts as not
        // shown and stays among the extras.
        for (int i = hiddenColumns.size() - 1; i >= 0; i--) {
            Column c = hiddenColumns.get(i);
            leftColumns.remove(c);
            rightColumns.remove(c);
        }
        // Runs backwards, so removing by index does not skip the next entry.
        for (int i = extraColumns.size() - 1; i >= 0; i--) {
            if (hasColumn(extraColumns.get(i).getId())) {
                extraColumns.removeElementAt(i);
            }
        }
    }

    public Layout copy() {
        // A new layout, so the copy gets its own id and starts with no observers.
        Layout l = new Layout(name);
        l.context = context;
        l.leftColumns.addAll(leftColumns);
        l.rightColumns.addAll(rightColumns);
        l.extraColumns.addAll(extraColumns);
        l.hiddenColumns.addAll(hiddenColumns);
        l.attributes.putAll(attributes);
        l.customization.putAll(customization);
        // The read-only, frozen and temporary settings, the layout flags, the view state, the
        // speed settings and the errors are not copied.
        l.userDefined = userDefined;
        l.sortable = sortable;
        l.showVerticalLines = showVerticalLines;
        l.alphaLevel = alphaLevel;
        // The copy starts with no pending changes, even if the source had some.
        l.takeSnapshot();
        return l;
    }

    public void takeSnapshot() {
        // Copies of the sides, so later edits to the live sides show up against them in getDiff.
        snapshotLeft = leftColumns.copy();
        snapshotRight = rightColumns.copy();
    }

    public LayoutDiff getDiff() {
        // Built fresh on each call, so hasChanges and getDiffType each build their own diff.
        return new LayoutDiff(snapshotLeft, leftColumns.copy(), snapshotRight, rightColumns.copy());
    }

    public Columns.DiffType getDiffType() {
        return getDiff().getType();
    }

    public boolean hasChanges() {
        return !getDiff().isEmpty();
    }

    /** Makes the current columns the new snapshot and announces the change. */
    public void commit() {
        // The snapshot is taken first, so observers already see no pending change. Inside a
        // transaction, the announcement waits for its end.
        takeSnapshot();
        fireChanged();
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Leaving a transaction announces the changes made during it. */
    public void setInTransaction(boolean inTransaction) {
        this.inTransaction = inTransaction;
        // Only a change made during the transaction is announced; ending one with nothing changed
        // stays silent. Being a single flag, not a count, ending a nested transaction also ends
        // the outer one.
        if (!inTransaction && dirty) {
            fireChanged();
        }
    }

    public void fireChanged() {
        // Set before the check, so a change made inside a transaction is remembered for its end.
        dirty = true;
        if (!inTransaction) {
            // Cleared before notifying, so a change an observer makes in response is announced
            // again rather than lost.
            dirty = false;
            observers.notifyChanged(this);
        }
    }

    public void fireLayoutChanged() {
        fireChanged();
    }

    public void refresh() {
        fireChanged();
    }

    public void addLayoutObserver(Observer o) {
        observers.addObserver(o);
    }

    public void removeLayoutObserver(Observer o) {
        observers.deleteObserver(o);
    }

    private Object viewState;
    private int flags;

    /** Whether the layout has the flag (see BranchFlags). */
    public boolean hasFlag(int flag) {
        // Any bit of the mask counts: with flags 0b0101, hasFlag(0b0110) is true.
        return (flags & flag) != 0;
    }

    public void setFlag(int flag, boolean on) {
        // Announces nothing. Example: flags 0b0101 with setFlag(0b0100, false) become 0b0001.
        flags = on ? flags | flag : flags & ~flag;
    }


    /** Takes the columns the source layout has after the change the diff describes. */
    public void applyDiff(Layout source, LayoutDiff diff, JComponent view) {
        applyDiff(LayoutScope.TABLE, source, diff, view);
    }

    /** The same for a change made at the given scope; the view, if any, is laid out again. */
    public void applyDiff(LayoutScope scope, Layout source, LayoutDiff diff, JComponent view) {
        // A null or empty diff takes nothing and announces nothing.
        if (diff == null || diff.isEmpty()) {
            return;
        }
        // Only the new sides of the diff are read; the extra and hidden columns stay as they are.
        leftColumns.copyFrom(diff.getNewPrimary());
        rightColumns.copyFrom(diff.getNewSecondary());
        fireChanged();
        // The view is laid out and repainted after the observers were told.
        if (view != null) {
            view.revalidate();
            view.repaint();
        }
    }

    /** Keeps the state of the table view (scrolling, selection) that shows the layout. */
    public void applyViewState(Object viewState) {
        // Stored as given; no observers are told.
        this.viewState = viewState;
    }

    public Object getViewState() {
        return viewState;
    }

    public void addLayoutListener(Observer listener) {
        addLayoutObserver(listener);
    }

    public void removeLayoutListener(Observer listener) {
        removeLayoutObserver(listener);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        // This setter and the other plain setters below announce nothing, unlike the settings kept
        // in the attributes.
        this.readOnly = readOnly;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isUserDefined() {
        return userDefined;
    }

    public void setUserDefined(boolean userDefined) {
        this.userDefined = userDefined;
    }

    /** A layout of a built-in kind that the user did not make. */
    public boolean isBuiltIn() {
        return !userDefined && LayoutKind.isSpecialLayoutName(name);
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    /** True when cells are drawn with the plain renderer, without icons. */
    public boolean isDefaultRendering() {
        return flag("defaultRendering");
    }

    public void setDefaultRendering(boolean defaultRendering) {
        put("defaultRendering", Boolean.valueOf(defaultRendering));
    }

    /** True when the table of the layout scrolls rather than fitting its columns. */
    public boolean isScrollable() {
        // The table scrolls unless fitColumns was set to true; a missing key means scrolling.
        return !flag("fitColumns");
    }

    public boolean isShowVerticalLines() {
        return showVerticalLines;
    }

    public void setShowVerticalLines(boolean showVerticalLines) {
        this.showVerticalLines = showVerticalLines;
    }

    /** True when the layout shows its extra columns too. */
    public boolean isExtended() {
        // True only when there are extra columns and all of them are shown. Since normalize
        // removes shown extras, this is false right after normalize.
        for (int i = 0; i < extraColumns.size(); i++) {
            if (!hasColumn(extraColumns.get(i).getId())) {
                return false;
            }
        }
        return !extraColumns.isEmpty();
    }

    public boolean isCompact() {
        return isCompact(this);
    }

    /** The settings of the layout that the configuration and the columns read. */
    public LayoutSettings getSettings() {
        return new LayoutSettings(this);
    }

    /** True while the layout shows the auction figures (auction volume) in place of the day's. */
    public boolean isAuctionMode() {
        return flag("auctionMode");
    }

    public void setAuctionMode(boolean auctionMode) {
        put("auctionMode", Boolean.valueOf(auctionMode));
    }

    public Map<String, Object> getCustomization() {
        // The live map; edits made to it announce nothing.
        return customization;
    }

    public boolean hasCustomization() {
        // A key set to null still counts as a customization.
        return !customization.isEmpty() || !attributes.isEmpty();
    }

    public List<String> getErrors() {
        // The live list; callers add to and read the same list.
        return errors;
    }

    private Color color(String key, Color def) {
        Object c = attributes.get(key);
        // Anything that is not a Color, a key set to null included, gives the default, so storing
        // null restores the default colour.
        return c instanceof Color ? (Color) c : def;
    }

    private void put(String key, Object value) {
        // Every attribute change, whether colour or flag, is announced to the observers.
        attributes.put(key, value);
        fireChanged();
    }

    private boolean flag(String key) {
        // Only Boolean.TRUE turns a flag on; a missing key reads as false.
        return Boolean.TRUE.equals(attributes.get(key));
    }

    /** The plain cell colours of the layout. */
    public void setBackground(Color color) {
        // Stored under "normalBackground", which normalBackground() reads; getBackgroundColor
        // reads the separate "background" key.
        put("normalBackground", color);
    }

    public void setForeground(Color color) {
        put("normalForeground", color);
    }

    public void setRowBackground(Color color) {
        // Shares the "row" key with setRowColor, so either setter replaces the other's value.
        put("row", color);
    }

    public void setAlternateRowBackground(Color color) {
        // Shares the "alternate" key with setAlternateColor.
        put("alternate", color);
    }

    public void setSelectionBackground(Color color) {
        // Stored under the key getSelectedBackground reads; getSelectedColor uses the separate
        // "selected" key.
        put("selectedBackground", color);
    }

    /** The colour of rising ticks set for this layout; null when it uses the up colour. */
    public Color getTickUpColor() {
        return color("tickUp", null);
    }

    public void setTickUpColor(Color color) {
        put("tickUp", color);
    }

    public Color getTickDownColor() {
        return color("tickDown", null);
    }

    public void setTickDownColor(Color color) {
        put("tickDown", color);
    }

    public Color getUpBackground() {
        return color("upBackground", new Color(200, 255, 200));
    }

    public Color getDownBackground() {
        return color("downBackground", new Color(255, 200, 200));
    }

    public Color getUpForeground() {
        return color("upForeground", DEFAULT_UP_FOREGROUND);
    }

    public Color getDownForeground() {
        return color("downForeground", DEFAULT_DOWN_FOREGROUND);
    }

    public Color getSimpleUpBackground() {
        return color("simpleUpBackground", new Color(0, 160, 0));
    }

    public Color getSimpleDownBackground() {
        return color("simpleDownBackground", new Color(200, 0, 0));
    }

    public Color normalBackground() {
        return color("normalBackground", Color.WHITE);
    }

    public Color normalForeground() {
        return color("normalForeground", Color.BLACK);
    }

    public Color crossedBackground() {
        return color("crossedBackground", Color.YELLOW);
    }

    public Color crossedForeground() {
        return color("crossedForeground", Color.BLACK);
    }

    public Color dynamicBackground() {
        return color("dynamicBackground", new Color(255, 255, 210));
    }

    public Color getAlertBackground() {
        return color("alertBackground", Color.RED);
    }

    public Color getAlertForeground() {
        return color("alertForeground", Color.WHITE);
    }

    public Color getFillBackground() {
        return color("fillBackground", new Color(0, 128, 255));
    }

    public Color getFillForeground() {
        return color("fillForeground", Color.WHITE);
    }

    public Color getFlaggedBackground() {
        return color("flaggedBackground", Color.ORANGE);
    }

    public Color getFlaggedForeground() {
        return color("flaggedForeground", Color.BLACK);
    }

    public Color getInactiveBackground() {
        return color("inactiveBackground", Color.LIGHT_GRAY);
    }

    public Color getNoSpreadBackground() {
        return color("noSpreadBackground", Color.PINK);
    }

    public Color getNoSpreadForeground() {
        return color("noSpreadForeground", Color.BLACK);
    }

    public Color getSelectedBackground() {
        return color("selectedBackground", new Color(184, 207, 229));
    }

    public Color selectedForeground() {
        return color("selectedForeground", Color.BLACK);
    }

    public Color pendingBackground() {
        return color("pendingBackground", new Color(0, 128, 128));
    }

    public Color pendingForeground() {
        return color("pendingForeground", Color.WHITE);
    }

    public Color specialBackground() {
        return color("specialBackground", new Color(255, 255, 180));
    }

    public Color specialForeground() {
        return color("specialForeground", Color.BLACK);
    }

    public Color upBackground() {
        return getUpBackground();
    }

    public Color downBackground() {
        return getDownBackground();
    }

    public Color upForeground() {
        return getUpForeground();
    }

    public Color downForeground() {
        return getDownForeground();
    }

    public static Color getBackgroundColor(Layout layout) {
        // The static accessors reach the private attributes of the layout passed in; a null layout
        // throws NullPointerException.
        return layout.color("background", Color.WHITE);
    }

    public static void setBackgroundColor(Layout layout, Color color) {
        layout.put("background", color);
    }

    public static Color getBorderColor(Layout layout) {
        return layout.color("border", Color.GRAY);
    }

    public static void setBorderColor(Layout layout, Color color) {
        layout.put("border", color);
    }

    public static Color getGridColor(Layout layout) {
        return layout.color("grid", Color.LIGHT_GRAY);
    }

    public static void setGridColor(Layout layout, Color color) {
        layout.put("grid", color);
    }

    public static Color getHeaderColor(Layout layout) {
        return layout.color("header", Color.LIGHT_GRAY);
    }

    public static void setHeaderColor(Layout layout, Color color) {
        layout.put("header", color);
    }

    public static Color getRowColor(Layout layout) {
        return layout.color("row", Color.WHITE);
    }

    public static void setRowColor(Layout layout, Color color) {
        layout.put("row", color);
    }

    public static Color getTextColor(Layout layout) {
        return layout.color("text", Color.BLACK);
    }

    public static void setTextColor(Layout layout, Color color) {
        layout.put("text", color);
    }

    public static Color getSelectedColor(Layout layout) {
        return layout.color("selected", new Color(184, 207, 229));
    }

    public static void setSelectedColor(Layout layout, Color color) {
        layout.put("selected", color);
    }

    public static Color getHoverColor(Layout layout) {
        return layout.color("hover", new Color(230, 238, 246));
    }

    public static void setHoverColor(Layout layout, Color color) {
        layout.put("hover", color);
    }

    public static Color getFocusColor(Layout layout) {
        return layout.color("focus", Color.BLUE);
    }

    public static void setFocusColor(Layout layout, Color color) {
        layout.put("focus", color);
    }

    public static Color getDisabledColor(Layout layout) {
        return layout.color("disabled", Color.GRAY);
    }

    public static void setDisabledColor(Layout layout, Color color) {
        layout.put("disabled", color);
    }

    public static Color getAlternateColor(Layout layout) {
        return layout.color("alternate", new Color(242, 242, 242));
    }

    public static void setAlternateColor(Layout layout, Color color) {
        layout.put("alternate", color);
    }

    public static Color getShadowColor(Layout layout) {
        return layout.color("shadow", Color.DARK_GRAY);
    }

    public static void setShadowColor(Layout layout, Color color) {
        layout.put("shadow", color);
    }

    public static Color getLinkColor(Layout layout) {
        return layout.color("link", Color.BLUE);
    }

    public static void setLinkColor(Layout layout, Color color) {
        layout.put("link", color);
    }

    public static Color getAccentColor(Layout layout) {
        return layout.color("accent", Color.ORANGE);
    }

    public static void setAccentColor(Layout layout, Color color) {
        layout.put("accent", color);
    }

    public static Color getWarningColor(Layout layout) {
        return layout.color("warning", Color.ORANGE);
    }

    public static void setWarningColor(Layout layout, Color color) {
        layout.put("warning", color);
    }

    public static Color getErrorColor(Layout layout) {
        return layout.color("error", Color.RED);
    }

    public static void setErrorColor(Layout layout, Color color) {
        layout.put("error", color);
    }

    public static Color getSuccessColor(Layout layout) {
        return layout.color("success", DEFAULT_UP_FOREGROUND);
    }

    public static void setSuccessColor(Layout layout, Color color) {
        layout.put("success", color);
    }

    public static Color getPositiveColor(Layout layout) {
        return layout.color("positive", DEFAULT_UP_FOREGROUND);
    }

    public static void setPositiveColor(Layout layout, Color color) {
        layout.put("positive", color);
    }

    public static Color getNegativeColor(Layout layout) {
        return layout.color("negative", DEFAULT_DOWN_FOREGROUND);
    }

    public static void setNegativeColor(Layout layout, Color color) {
        layout.put("negative", color);
    }

    public static Color getNeutralColor(Layout layout) {
        return layout.color("neutral", Color.BLACK);
    }

    public static void setNeutralColor(Layout layout, Color color) {
        layout.put("neutral", color);
    }

    public static Color getMarkerColor(Layout layout) {
        return layout.color("marker", Color.MAGENTA);
    }

    public static void setMarkerColor(Layout layout, Color color) {
        layout.put("marker", color);
    }

    public static Color getLineColor(Layout layout) {
        return layout.color("line", Color.GRAY);
    }

    public static void setLineColor(Layout layout, Color color) {
        layout.put("line", color);
    }

    public static Color getTickColor(Layout layout) {
        return layout.color("tick", Color.BLACK);
    }

    public static void setTickColor(Layout layout, Color color) {
        layout.put("tick", color);
    }

    public static Color getPanelColor(Layout layout) {
        return layout.color("panel", Color.LIGHT_GRAY);
    }

    public static void setPanelColor(Layout layout, Color color) {
        layout.put("panel", color);
    }

    public static Color getTitleColor(Layout layout) {
        return layout.color("title", Color.BLACK);
    }

    public static void setTitleColor(Layout layout, Color color) {
        layout.put("title", color);
    }

    public static boolean isLabelsHidden(Layout layout) {
        return layout.flag("labelsHidden");
    }

    public static void setLabelsHidden(Layout layout, boolean value) {
        layout.put("labelsHidden", Boolean.valueOf(value));
    }

    public static boolean isShowMarkers(Layout layout) {
        return layout.flag("showMarkers");
    }

    public static void setShowMarkers(Layout layout, boolean value) {
        layout.put("showMarkers", Boolean.valueOf(value));
    }

    public static boolean isCompact(Layout layout) {
        return layout.flag("compact");
    }

    public static void setCompact(Layout layout, boolean value) {
        layout.put("compact", Boolean.valueOf(value));
    }

    public static boolean isPinned(Layout layout) {
        return layout.flag("pinned");
    }

    public static void setPinned(Layout layout, boolean value) {
        layout.put("pinned", Boolean.valueOf(value));
    }

    public static boolean isLocked(Layout layout) {
        return layout.flag("locked");
    }

    public static boolean isSpeedEnabled(Layout layout) {
        return layout.speedSettings.isEnabled();
    }

    public static void setSpeedEnabled(Layout layout, boolean enabled) {
        layout.speedSettings.setEnabled(enabled);
        // Announces the change, whereas edits made through getSpeedSettings announce nothing.
        layout.fireChanged();
    }

    public static SpeedSettings getSpeedSettings(Layout layout) {
        // The layout's own settings object, so changes made through it apply to this layout.
        return layout.speedSettings;
    }

    public static SpeedPanelAttributeCollection getAttributeCollection(Layout layout) {
        return layout.attributeCollection;
    }

    public static int getAlphaLevel(Layout layout) {
        return layout.alphaLevel;
    }

    @Override
    public String toString() {
        // Null for a layout from the settings reader until its name is set.
        return name;
    }

    /** Observable whose change flag is set on each announcement. */
    private static final class Notifier extends Observable {
        void notifyChanged(Object arg) {
            // Observable notifies only after setChanged; notifyObservers clears the flag again
            // once the observers are told.
            setChanged();
            notifyObservers(arg);
        }
    }
}
