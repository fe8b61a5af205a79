package feature.details.order.components;

/**
 * The context help link of the ticker hint: opens the wizard help link from the settings.
 */
class ContextHelpLinkAction extends CopyActionListener {

    /**
     * All behaviour comes from CopyActionListener; nothing is added here.
     */
    ContextHelpLinkAction(OrderEntryPanel owner) {
        super(owner);
    }
}
