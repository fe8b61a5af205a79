package feature.configure.data_holders;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * A colour swatch of a settings page: its background is the chosen colour, and a click opens the
 * colour chooser on it.
 */
class ColorTarget extends JButton {

    ColorTarget(Color color) {
        setBackground(color);
        setOpaque(true);
        // With the button fill off, paintComponent alone draws the colour over the whole area.
        setContentAreaFilled(false);
        setBorder(BorderFactory.createLineBorder(Color.GRAY));
        // A fixed 30 by 16 pixel swatch.
        setPreferredSize(new Dimension(30, 16));
        setAction(new ColorChooserAction(this, color));
    }

    @Override
    protected void paintComponent(java.awt.Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
