package feature.configure.panels.generic;

import javax.swing.JPanel;

/**
 * A panel that keeps its own background inside a {@link GradientPanel}: the gradient panel
 * leaves it, and what it holds, opaque.
 */
public class TransparentPanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
