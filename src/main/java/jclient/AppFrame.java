package jclient;

/**
 * Adds nothing to JFrame, so it behaves exactly like a plain Swing frame.
 */
public class AppFrame extends javax.swing.JFrame {
}
