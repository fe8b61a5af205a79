package jtoolbar;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ButtonUI;

import jclient.ClientPanel;
import jclient.page.Page;

import pelbetec.HotkeyMgr;

import veldaren.ButtonDecorator;
import veldaren.ToolBarButton;

import trader.action.ConfigureAction;
import trader.tab.BaseInputPanel;

/**
 * A toolbar button made of a main toolbar button and an optional overflow
 * button, laid out side by side.
 *
 */
class StackedToolbarButton extends ToolbarButtonBase {

    /**
     * Constructs and initializes the button with given parameters.
     * 
     * @param host
     *            The input panel passed on to the base button.
     * @param title
     *            The title of the button.
     * @param iconName
     *            The name of the button's icon.
     * @param actions
     *            The sub items of the button; when present the toolbar button
     *            gets a mouse listener.
     * @param align
     *            The horizontal alignment of the toolbar button.
     */
    public StackedToolbarButton(final BaseInputPanel host, final String title,
            final String iconName, final ToolbarSubItem[] actions,
            final Page page, int align,
            final ToolbarContext taskPanel) {
        // The base constructor is expected to create both parts, so getToolBarButton is used below
        // without a null check.
        super(host, null, title, iconName, actions, page, taskPanel);

        if (ToolbarButtonBase.MODE == 0) {
            final ToolBarButton button = getToolBarButton();
            button.setHorizontalAlignment(align);
            // Only buttons that have sub items get the mouse handler and the decoration.
            if (actions != null) {
                button
                        .addMouseListener(new ToolbarButtonMouseHandler(this,
                                button));
                ButtonDecorator.decorate(button);
            }
            // Tooltips are cleared on both parts.
            button.setToolTipText(null);
            final AbstractButton overflowButton = getOverflowButton();
            if (overflowButton == null) {
                return;
            }
            overflowButton.setToolTipText(null);
        }
    }

    /**
     * Creates the layout manager for the composite button.
     */
    @Override
    protected LayoutManager createLayout() {
        return new ToolbarLayout2(this);
    }

    /**
     * Installs the stacked toolbar button UI.
     */
    @Override
    public void updateUI() {
        setUI(StackedToolbarButtonUI.createUI(this));
    }

    /**
     * Creates the button's UI delegate.
     * 
     * Returns the StackedButtonUI for the toolbar button and the
     * StackedButtonArrowUI for any other button.
     */
    @Override
    protected ButtonUI createButtonUI(final AbstractButton button) {
        // The toolbar button gets the plain stacked UI; every other button, in practice the
        // overflow arrow, gets the arrow UI.
        if (button == getToolBarButton())
            return new IBISbToolbarButton.StackedButtonUI();
        {
            return new IBISbToolbarButton.StackedButtonArrowUI(Color.BLUE);
        }
    }

    /**
     * Creates a menu item with given parameter settings.
     * 
     * @return StackedMenuItem
     * @param action
     *            ConfigureAction
     * @param title
     *            String
     * @param icon
     *            Icon
     */
    @Override
    protected StackedMenuItem createMenuItem(final ConfigureAction action,
            final String title, final Icon icon) {
        return new StackedMenuItemImpl(this, action, title, icon);
    }

    /**
     * Creates the overflow button when there are sub items; returns null
     * otherwise.
     */
    @Override
    protected JButton createOverflowButton(final HotkeyMgr palette,
            final ToolbarSubItem[] subItems) {
        final OverflowButton overflowButton;

        if (ToolbarButtonBase.MODE == 0) {
            // The overflow button exists only for a non-empty sub item array; null and empty
            // arrays both give null, and ToolbarLayout2 then gives the toolbar button the full
            // width.
            overflowButton = (subItems == null) ? null
                    : subItems.length > 0 ? new OverflowButton(
                            this,
                            getHost() instanceof ClientPanel ? ALT_GAP
                                    : ITEM_GAP, palette, subItems) : null;

            if (overflowButton != null) {
                ButtonDecorator.decorate(overflowButton);
            }
            return overflowButton;
        }
        return null;
    }

    /**
     * Does default configuration of the toolbar button.
     */
    @Override
    protected void configureButton(final AbstractButton button) {
        super.configureButton(button);

        if (ToolbarButtonBase.MODE == 0) {
            if (button == null) {
                return;
            }
            // Content area filling is set only for a non-null button.
            button.setContentAreaFilled(true);
        }

        // Opaque false lets the parent background show; setContentAreaFilled above still paints
        // the content area.
        button.setOpaque(false);
    }

    @Override
    protected JButton getMainButton() {
        return ToolbarButtonBase.MODE == 0 ? getToolBarButton() != null ? getToolBarButton()
                : null
                : getToolBarButton();
    }

    /**
     * Hides the popup menu if it is visible; otherwise lets the base class
     * handle it.
     */
    @Override
    protected void hidePopup() {
        final JPopupMenu popup = getPopupMenu();

        if (ToolbarButtonBase.MODE == 0) {

            // With no popup nothing is hidden and the base class is not called.
            if (popup == null) {
                return;
            }

            // An already hidden popup falls back to the base class behaviour.
            if (!popup.isVisible()) {
                super.hidePopup();
                return;
            }
        }
        // A visible popup is only hidden here, without calling the base class.
        popup.setVisible(false);
        if (ToolbarButtonBase.MODE == 0) {
            return;
        }
        super.hidePopup();
    }

}
