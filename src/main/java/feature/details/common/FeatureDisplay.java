package feature.details.common;

import belvalio.SizeDisplayType;

import feature.details.order.ui.SizeDisplaySource;

/**
 * How a details feature shows sizes: as the size display source says, normal without one.
 */
public class FeatureDisplay {
    private SizeDisplaySource source;

    public void setSource(SizeDisplaySource source) {
        this.source = source;
    }

    public SizeDisplaySource getSource() {
        return source;
    }

    /**
     * Falls back to NORMAL both without a source and when the source gives no type, so callers
     * never get null here.
     */
    public SizeDisplayType getSizeDisplayType() {
        SizeDisplayType type = source == null ? null : source.getSizeDisplayType();
        return type != null ? type : SizeDisplayType.NORMAL;
    }
}
