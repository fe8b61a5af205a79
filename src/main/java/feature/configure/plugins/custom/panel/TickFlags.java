package feature.configure.plugins.custom.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Remove button of the plug-in page. */
class TickFlags implements ActionListener {
    private final PluginManagerPlugin plugin;

    TickFlags(PluginManagerPlugin plugin) {
        this.plugin = plugin;
    }

    public void actionPerformed(ActionEvent e) {
        // All removal work is in the plugin; the button only forwards the click.
        plugin.onRemove();
    }
}
