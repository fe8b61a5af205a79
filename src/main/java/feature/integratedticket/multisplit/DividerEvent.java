package feature.integratedticket.multisplit;

import java.util.EventObject;

/**
 * Event carrying a divider, a side and a direction flag.
 */

public class DividerEvent extends EventObject {

    private final SplitPanel split;

    public SplitPanel getSplit() {
        return split;
    }

    /**
     * Side of the split, either <code>0</code> or <code>1</code>.
     */
    private int side = 0;
    /**
     * Always 0 or 1, because the constructor rejects any other value.
     */
    public int getSide() {
        return side;
    }

    /**
     * Flag representing direction of pane change.
     */
    private boolean forward = false;
    public boolean isForward() {
        return forward;
    }

    public DividerEvent(
        Object source,
        SplitPanel split,           // divider in question
        int side,                    // right or left
        boolean forward)          // flag
    {
        super(source);
        this.split = split;
        // Any side other than 0 or 1 fails at construction with a RuntimeException, so listeners
        // never see another value.
        if (side != 0
            && side != 1)
        {
            throw new RuntimeException(
                "Illegal side value = " + side
            );
        }

        this.side = side;
        this.forward = forward;
    }

}
