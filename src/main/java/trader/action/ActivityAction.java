package trader.action;

/**
 * The action target of an activity section: the source whose selected orders actions work on.
 */
public class ActivityAction extends ConfigureAction {
    private final ActionSource source;

    /**
     * The source is kept as given and is not checked for null.
     */
    public ActivityAction(ActionSource source) {
        this.source = source;
    }

    public ActionSource getSource() {
        return source;
    }
}
