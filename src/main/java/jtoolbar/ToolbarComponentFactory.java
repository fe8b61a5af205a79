package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import trader.common.ToolbarSize;
import trader.tab.BaseInputPanel;

/**
 * This factory "knows" which components to construct from various kinds of
 * toolbar items.
 *
 */
public class ToolbarComponentFactory {
    /**
     * Constructs and returns a component that represents a toolbar item.
     * Resolved items are represented by an ItemComponent.
     * 
     * @return Component
     */
    public static Component createComponent(final ToolbarContext taskPanel,
            final ToolbarItem item, final BaseInputPanel palette,
            final Font customHotkeyFont, final ToolbarSize size) {
        // Resolved items always get the generic ItemComponent; only unresolved items build their
        // own component.
        if (ToolbarButtonBase.MODE == 0) {
            if (item.isResolved()) {
                return new ItemComponent(item, size, null);
            }
        }
        return item.createComponent(taskPanel, palette,
                customHotkeyFont, size);
    }

    /**
     * Constructs and returns a compact component for a toolbar item. Resolved
     * items are represented by a CompactItemComponent.
     * 
     * @return Component
     */
    public static Component createCompactComponent(
            final ToolbarContext taskPanel, final ToolbarItem item,
            final BaseInputPanel palette, final Font customHotkeyFont) {
        if (ToolbarButtonBase.MODE == 0) {
            if (item.isResolved()) {
                // The compact form passes no size, unlike createComponent.
                return new CompactItemComponent(item, null);
            }
        }
        return item.createMenuComponent(taskPanel, palette,
                customHotkeyFont);
    }

    /**
     * Constructs and returns a toolbox component for a toolbar item, or null
     * for a resolved item.
     * 
     * @return Component
     */
    public static Component createOverflowComponent(
            final ToolbarContext taskPanel, final ToolbarItem item,
            final BaseInputPanel palette, final Font customHotkeyFont) {

        // Callers must handle null here, since a resolved item has no toolbox form.
        if (ToolbarButtonBase.MODE == 0) {
            if (item.isResolved()) {
                return null;
            }
        }
        return item.createToolboxComponent(taskPanel, palette,
                customHotkeyFont);
    }

    /**
     * Constructs and returns a large component for a toolbar item. Resolved
     * items are represented by an ItemComponent.
     * 
     * @return Component
     */
    public static Component createCompactOverflowComponent(
            final ToolbarContext taskPanel, final ToolbarItem item,
            final BaseInputPanel palette, final Font customHotkeyFont,
            final ToolbarSize size) {
        // Despite the method name, resolved items get the same ItemComponent as createComponent.
        if (ToolbarButtonBase.MODE == 0) {
            if (item.isResolved()) {
                return new ItemComponent(item, size, null);
            }
        }
        // Unresolved items build their large component at the requested size.
        return item.createLargeComponent(taskPanel, palette,
                customHotkeyFont, size);

    }
}
