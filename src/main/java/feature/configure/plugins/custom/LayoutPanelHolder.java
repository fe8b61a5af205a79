/*
 * Builds the content panel for ConfigLayoutManagerPlugin. It places the plugin's layout editor in
 * the top-left corner: the editor sits in a horizontal row with glue on its right, and that row
 * sits in a vertical box with glue below it.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigContext;
import feature.configure.data_holders.layout.StandardLayoutKind;
import feature.configure.panels.generic.ContentPanel;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import obtator.jutils.AppFlags;

class LayoutPanelHolder extends ContentPanel {

    final ConfigLayoutManagerPlugin plugin;

    LayoutPanelHolder(ConfigLayoutManagerPlugin plugin, ConfigContext parent) {
        super(parent);
        this.plugin = plugin;
    }

    @Override
    protected Component createContentPanel(ConfigContext context) {
        boolean debug;
        JPanel pnl, result;
        StandardLayoutKind mgr;
        debug = LayoutWrapperPlugin.debug;

        pnl = new JPanel();
        // The editor is read at panel creation through the package accessor, because the plugin's
        // field is private.
        mgr = ConfigLayoutManagerPlugin.getLayoutManager(plugin);

        // The glue keeps the manager at the left edge.
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
        pnl.add(mgr);
        pnl.add(Box.createHorizontalGlue());

        // The outer box stacks the row above vertical glue, so extra height goes below the editor.
        result = new JPanel();

        // The glue keeps the row at the top.
        result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));
        result.add(pnl);
        result.add(Box.createVerticalGlue());
        if (debug) {
            AppFlags.state = !AppFlags.state;
        }
        return result;
    }

}
