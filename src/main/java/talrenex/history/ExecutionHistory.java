package talrenex.history;

public class ExecutionHistory {
}
