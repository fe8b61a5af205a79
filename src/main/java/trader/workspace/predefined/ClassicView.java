package trader.workspace.predefined;

/**
 * The classic preset: the default workspace's windows, laid out for the default monitor.
 */
public class ClassicView extends DefaultWorkspaceLayout {

}
