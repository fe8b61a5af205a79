package jclient;

/** A top-level frame of the application, as the snapped-window handling tracks it. */
public class Jfrm extends javax.swing.JFrame {
}
