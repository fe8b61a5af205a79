package talrenex;

public class ExecutionState {
}
