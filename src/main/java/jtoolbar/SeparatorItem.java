package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import trader.common.IconSize;
import trader.tab.BaseInputPanel;

/**
 * A separator between toolbar items.
 */
public class SeparatorItem extends ToolbarItem {

    /**
     * Shared placeholder instance. create() makes a fresh separator for each place instead, so
     * identity-keyed maps and identity-based removal can tell two separators apart.
     */
    private static final SeparatorItem instance = new SeparatorItem();

    SeparatorItem() {
    }

    /** A new separator, for a new place in a toolbar. */
    public static SeparatorItem create() {
        return new SeparatorItem();
    }

    /** The shared separator that stands in for items that cannot be restored. */
    public static SeparatorItem getInstance() {
        return instance;
    }

    @Override
    public boolean isSeparator() {
        return true;
    }

    @Override
    protected Component createComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font, IconSize presetSize) {
        // Normal, large and menu forms all show the same LegSelector built for this separator.
        return new LegSelector(this);
    }

    @Override
    protected Component createLargeComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font, IconSize presetSize) {
        return new LegSelector(this);
    }

    @Override
    protected Component createMenuComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font) {
        return new LegSelector(this);
    }

    @Override
    public String toString() {
        return "Separator";
    }
}
