package jclient;

/**
 * A top-level window of the client, tied to the session and shown with its title and icon.
 */
public abstract class ClientFrame extends TradeRecord {

    private AppContext appContext;
    private Object icon;

    /**
     * Leaves the context and icon null, so getAppContext and getFrameIcon return null on such a
     * frame.
     */
    public ClientFrame() {
    }

    public ClientFrame(AppContext appContext, String title, Object icon) {
        super(title);
        this.appContext = appContext;
        this.icon = icon;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    /** Whether bounds were recorded for this kind of frame, so it opens where it was last. */
    public boolean hasStoredLocation() {
        // Bounds are keyed by class, so every frame of one subclass shares one saved location.
        return feature.search.recorder.WindowBoundsRecorder.getSavedBounds(getClass()) != null;
    }

    /** The icon given at creation. */
    public Object getFrameIcon() {
        return icon;
    }

    /** The size the frame opens with when no saved size applies. */
    public java.awt.Dimension getDefaultSize() {
        // A new Dimension each call, so a caller changing it does not touch the default.
        return new java.awt.Dimension(TradingWindow.DEFAULT_SIZE);
    }

    private java.awt.event.ActionListener commandHandler;
    private final java.util.List<javax.swing.Action> frameActions = new java.util.ArrayList<javax.swing.Action>();

    /** The handler the frame's named commands are run by. */
    public java.awt.event.ActionListener getCommandHandler() {
        return commandHandler;
    }

    public void setCommandHandler(java.awt.event.ActionListener commandHandler) {
        this.commandHandler = commandHandler;
    }

    /** Adds an action the frame offers (in its menus and to its hotkeys). */
    public void addAction(javax.swing.Action action) {
        // Null and duplicate actions are ignored, and actions keep the order they were added in.
        if (action != null && !frameActions.contains(action)) {
            frameActions.add(action);
        }
    }

    public java.util.List<javax.swing.Action> getFrameActions() {
        // A read-only view: it shows later additions, but callers cannot change the list through
        // it.
        return java.util.Collections.unmodifiableList(frameActions);
    }

    /** Shows the frame's title again. */
    public void updateTitle() {
        setTitle(getTitle());
    }

    /** The title bar of a frame: the buttons shown beside the title. */
    public static class TitleBar extends javax.swing.JPanel {
        private static final long serialVersionUID = 1L;

        public TitleBar() {
            // Trailing alignment with 2-pixel gaps and no vertical gap puts the buttons at the far
            // end of the title.
            super(new java.awt.FlowLayout(java.awt.FlowLayout.TRAILING, 2, 0));
            setOpaque(false);
        }

        public void addButton(java.awt.Component button) {
            add(button);
            // Revalidated so the new button is laid out without waiting for another change.
            revalidate();
        }
    }

    private final TitleBar titleBar = new TitleBar();
    private javax.swing.JComponent headerPanel;

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /** The panel shown at the top of the frame, above its content. */
    public javax.swing.JComponent getHeaderPanel() {
        return headerPanel;
    }

    public void setHeaderPanel(javax.swing.JComponent headerPanel) {
        this.headerPanel = headerPanel;
    }

    public boolean isMinimized() {
        // ICONIFIED is one bit of the extended state, so a frame that is both iconified and
        // maximized still counts as minimized.
        return (getExtendedState() & java.awt.Frame.ICONIFIED) != 0;
    }
}
