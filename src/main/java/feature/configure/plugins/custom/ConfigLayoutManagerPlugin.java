/*
 * Holds the application's layouts in the configuration tree. It wraps the ArLayout in a
 * StandardLayoutKind editor, which LayoutPanelHolder shows, and creates a LayoutPlugin for each
 * layout. Layouts that are checked after loading become child nodes, and the rest are hidden in
 * the editor. Applying and discarding changes reach the editor before the base class. Commands are
 * turned into Runnables, and only ResetLayouts has one.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigurationCommand;
import feature.configure.DynamicColorsListener;
import feature.configure.data_holders.layout.StandardLayoutKind;
import feature.configure.plugins.custom.panel.LayoutPlugin;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.plugins.generic.TreeModelEventRelay;

import javax.swing.JTree;

import jclient.ApplicationMode;
import jclient.LayoutTarget;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutKind;

import mivalia.DontObfuscate;

import trader.common.ImageCatalog;
import trader.common.Icon2;

/**
 * Layout plugin used to manage a layout manager
 */
public class ConfigLayoutManagerPlugin extends ConfigurationNode implements DontObfuscate, DynamicColorsListener {

    /**
     * The editor over m_layoutMgr; LayoutPanelHolder reads it through getLayoutManager.
     */
    private final StandardLayoutKind m_layoutManager;
    private final ArLayout m_layoutMgr;

    public ConfigLayoutManagerPlugin(ConfigurationNode parent) {
        this(parent, getApplication().getArLayout());
    }

    public ConfigLayoutManagerPlugin(ConfigurationNode parent, ArLayout mgr) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
        m_layoutMgr = mgr;
        addChangeListener(new TreeModelEventRelay(this));

        // The editor is created from the same ArLayout that the loop below iterates, so layout
        // indexes match in setLayoutVisible.
        m_layoutManager = createLayoutManager(m_layoutMgr);
        // The holder fetches the editor later through getLayoutManager rather than taking it here.
        LayoutPanelHolder pnl = new LayoutPanelHolder(this, this);
        for (Layout layout : (Iterable<Layout>) mgr) {
            LayoutPlugin lp = LayoutPlugin.getInstance(this, layout);
            // Predefined layouts start unchecked, so they are nested only if load checks them.
            if (LayoutKind.isPredefinedLayout(layout)) {
                lp.setChecked(false);
            }
            lp.load();
            // Checked layouts are moved under this node; unchecked ones stay out of the tree.
            if (isNested(lp)) {
                lp.reparent(this);
                this.addChildWithEvent(lp, false);
            } else {
                // isNested is false on this branch, so this hides the layout in the editor.
                setLayoutVisible(lp, isNested(lp));
            }
        }
        setPanel(pnl);
    }

    protected StandardLayoutKind createLayoutManager(ArLayout mgr) {
        return new StandardLayoutKind(this, mgr);
    }

    /**
     * Subclasses can override this to change which layouts become child nodes.
     */
    protected boolean isNested(LayoutPlugin lp) {
        return lp.isChecked();
    }

    @Override
    public String tagName() {
        return "OtherLayouts";
    }

    @Override
    public Icon2 icon(JTree tree, boolean expanded) {
        return ImageCatalog.LAYOUTS;
    }

    public boolean isSelectable() {
        return true;
    }

    @Override
    public void applyChanges() {
        m_layoutManager.apply();
        super.applyChanges();
    }

    private void setLayoutVisible(LayoutPlugin plugin, boolean show) {
        // A layout that the ArLayout does not hold gives a negative index and changes nothing.
        int index = m_layoutMgr.indexOf(plugin.getLayout());
        if (index >= 0) {
            m_layoutManager.setVisibleAt(index, show);
        }
    }

    /**
     * Hiding also removes the node, but showing does not add it back as a child.
     */
    public void updateLayoutVisibility(LayoutPlugin lp, boolean visible) {
        setLayoutVisible(lp, visible);
        if (!visible) {
            removeChild(lp);
        }
    }

    /**
     * A command with no action does nothing.
     */
    public void execute(ConfigurationCommand cmd) {
        Runnable runnable = createCommandAction(cmd);
        if (!LayoutWrapperPlugin.debug) {
            if (runnable == null) {
                return;
            }
        }
        runnable.run();
    }
    
    /**
     * Returns null for every command except ResetLayouts, whose action comes from the editor.
     */
    public Runnable createCommandAction(ConfigurationCommand cmd) {
        Runnable runnable;
        switch (cmd) {
            case ResetLayouts:
                runnable = m_layoutManager.createResetAction();
                if (LayoutWrapperPlugin.debug) {
                    break;
                }
                return runnable;
            default:
                break;
        }
        runnable = null;
        return runnable;
    }

    public void applyTo(LayoutTarget table) {
        m_layoutManager.applyTo(table);
    }

    @Override
    public String description() {
        return layoutDesc;
    }

    @Override
    protected void discardChanges() {
        m_layoutManager.revert();
        super.discardChanges();
    }
    
    /* package */ static StandardLayoutKind getLayoutManager(ConfigLayoutManagerPlugin plugin) {
        // Gives LayoutPanelHolder in this package access to the private editor.
        return plugin.m_layoutManager;
    }
    
}
