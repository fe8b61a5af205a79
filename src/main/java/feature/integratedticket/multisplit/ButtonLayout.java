/*
 * Positions the split panel's two one-touch buttons inside it. Orientation comes from the
 * enclosing SplitContainer, and sizes and offsets come from SplitPanel helpers. The buttons are
 * read from the panel's leftButton and rightButton fields rather than registered through add and
 * remove, and the manager reports no size of its own.
 */
package feature.integratedticket.multisplit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JSplitPane;

class ButtonLayout implements LayoutManager {

    final SplitPanel split;

    ButtonLayout(SplitPanel split) {
        this.split = split;
    }

    public void layoutContainer(Container parent) {
        // The split's parent must be a SplitContainer, otherwise this cast throws before either
        // null check runs.
        int orientation = ((SplitContainer)split.getParent()).getOrientation();
        boolean dummy = true; // buttons are always laid out
        Component c=split.leftButton;

        if (c==null) {
            return;
        }
        c=split.rightButton;
        if (c==null) {
            return;
        }
        c=parent;

        // Only the split itself is laid out; any other container using this manager is left
        // untouched.
        if (c==split) {
            if(dummy==false) {
                // park the buttons out of sight
                split.leftButton.setBounds(-5, -5,1,1);
                split.rightButton.setBounds(-5, -5,1,1);
                return;
            }

            // A split with no area is skipped, so the buttons get no bounds until it has a real
            // size.
            if (split.getHeight()==0 || split.getWidth()==0) {
                return;
            }

            Insets insets = split.getInsets();
            if (orientation == JSplitPane.VERTICAL_SPLIT) {
                int x = insets == null ? 0 : insets.left;
                int w = split.getHeight();
                if (insets != null) {
                    w = Math.max(w-(insets.top+insets.bottom),0);
                }
                // Button side is the inner height, kept at 0 or more and at most buttonSizeOf;
                // e.g. height 20 with insets 2 and 2 gives 16, and a button size of 8 then gives
                // 8.
                w = Math.min(w, SplitPanel.buttonSizeOf(split));

                int y = (parent.getSize().height-w)/2;   // center vertically
                // Without centering, the pair is pinned to the top inset and x drops to 0,
                // ignoring the left inset.
                if (!SplitPanel.isCenterOneTouchButtons(split)) {
                    y = insets == null ? 0 : insets.top;
                    x = 0;
                }

                // The buttons sit side by side with the offset before each: with x 0, offset 2 and
                // w 8, the left one starts at 2 and the right one at 12, leaving a 2-pixel gap.
                split.leftButton.setBounds(
                    x + SplitPanel.oneTouchOffsetOf(split), y, w, w
                );

                split.rightButton.setBounds(
                    x + (SplitPanel.oneTouchOffsetOf(split)*2) + w, y, w, w
                );
            } else {
                int y = insets == null ? 0 : insets.top;
                int w = split.getWidth();
                if (insets != null) {
                    w = Math.max(w-(insets.left+insets.right),0);
                }
                w = Math.min(w, SplitPanel.buttonSizeOf(split));

                int x = (parent.getSize().width-w)/2;    // center horizontally
                if (!SplitPanel.isCenterOneTouchButtons(split)) {
                    x = insets == null ? 0 : insets.left;   // jam against left edge
                    y = 0;
                }

                // In this orientation the pair is stacked, with the right button one offset below
                // the left one's bottom edge.
                split.leftButton.setBounds(
                    x, y + SplitPanel.oneTouchOffsetOf(split), w, w
                );

                split.rightButton.setBounds(
                    x, y + SplitPanel.oneTouchOffsetOf(split) * 2 + w, w, w
                );
            }

        }

    }

    /**
     * Reports zero for any container, so no space is requested for the buttons.
     */
    public Dimension minimumLayoutSize(Container c) {
        return new Dimension(0, 0);
    }

    public Dimension preferredLayoutSize(Container c) {
        return new Dimension(0, 0);
    }

    /**
     * Nothing needs tracking, since layoutContainer takes the buttons straight from the split's
     * fields.
     */
    public void removeLayoutComponent(Component c) {
    }

    public void addLayoutComponent(String string, Component c) {
    }

}
