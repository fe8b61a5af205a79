/*
 * Holds the data for one toolbar entry: label key and text, tooltip, icon file name, page,
 * optional popup contributor and drop-down sub items. It builds the Swing component that shows the
 * entry in a toolbar, a menu, a large icon-over-text form or a toolbox. Only the label key and
 * file name are serialized. For that reason readResolve replaces a restored item with a static
 * item declared in JtsToolbar, found with a NameMatcher and then a TextMatcher, or with the shared
 * separator. The item also acts as a ConfigurableItem, where toggling its selection sets its check
 * mark.
 */
package jtoolbar;

import feature.configure.data_holders.ConfigurableItem;
import feature.selector.ItemSelector;
import feature.toolbox.ToolboxButtonPanel;

import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Modifier;

import javax.swing.SwingConstants;
import jclient.AppContext;
import jclient.page.Page;
import jclient.popup.ContextPopup;
import jclient.popup.PopupContributor;

import ji18n.Language;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.common.ImageCatalog;
import trader.common.Icon2;
import trader.common.IconSize;
import trader.tab.BaseInputPanel;

/** this class incapsulates the data for a "button" displayed on a "toolbar".
    The button is either a toolbar button itself, or a popup-based drop-down button */
public class ToolbarItem implements ConfigurableItem, feature.configure.data_holders.ContractSelectionCallback,
        DontObfuscate {
    /**
     * Serialized label key, read through getTextKey, getLabelKey and getTextKeyOf.
     */
    private String m_textKey;
    /**
     * Transient fields come back null or false after deserialization until readResolve swaps the
     * object out.
     */
    private transient String text;

    /**
     * Serialized icon file name that is passed to ImageCatalog.createIconRef.
     */
    private String m_filename;
    private transient String tooltip;

    private transient boolean standalone;
    /**
     * Drop-down entries; null means no drop-down, and buildComponent needs them non-null to choose
     * the custom-background component.
     */
    private transient ToolbarSubItem[] subItems;

    private transient Page page;
    private transient PopupContributor popupMenu;
    private transient boolean selected;

    /** Get button's displayed text */
    public String getText() {
        return text;
    }

    /** Get button's tooltip text */
    public String getTooltip() {
        return tooltip;
    }

    /** Get button's icon file name */
    public String getFilename() {
        return m_filename;
    }

    public String getTextKey() {
        return m_textKey;
    }

    public Icon2 createDefaultWidget() {
        return createWidget(IconSize.DEFAULT);
    }

    public boolean isStandalone() {
        return standalone;
    }

    private transient boolean hidden;

    /** True when the item is kept off the toolbars that ask for it. */
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    protected PopupContributor getPopupMenu() {
        return popupMenu;
    }

    /** The item's icons: its own, and none chosen by the user. */
    public Icons getIcons() {
        // Each call returns a new Icons object, and its getDefaultIcon builds a fresh widget every
        // time it is asked.
        return new Icons() {
            public javax.swing.Icon getCustomIcon() {
                return null;
            }

            public javax.swing.Icon getDefaultIcon() {
                return createDefaultWidget();
            }
        };
    }

    /** An item is checked in the configuration list while it is selected. */
    public boolean isChecked() {
        return isSelected();
    }

    /** Whether the item fits the list's selection; an item fits any selection but an item selector's. */
    public boolean isCompatible(Object current) {
        // For an ItemSelector, the selector's matches decides; any other object, including null,
        // is compatible.
        return !(current instanceof ItemSelector) || matchesSelector((ItemSelector) current);
    }

    /** The item has no view of its own to redraw; the list that shows it repaints itself. */
    public void refresh() {
    }

    public boolean matchesSelector(ItemSelector selector) {
        return selector.matches(this);
    }

    public boolean matchesFilter(ItemSelector filter) {
        return filter.passesFilter(this);
    }

    public void toggleSelected() {
        selected = !selected;
    }

    public boolean isResolved() {
        return false;
    }

    public Page getPage() {
        return page;
    }

    public boolean isSpacer() {
        return false;
    }

    /** True for the separators between items (SeparatorItem). */
    public boolean isSeparator() {
        return false;
    }

    /** True for items the user defined, which have no label key of their own. */
    public boolean isCustom() {
        return false;
    }

    public String getLabelKey() {
        return m_textKey;
    }

    public String getTitle() {
        return getText();
    }

    public String getIconName() {
        return m_filename;
    }

    /**
     * The actions of the item's drop-down; each becomes a sub item. Null removes the drop-down.
     */
    public void setActions(ToolbarAction[] actions) {
        if (actions == null) {
            setSubItems(null);
            return;
        }
        // Each action is captured in its own sub item that adds it to the menu it is given. A null
        // entry keeps its slot but adds nothing. Later changes to the passed array do not reach
        // the sub items.
        ToolbarSubItem[] items = new ToolbarSubItem[actions.length];
        for (int i = 0; i < actions.length; i++) {
            final ToolbarAction action = actions[i];
            items[i] = menu -> {
                if (action != null) {
                    menu.add(action);
                }
            };
        }
        setSubItems(items);
    }

    public ToolbarSubItem[] getSubItems() {
        return subItems;
    }

    public void setSubItems(ToolbarSubItem[] subItems) {
        this.subItems = subItems;
    }

    protected static AppContext getClientInstance() {
        return AppContext.getInstance();
    }

    ToolbarItem() {
    }

    /**
     * A null popup selects the overload with a PopupContributor, because null cannot be a boolean.
     */
    public ToolbarItem(String textKey, String filename, Page page) {
        this(textKey, filename, page, null);
    }

    public ToolbarItem(String textKey, String filename, Page page, boolean standalone) {
        // The text is looked up from the key once, here, with no tooltip and no popup.
        this(textKey, Language.getText(textKey), null, filename, page, null, standalone);
    }

    ToolbarItem(String textKey, String filename, Page page, PopupContributor popup) {
        this(textKey, Language.getText(textKey), null, filename, page, popup);
    }

    public ToolbarItem(String textKey, String text, String tooltip, String filename, Page page, PopupContributor popup) {
        this(textKey, text, tooltip, filename, page, popup, false);
    }

    public ToolbarItem(String textKey, String text, String tooltip, String filename, Page page, PopupContributor popup, boolean standalone) {
        m_textKey = textKey;
        this.standalone = standalone;
        m_filename = filename;
        this.page = page;
        popupMenu = popup;

        this.text = text;
        // For key "save", the tooltip is the explicit one if given, otherwise the "save_Tip" text
        // if the language has it, otherwise the button text.
        if (tooltip != null) {
            this.tooltip = tooltip;
        } else {
            if (Language.hasText(textKey + "_Tip")) {
                this.tooltip = Language.getText(textKey + "_Tip");
            } else {
                this.tooltip = this.text;
            }
        }
    }

    public Icon2 createWidget(IconSize sizes) {
        return ImageCatalog.createIconRef(m_filename, sizes);
    }

    public boolean isPersistent() {
        return false;
    }

    /**
     * Scans the fields in order and returns the value of the first static field holding a
     * ToolbarItem that the matcher accepts. Non-static fields and null or non-item values are
     * skipped, and null is returned when nothing matches. Each field is made accessible before the
     * static check, so private constants are read as well.
     */
    protected static Object findStaticItem(jutils.opt.FieldAccessor[] staticFields, ToolbarItemMatcher matcher) throws IllegalAccessException {
        for (int idx = 0; idx < staticFields.length; idx++) {
            jutils.opt.FieldAccessor field = staticFields[idx];

            field.setAccessible();

            if (!Modifier.isStatic(field.getModifiers())) continue;

            Object value = field.get(null);

            if (!(value instanceof ToolbarItem)) continue;

            ToolbarItem aux = (ToolbarItem) value;

            if (matcher.matches(aux)) {
                return value;
            }
        }

        return null;
    }

    protected Object readResolve() {
        // The base isResolved is false, so any deserialized ToolbarItem whose class does not
        // override it is replaced.
        if (!isResolved()) {
            try {
                jutils.opt.FieldAccessor[] fields = jutils.opt.FieldRegistry.getInstance().getDeclaredFields(JtsToolbar.class);

                Object resolved = findStaticItem(fields, new NameMatcher(this));

                if (resolved == null) {
                    // The text-based match is tried only when no field matched by name.
                    resolved = findStaticItem(fields, new TextMatcher(this));
                }

                if (resolved != null) {
                    return resolved;
                } else if (m_filename != null) {
                    StringUtils.log("Warning: can't find static toolbar item with filename " + m_filename);
                }
            } catch (Exception x) {
                StringUtils.logError("Error searching for toolbar item with filename " + m_filename, x);
            }

            return SeparatorItem.getInstance();
        } else {
            return this;
        }
    }

    @Override
    public String toString() {
        return getText();
    }

    public void addToPopup(ContextPopup popup) {
        // Items without a popup contributor add nothing to the context menu.
        if (popupMenu == null) {
            return;
        }

        popupMenu.contribute(popup);
    }

    protected Component createComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font, IconSize presetSize) {
        // Normal toolbar form: the icon at the preset size and no text; the font argument is not
        // applied.
        return buildComponent(cx, popupParent, createWidget(presetSize), null);
    }

    protected Component createMenuComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font) {
        // Menu form: text only, no icon.
        ToolBarButtonPanel aux = buildComponent(cx, popupParent, null, getText());

        StringUtils.applyFont(font, aux);

        return aux;
    }

    protected Component createLargeComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font, IconSize presetSize) {
        // Large form: the icon with its text centred below it.
        ToolBarButtonPanel aux = buildComponent(cx, popupParent, createWidget(presetSize), getText());

        aux.setVerticalTextPosition(SwingConstants.BOTTOM);
        aux.setHorizontalTextPosition(SwingConstants.CENTER);

        StringUtils.applyFont(font, aux);

        return aux;
    }

    private ToolBarButtonPanel buildComponent(ToolbarContext cx, BaseInputPanel popupParent, Icon2 icon, String text) {
        ToolBarButtonPanel tbb;

        // This is an identity check, so only the SPECIAL_ITEM instance itself gets the special
        // component, not an item equal to it in content.
        if (this == JtsToolbar.SPECIAL_ITEM) {
            tbb = new SpecialToolbarComponent(cx, popupParent, icon, text, tooltip, subItems, page);
        } else if (hasBackgroundOverride(cx) && (subItems != null)) {
            tbb = new CustomBackgroundToolbarComponent(this, cx, popupParent, icon, text, tooltip, subItems);
        } else {
            tbb = new PlainToolbarComponent(this, cx, popupParent, icon, text, tooltip, subItems, page);
        }

        // Sets the item text even on the icon-only form, which is built with null display text.
        tbb.setItemText(getText());

        return tbb;
    }

    private static boolean hasBackgroundOverride(ToolbarContext cx) {
        return cx.getBackgroundOverride(JtsToolbar.SPECIAL_ITEM) != null;
    }

    protected Component createToolboxComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font) {
        ToolBarButtonPanel cb;
        Page page = getPage();

        // With a page, the page-taking constructor is used; both variants get the small icon with
        // the text to its right and the button aligned left.
        if (page != null) {
            cb = new ToolboxButtonPanel(cx, popupParent, createWidget(IconSize.SMALL), getText(), getTooltip(),
                    getSubItems(), page);
        } else {
            cb = new ToolboxButtonPanel(cx, popupParent, createWidget(IconSize.SMALL), getText(), getTooltip(),
                    getSubItems());

        }

        cb.setItemText(getText());
        cb.setVerticalTextPosition(SwingConstants.CENTER);
        cb.setHorizontalTextPosition(SwingConstants.RIGHT);

        cb.getButton().setHorizontalAlignment(SwingConstants.LEFT);

        StringUtils.applyFont(font, cb);

        return cb;
    }

    /**
     * These static accessors read the serialized fields directly, bypassing any overridden
     * getters.
     */
    static String getTextKeyOf(ToolbarItem item) {
        return item.m_textKey;
    }

    static String getFilenameOf(ToolbarItem item) {
        return item.m_filename;
    }
}
