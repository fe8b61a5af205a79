package obtator.jutils;

/**
 * Lets the pane open a link again, a moment after it opened one.
 */
class LinkCooldownTask implements Runnable {
    private final LinkActivationListener listener;

    LinkCooldownTask(LinkActivationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Clears the handled mark, so the pane's next link activation goes through.
        HtmlTextPane.setLinkHandled(listener.owner, false);
    }
}
