package jclient;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

public class PanelUtils {

    /** Gives the panel and the panels inside it the background colour. */
    public static void applyBackground(JPanel panel, Color color) {
        panel.setBackground(color);
        // Recurses only through JPanel children. Other components keep their background, and
        // panels inside them are not reached.
        for (Component child : panel.getComponents()) {
            if (child instanceof JPanel) {
                applyBackground((JPanel) child, color);
            }
        }
    }
}
