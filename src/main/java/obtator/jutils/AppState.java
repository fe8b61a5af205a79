package obtator.jutils;

/**
 * The default link handling of an HtmlTextPane: an activated link opens in the browser.
 */
class AppState extends LinkActivationListener {
    AppState(HtmlTextPane owner) {
        super(owner);
    }
}
