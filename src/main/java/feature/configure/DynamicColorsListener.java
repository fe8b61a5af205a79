package feature.configure;

/**
 * A configuration node whose page runs the configuration window's commands, such as the layout
 * manager (ResetLayouts) and a page's node (COLORS): the window hands it the pending command
 * once its panel is shown.
 */
public interface DynamicColorsListener extends CommandReceiver {
}
