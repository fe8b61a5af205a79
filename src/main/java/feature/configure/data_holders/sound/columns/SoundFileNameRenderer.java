/*
 * Draws a sound row's file name as text, followed on the right by a pick button and a browse
 * button, all placed in one panel. A single shared instance is also used by SoundEventFileColumn
 * to hit-test the buttons and to set their pressed and enabled states. isButton tests points
 * against button bounds within the panel, so callers must pass points relative to the cell.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundRow;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

import jtable.basic.TextRenderer;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.tag.TagButton;

/**
 * Sound file name table renderer
 */
public class SoundFileNameRenderer extends TextRenderer {

    /**
     * This single mutable instance is shared, so the button states set by one cell stay in place
     * until the next call changes them.
     */
    public static SoundFileNameRenderer instance = new SoundFileNameRenderer();

    private final JPanel m_panel = new JPanel();

    private final TagButton m_browseButton = new TagButton("Browse_dots");

    private final JButton m_pickbutton = new JButton(ImageCatalog.PICK_ICON.get());

    /**
     * From left to right the layout holds the text label itself, glue that pushes the buttons
     * right, the pick button, a filler and the browse button.
     */
    private SoundFileNameRenderer() {
        SwingUiUtils.bindVisibility(m_browseButton, m_pickbutton);
        m_panel.setLayout(new BoxLayout(m_panel, BoxLayout.X_AXIS));
        m_panel.add(this);
        m_panel.add(Box.createHorizontalGlue());
        m_panel.add(m_pickbutton);
        m_panel.add(SwingUiUtils.createFiller());
        m_panel.add(m_browseButton);
    }

    @Override
    public synchronized Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        final SoundRow sound = (SoundRow) value;
        // The label gets the row's raw file name, not the display text from getCellValue; a null
        // row gives null text.
        super.getTableCellRendererComponent(table, sound == null ? null : sound.getFileName(), isSelected, hasFocus, row, column);
        // Copies the label's background, which the call above has just set, to the panel, so
        // selection coloring covers the whole cell.
        m_panel.setBackground(getBackground());
        setBorder(null);
        // Returns the panel rather than the label, so the table paints the text and both buttons
        // together.
        return m_panel;
    }

    public boolean isPick(Point point) {
        return isButton(m_pickbutton, point);
    }

    public boolean isBrowse(Point point) {
        return isButton(m_browseButton, point);
    }

    public void pressPick(boolean on) {
        m_pickbutton.getModel().setPressed(on);
        m_pickbutton.getModel().setArmed(on);
        m_pickbutton.paintImmediately(new Rectangle(0, 0, m_pickbutton.getWidth(), m_pickbutton.getHeight()));
    }

    public void pressBrowse(boolean on) {
        m_browseButton.getModel().setPressed(on);
        m_browseButton.getModel().setArmed(on);
        m_browseButton.paintImmediately(new Rectangle(0, 0, m_browseButton.getWidth(), m_browseButton.getHeight()));
    }

    /**
     * Edges count as hits: for a button at x = 80 with width 20, any x from 80 to 100 hits. The
     * point must be in the panel's coordinates, which is why the file column converts it first.
     */
    private static boolean isButton(Component button, Point point) {
        final Point p0 = button.getLocation();
        if (point.x < p0.x) {
            return false;
        }
        if (point.y < p0.y) {
            return false;
        }
        if (point.x > p0.x + button.getWidth()) {
            return false;
        }
        if (point.y > p0.y + button.getHeight()) {
            return false;
        }
        return true;
    }

    public void enableButtons(boolean on) {
        m_browseButton.setEnabled(on);
        m_pickbutton.setEnabled(on);
    }

}
