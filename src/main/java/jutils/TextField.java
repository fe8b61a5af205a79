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

    public String getWatermarkSuffix() {
        return watermarkSuffix;
    }

    public void setWatermarkSuffix(String suffix) {
        watermarkSuffix = suffix;
    }
}
