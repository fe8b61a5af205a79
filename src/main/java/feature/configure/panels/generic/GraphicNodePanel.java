package feature.configure.panels.generic;

import javax.swing.JTextArea;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The panel of a configuration node that has none of its own: the node's description, read
 * only.
 */
public class GraphicNodePanel extends GenericGroupPanel {
    private static final long serialVersionUID = 1L;

    public GraphicNodePanel(final ConfigurationNode node) {
        JTextArea text = new JTextArea(node.description());
        // Read only, word-wrapped and transparent, so it reads as text rather than as a field.
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setOpaque(false);
        addPanel(text);
    }
}
