package trader.common.activity;

/**
 * The parts of an activity section a window lays out: the tabbed view, once created, and the
 * controller behind it.
 */
public class ActivitySection {
    private final FormattedValueColumn controller;

    public ActivitySection(FormattedValueColumn controller) {
        this.controller = controller;
    }

    public FormattedValueColumn getController() {
        return controller;
    }

    /** The tabbed view, or null before it is created. */
    public ActivityView getView() {
        return controller.getView();
    }
}
