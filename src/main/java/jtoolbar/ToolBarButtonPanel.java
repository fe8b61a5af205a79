package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.plaf.PanelUI;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import trader.common.Icon2;
import trader.tab.BaseInputPanel;

import veldaren.ToolBarButton;
import veldaren.plaf.IconFactory;
import veldaren.plaf.ToolBarPanelUI;

/**
 * A toolbar item's component: the main button, with the item's icon and text, and, when the item
 * has a drop-down list, a caret button beside it that opens the list. ToolbarLayout places the
 * two and ToolBarPanelUI paints them as one.
 */
public class ToolBarButtonPanel extends JPanel {

    /** Shared guard read by the toolbar code; nonzero skips its work. */
    public static int MODE;

    /**
     * Null when a subclass hands installButtons a null main button; most setters below then throw
     * NullPointerException.
     */
    ToolBarButton m_mainButton;
    /**
     * Null when the item has no drop-down entries; it may be any AbstractButton a subclass
     * installs.
     */
    AbstractButton m_caret;
    /** Right edge of the main button when a caret sits beside it. */
    int m_mainButtonRight;

    private final ToolbarContext context;
    private final BaseInputPanel popupParent;
    private ToolbarSubItem[] subItems;
    private boolean showSeparators;
    private final Object page;
    private String itemText;
    private boolean pinned;
    /**
     * Starts at 0 and goes back to 0 on every layout, which marks it as not yet computed.
     */
    private int separatorX;
    private Color lighterColor;
    private Color darkerColor;
    /** The feature the item stands for; unnamed items are not registered by the toolbar. */
    private FeatureKey feature = TradingFeatures.unnamed;

    public ToolBarButtonPanel(ToolbarContext cx, BaseInputPanel popupParent, Icon2 icon, String text, String tooltip,
            ToolbarSubItem[] subItems) {
        this(cx, popupParent, icon, text, tooltip, subItems, null);
    }

    public ToolBarButtonPanel(ToolbarContext cx, BaseInputPanel popupParent, Icon2 icon, String text, String tooltip,
            ToolbarSubItem[] subItems, Object page) {
        // The delegate sets the layout before any button is added.
        this(cx, popupParent, subItems, page);
        this.itemText = text;
        ToolBarButton main = new ToolBarButton(text);
        // A null icon leaves a text-only button.
        if (icon != null) {
            main.setIcon(icon.getIcon());
        }
        main.setToolTipText(tooltip);
        // a page that is a page action (a wrapped hotkey action) runs when the button is pressed; a
        // named page opens through the session's page manager
        if (page instanceof java.awt.event.ActionListener) {
            main.addActionListener((java.awt.event.ActionListener) page);
        } else if (page instanceof jclient.page.Page.Key) {
            main.addActionListener(e -> {
                if (jclient.page.PageManager.current() != null) {
                    jclient.page.PageManager.current().open(page.toString());
                }
            });
        }
        ToolBarButton caret = null;
        // A caret only for a non-empty list; null or empty gives a single button.
        if (subItems != null && subItems.length > 0) {
            caret = new ToolBarButton(IconFactory.getIcon(SwingConstants.SOUTH));
            // The caret shares the main button's tooltip.
            caret.setToolTipText(tooltip);
            caret.addActionListener(new CaretListener());
        }
        installButtons(main, caret);
    }

    /**
     * A panel whose subclass makes the buttons itself and hands them to installButtons.
     */
    protected ToolBarButtonPanel(ToolbarContext cx, BaseInputPanel popupParent, ToolbarSubItem[] subItems,
            Object page) {
        this.context = cx;
        this.popupParent = popupParent;
        this.subItems = subItems;
        this.page = page;
        // The layout is set before any child is added.
        setLayout(new ToolbarLayout(this));
        // See-through, so the UI paints the two buttons as one piece over the toolbar background.
        setOpaque(false);
    }

    /** Puts in the main button and the caret, which may be null. */
    protected void installButtons(ToolBarButton main, AbstractButton caret) {
        this.m_mainButton = main;
        this.m_caret = caret;
        if (main != null) {
            add(main);
        }
        if (caret != null) {
            add(caret);
        }
    }

    /** The drop-down entries of the item, or null. */
    protected ToolbarSubItem[] getSubItems() {
        return this.subItems;
    }

    /** Replaces the drop-down entries; each entry is a group of menu items. */
    public void setGroups(ToolbarSubItem[] groups) {
        // Takes effect at the next caret press; no caret is added or removed here, so a panel
        // built without one still has none.
        this.subItems = groups;
    }

    /** Whether the drop-down puts a separator between its groups. */
    public void setShowSeparators(boolean showSeparators) {
        this.showSeparators = showSeparators;
    }

    /** Opens the drop-down list under the caret. */
    private final class CaretListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Without groups a press does nothing.
            if (ToolBarButtonPanel.this.subItems == null) {
                return;
            }
            // A fresh menu on each press, so it always shows the current groups.
            JPopupMenu menu = new JPopupMenu();
            for (ToolbarSubItem item : ToolBarButtonPanel.this.subItems) {
                // Separators go only between groups: none before the first, and none after a group
                // that added nothing.
                if (ToolBarButtonPanel.this.showSeparators && menu.getComponentCount() > 0) {
                    menu.addSeparator();
                }
                item.addTo(menu);
            }
            // The list opens with its top left corner at the caret's bottom left corner.
            menu.show(ToolBarButtonPanel.this.m_caret, 0, ToolBarButtonPanel.this.m_caret.getHeight());
        }
    }

    /** The text part of the item. */
    public ToolBarButton getLabel() {
        return this.m_mainButton;
    }

    /** The caret when it is a toolbar button, else the main button. */
    /**
     * The tooltip of a button that runs the target: its text, followed by the key of the first
     * hotkey of the model bound to the target's action, if there is one.
     */
    public static String tooltipFor(pelbetec.HotkeyMgr model, trader.common.tag.ActionTag tag,
            pelbetec.HotkeyAction target, String text) {
        // Blank text, null or only spaces, falls back to the tag's text.
        String tip = text;
        if ((tip == null || tip.trim().length() == 0) && tag != null) {
            tip = tag.getText();
        }
        if (model != null && target != null) {
            // Looked up by the target's class, so any instance of the same action class matches.
            // Example: text "Buy" with a binding shown as "F2" gives "Buy (F2)".
            pelbetec.Hotkey hotkey = model.getHotkeys().findHotkey(target.getClass());
            // A missing or undefined binding leaves the tip as it is.
            if (hotkey != null && hotkey.getKeyBinding() != null && hotkey.getKeyBinding().isDefined()) {
                tip = tip + " (" + hotkey.getKeyBinding().getDisplayText() + ")";
            }
        }
        return tip;
    }

    public FeatureKey getFeature() {
        return feature;
    }

    public void setFeature(FeatureKey feature) {
        this.feature = feature;
    }

    public ToolBarButton getButton() {
        // A caret of any other AbstractButton type yields the main button.
        return this.m_caret instanceof ToolBarButton ? (ToolBarButton) this.m_caret : this.m_mainButton;
    }

    /** The component that shows the item: its main button. */
    public Component getDisplayComponent() {
        return this.m_mainButton;
    }

    /** The toolbar the item is on. */
    protected ToolbarContext getContext() {
        return this.context;
    }

    /** The panel the item's windows open from. */
    protected BaseInputPanel getPopupParent() {
        return this.popupParent;
    }

    /** The page the item opens, if any. */
    protected Object getPage() {
        return this.page;
    }

    public void setItemText(String text) {
        // Only stored; the button shows it at the next setTextVisible(true).
        this.itemText = text;
    }

    public void setTextVisible(boolean visible) {
        // Hiding sets the button text to null but keeps itemText, so showing it again restores the
        // text.
        this.m_mainButton.setText(visible ? this.itemText : null);
    }

    /** An expanded item shows its text beside its icon; a collapsed one the icon alone. */
    public void setExpanded(boolean expanded) {
        setTextVisible(expanded);
    }

    public void setVerticalTextPosition(int position) {
        this.m_mainButton.setVerticalTextPosition(position);
    }

    public void setHorizontalTextPosition(int position) {
        this.m_mainButton.setHorizontalTextPosition(position);
    }

    /** A pinned item is drawn selected. */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
        // The selected state is what draws the item as pinned.
        this.m_mainButton.setSelected(pinned);
    }

    /** Whether the item can be used now. */
    public void setAvailable(boolean available) {
        this.m_mainButton.setEnabled(available);
        // The caret follows the main button, so a disabled item cannot open its list.
        if (this.m_caret != null) {
            this.m_caret.setEnabled(available);
        }
    }

    /** X of the line between the two parts, cached by the UI; below 1 while not computed. */
    public int getSeparatorX() {
        return this.separatorX;
    }

    public void setSeparatorX(int x) {
        this.separatorX = x;
    }

    public void setLighterColor(Color color) {
        this.lighterColor = color;
    }

    public void setDarkerColor(Color color) {
        this.darkerColor = color;
    }

    @Override
    public void updateUI() {
        // Always ToolBarPanelUI, whatever the look and feel names. JPanel's constructor calls this
        // before this class's fields are set, so the UI must not read them while installing.
        setUI((PanelUI) ToolBarPanelUI.createUI(this));
    }

    @Override
    public void doLayout() {
        // Zero marks the cached x as stale, so the UI computes it again for the new sizes.
        this.separatorX = 0;
        super.doLayout();
    }
}
