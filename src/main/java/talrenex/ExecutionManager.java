package talrenex;

/**
 * Has no fields or methods, so it holds no state of its own.
 */
public class ExecutionManager {
}
