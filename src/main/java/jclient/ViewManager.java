package jclient;

/**
 * Returned by {@link AppContext#getViewManager()}.
 */
public class ViewManager {

    /**
     * Null until a view is set as active.
     */
    private jclient.TablePanel activeView;

    public jclient.TablePanel getActiveView() {
        return activeView;
    }

    public void setActiveView(jclient.TablePanel activeView) {
        this.activeView = activeView;
    }
}
