package jtoolbar;

import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ButtonUI;

import pelbetec.HotkeyMgr;

import trader.action.ConfigureAction;
import trader.common.IconSize;
import trader.common.ImageCatalog;
import trader.common.Icon2;
import trader.tab.BaseInputPanel;

import veldaren.ToolBarButton;
import veldaren.plaf.ToolBarButtonUI;

/**
 * A toolbar item's component made of a main button and, when the item has a drop-down list, an
 * overflow button that opens it. Subclasses choose the layout, the UI of the buttons and the
 * overflow button; the mouse handler clicks the part the mouse is over.
 */
public abstract class ToolbarButtonBase extends ToolBarButtonPanel {

    /** Shared guard read by the toolbar code; nonzero skips its work. */
    public static int MODE;

    /** Gap around the overflow arrow, and the smaller one used on client panels. */
    protected static final int ITEM_GAP = 6;
    protected static final int ALT_GAP = 2;

    /**
     * The same panel the super constructor receives as popup parent.
     */
    private final BaseInputPanel host;
    private JPopupMenu popupMenu;
    private boolean compact;

    /**
     * @param palette the hotkeys the drop-down list shows, or null
     * @param iconName name of the main button's icon, or null for none
     */
    protected ToolbarButtonBase(BaseInputPanel host, HotkeyMgr palette, String title, String iconName,
            ToolbarSubItem[] subItems, Object page, ToolbarContext context) {
        super(context, host, subItems, page);
        this.host = host;
        // createLayout, configureButton, createButtonUI and createOverflowButton are overridable
        // and run from this constructor, before a subclass's own fields are set; overrides must
        // not read them. This layout replaces the ToolbarLayout the super constructor set, and
        // both happen before any button is added.
        setLayout(createLayout());
        ToolBarButton main = new ToolBarButton(title);
        if (iconName != null) {
            // A null icon leaves the main button with its title alone.
            Icon2 icon = ImageCatalog.createIconRef(iconName, IconSize.SMALL);
            if (icon != null) {
                main.setIcon(icon.getIcon());
            }
        }
        configureButton(main);
        main.setUI(createButtonUI(main));
        // Null when there are no sub items; then only the main button is installed.
        JButton overflow = createOverflowButton(palette, subItems);
        if (overflow != null) {
            configureButton(overflow);
            overflow.setUI(createButtonUI(overflow));
        }
        installButtons(main, overflow);
    }

    protected LayoutManager createLayout() {
        return new BoxLayout(this, BoxLayout.LINE_AXIS);
    }

    protected ButtonUI createButtonUI(AbstractButton button) {
        return (ButtonUI) ToolBarButtonUI.createUI(button);
    }

    /** Default set-up of each button; subclasses add their own. */
    protected void configureButton(AbstractButton button) {
        if (button != null) {
            button.setFocusable(false);
            button.setRolloverEnabled(true);
        }
    }

    /** The overflow button for the drop-down list, or null for none. */
    protected JButton createOverflowButton(HotkeyMgr palette, ToolbarSubItem[] subItems) {
        // Only ITEM_GAP is used here; an empty array counts as no list.
        return subItems != null && subItems.length > 0 ? new OverflowButton(this, ITEM_GAP, palette, subItems) : null;
    }

    protected StackedMenuItem createMenuItem(ConfigureAction action, String title, Icon icon) {
        return new StackedMenuItemImpl(this, action, title, icon);
    }

    protected JButton getMainButton() {
        return getToolBarButton();
    }

    public BaseInputPanel getHost() {
        return this.host;
    }

    public ToolBarButton getToolBarButton() {
        return this.m_mainButton;
    }

    public AbstractButton getOverflowButton() {
        return this.m_caret;
    }

    /** The drop-down list, made from the sub items the first time it is asked for; null without any. */
    public JPopupMenu getPopupMenu() {
        ToolbarSubItem[] items = getSubItems();
        // Built once and cached, so a later setGroups does not reach a list already made. If the
        // first call finds no items, a later call with items still builds one.
        if (this.popupMenu == null && items != null && items.length > 0) {
            JPopupMenu menu = new JPopupMenu();
            for (ToolbarSubItem item : items) {
                item.addTo(menu);
            }
            this.popupMenu = menu;
        }
        return this.popupMenu;
    }

    protected void hidePopup() {
        if (this.popupMenu != null) {
            // Nothing built yet means there is nothing to hide.
            this.popupMenu.setVisible(false);
        }
    }

    /** A compact button reacts as one piece instead of two halves. */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    // ------------------------------------------------ access for the mouse handler

    static boolean isInteractive(ToolbarButtonBase button) {
        // A disabled or hidden panel takes no clicks.
        return button.isEnabled() && button.isShowing();
    }

    static boolean isCompact(ToolbarButtonBase button) {
        return button.compact;
    }

    static JButton primaryButton(ToolbarButtonBase button) {
        return button.getMainButton();
    }

    static JButton secondaryButton(ToolbarButtonBase button) {
        // A caret that is not a JButton counts as absent.
        return button.m_caret instanceof JButton ? (JButton) button.m_caret : null;
    }

    static int getButtonCount(ToolbarButtonBase button) {
        // Ranges from 0 to 2; a main button with an overflow button gives 2.
        return (button.m_mainButton == null ? 0 : 1) + (button.m_caret == null ? 0 : 1);
    }
}
