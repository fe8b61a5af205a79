package trader.alert;

import jclient.PageModel;

/**
 * The page model of an alert tab. The alerts themselves live in the page's alert store, so the
 * model keeps no rows; it only stands for the page with its page container.
 */
class AlertTabPageModel extends PageModel {

    private final Object source;

    /**
     * @param source what the model shows; null for the alert tab, whose rows come from its store
     */
    AlertTabPageModel(Object source) {
        this.source = source;
    }

    /**
     * Null for the alert tab, so callers must not count on a source.
     */
    Object getSource() {
        return source;
    }
}
