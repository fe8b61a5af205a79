package jclient;

/**
 * Adds nothing to JPopupMenu; it serves only as a distinct menu type.
 */
public class ChartPopupMenu extends javax.swing.JPopupMenu {
}
