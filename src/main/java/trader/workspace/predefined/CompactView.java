package trader.workspace.predefined;

/**
 * The compact preset: the default workspace's windows, with the content column narrowed to the
 * trading width.
 */
public class CompactView extends DefaultWorkspaceLayout {

    /**
     * Only the content width differs from the default workspace's layout.
     */
    @Override
    protected int contentWidth() {
        return tradingWidth();
    }
}
