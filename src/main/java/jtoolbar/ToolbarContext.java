package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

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

    protected ToolbarSetting setting;
    protected BaseInputPanel inputPanel;
    private final Map components = new IdentityHashMap();

    public ToolbarContext() {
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
        int index = getModel().indexOf(near);
        getModel().insertItem(index == -1 ? getModel().size() : index + 1, item);
    }

    public void refresh() {
        rebuild();
    }

    /** Makes the components again from the model. */
    public void rebuild() {
        removeAll();
        this.components.clear();
        Font font = new Font(this.setting.getFontName(), Font.PLAIN, this.setting.getFontSize());
        for (Iterator it = getModel().iterator(); it.hasNext();) {
            ToolbarItem item = (ToolbarItem) it.next();
            Component component = createComponent(item, font);
            if (component != null) {
                this.components.put(item, component);
                add(component);
            }
        }
        revalidate();
        repaint();
    }

    /** The component of an item: large icons with text below, or normal icons. */
    public Component createComponent(ToolbarItem item, Font font) {
        if (this.setting.getIconSize() >= ToolbarSetting.LARGE_ICON_SIZE) {
            return item.createLargeComponent(this, this.inputPanel, font, IconSize.DEFAULT);
        }
        return item.createComponent(this, this.inputPanel, font, IconSize.SMALL);
    }

    /** The button panel shown for the item, or null. */
    public ToolBarButtonPanel getButtonPanel(ToolbarItem item) {
        Object component = this.components.get(item);
        return component instanceof ToolBarButtonPanel ? (ToolBarButtonPanel) component : null;
    }

    /** The item whose component the mouse event happened on, or null. */
    public ToolbarItem getItemAt(MouseEvent event) {
        Component source = event.getComponent();
        for (Iterator it = this.components.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Component c = (Component) entry.getValue();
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
}
