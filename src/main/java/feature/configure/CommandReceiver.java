package feature.configure;

/**
 * A configuration node that carries out a command once its panel is shown.
 */
public interface CommandReceiver {

    /**
     * Called once the node's panel is shown, with the pending command.
     */
    void execute(ConfigurationCommand command);
}
