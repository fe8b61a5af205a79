/*
 * Keeps a toolbar's items in its settings object and shows one component per item. rebuild clears
 * the bar, makes each item's component with one font and an icon size chosen from the settings,
 * and records item to component in an identity map. That map drives every lookup: which item a
 * mouse event hit, an item's button panel, its place among the shown components, and which items
 * the overflow entry lists. An extra panel installed with addToolbar is kept apart from the items
 * and always added after them. initialize must run first so items receive the input panel when
 * their components are made.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import belvalio.ToolbarSetting;

import trader.common.IconSize;
import trader.tab.BaseInputPanel;

/**
 * A toolbar made from its settings: the settings hold the item list (the model), and the toolbar
 * shows one component per item, built again whenever the list changes.
 */
public class ToolbarContext extends JToolBar {

    /** Font of the toolbar text. */
    public static final String FONT_NAME = Font.DIALOG;
    public static final String DEFAULT_FONT = FONT_NAME;
    /** Font of the toolbar text in languages the default font cannot show. */
    public static final String ASIAN_FONT_NAME = Font.SANS_SERIF;
    public static final String LOCALIZED_FONT_NAME = ASIAN_FONT_NAME;

    /**
     * Holds the item list, font name and size, icon size and version; every model, font and
     * icon-size read goes through it.
     */
    protected ToolbarSetting setting;
    protected BaseInputPanel inputPanel;
    /**
     * Keyed by identity, so two items that are equal but distinct each keep their own component.
     * Only items whose component was not null are entered, which is how indexOfShown tells shown
     * items from hidden ones.
     */
    private final Map components = new IdentityHashMap();

    public ToolbarContext() {
        // Keeps the bar in place; it cannot be dragged out into its own window.
        setFloatable(false);
    }

    /** The items of the toolbar. */
    public Toolbar getModel() {
        return this.setting.getItems();
    }

    /** Version of the saved settings; older versions lack the newer items. */
    public int getVersion() {
        return this.setting.getVersion();
    }

    /** Builds the toolbar for the panel its items open their windows from. */
    public void initialize(BaseInputPanel panel) {
        // Stored before rebuild because createComponent passes this panel to every item.
        this.inputPanel = panel;
        rebuild();
    }

    /** Puts the default items in the model; the base toolbar has none. */
    public void loadDefaults(BaseInputPanel panel) {
        clearModel();
    }

    public void clearModel() {
        getModel().clear();
    }

    public void removeItem(ToolbarItem item) {
        getModel().remove(item);
    }

    /** Puts item right after near, or at the end when near is not in the toolbar. */
    public void addItemNear(ToolbarItem item, ToolbarItem near) {
        // indexOf yields -1 when near is absent, which selects the end. With near at index 2 the
        // item goes to 3. The model changes here, but no components are rebuilt.
        int index = getModel().indexOf(near);
        getModel().insertItem(index == -1 ? getModel().size() : index + 1, item);
    }

    public void refresh() {
        rebuild();
    }

    /** Makes the components again from the model. */
    public void rebuild() {
        // Both the Swing children and the map are emptied together, so no entry can point at a
        // component that is no longer in the bar.
        removeAll();
        this.components.clear();
        // The font is made once and shared by all components of this pass.
        Font font = new Font(this.setting.getFontName(), Font.PLAIN, this.setting.getFontSize());
        for (Iterator it = getModel().iterator(); it.hasNext();) {
            ToolbarItem item = (ToolbarItem) it.next();
            Component component = createComponent(item, font);
            // An item that gives no component is left out of the map as well as the bar, so it
            // counts as not shown.
            if (component != null) {
                this.components.put(item, component);
                add(component);
            }
        }
        // removeAll above also removed the installed panel, so it is added back here, after all
        // the items.
        if (this.installedToolbar != null) {
            add(this.installedToolbar);
        }
        // Children changed, so the layout must be recomputed and the bar redrawn.
        revalidate();
        repaint();
    }

    /** The component of an item: large icons with text below, or normal icons. */
    public Component createComponent(ToolbarItem item, Font font) {
        // At or above LARGE_ICON_SIZE the item builds its large form with default-size icons;
        // below it, the normal form with small icons.
        if (this.setting.getIconSize() >= ToolbarSetting.LARGE_ICON_SIZE) {
            return item.createLargeComponent(this, this.inputPanel, font, IconSize.DEFAULT);
        }
        return item.createComponent(this, this.inputPanel, font, IconSize.SMALL);
    }

    /** The button panel shown for the item, or null. */
    public ToolBarButtonPanel getButtonPanel(ToolbarItem item) {
        Object component = this.components.get(item);
        // Returns null both for items without a component and for items whose component is of
        // another kind.
        return component instanceof ToolBarButtonPanel ? (ToolBarButtonPanel) component : null;
    }

    /** The item whose component the mouse event happened on, or null. */
    public ToolbarItem getItemAt(MouseEvent event) {
        Component source = event.getComponent();
        for (Iterator it = this.components.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Component c = (Component) entry.getValue();
            // A click on a child of an item's component still maps to that item. A null source can
            // only match by identity, and the map holds no null components.
            if (c == source || (source != null && SwingUtilities.isDescendingFrom(source, c))) {
                return (ToolbarItem) entry.getKey();
            }
        }
        return null;
    }

    /** Background the item's button must have instead of the theme's; none by default. */
    public Color getBackgroundOverride(ToolbarItem item) {
        return null;
    }

    public ToolbarInfo getInfo() {
        return new ToolbarInfo(this.setting, getModel().size());
    }

    // The host side of the toolbar resizer (trader.common.IntegratedTicketKind).

    /** The component whose size limits the toolbar: the toolbar itself. */
    public JComponent getSizingComponent() {
        return this;
    }

    /** The filter of the items shown in place: every item, as far as the toolbar's width allows. */
    public ToolbarFilter getFilter() {
        return this.filter;
    }

    /**
     * Accepts every item. It reports the installed panel only when asked about this toolbar as
     * host, and reads the feature either from a button panel passed in directly or from the
     * component mapped to the item.
     */
    private final ToolbarFilter filter = new ToolbarFilter() {
        public boolean accepts(Object item) {
            return true;
        }

        public Component toolbarFor(JComponent host) {
            return host == ToolbarContext.this ? installedToolbar : null;
        }

        public feature.selector.FeatureKey featureOf(Object item) {
            Object component = item instanceof ToolBarButtonPanel ? item : components.get(item);
            return component instanceof ToolBarButtonPanel ? ((ToolBarButtonPanel) component).getFeature() : null;
        }
    };

    private ToolBarButtonPanel installedToolbar;

    /** All items of the toolbar, shown or not, in display order. */
    public List getItems() {
        return getModel();
    }

    /** The position of the item's component among the shown ones, or -1. */
    public int indexOfShown(Object item) {
        Object component = this.components.get(item);
        // The index counts every child of the bar, including separators and the installed panel,
        // not just items.
        return component == null ? -1 : getComponentIndex((Component) component);
    }

    /** Shows the item at the given position among the shown ones. */
    public void showItemAt(int index, ToolbarItem item) {
        // An item already in the map is not added a second time.
        if (this.components.containsKey(item)) {
            return;
        }
        Component component = createComponent(item, getToolbarFont());
        if (component != null) {
            this.components.put(item, component);
            // The index is clamped to the range of children: -5 becomes 0, and anything past the
            // count appends at the end.
            add(component, Math.max(0, Math.min(index, getComponentCount())));
            revalidate();
        }
    }

    /** Shows every item in place again before a new layout pass. */
    public void resetButtons() {
        rebuild();
    }

    /** The drop-down entry listing the items that are not shown in place. */
    public ToolbarSubItem createOverflowItem() {
        // Each call to addTo makes new components for the items that are currently not shown,
        // skipping separators. The menu therefore reflects the state of the bar when it opens.
        return new ToolbarSubItem() {
            public void addTo(JPopupMenu menu) {
                Font font = getToolbarFont();
                for (Iterator it = getModel().iterator(); it.hasNext();) {
                    Object item = it.next();
                    if (item instanceof ToolbarItem && indexOfShown(item) == -1 && !((ToolbarItem) item).isSeparator()) {
                        Component component = createComponent((ToolbarItem) item, font);
                        if (component != null) {
                            menu.add(component);
                        }
                    }
                }
            }
        };
    }

    /** The container of the shown buttons. */
    public JComponent getButtonContainer() {
        return this;
    }

    public void addToolbar(ToolBarButtonPanel toolbar) {
        // The panel is remembered here so every later rebuild can add it back at the end.
        this.installedToolbar = toolbar;
        add(toolbar);
        revalidate();
    }

    public void removeToolbar(ToolBarButtonPanel toolbar) {
        // The field is cleared only when the same panel is removed; removing any other one leaves
        // the installed reference as it is.
        if (this.installedToolbar == toolbar) {
            this.installedToolbar = null;
        }
        remove(toolbar);
        revalidate();
    }

    private Font getToolbarFont() {
        // Built from the settings on every call, just as rebuild builds its font.
        return new Font(this.setting.getFontName(), Font.PLAIN, this.setting.getFontSize());
    }
}
