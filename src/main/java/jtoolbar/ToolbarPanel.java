/*
 * Builds a horizontal strip with the toolbox label and button on the left and one
 * StackedToolbarButton per non-spacer item on the right. It is laid out either in a wide row or in
 * vertically centred columns, depending on the expand flag. The constructor does all the work, and
 * only when MODE is 0; in any other mode the panel stays empty. While building, the constructor
 * remembers the button made for JtsToolbar.SPECIAL_ITEM. Later, showPopup uses that button to bind
 * its popup menu to an action registry.
 */
package jtoolbar;

import feature.selector.ActionRegistry;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.page.Page;
import jclient.page.WorkspaceHelper;

import jutils.StringUtils;

import trader.common.Icon2;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.tab.BaseInputPanel;

/**
 * Panel that shows the toolbox label and button next to one button for each
 * non-spacer toolbar item.
 *
 */
@SuppressWarnings("serial")
public class ToolbarPanel extends JPanel implements ColumnOwner
{
    /**
     * Holds the last button whose item is the very same object as JtsToolbar.SPECIAL_ITEM,
     * compared by identity. It stays null when no such item is among the items, and then showPopup
     * does nothing.
     */
    private StackedToolbarButton specialButton;

    private final static int GAP = 8;
    private final static int ITEM_GAP = 6;

    private static AppContext getClient()
    {
        return AppContext.getInstance();
    }

    public boolean isIbisItem(ToolbarItem item)
    {
        return item instanceof IBISbToolbarItem;
    }

    public ToolbarPanel(final ToolbarContext taskPanel, final BaseInputPanel inputPanel, final Font customHotkeyFont, final ToolbarItem toolboxItem, final ToolbarItem[] items,
            final boolean expand, final boolean squeezed)
    {

        if (ToolbarButtonBase.MODE == 0)
        {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

            // The hotkey font is shrunk by one point for the label and buttons, so a 12-point font
            // becomes 11 points; a null font leaves the default fonts in place.
            Font boldFont = customHotkeyFont;
            if (boldFont != null)
            {
                boldFont = boldFont.deriveFont(boldFont.getSize() - 1f);
            }

            JPanel toolboxPanel = new JPanel();
            // When expanded, the two-row grid stacks the label above the toolbox button with 5
            // pixels between them; otherwise both sit in one row, separated by a 1-pixel strut.
            toolboxPanel.setLayout(expand ? new GridLayout(2, 1, 0, 5) : new BoxLayout(toolboxPanel, BoxLayout.X_AXIS));
            toolboxPanel.setOpaque(false);

            final Icon2 smallQ = WorkspaceHelper.getAltStyle(getClient());
            final JLabel toolboxLabel = new JLabel(ActionTags.TOOLBOX.getText(), smallQ.getIcon(), SwingConstants.LEFT);
            if (boldFont != null)
            {
                StringUtils.applyFont(boldFont, toolboxLabel);
            }
            toolboxPanel.add(toolboxLabel);

            if (!expand)
            {
                toolboxPanel.add(Box.createHorizontalStrut(1));
            }

            // The toolbox button is added to toolboxPanel rather than to the item panel and is not
            // counted in buttonCount. It is also never checked against the special item.
            createButton(inputPanel, expand, squeezed, boldFont, toolboxPanel, toolboxItem, taskPanel);

            JPanel panel = new JPanel();
            panel.setOpaque(false);

            int buttonCount = 0;
            for (final ToolbarItem item : items)
            {
                if (!item.isSpacer())
                {
                    final StackedToolbarButton button = createButton(inputPanel, expand, squeezed, boldFont, panel, item, taskPanel);

                    if (item == JtsToolbar.SPECIAL_ITEM)
                    {
                        specialButton = button;
                    }
                    ++buttonCount;
                }
            }
            // The layout is set only after the loop because the grid needs the number of created
            // buttons as its row count. For example, four items with one spacer give a 3-row grid
            // with 3-pixel vertical gaps.
            panel.setLayout(expand ? new GridLayout(buttonCount, 1, 0, 3) : new BoxLayout(panel, BoxLayout.X_AXIS));

            if (expand)
            {
                // Glue above and below each column centres it vertically when the panel is taller
                // than its content.
                toolboxPanel = SwingUiUtils.createBoxPanelOf(BoxLayout.Y_AXIS, new Component[] { Box.createVerticalGlue(), toolboxPanel, Box.createVerticalGlue() });
                toolboxPanel.setOpaque(false);

                panel = SwingUiUtils.createBoxPanelOf(BoxLayout.Y_AXIS, new Component[] { Box.createVerticalGlue(), panel, Box.createVerticalGlue() });
                panel.setOpaque(false);
            }

            add(Box.createHorizontalStrut(2));
            add(toolboxPanel);
            add(Box.createHorizontalStrut(ToolbarPanel.ITEM_GAP));
            add(panel);
            add(Box.createHorizontalStrut(2));
            setOpaque(false);
        }

    }

    /** Binds the special button's drop-down list to the registry the toolbar hands in. */
    public void setRegistry(ActionRegistry registry)
    {
        showPopup(registry);
    }

    public void showPopup(ActionRegistry registry)
    {
        if (ToolbarButtonBase.MODE == 0)
        {
            if (specialButton != null)
            {
                final JPopupMenu popup = specialButton.getPopupMenu();
                if (popup != null)
                {
                    registry.destroy();
                    getClient().getUiManager().getPopups().bind(popup, registry);
                }
            }
        }

    }

    private StackedToolbarButton createButton(final BaseInputPanel palette, final boolean expand, final boolean squeezed, final Font boldFont,
            final JPanel container, final ToolbarItem item, final ToolbarContext taskPanel)
    {
        // These defaults apply to any item that is not an IBISbToolbarItemButton: left alignment,
        // no side padding and no bold.
        int alignMode = SwingConstants.LEFT;
        int hGap = 0;
        boolean bold = false;

        final StackedToolbarButton button;
        final ToolbarSubItem[] subItems = item.getSubItems();
        final Page page = item.getPage();

        if (ToolbarButtonBase.MODE == 0)
        {
            if (item instanceof IBISbToolbarItemButton)
            {
                final IBISbToolbarItemButton btnItem = (IBISbToolbarItemButton) item;
                alignMode = btnItem.getAlignment();
                // Side padding is used only when the panel is both expanded and squeezed. A gap of
                // 4 then gives a 4-pixel empty border on the left and on the right.
                hGap = expand && squeezed ? btnItem.getHorizontalGap() : 0;
                bold = btnItem.isBold();
            }
        }
        button = new StackedToolbarButton(palette, item.getTitle(), item.getIconName(), subItems, page, alignMode, taskPanel);

        button.setBorder(BorderFactory.createEmptyBorder(0, hGap, 0, hGap));

        if (boldFont != null)
        {
            Font fnt = boldFont;
            if (bold)
            {
                fnt = fnt.deriveFont(Font.BOLD);
            }

            StringUtils.applyFont(fnt, button);
        }

        container.add(button);

        // In a row layout, each button is followed by a 1-pixel strut; grid layouts rely on their
        // own gaps instead.
        if (!expand)
        {
            container.add(Box.createHorizontalStrut(1));
        }

        return button;
    }

    /**
     * Capping the maximum at the preferred size keeps an enclosing BoxLayout from stretching this
     * panel.
     */
    @Override
    public Dimension getMaximumSize()
    {
        return getPreferredSize();
    }

}
