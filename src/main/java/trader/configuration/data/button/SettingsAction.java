package trader.configuration.data.button;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

import trader.configuration.data.TraderConfig;

/**
 * The action of a window's settings button: runs the configure action of the window's settings.
 */
public class SettingsAction extends HotkeyAction {
    /**
     * Fixed, so serialized forms stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Settings";

    /** The settings the button opens; not written out, so the settings hand themselves in on load. */
    private transient TraderConfig config;

    /** For the settings reader, which fills the fields. */
    private SettingsAction() {
        this(null);
    }

    public SettingsAction(TraderConfig config) {
        super(KEY, ApplicationMode.TRADING);
        this.config = config;
    }

    public void setConfig(TraderConfig config) {
        this.config = config;
    }

    @Override
    public void actionPerformed(AppContext context, Component source) {
        // A config must be set first, through the constructor or setConfig. The event source falls
        // back to this action when none is given.
        config.getConfigureAction(config.getId()).actionPerformed(new ActionEvent(source != null ? source : this, ActionEvent.ACTION_PERFORMED, KEY));
    }
}
