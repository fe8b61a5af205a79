package elrelin;

/**
 * Helps a filter panel lay out one of its lists; the list's scroll pane takes it, and the pane
 * sizes itself by the list alone.
 */
interface PanelHelper {
}
