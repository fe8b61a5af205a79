package lannovio;

/**
 * The depth source of a deep book window: it keeps the last depth and shows it in the window's
 * depth panels once they exist.
 */
class BulkQuery implements BookDepthSource {

    final DeepBookFrame frame;
    private Depth depth = Depth.EMPTY;

    BulkQuery(DeepBookFrame frame) {
        this.frame = frame;
    }

    public Depth getDepth() {
        return depth;
    }

    public void setDepth(Depth depth) {
        this.depth = depth == null ? Depth.EMPTY : depth;
        DepthPanel panel = DeepBookFrame.depthPanelsOf(frame);
        if (panel != null) {
            panel.setDepth(this.depth);
        }
    }
}
