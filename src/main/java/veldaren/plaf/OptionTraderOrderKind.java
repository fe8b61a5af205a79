package veldaren.plaf;

import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes the window events of tool frames: registered handlers see each event first and may take
 * it over; an event no handler takes is processed by the frame itself
 * (ToolFrame.dispatchWindowEvent).
 */
public final class OptionTraderOrderKind {

    /** Sees a tool frame's window event; returns true when it handled the event completely. */
    public interface Handler {
        boolean handle(WindowEvent event, ToolFrame frame);
    }

    private static final OptionTraderOrderKind INSTANCE = new OptionTraderOrderKind();

    /**
     * Copy-on-write lets handlers be added or removed during dispatch. A running loop sees the
     * list as it was when the loop started.
     */
    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    private OptionTraderOrderKind() {
    }

    public static OptionTraderOrderKind getInstance() {
        return INSTANCE;
    }

    public void addHandler(Handler handler) {
        // Null is ignored. A handler added twice is called twice, and removeHandler removes only
        // one occurrence.
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    public void dispatch(WindowEvent event, ToolFrame frame) {
        // Handlers are asked in the order they were added. The first one to return true stops the
        // rest and the frame's own processing.
        for (Handler handler : handlers) {
            if (handler.handle(event, frame)) {
                return;
            }
        }
        // The frame processes the event itself only when no handler took it.
        frame.dispatchWindowEvent(event);
    }
}
