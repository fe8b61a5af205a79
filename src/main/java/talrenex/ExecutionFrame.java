package talrenex;

import javax.swing.JFrame;

/**
 * The window that lists the executions (trades) of the session.
 */
public class ExecutionFrame extends JFrame {
}
