package veldaren;

import java.awt.Color;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotSource;

/**
 * Tells a tick-dot label, as it paints, where its dot goes and in which colour.
 */
public interface QuoteDetailsNewKind {

    /**
     * Asked while the label paints, so the answers may differ from one paint to the next.
     */
    TickDotLocation getTickDotLocation();

    Color getTickDotColor();

    TickDotSource getTickDotSource();
}
