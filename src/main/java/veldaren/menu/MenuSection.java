package veldaren.menu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The title bar of a section of a popup menu: the section's title on the section's background.
 */
public class MenuSection extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JLabel title;

    private MenuSection(String text) {
        super(new BorderLayout());
        title = new JLabel(text);
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        // 2 pixels above and below the title, 4 at the sides.
        title.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(title, BorderLayout.CENTER);
        // Opaque, so the background set by applyBackground is painted.
        setOpaque(true);
    }

    /**
     * The only way to make a section, since the constructor is private.
     */
    public static MenuSection create(String text) {
        return new MenuSection(text);
    }

    public String getTitle() {
        return title.getText();
    }

    /** Shows the section on the color. */
    public void applyBackground(Color color) {
        setBackground(color);
        title.setBackground(color);
        repaint();
    }
}
