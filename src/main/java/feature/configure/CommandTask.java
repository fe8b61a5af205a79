package feature.configure;

/**
 * Hands a pending command to the node that was selected.
 */
class CommandTask implements Runnable {
    private final ConfigurationPanel panel;
    private final CommandReceiver receiver;
    private final ConfigurationCommand command;

    CommandTask(ConfigurationPanel panel, CommandReceiver receiver, ConfigurationCommand command) {
        this.panel = panel;
        this.receiver = receiver;
        this.command = command;
    }

    public void run() {
        // Uses the command given at construction, so it is fixed when the task is made.
        receiver.execute(command);
    }
}
