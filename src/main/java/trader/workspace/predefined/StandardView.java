package trader.workspace.predefined;

/**
 * The basic preset: the default workspace's windows on the default monitor.
 */
public class StandardView extends DefaultWorkspaceLayout {

}
