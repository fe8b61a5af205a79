package feature.configure.data_holders;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

/** Lets the user pick the trade export directory. */
class DepthPublisher extends TaggedAction {
    final TradeExportPanel owner;

    DepthPublisher(TradeExportPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void execute(ActionEvent e) {
        // Choosing the directory is done by the panel's onBrowse; this action only forwards.
        owner.onBrowse();
    }
}
