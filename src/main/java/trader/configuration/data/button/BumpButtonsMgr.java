package trader.configuration.data.button;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jclient.AppContext;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigurationContext;

/**
 * The bump buttons of a window: the buttons a user may choose from and those the window shows,
 * read from the saved settings, or the default buttons when none were saved. Subclasses add their
 * own available and default buttons.
 */
public class BumpButtonsMgr {
    private final List<ConfigurableButton> buttons = new ArrayList<ConfigurableButton>();
    private final List<ConfigurableButton> availableButtons = new ArrayList<ConfigurableButton>();
    private HotkeyMgr hotkeyMgr;

    /** The buttons a user may add; none unless a subclass gives some. */
    protected Collection createAvailableButtons() {
        return new ArrayList<ConfigurableButton>();
    }

    /** The buttons a window shows before any were saved; none unless a subclass gives some. */
    protected Collection createDefaultButtons() {
        return new ArrayList<ConfigurableButton>();
    }

    /**
     * Builds the available buttons and reads the shown ones from the target's saved settings; with
     * nothing saved the default buttons are shown.
     */
    public void initialize(HotkeyMgr hotkeyMgr, ConfigurationContext target) {
        this.hotkeyMgr = hotkeyMgr;
        // Both lists are cleared first, so a second initialize replaces the buttons instead of
        // adding to them.
        availableButtons.clear();
        availableButtons.addAll(createAvailableButtons());
        Collection defaults = createDefaultButtons();
        ButtonsMgr saved = new ButtonsMgr();
        // A null target reads nothing. A plain ButtonsMgr falls back to its own empty defaults, so
        // hasButtons is true only when saved buttons were read.
        saved.load(hotkeyMgr, target == null ? null : target.getSettings());
        buttons.clear();
        if (saved.hasButtons()) {
            buttons.addAll(saved.getButtons());
        } else {
            // The subclass defaults are used only when nothing saved could be read.
            buttons.addAll(defaults);
        }
    }

    /** The shown buttons, in their order; changed in place by the settings dialog. */
    public List getButtons() {
        return buttons;
    }

    public List getAvailableButtons() {
        return availableButtons;
    }

    /** The hotkeys whose bindings the buttons' tooltips show; set by initialize. */
    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    /**
     * The application's shared context, for subclasses.
     */
    protected AppContext getAppContext() {
        return AppContext.getInstance();
    }
}
