// Stand-in for the risk navigator's analysis windows (the risk engine's UI is not rebuilt): it keeps the analyses opened.
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import riskenv.ia.BrabeToIf;

/**
 * The portfolio analyses opened in the session's analysis windows.
 */
public class AnalysisFrames {

    private final List<BrabeToIf> open = new CopyOnWriteArrayList<BrabeToIf>();

    /** Opens the analysis; an analysis already open stays open once. */
    public void open(BrabeToIf analysis) {
        // Null is ignored, and equality decides whether an analysis is already open.
        if (analysis != null && !open.contains(analysis)) {
            open.add(analysis);
        }
    }

    public void close(BrabeToIf analysis) {
        open.remove(analysis);
    }

    /** The open analyses, in the order they were opened. */
    public List<BrabeToIf> getOpen() {
        // This is a read-only view of the live list, not a copy, so later opens and closes show
        // through it.
        return java.util.Collections.unmodifiableList(open);
    }
}
