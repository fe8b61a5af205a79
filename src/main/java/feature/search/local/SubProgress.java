package feature.search.local;

import feature.search.ProgressListener;

/**
 * The progress of one part of a load: the part's own fraction is mapped into the span it takes of
 * the parent's progress, from start to start + span.
 */
public class SubProgress implements ProgressListener {
    private final ProgressListener parent;
    private final double start;
    private final double span;

    public SubProgress(ProgressListener parent, double start, double span) {
        this.parent = parent;
        this.start = start;
        this.span = span;
    }

    public void setProgress(double fraction) {
        // The fraction is clamped to the range 0 to 1. With start 0.25 and span 0.5, a fraction of
        // 0.4 reports 0.45, and a fraction of 2 reports 0.75.
        parent.setProgress(start + Math.max(0, Math.min(1, fraction)) * span);
    }
}
