package feature.configure.plugins.custom;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;

import jalrotor.def.DefaultAccountPanel;

import jclient.ApplicationMode;

public class DefaultAccountPlugin extends ConfigurationNode {

    public DefaultAccountPlugin(ConfigurationNode parent) {
        super(parent, ApplicationMode.TRADING);
    }

    /**
     * Returns the tag name to be used with this object.
     *
     * @return The tag name
     */
    @Override
    public String tagName() {
        return "Default_Account";
    } // method tagName(...)

    /**
     * Returns the panel with all of the info regarding this plugin.
     *
     * @return The panel
     */
    @Override
    public BasePanel getPanel() {
        // The panel is built lazily on first request; isVisible() serves as the "already built"
        // marker, so the panel is built only once.
        if (!LayoutWrapperPlugin.debug) {
            if (!isVisible()) {
                setPanel(createAccountPanel());
                setVisible(true);
            }
        }
        return super.getPanel();
    }

    /**
     * Creates the panel that is to be shown to the user.
     *
     * @return The new panel
     */
    private GenericGroupPanel createAccountPanel() {
        return new DefaultAccountPanel();
    } // method createAccountPanel(...)

} // class DefaultAccountPlugin
