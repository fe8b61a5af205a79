package jclient;

/**
 * Adds nothing to JPanel; it serves only as a distinct panel type.
 */
public class ChooserPanel extends javax.swing.JPanel {
}
