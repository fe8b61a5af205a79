/*
 * Lays out a ToolBarButtonPanel's main button and caret side by side. The main button sits at the
 * left inset and the caret is pushed against the right inset, both filling the inner height. Each
 * takes its preferred width plus a share of the spare width. That share is two quarters of the
 * spare width when both are present and all of it when only one is, with the division remainder
 * split between them. The main button's right edge is stored in the owner when a caret follows it.
 * Minimum and preferred sizes add up the widths and take the larger height, plus insets.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.MainWindow;

public class ToolbarLayout implements LayoutManager {
    final ToolBarButtonPanel owner;

    public ToolbarLayout(ToolBarButtonPanel owner) {
        this.owner = owner;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();

        // A missing component counts as zero width and height.
        Dimension dimmb = (owner.m_mainButton == null) ? new Dimension() : owner.m_mainButton.getPreferredSize();
        Dimension dimcb = (owner.m_caret == null) ? new Dimension() : owner.m_caret.getPreferredSize();

        int colHeight = Math.max(dimmb.height, dimcb.height);
        int w1 = dimmb.width;
        int w2 = dimcb.width;
        int width = parent.getWidth();
        int numComps = (owner.m_mainButton == null ? 0 : 1) + (owner.m_caret == null ? 0 : 1);

        // When both are present, one pixel between them is left out of both widths.
        int numGaps = (numComps > 1) ? 1 : 0;

        // Example with width 100, no insets and preferred widths 40 and 16: extra = 100-40-16-1 =
        // 43, perGap = 10, remainder 3. The main button gets 40+20+1 = 61 at x 0, and the caret
        // gets 16+20+2 = 38 at x 62.
        int extraWidth = width - w1 - w2 - numGaps - insets.left - insets.right;
        int perGapWidth = extraWidth / ((numComps > 1) ? 4 : 2);

        extraWidth -= (perGapWidth * ((numComps > 1) ? 4 : 2));

        // The row never shrinks below the taller preferred height, so on a short parent both
        // components can reach past its bottom inset.
        int rowHeight = Math.max(colHeight, parent.getHeight() -
                (insets.top + insets.bottom));

        if (owner.m_mainButton != null) {
            int w = w1 + (perGapWidth * 2) + ((numComps > 1) ? extraWidth / 2 : extraWidth);

            int left = insets.left;

            if (owner.m_caret != null) {
                Window win = SwingUtilities.getWindowAncestor(owner.m_mainButton);

                // next to the caret, the main button starts one pixel further left unless the window uses the default style
                if (win instanceof MainWindow && !((MainWindow) win).getWindowSettings().getAppearance().isDefaultStyle()) {
                    left--;
                }
            }

            owner.m_mainButton.setBounds(left, insets.top, w, rowHeight);

            if (owner.m_caret != null) {
                // Only written when a caret exists; without one, the owner's stored edge keeps its
                // previous value.
                owner.m_mainButtonRight = left + w;
            }
        }

        if (owner.m_caret != null) {
            int w = w2 + (perGapWidth * 2) + ((numComps > 1) ? extraWidth - extraWidth / 2 : extraWidth);

            // The caret's right edge always sits at the right inset, whatever width it was given.
            owner.m_caret.setBounds(width - insets.right - w, insets.top, w, rowHeight);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int w1 = insets.left + insets.right;

        int w = (owner.m_mainButton == null ? 0 : owner.m_mainButton.getMinimumSize().width) +
                (owner.m_caret == null ? 0 : owner.m_caret.getMinimumSize().width);

        w1 += w;
        // A height includes the vertical insets only for a component that exists, so an empty
        // panel reports a height of 0 while its width still counts the horizontal insets.
        int h1 = (owner.m_mainButton == null ? 0 : owner.m_mainButton.getMinimumSize().height + insets.top + insets.bottom);
        int h2 = (owner.m_caret == null ? 0 : owner.m_caret.getMinimumSize().height + insets.top + insets.bottom);

        int h = Math.max(h1, h2);

        return new Dimension(w1, h);
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int w1 = insets.left + insets.right;

        int w = (owner.m_mainButton == null ? 0 : owner.m_mainButton.getPreferredSize().width) +
                (owner.m_caret == null ? 0 : owner.m_caret.getPreferredSize().width);

        w1 += w;
        int h1 = (owner.m_mainButton == null ? 0 : owner.m_mainButton.getPreferredSize().height + insets.top + insets.bottom);
        int h2 = (owner.m_caret == null ? 0 : owner.m_caret.getPreferredSize().height + insets.top + insets.bottom);

        int h = Math.max(h1, h2);

        return new Dimension(w1, h);
    }

}
