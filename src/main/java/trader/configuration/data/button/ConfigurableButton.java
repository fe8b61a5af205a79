package trader.configuration.data.button;

import pelbetec.HotkeyAction;

/**
 * A user defined trading button: the hotkey action it runs and how it looks.
 */
public class ConfigurableButton {

    /**
     * Final: the look is changed through the presentation's setters and never replaced.
     */
    private final ConfigurablePresentation presentation;
    private HotkeyAction action;

    /** For the settings reader, which fills the fields. */
    private ConfigurableButton() {
        // Starts with an empty presentation and no action.
        this(new ConfigurablePresentation(), null);
    }

    public ConfigurableButton(ConfigurablePresentation presentation, HotkeyAction action) {
        this.presentation = presentation;
        this.action = action;
    }

    public HotkeyAction getAction() {
        return action;
    }

    public void setAction(HotkeyAction action) {
        this.action = action;
    }

    /** The action the button runs; same as getAction. */
    public HotkeyAction getTarget() {
        return action;
    }

    public ConfigurablePresentation getPresentation() {
        return presentation;
    }

    /**
     * Same object as getPresentation and getAppearance.
     */
    public ConfigurablePresentation getStyle() {
        return presentation;
    }

    public ConfigurablePresentation getAppearance() {
        return presentation;
    }
}
