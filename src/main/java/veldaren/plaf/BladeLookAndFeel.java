package veldaren.plaf;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

import veldaren.plaf.light.LightDefaults;

/**
 * The application's look and feel: Metal, with the application's own UI delegates for the
 * components it draws differently, and the defaults of the current palette (the light skin's or
 * the base ones).
 */
public class BladeLookAndFeel extends MetalLookAndFeel {

    /**
     * Prefix of the delegate class names below. The look and feel looks each delegate up by this
     * full class name.
     */
    private static final String PACKAGE = "veldaren.plaf.";

    @Override
    public String getName() {
        return "Blade";
    }

    @Override
    public String getID() {
        return "Blade";
    }

    @Override
    public String getDescription() {
        return "The trading workstation look and feel";
    }

    @Override
    public boolean isNativeLookAndFeel() {
        return false;
    }

    @Override
    public boolean isSupportedLookAndFeel() {
        return true;
    }

    @Override
    protected void initClassDefaults(UIDefaults table) {
        // Super runs first so the entries below replace Metal's delegates for the same keys. Keys
        // not listed keep Metal's delegate.
        super.initClassDefaults(table);
        Object[] uiDefaults = {
            "ButtonUI", PACKAGE + "JtsRoundedButtonUI",
            "CheckBoxUI", PACKAGE + "JtsCheckBoxUI",
            "ComboBoxUI", PACKAGE + "JtsComboBoxUI",
            "EditorPaneUI", PACKAGE + "JtsEditorPaneUI",
            "LabelUI", PACKAGE + "JtsLabelUI",
            "MenuItemUI", PACKAGE + "JtsMenuItemUI",
            "MenuUI", PACKAGE + "JtsMenuUI",
            "PanelUI", PACKAGE + "JtsPanelUI",
            "PopupMenuUI", PACKAGE + "ThemedPopupMenuUI",
            "RadioButtonMenuItemUI", PACKAGE + "JtsRadioButtonMenuItemUI",
            "RadioButtonUI", PACKAGE + "JtsRadioButtonUI",
            "ScrollBarUI", PACKAGE + "JtsScrollBarUI",
            "ScrollPaneUI", PACKAGE + "JtsScrollPaneUI",
            "SliderUI", PACKAGE + "JtsSliderUI",
            "RootPaneUI", PACKAGE + "BladeRootPaneUI",
            "TableHeaderUI", PACKAGE + "JtsLFTableHeaderUI",
            "TableUI", PACKAGE + "JtsTableUI",
        };
        table.putDefaults(uiDefaults);
    }

    @Override
    protected void initComponentDefaults(UIDefaults table) {
        super.initComponentDefaults(table);
        // The palette name is compared ignoring case; any other name, null included, gets the base
        // defaults. They are applied after Metal's, so they win.
        BaseDefaults skin = "light".equalsIgnoreCase(DefaultColorsFactory.getPaletteName()) ? new LightDefaults()
            : new BaseDefaults();
        skin.initDefaults(table);
    }
}
