package feature.configure;

import javax.swing.event.ChangeEvent;

import feature.configure.plugins.generic.TreeStructureEvent;

/**
 * Shows the changed title of a node when it is the selected one.
 */
class ConfigEventHandler implements ConfigEventListener {
    private final ConfigurationPanel panel;

    /**
     * The second argument is not kept.
     */
    ConfigEventHandler(ConfigurationPanel panel, Object unused) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        // Other change events, and nodes that are not contexts, are ignored.
        if (e instanceof TreeStructureEvent && ((TreeStructureEvent) e).getNode() instanceof ConfigContext) {
            panel.deselectPlugin((ConfigContext) ((TreeStructureEvent) e).getNode());
        }
    }
}
