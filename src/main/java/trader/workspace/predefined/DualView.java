package trader.workspace.predefined;

/**
 * The dual preset: the default workspace's windows, for a second monitor beside the first.
 */
public class DualView extends DefaultWorkspaceLayout {

}
