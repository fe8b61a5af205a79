package jutils;

import javax.swing.JTextField;

/**
 * A text field whose watermark (the hint shown while it is empty) can carry a suffix.
 */
public class TextField extends JTextField {
    private static final long serialVersionUID = 1L;

    private String watermarkSuffix;

    public TextField(int columns) {
        super(columns);
    }

    private String hint;

    /** The hint shown while the field is empty. */
    public void setHint(String hint) {
        this.hint = hint;
        repaint();
    }

    public String getHint() {
        return hint;
    }

    @Override
    protected void paintComponent(java.awt.Graphics g) {
        super.paintComponent(g);
        // Drawn after the normal painting, and only while the field is empty and unfocused, so the
        // hint lies over the background.
        if (hint != null && getText().length() == 0 && !hasFocus()) {
            String text = watermarkSuffix != null ? hint + watermarkSuffix : hint;
            java.awt.Insets insets = getInsets();
            g.setColor(java.awt.Color.GRAY);
            g.setFont(getFont());
            // The baseline sits one ascent below the top inset, so the text's top lines up with
            // the inset.
            g.drawString(text, insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }

    public String getWatermarkSuffix() {
        return watermarkSuffix;
    }

    public void setWatermarkSuffix(String suffix) {
        // Unlike setHint, this does not repaint, so a new suffix shows at the next paint.
        watermarkSuffix = suffix;
    }
}
