package trader.common.factory;

import jclient.AppContext;
import trader.common.WindowBounds;
import trader.common.WindowKind;

/**
 * Base of the components that make and keep one kind of window. It is a component of the
 * application factory; subclasses name their windows and may keep a manager of them.
 */
public abstract class WindowFactory implements ResolvedValue {
    private final AppContext context;
    private final Object manager;
    private final WindowKind kind;
    private final WindowBounds bounds;
    private trader.common.FactoryWindows windows;

    protected WindowFactory(AppContext context, WindowBounds bounds) {
        // With no manager or kind, getWindowName and getTitle give null.
        this(context, null, null, bounds);
    }

    protected WindowFactory(AppContext context, Object manager, WindowKind kind) {
        // Without bounds, getBounds gives null.
        this(context, manager, kind, null);
    }

    private WindowFactory(AppContext context, Object manager, WindowKind kind, WindowBounds bounds) {
        this.context = context;
        this.manager = manager;
        this.kind = kind;
        this.bounds = bounds;
    }

    public AppContext getAppContext() {
        return context;
    }

    public AppContext getApp() {
        return context;
    }

    /** The manager of the windows, or null when the subclass keeps none. */
    public Object getManager() {
        return manager;
    }

    /** The windows this factory has opened; made on first use. */
    public synchronized trader.common.FactoryWindows getWindows() {
        // The method is synchronized so that two threads cannot each build a list. The title is
        // read once, at first use, so a later title change does not reach the list.
        if (windows == null) {
            windows = new trader.common.FactoryWindows(getTitle());
        }
        return windows;
    }

    public WindowKind getKind() {
        return kind;
    }

    public WindowBounds getBounds() {
        return bounds;
    }

    /** The name of the windows; none by default. */
    public String getWindowName() {
        // This is null for a factory built with bounds only, and subclasses may override it to
        // name their windows.
        return kind == null ? null : kind.getName();
    }

    public String getTitle() {
        return getWindowName();
    }

    /** The class of the windows; none by default. */
    public Class getWindowClass() {
        return null;
    }

    /** Told when the windows are shown or hidden together. */
    public void onVisibilityChanged(boolean visible) {
    }
}
