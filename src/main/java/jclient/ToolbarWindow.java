package jclient;

public class ToolbarWindow extends javax.swing.JFrame {
}
