package jtoolbar;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import veldaren.plaf.DefaultColorsFactory;

/**
 * The panel that holds a compact toolbar; it paints the toolbar gradient behind it.
 */
class ToolbarBackgroundPanel extends JPanel {

    @Override
    protected void paintComponent(Graphics g) {
        // Paints on a copy so the gradient does not stay set on the caller's Graphics; the copy is
        // disposed below.
        Graphics2D g2 = (Graphics2D) g.create();
        DefaultColorsFactory colors = DefaultColorsFactory.getInstance();
        // A vertical gradient: the top colour at y 0 and the bottom colour at the panel's height.
        g2.setPaint(new GradientPaint(0, 0, colors.getToolbarGradientTop(), 0, getHeight(),
                colors.getToolbarGradientBottom()));
        // Fills the whole panel, which covers the default background painting.
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }
}
