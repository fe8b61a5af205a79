package feature.configure;

import java.awt.event.ActionEvent;

/** Opens a configuration menu item's page once its feature has been switched on. */
class Level1Type implements Runnable {
    final ConfigurationAction owner;
    final ActionEvent event;

    Level1Type(ConfigurationAction owner, ActionEvent event) {
        this.owner = owner;
        this.event = event;
    }

    public void run() {
        // Replays the original event once the feature is on.
        ConfigurationAction.invokeHandleAction(owner, event);
    }
}
