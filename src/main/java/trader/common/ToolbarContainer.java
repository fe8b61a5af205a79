package trader.common;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import feature.selector.FeatureKey;
import feature.ui.ComponentHolder;

/**
 * The panel holding the components of an attached toolbar, with the registry of the components
 * that belong to a feature.
 */
class ToolbarContainer extends JPanel {

    /** The toolbar components registered under their features. */
    static class FeatureRegistry {
        private final Map<FeatureKey, List<ComponentHolder>> holders = new LinkedHashMap<>();
        private int updates;

        /** Starts a batch of changes; registrations made before are dropped. */
        void beginUpdate() {
            // Only the outermost begin clears; nested batches keep what was registered so far.
            // E.g. begin, register, begin keeps that registration.
            if (updates++ == 0) {
                holders.clear();
            }
        }

        void endUpdate() {
            // An unmatched end leaves the count at zero instead of making it negative.
            if (updates > 0) {
                updates--;
            }
        }

        boolean isUpdating() {
            return updates > 0;
        }

        void register(FeatureKey feature, ComponentHolder holder) {
            holders.computeIfAbsent(feature, k -> new ArrayList<>()).add(holder);
        }

        /** The components registered under the feature. */
        List<Component> componentsOf(FeatureKey feature) {
            List<Component> result = new ArrayList<>();
            // An unknown feature gives an empty list, never null; each call returns a new list.
            for (ComponentHolder h : holders.getOrDefault(feature, new ArrayList<>())) {
                result.add(h.component);
            }
            return result;
        }

        void clear() {
            holders.clear();
        }
    }

    private final FeatureRegistry featureRegistry = new FeatureRegistry();
    private NewswireOwner owner;
    private boolean compact;

    ToolbarContainer(boolean compact) {
        // Gaps are 2 pixels each way, or none when compact; setCompact uses the same values.
        super(new FlowLayout(FlowLayout.LEFT, compact ? 0 : 2, compact ? 0 : 2));
        this.compact = compact;
    }

    NewswireOwner getOwner() {
        return owner;
    }

    void setOwner(NewswireOwner owner) {
        this.owner = owner;
    }

    boolean isCompact() {
        return compact;
    }

    /** Compact toolbars put their components next to each other without gaps. */
    void setCompact(boolean compact) {
        this.compact = compact;
        // Relies on the layout still being the FlowLayout set in the constructor; any other layout
        // throws ClassCastException here.
        FlowLayout layout = (FlowLayout) getLayout();
        layout.setHgap(compact ? 0 : 2);
        layout.setVgap(compact ? 0 : 2);
        revalidate();
    }

    FeatureRegistry getFeatureRegistry() {
        return featureRegistry;
    }

    /** Lays out and repaints the toolbar again. */
    void refresh() {
        revalidate();
        repaint();
    }

    /** Drops the components and registrations; the toolbar is not used afterwards. */
    void destroy() {
        featureRegistry.clear();
        removeAll();
        owner = null;
    }
}
