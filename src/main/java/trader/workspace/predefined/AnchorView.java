package trader.workspace.predefined;

/**
 * The anchor window preset: the anchor layout, placed at the given offsets.
 */
public class AnchorView extends AnchorWorkspaceLayout {

    /**
     * Adds nothing to the anchor layout; the arguments pass straight through.
     */
    public AnchorView(String tabName, int gapWidth, int menuHeight) {
        super(tabName, gapWidth, menuHeight);
    }
}
