package feature.configure.plugins.custom.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Import button of the plug-in page. */
class FlagBits implements ActionListener {
    private final PluginManagerPlugin plugin;

    FlagBits(PluginManagerPlugin plugin) {
        this.plugin = plugin;
    }

    public void actionPerformed(ActionEvent e) {
        // All import work is in the plugin; this listener only forwards the click.
        plugin.onImport();
    }
}
