/*
 * Builds the light skin's UIDefaults by overriding the per-component init hooks of BaseDefaults.
 * Each hook first runs the base version and then overwrites or adds keys, so for the same key the
 * values set here win over the base ones. Most colors come from the ColorScheme passed in or from
 * fixed literals. The static LightPalette.bladeLevel is shared state: the root pane, title and
 * title icon hooks choose theme variants only while it is 0, and initTitleDefaults raises it when
 * AppFlags.flag is set, so later title setups fall back to the non-variant colors. Some hooks read
 * keys back from the table, so their result depends on what was stored before they run.
 */
package veldaren.plaf.light;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;

import veldaren.plaf.BaseDefaults;
import veldaren.plaf.DefaultColorsFactory;

import trader.common.ImageCatalog;

import obtator.veldaren.plaf.ColorScheme;

import obtator.jutils.AppFlags;

/**
 * Default keys specific to the light skin.
 */
public class LightDefaults extends BaseDefaults {

    /**
     * Background shared by the steel variant of the blade and the title colors, so both bars
     * match.
     */
    private static final Color steelBlue = new Color(0x6B8A9C);
    /**
     * Background shared by the light variant of the blade and the title colors.
     */
    private static final Color lightGray = new Color(0xDEDEDE);

    /**
     * Runs the full base setup, then applies the tooltip entries once more with colorScheme(), so
     * these tooltip values overwrite any ToolTip keys written during base setup.
     */
    @Override
    public void initDefaults(UIDefaults defaults) {
        super.initDefaults(defaults);
        initToolTipDefaults(defaults, colorScheme());
    }

    @Override
    protected void initButtonDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        super.initButtonDefaults(defaults, colorScheme);
        // Replaces the base button background with a fixed pale blue (180, 200, 220); the array
        // alternates key suffix and value.
        putComponentDefaults(defaults, "Button", new Object[] {
                ".background", new ColorUIResource(180, 200, 220) });
        defaults.put("Button.renderButtonOutline", Boolean.TRUE);
    }

    @Override
    protected void initBladeTabsDefaults(UIDefaults defaults) {
        super.initBladeTabsDefaults(defaults);
        defaults.put("BladeTabs.gradientBegin", new Color(0x141414));
        // Copies whatever RootPane.bladeBackground holds at this moment, so the tab gradient ends
        // in the blade color only if the root pane hook has already stored it; UIDefaults.get
        // returns null for a missing key, and put with a null value removes the key.
        defaults.put("BladeTabs.gradientEnd", defaults.get("RootPane.bladeBackground"));
        // Selected tabs fade from mid gray 0x707070 to black, and rollover tabs fade from
        // near-white to black.
        defaults.put("BladeTabsSelected.gradientBegin", new Color(0x707070));
        defaults.put("BladeTabsSelected.gradientEnd", Color.BLACK);
        defaults.put("BladeTabs.rollover.gradientBegin", new Color(0xE6E6E6));
        defaults.put("BladeTabs.rollover.gradientEnd", Color.BLACK);
    }

    @Override
    protected void initGraphicPanelDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        super.initGraphicPanelDefaults(defaults, colorScheme);
        // Begin and end are the same light color, so the panel paints as a flat fill rather than a
        // visible gradient.
        defaults.put("GraphicPanel.gradientBegin", colorScheme.getLightColor());
        defaults.put("GraphicPanel.gradientEnd", colorScheme.getLightColor());
    }

    @Override
    protected void initHotKeyPopupDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        super.initHotKeyPopupDefaults(defaults, colorScheme);
        // Pale yellow background with the scheme's foreground text.
        putComponentDefaults(defaults, "HotKeyPopup", new Object[] {
                ".foreground", colorScheme.getForeground(),
                ".background", new ColorUIResource(0xffffC8) });
    }

    @Override
    protected void initListItemDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        super.initListItemDefaults(defaults, colorScheme);
        putComponentDefaults(defaults, "ListItemHeader", new Object[] {
                ".background", new Color(0x99CCFF)
        });
    }

    @Override
    protected void initMessageDialogDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        super.initMessageDialogDefaults(defaults, colorScheme);
        // The same color at both ends gives the dialog a plain background.
        defaults.put("MessageDialog.gradientBegin", colorScheme.getBackground());
        defaults.put("MessageDialog.gradientEnd", colorScheme.getBackground());
    }

    @Override
    protected void initPopupMenuDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        super.initPopupMenuDefaults(defaults, colorScheme);
        // The border and the separate border color both come from LightColors.borderColor, so they
        // stay in step; as UIResources, Swing may replace them when the look and feel is
        // reinstalled.
        defaults.put("PopupMenu.border", new BorderUIResource(BorderFactory.createLineBorder(LightColors.borderColor)));
        defaults.put("PopupMenu.borderColor", new ColorUIResource(LightColors.borderColor));
    }

    @Override
    protected void initCheckBoxDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        super.initCheckBoxDefaults(defaults, colorScheme);
        defaults.put("CheckBox.editableDisabledForeground", new ColorUIResource(72, 72, 72));
        // The disabled text color comes from the scheme returned by colorScheme(), not from the
        // colorScheme parameter.
        defaults.put("CheckBox.disabledText", colorScheme().getDisabledForeground());
    }

    @Override
    protected void initRootPaneDefaults(UIDefaults defaults, ColorScheme colorScheme) {
        // The level is read before the base hook runs, so the variant choice uses the value as it
        // was on entry.
        int i = LightPalette.bladeLevel;
        super.initRootPaneDefaults(defaults, colorScheme);
        defaults.put("RootPane.selectedBorderColor",
                new ColorUIResource(0x404040));
        defaults.put("RootPane.unselectedBorderColor",
                new ColorUIResource(167, 169, 172));
        defaults.put("RootPane.trackIcon", ImageCatalog.trackIcon);
        defaults.put("RootPane.trackArmedIcon", ImageCatalog.trackArmedIcon);
        ColorUIResource bladeBackground, bladeForeground, bladeForeground2,
                bladeForegroundForAccount;
        // The same light flag drives both the color variant below and the blade icon helpers at
        // the end.
        final boolean light = isLightTheme();
        // the theme variants only apply while bladeLevel is 0
        if (i == 0 && light) {
            bladeBackground = new ColorUIResource(lightGray);
            bladeForeground = new ColorUIResource(Color.BLACK);
            bladeForeground2 = new ColorUIResource(Color.GRAY);
            bladeForegroundForAccount = new ColorUIResource(Color.BLACK);
        } else if (i == 0 && isSteelTheme()) {
            bladeBackground = new ColorUIResource(steelBlue);
            bladeForeground = new ColorUIResource(Color.WHITE);
            bladeForeground2 = new ColorUIResource(0xAAAAAA);
            bladeForegroundForAccount = new ColorUIResource(Color.WHITE);
        } else {
            bladeForeground = new ColorUIResource(255, 255, 255);
            bladeBackground = new ColorUIResource(0x002879);
            bladeForeground2 = new ColorUIResource(Color.GRAY);
            bladeForegroundForAccount = new ColorUIResource(Color.WHITE);
        }
        defaults.put("RootPane.bladeBackground", bladeBackground);
        // The combo background reuses the blade background, and the blade menu foreground below
        // reuses the blade foreground, so each pair always matches.
        defaults.put("RootPane.bladeComboBackground", bladeBackground);
        defaults.put("RootPane.bladeForeground", bladeForeground);
        defaults.put("RootPane.bladeForeground2", bladeForeground2);
        defaults.put("RootPane.bladeForegroundForAccount",
                bladeForegroundForAccount);
        defaults.put("RootPane.subBladeDividerColor", new ColorUIResource(0x000B5C));
        defaults.put("RootPane.bladeMenuForeground", bladeForeground);
        defaults.put("RootPane.bladeMenuForegroundHover",
                colorScheme.getHoverForeground());
        defaults.put("RootPane.bladeMenuBackgroundHover",
                colorScheme.getHoverBackground());
        // Each blade icon comes from a helper given the light flag and the catalog image, so icon
        // styling follows the same theme test as the colors.
        defaults.put("RootPane.bladeMaxIcon",
                maxIcon(light, ImageCatalog.maxIcon));
        defaults.put("RootPane.bladeCloseIcon",
                closeIcon(light, ImageCatalog.closeIcon));
        defaults.put("RootPane.bladeCloseAnchorIcon",
                closeAnchorIcon(light, ImageCatalog.closeIcon));
        defaults.put("RootPane.bladeMinIcon",
                minIcon(light, ImageCatalog.minIcon));
        defaults.put("RootPane.bladeRestoreIcon",
                restoreIcon(light, ImageCatalog.restoreIcon));
        defaults.put("RootPane.bladeMinGroupIcon",
                minGroupIcon(light, ImageCatalog.minGroupIcon));
    }

    @Override
    protected void initTitleDefaults(UIDefaults defaults,
            ColorScheme colorScheme, String prefix) {
        // Captured before the base hook runs; it picks the variant and is also the base for the
        // new level stored at the end.
        int i = LightPalette.bladeLevel;
        super.initTitleDefaults(defaults, colorScheme, prefix);
        boolean light = isLightTheme();
        // light2 and unselectedForeground stay null except in the last branch;
        // unselectedBackground starts as the palette highlight color and only the light variant
        // replaces it with gray.
        Object background = null, foreground = null, light2 = null, unselectedForeground = null;
        Color unselectedBackground = palette().getHighlightColor();
        if (i == 0 && light) {
            foreground = new ColorUIResource(Color.BLACK);
            background = new ColorUIResource(lightGray);
            unselectedBackground = new ColorUIResource(Color.GRAY);
        } else if (i == 0 && isSteelTheme()) {
            foreground = new ColorUIResource(Color.WHITE);
            background = new ColorUIResource(steelBlue);
        } else if (i == 0 ? isNavyTheme() : light) {
            // with a non-zero bladeLevel the light flag selects this variant
            foreground = new ColorUIResource((Color.WHITE));
            // At level 0 a navy theme lands here; at level 1 or above the light theme lands here
            // too, giving white on 0x003399 instead of the light gray title.
            background = new ColorUIResource(new Color(0x003399));
        } else {
            // Covers every remaining case, and it is the only branch that also sets the light
            // title shade and the unselected foreground.
            foreground = new ColorUIResource((Color.WHITE));
            background = new ColorUIResource(new Color(0x0A246A));
            light2 = new ColorUIResource(new Color(0xA6CAF0));
            unselectedForeground = new ColorUIResource(new Color(0x818181));
        }
        // The array pairs each key suffix with the value after it; values left unset by the chosen
        // branch are passed as null.
        putComponentDefaults(defaults, prefix, new Object[]
                {
                        ".titleBackground", background,
                        ".titleBackgroundLight", light2,
                        ".titleForeground", foreground,
                        ".unselectedTitleBackground", unselectedForeground,
                        ".unselectedTitleForeground", unselectedBackground
                });
        // With AppFlags.flag set, each call raises the shared level by one; the first call leaves
        // it at 1, so every later title, root pane or title icon setup skips the level-0 variants.
        // Without the flag the level is never changed here.
        if (AppFlags.flag)
            LightPalette.bladeLevel = ++i;
    }

    @Override
    protected void initSectionHeaderDefaults(UIDefaults table,
            ColorScheme colorScheme) {
        super.initSectionHeaderDefaults(table, colorScheme);
        // Black text on white, with a gradient running from white down to pale blue 0xb8cfe5.
        putComponentDefaults(table, "SectionHeader", new Object[]
                {
                        ".foreground", new ColorUIResource(Color.BLACK),
                        ".background", new ColorUIResource(255, 255, 255)
                });
        table.put("SectionHeader.gradientBegin",
                (Object)new ColorUIResource(0xffffff));
        table.put("SectionHeader.gradientEnd",
                (Object)new ColorUIResource(0xb8cfe5));
    }

    @Override
    protected void initTabbedPaneDefaults(UIDefaults table,
            ColorScheme colorScheme) {
        super.initTabbedPaneDefaults(table, colorScheme);
        // Tab text follows the scheme foreground instead of the base value.
        putComponentDefaults(table, "TabbedPane", new Object[] {
                ".foreground", colorScheme.getForeground() });
    }

    @Override
    protected void initMenuItemIconDefaults(UIDefaults table,
            ColorScheme colorScheme) {
        super.initMenuItemIconDefaults(table, colorScheme);
        // Four fixed gray shades, between 175 and 225, for menu item icon painting.
        putComponentDefaults(table, "MenuItemIcon",
                new Object[]
                        {
                                ".lightest", new ColorUIResource(220, 220, 220),
                                ".lighter", new ColorUIResource(225, 225, 225),
                                ".darker", new ColorUIResource(205, 205, 205),
                                ".darkest", new ColorUIResource(175, 175, 175)
                        });
    }

    @Override
    protected void initToolBarButtonDefaults(UIDefaults table,
            ColorScheme colorScheme) {
        super.initToolBarButtonDefaults(table, colorScheme);
        // The same four gray shades as the menu item icons.
        putComponentDefaults(table, "ToolBarButton", new Object[]
                {
                        ".lightest", new ColorUIResource(220, 220, 220),
                        ".lighter", new ColorUIResource(225, 225, 225),
                        ".darker", new ColorUIResource(205, 205, 205),
                        ".darkest", new ColorUIResource(175, 175, 175)
                });
        // Reads back the shades just stored, so the chart menu gradient runs from the 225 gray to
        // the 205 gray and follows any change to those entries above.
        table.put("ChartMenu.gradientBegin", table.get("ToolBarButton.lighter"));
        table.put("ChartMenu.gradientEnd",
                (Object)table.get("ToolBarButton.darker"));
    }

    @Override
    protected void initToolTipDefaults(UIDefaults table,
            ColorScheme colorScheme) {
        super.initToolTipDefaults(table, colorScheme);
        // The border is a 0x6382BF line with 2 pixels of empty padding inside it on every side.
        putComponentDefaults(table, "ToolTip", new Object[] {
                ".background", colorScheme.getToolTipBackground(),
                ".foreground", colorScheme.getForeground(),
                ".border", BorderFactory.createCompoundBorder
                        (BorderFactory.createLineBorder(
                                new Color(0x6382BF)),
                                BorderFactory.createEmptyBorder(2, 2, 2, 2)) });
    }

    @Override
    protected void initStreetCalendarDefaults(UIDefaults table,
            ColorScheme colorScheme) {
        super.initStreetCalendarDefaults(table, colorScheme);
        // The calendar view uses the scheme's dark shadow color as its background.
        table.put("StreetCalendar.viewForeground", colorScheme.getForeground());
        table.put("StreetCalendar.viewBackground", colorScheme.getDarkShadowColor());
        table.put("StreetCalendar.subHeaderForeground", colorScheme.getForeground());
    }

    @Override
    protected void initSecDefModelDefaults(UIDefaults table) {
        super.initSecDefModelDefaults(table);
        // putDefaults takes alternating keys and values; this stores two background shades, one
        // for mode 0 and one for mode 1.
        table.putDefaults(new Object[] { "SecDefModel.backgroundMode0",
                new Color(0xD3D2B8), "SecDefModel.backgroundMode1",
                new Color(0xEFEED2) });
    }

    @Override
    protected void initTitleIconDefaults(UIDefaults defaults) {
        super.initTitleIconDefaults(defaults);
        // Calling equals on the literal keeps a missing title style (null) from throwing; the
        // small maximize and restore icons are set only at blade level 0 with the "apple" title
        // style.
        if ((LightPalette.bladeLevel == 0)
                && "apple".equals(defaults.getString("RootPane.titleStyle"))) {
            defaults.put("icon.smallMaximize", ImageCatalog.smallMaximizeIcon);
            defaults.put("icon.smallRestore", ImageCatalog.smallRestoreIcon);
        }
    }

    @Override
    protected void initBevelDefaults(UIDefaults defaults,
            ColorScheme colorScheme, String prefix) {
        super.initBevelDefaults(defaults, colorScheme, prefix);
        // Keys are built by concatenation; for example, prefix "Panel" gives "Panel.light",
        // "Panel.highlight", "Panel.shadow" and "Panel.darkShadow".
        defaults.putDefaults(new Object[] {
                prefix + ".light", colorScheme.getLight(),
                prefix + ".highlight", colorScheme.getHighlight(),
                prefix + ".shadow", colorScheme.getShadow(),
                prefix + ".darkShadow", colorScheme.getDarkShadow() });
    }

    @Override
    protected void initWorkspaceComboDefaults(UIDefaults defaults,
            ColorScheme colorScheme) {
        super.initWorkspaceComboDefaults(defaults, colorScheme);
        // The inner empty border adds 2 pixels of left inset inside a 1-pixel line in the factory
        // border color.
        BorderUIResource pb = new BorderUIResource(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        defaults.put("WorkspaceCombo.border",
            new BorderUIResource(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(DefaultColorsFactory.getInstance().getBorderColor(), 1),
                    pb)));
    }

    @Override
    protected void initWorkspaceBundleDefaults(UIDefaults defaults,
            ColorScheme colorScheme) {
        super.initWorkspaceBundleDefaults(defaults, colorScheme);
        // Passes the full key name Button.background as the entry, with the same pale blue (180,
        // 200, 220) used for buttons above.
        putComponentDefaults(defaults, "WorkspaceBundleDlg", new Object[] {
                "Button.background", new Color(180, 200, 220)
            });
    }

}
