package jtoolbar;

import javax.swing.SwingConstants;

import jclient.page.Page;

import ji18n.Language;

/**
 * A button of the IBIS group of the toolbar. Its key names both the item and its icon; it may
 * have its own text alignment, side gap and bold text.
 */
public class IBISbToolbarItemButton extends ToolbarItem {
    private final int alignment;
    private final int horizontalGap;
    private final boolean bold;

    public IBISbToolbarItemButton(String key, String text, Page page) {
        // Defaults are left alignment, no gap, normal weight and no tooltip.
        this(key, text, null, page, SwingConstants.LEFT, 0, false);
    }

    /**
     * @param tooltipKey language key of the tooltip
     */
    public IBISbToolbarItemButton(String key, String text, String tooltipKey, Page page) {
        this(key, text, tooltipKey, page, SwingConstants.LEFT, 0, false);
    }

    public IBISbToolbarItemButton(String key, String text, String tooltipKey, Page page, boolean bold) {
        this(key, text, tooltipKey, page, SwingConstants.LEFT, 0, bold);
    }

    /**
     * This form has no tooltip; it and the other short forms all end in the private constructor.
     */
    public IBISbToolbarItemButton(String key, String text, Page page, int alignment, int horizontalGap, boolean bold) {
        this(key, text, null, page, alignment, horizontalGap, bold);
    }

    private IBISbToolbarItemButton(String key, String text, String tooltipKey, Page page, int alignment,
            int horizontalGap, boolean bold) {
        // The key goes in twice, naming both the item and its icon; a tooltip key is turned into
        // text here at construction, and a null key stays null.
        super(key, text, tooltipKey == null ? null : Language.getText(tooltipKey), key, page, null);
        this.alignment = alignment;
        this.horizontalGap = horizontalGap;
        this.bold = bold;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public int getHorizontalGap() {
        return this.horizontalGap;
    }

    public boolean isBold() {
        return this.bold;
    }
}
