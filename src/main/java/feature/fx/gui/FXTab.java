package feature.fx.gui;

/**
 * The FX trader page as the settings see it: its controller confirms a change of grid size.
 */
public interface FXTab extends ResolveTarget {
}
