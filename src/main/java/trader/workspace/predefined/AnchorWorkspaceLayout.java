package trader.workspace.predefined;

/**
 * The layout placed beside an anchor window: the default workspace's windows, offset from the
 * anchor window's position.
 */
public class AnchorWorkspaceLayout extends DefaultWorkspaceLayout {

    public AnchorWorkspaceLayout(String tabName, int x, int y) {
        super(tabName, x, y);
    }
}
