package veldaren.plaf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;

import obtator.veldaren.plaf.ColorScheme;
import obtator.veldaren.plaf.DefaultTheme;

import trader.common.Icon2;
import trader.common.ImageCatalog;

/**
 * The look and feel's own defaults, taken from the current colour scheme: blades and title panes,
 * tool bar buttons, popups, tooltips and the other custom components. Skins override the parts
 * they draw differently and call these first.
 */
public class BaseDefaults {

    /** Puts every default into the table. */
    public void initDefaults(UIDefaults defaults) {
        // The scheme is read once and handed to each step; initBladeTabsDefaults and
        // initSecDefModelDefaults read it again for themselves.
        ColorScheme colorScheme = colorScheme();
        initButtonDefaults(defaults, colorScheme);
        initCheckBoxDefaults(defaults, colorScheme);
        initRootPaneDefaults(defaults, colorScheme);
        initBladeTabsDefaults(defaults);
        initTitleDefaults(defaults, colorScheme, "RootPane");
        initTitleIconDefaults(defaults);
        initBevelDefaults(defaults, colorScheme, "Bevel");
        initGraphicPanelDefaults(defaults, colorScheme);
        initHotKeyPopupDefaults(defaults, colorScheme);
        initListItemDefaults(defaults, colorScheme);
        initMessageDialogDefaults(defaults, colorScheme);
        initPopupMenuDefaults(defaults, colorScheme);
        initSectionHeaderDefaults(defaults, colorScheme);
        initTabbedPaneDefaults(defaults, colorScheme);
        initMenuItemIconDefaults(defaults, colorScheme);
        initToolBarButtonDefaults(defaults, colorScheme);
        initToolTipDefaults(defaults, colorScheme);
        initStreetCalendarDefaults(defaults, colorScheme);
        initSecDefModelDefaults(defaults);
        initWorkspaceComboDefaults(defaults, colorScheme);
        initWorkspaceBundleDefaults(defaults, colorScheme);
    }

    /** The colours of the current theme. */
    protected ColorScheme colorScheme() {
        // Asks the theme each time it is called; a skin can override this to draw every default
        // from another scheme.
        return DefaultTheme.getCurrent();
    }

    protected DefaultColorsFactory palette() {
        return DefaultColorsFactory.getPalette();
    }

    protected boolean isLightTheme() {
        // Palette names are compared ignoring case; a palette with any other name is none of
        // light, steel or navy.
        return "light".equalsIgnoreCase(DefaultColorsFactory.getPaletteName());
    }

    protected boolean isSteelTheme() {
        return "steel".equalsIgnoreCase(DefaultColorsFactory.getPaletteName());
    }

    protected boolean isNavyTheme() {
        return "navy".equalsIgnoreCase(DefaultColorsFactory.getPaletteName());
    }

    /** Puts each key/value pair of the array, every key prefixed with the component name. */
    protected static void putComponentDefaults(UIDefaults defaults, String prefix, Object[] pairs) {
        // The array holds key suffixes and values in turn: prefix "Button" with ".background"
        // gives "Button.background". A trailing key with no value is ignored.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value is skipped. UIDefaults.put with null would remove the key, so a colour
            // the scheme lacks keeps the default already in the table.
            if (pairs[i + 1] != null) {
                defaults.put(prefix + pairs[i], pairs[i + 1]);
            }
        }
    }

    /**
     * A ColorUIResource marks the colour as set by the look and feel, so installing another look
     * and feel can replace it. Null stays null so that putComponentDefaults skips it.
     */
    private static ColorUIResource ui(Color c) {
        return c == null ? null : new ColorUIResource(c);
    }

    // ------------------------------------------------------------- title pane icons

    protected Icon2 maxIcon(boolean light, Icon2 icon) {
        // Hooks for skins; the base returns the catalog icon unchanged, and light tells whether
        // the light palette is in use.
        return icon;
    }

    protected Icon2 closeIcon(boolean light, Icon2 icon) {
        return icon;
    }

    protected Icon2 closeAnchorIcon(boolean light, Icon2 icon) {
        return icon;
    }

    protected Icon2 minIcon(boolean light, Icon2 icon) {
        return icon;
    }

    protected Icon2 restoreIcon(boolean light, Icon2 icon) {
        return icon;
    }

    protected Icon2 minGroupIcon(boolean light, Icon2 icon) {
        return icon;
    }

    // ------------------------------------------------------------- the components

    protected void initButtonDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        putComponentDefaults(defaults, "Button", new Object[] {
            ".background", ui(colorScheme.getBackground()),
            ".foreground", ui(colorScheme.getForeground()) });
    }

    protected void initCheckBoxDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        defaults.put("CheckBox.editableDisabledForeground", ui(colorScheme.getEditDisabledForeground()));
        defaults.put("CheckBox.disabledText", ui(colorScheme.getDisabledForeground()));
    }

    protected void initRootPaneDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        boolean light = isLightTheme();
        // The close icon and the anchor close icon both start from the same catalog icon; a skin
        // tells them apart through closeAnchorIcon. The hover colours go in as they are, not
        // wrapped.
        putComponentDefaults(defaults, "RootPane", new Object[] {
            ".selectedBorderColor", ui(colorScheme.getOutline()),
            ".unselectedBorderColor", ui(colorScheme.getShadow()),
            ".bladeBackground", ui(colorScheme.getDarkest()),
            ".bladeComboBackground", ui(colorScheme.getDarkest()),
            ".bladeForeground", ui(colorScheme.getForeground()),
            ".bladeForeground2", ui(colorScheme.getDisabledForeground()),
            ".bladeForegroundForAccount", ui(colorScheme.getForeground()),
            ".subBladeDividerColor", ui(colorScheme.getDarker()),
            ".bladeMenuForeground", ui(colorScheme.getForeground()),
            ".bladeMenuForegroundHover", colorScheme.getHoverForeground(),
            ".bladeMenuBackgroundHover", colorScheme.getHoverBackground(),
            ".trackIcon", ImageCatalog.trackIcon,
            ".trackArmedIcon", ImageCatalog.trackArmedIcon,
            ".bladeMaxIcon", maxIcon(light, ImageCatalog.maxIcon),
            ".bladeCloseIcon", closeIcon(light, ImageCatalog.closeIcon),
            ".bladeCloseAnchorIcon", closeAnchorIcon(light, ImageCatalog.closeIcon),
            ".bladeMinIcon", minIcon(light, ImageCatalog.minIcon),
            ".bladeRestoreIcon", restoreIcon(light, ImageCatalog.restoreIcon),
            ".bladeMinGroupIcon", minGroupIcon(light, ImageCatalog.minGroupIcon) });
    }

    protected void initBladeTabsDefaults(UIDefaults defaults) {
        // Takes no scheme argument, so it asks colorScheme itself; a skin overriding colorScheme
        // changes these values too.
        ColorScheme colorScheme = colorScheme();
        putComponentDefaults(defaults, "BladeTabs", new Object[] {
            ".gradientBegin", ui(colorScheme.getDarker()),
            ".gradientEnd", ui(colorScheme.getDarkest()),
            ".foreground", ui(colorScheme.getForeground()),
            ".rollover.gradientBegin", ui(colorScheme.getLighter()),
            ".rollover.gradientEnd", ui(colorScheme.getDarker()),
            ".border", new BorderUIResource(BorderFactory.createLineBorder(colorScheme.getShadow())) });
        // The selected tab keeps its colours and border under a prefix of its own.
        putComponentDefaults(defaults, "BladeTabsSelected", new Object[] {
            ".gradientBegin", ui(colorScheme.getSelectedBackground()),
            ".gradientEnd", ui(colorScheme.getDarkest()),
            ".foreground", ui(colorScheme.getSelectedForeground()),
            ".border", new BorderUIResource(BorderFactory.createLineBorder(colorScheme.getOutline())) });
    }

    /**
     * The prefix lets a skin put the same title colours under another component name; the base
     * uses "RootPane".
     */
    protected void initTitleDefaults(UIDefaults defaults, ColorScheme colorScheme, String prefix) {
        putComponentDefaults(defaults, prefix, new Object[] {
            ".titleBackground", ui(colorScheme.getDarkest()),
            ".titleForeground", ui(colorScheme.getForeground()),
            ".unselectedTitleBackground", ui(colorScheme.getInactiveBackground()),
            ".unselectedTitleForeground", ui(colorScheme.getInactiveForeground()) });
    }

    /** The standard title pane icons need no defaults of their own. */
    protected void initTitleIconDefaults(UIDefaults defaults) {
    }

    protected void initBevelDefaults(UIDefaults defaults, ColorScheme colorScheme, String prefix) {
        // Unlike putComponentDefaults, the colours are not wrapped, and UIDefaults.putDefaults
        // removes a key whose value is null.
        defaults.putDefaults(new Object[] {
            prefix + ".light", colorScheme.getLight(),
            prefix + ".highlight", colorScheme.getHighlight(),
            prefix + ".shadow", colorScheme.getShadow(),
            prefix + ".darkShadow", colorScheme.getDarkShadow() });
    }

    protected void initGraphicPanelDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        // Plain colours, not UI resources.
        defaults.put("GraphicPanel.gradientBegin", colorScheme.getDarker());
        defaults.put("GraphicPanel.gradientEnd", colorScheme.getDarkest());
    }

    protected void initHotKeyPopupDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        putComponentDefaults(defaults, "HotKeyPopup", new Object[] {
            ".foreground", ui(colorScheme.getForeground()),
            ".background", ui(colorScheme.getBackground()) });
    }

    protected void initListItemDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        putComponentDefaults(defaults, "ListItemHeader", new Object[] {
            ".foreground", ui(colorScheme.getForeground()),
            ".background", ui(colorScheme.getDarker()) });
    }

    protected void initMessageDialogDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        defaults.put("MessageDialog.gradientBegin", colorScheme.getLighter());
        defaults.put("MessageDialog.gradientEnd", colorScheme.getBackground());
    }

    protected void initPopupMenuDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        // The border and the colour key both come from the outline, so an edge drawn from the key
        // matches the border.
        defaults.put("PopupMenu.border", new BorderUIResource(BorderFactory.createLineBorder(colorScheme.getOutline())));
        defaults.put("PopupMenu.borderColor", ui(colorScheme.getOutline()));
    }

    protected void initSectionHeaderDefaults(UIDefaults table, ColorScheme colorScheme) {
        putComponentDefaults(table, "SectionHeader", new Object[] {
            ".foreground", ui(colorScheme.getForeground()),
            ".background", ui(colorScheme.getDarker()) });
        // The gradient runs from darker to darkest, the same as the section background's start.
        table.put("SectionHeader.gradientBegin", ui(colorScheme.getDarker()));
        table.put("SectionHeader.gradientEnd", ui(colorScheme.getDarkest()));
    }

    protected void initTabbedPaneDefaults(UIDefaults table, ColorScheme colorScheme) {
        // Put as plain colours, not as UI resources.
        putComponentDefaults(table, "TabbedPane", new Object[] {
            ".foreground", colorScheme.getForeground(),
            ".background", colorScheme.getBackground() });
    }

    protected void initMenuItemIconDefaults(UIDefaults table, ColorScheme colorScheme) {
        putComponentDefaults(table, "MenuItemIcon", new Object[] {
            ".lightest", ui(colorScheme.getLightest()),
            ".lighter", ui(colorScheme.getLighter()),
            ".darker", ui(colorScheme.getDarker()),
            ".darkest", ui(colorScheme.getDarkest()) });
    }

    /**
     * Button.font and Label.font must already be in the table: the font keys copy and derive from
     * them, and getFont returns null for a missing key.
     */
    protected void initToolBarButtonDefaults(UIDefaults table, ColorScheme colorScheme) {
        putComponentDefaults(table, "ToolBarButton", new Object[] {
            ".lightest", ui(colorScheme.getLightest()),
            ".lighter", ui(colorScheme.getLighter()),
            ".darker", ui(colorScheme.getDarker()),
            ".darkest", ui(colorScheme.getDarkest()) });
        // a toolbar button writes in the buttons' font, so it can be measured before it has a parent
        table.put("ToolBarButton.font", table.get("Button.font"));
        // the order wizard's header writes in the labels' font made bold
        table.put("Label.font.bold", new javax.swing.plaf.FontUIResource(table.getFont("Label.font").deriveFont(java.awt.Font.BOLD)));
        // Reads the tool bar button values put just above, so it must follow them.
        table.put("ChartMenu.gradientBegin", table.get("ToolBarButton.lighter"));
        table.put("ChartMenu.gradientEnd", table.get("ToolBarButton.darker"));
        // the gloss of a toolbar button's label, on an ordinary window and on the anchor window
        table.put("ToolBarButtonLabel.background", ui(colorScheme.getDarker()));
        table.put("AnchorToolbarButtonLabel.background", ui(colorScheme.getDarkest()));
    }

    protected void initToolTipDefaults(UIDefaults table, ColorScheme colorScheme) {
        // An outline line with 2 pixels of space inside it.
        putComponentDefaults(table, "ToolTip", new Object[] {
            ".background", colorScheme.getToolTipBackground(),
            ".foreground", colorScheme.getForeground(),
            ".border", new BorderUIResource(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(colorScheme.getOutline()),
                BorderFactory.createEmptyBorder(2, 2, 2, 2))) });
    }

    protected void initStreetCalendarDefaults(UIDefaults table, ColorScheme colorScheme) {
        table.put("StreetCalendar.viewForeground", colorScheme.getForeground());
        table.put("StreetCalendar.viewBackground", colorScheme.getBackground());
        table.put("StreetCalendar.subHeaderForeground", colorScheme.getForeground());
    }

    protected void initSecDefModelDefaults(UIDefaults table) {
        ColorScheme colorScheme = colorScheme();
        // Reads the scheme itself, as initBladeTabsDefaults does.
        table.putDefaults(new Object[] {
            "SecDefModel.backgroundMode0", colorScheme.getDarker(),
            "SecDefModel.backgroundMode1", colorScheme.getBackground() });
    }

    protected void initWorkspaceComboDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        // A 1-pixel shadow line, with 2 pixels of space on the left only.
        defaults.put("WorkspaceCombo.border", new BorderUIResource(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(colorScheme.getShadow(), 1), BorderFactory.createEmptyBorder(0, 2, 0, 0))));
    }

    protected void initWorkspaceBundleDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        // The prefix has no dot of its own, so the key becomes
        // "WorkspaceBundleDlgButton.background".
        putComponentDefaults(defaults, "WorkspaceBundleDlg", new Object[] {
            "Button.background", ui(colorScheme.getBackground()) });
    }
}
