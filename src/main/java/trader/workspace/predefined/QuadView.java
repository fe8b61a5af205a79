package trader.workspace.predefined;

/**
 * The full screen preset: the default workspace's windows, spread over the whole screen.
 */
public class QuadView extends DefaultWorkspaceLayout {

}
