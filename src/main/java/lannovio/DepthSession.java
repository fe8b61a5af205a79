package lannovio;

import java.awt.Frame;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.PriceRecord;

/**
 * The session a deep book window runs in: the frame that owns its windows, the windows attached
 * to it and the price record of the shown contract.
 */
public class DepthSession {

    private final Frame parentFrame;
    private final PriceRecord prices = new PriceRecord();
    /**
     * Copy-on-write so a controller can detach frames while walking getFrames.
     */
    private final List<DeepBookFrame> frames = new CopyOnWriteArrayList<DeepBookFrame>();

    public DepthSession(Frame parentFrame) {
        this.parentFrame = parentFrame;
    }

    public Frame getParentFrame() {
        return parentFrame;
    }

    public PriceRecord getPrices() {
        return prices;
    }

    public void attach(DeepBookFrame frame) {
        // A frame is held at most once, so detach's single remove drops it entirely.
        if (!frames.contains(frame)) {
            frames.add(frame);
        }
    }

    public void detach(DeepBookFrame frame) {
        frames.remove(frame);
    }

    /**
     * The live list, not a copy; changes by attach and detach show in it.
     */
    public List<DeepBookFrame> getFrames() {
        return frames;
    }
}
