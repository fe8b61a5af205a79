package trader.quotematrix;

import java.util.EventObject;

/** A change of a quote matrix model: which part of it changed. */
public class QuoteMatrixModelEvent extends EventObject {

    /** What changed. */
    public enum Type {
        CONTRACT,
        OBSERVING_STATUS,
        MODEL_DESTROYED
    }

    private final Type type;

    public QuoteMatrixModelEvent(QuoteMatrixModel source, Type type) {
        // The model is the event source, returned by getSource.
        super(source);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
