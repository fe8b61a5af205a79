package jtoolbar;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.AbstractButton;

import veldaren.ToolBarButton;

/**
 * This layout manager places the toolbar button and the overflow button of a
 * stacked toolbar button side by side.
 *
 */
class ToolbarLayout2 extends ToolbarLayout {

    final StackedToolbarButton button;

    ToolbarLayout2(final StackedToolbarButton button) {
        super(button);
        this.button = button;
    }

    /**
     * Arranges any buttons contained within the button's layout.
     * 
     * The overflow button keeps its preferred width at the right edge and the
     * toolbar button fills the remaining width. Both get the larger of their
     * preferred heights and the container's inner height.
     */
    @Override
    public void layoutContainer(final Container container) {
        if (ToolbarButtonBase.MODE == 0) {
            final Insets insets = container.getInsets();
            final ToolBarButton toolBarButton = button.getToolBarButton();
            final AbstractButton overflowButton = button.getOverflowButton();

            // A missing part contributes zero height, so with neither part present the height
            // comes only from the container's inner height.
            int toolbarHeight = (toolBarButton == null) ? 0 : toolBarButton.getPreferredSize().height;
            int overflowHeight = (overflowButton == null) ? 0 : overflowButton.getPreferredSize().height;
            int compHeight = Math.max(toolbarHeight, overflowHeight);
            // Only the overflow button keeps a preferred width; the toolbar button's own preferred
            // width is ignored.
            int compWidth = (overflowButton == null) ? 0 : overflowButton.getPreferredSize().width;
            final int containerWidth = container.getWidth();

            // Whatever is given to us, we use.
            compHeight = Math.max(compHeight, container.getHeight() - (insets.top + insets.bottom));

            if (toolBarButton != null) {
                // Example: width 100, insets 2 and 2, overflow width 16 gives the toolbar button
                // 100 - 4 - 16 = 80 pixels starting at x = 2.
                int width = containerWidth - insets.right - insets.left;
                if (overflowButton != null) {
                    width -= compWidth;
                }
                toolBarButton.setBounds(insets.left, insets.top, width, compHeight);
            }

            if (overflowButton != null) {
                // Placed flush against the right inset, so it starts exactly where the toolbar
                // button's width ends.
                overflowButton.setBounds(containerWidth - insets.right - compWidth, insets.top, compWidth, compHeight);
            }
        }
    }
}
