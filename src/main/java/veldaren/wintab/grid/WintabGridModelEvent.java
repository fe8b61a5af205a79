package veldaren.wintab.grid;

import veldaren.wintab.WintabModelEvent;

/**
 * A change of a grid of window tabs.
 */
public class WintabGridModelEvent extends WintabModelEvent {

    /** What changed. */
    public enum Type {
        GRID_CONFIGURATION,
        OBSERVING_STATUS,
        ORDER_ROUTING_STATUS,
        TOP_LEVEL_PARENT
    }

    private final Type type;

    public WintabGridModelEvent(Object source, Type type) {
        super(source);
        this.type = type;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public boolean isObservingStatusChange() {
        return this.type == Type.OBSERVING_STATUS;
    }
}
