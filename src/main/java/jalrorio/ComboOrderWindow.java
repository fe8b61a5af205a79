package jalrorio;

import javax.swing.JFrame;

/**
 * The window in which a combo order is built and sent.
 */
public class ComboOrderWindow extends JFrame {
}
