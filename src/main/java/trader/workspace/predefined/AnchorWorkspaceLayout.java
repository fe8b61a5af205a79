package trader.workspace.predefined;

/**
 * The layout applied with an anchor window when the mosaic layout is off: the default
 * workspace's windows.
 */
public class AnchorWorkspaceLayout extends DefaultWorkspaceLayout {

    /**
     * The tab name and offsets go unchanged to the default layout.
     */
    public AnchorWorkspaceLayout(String tabName, int gapWidth, int menuHeight) {
        super(tabName, gapWidth, menuHeight);
    }
}
