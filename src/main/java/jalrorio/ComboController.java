package jalrorio;

/**
 * Runs the searches of a combo context and tells their end through its dispatcher.
 */
public class ComboController {
    private final ComboDispatcher dispatcher = new ComboDispatcher();

    public ComboDispatcher getDispatcher() {
        return dispatcher;
    }
}
