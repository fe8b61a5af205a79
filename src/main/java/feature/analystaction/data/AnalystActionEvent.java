package feature.analystaction.data;

import java.util.EventObject;

/**
 * One change of an analyst-action model, with an optional message (such as a request error).
 */
public class AnalystActionEvent extends EventObject {

    private final AnalystActionModelEvent$Type type;
    private final String message;

    public AnalystActionEvent(AnalystActionModel model, AnalystActionModelEvent$Type type, String message) {
        // The model is the event source; getModel casts it back.
        super(model);
        this.type = type;
        // message may be null; it is set for request errors.
        this.message = message;
    }

    public AnalystActionModel getModel() {
        return (AnalystActionModel) getSource();
    }

    public AnalystActionModelEvent$Type getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
