package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import trader.action.TaggedAction;

/**
 * A panel that wraps a content panel, which fills it; the owner adds the wrapper in the content's
 * place. No caller reads back the two sizes and the action it is made with.
 */
public class PanelContainer extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * first, second and action are not kept; only the content is added, filling the panel.
     */
    public PanelContainer(Component content, int first, int second, TaggedAction action) {
        super(new BorderLayout());
        add(content, BorderLayout.CENTER);
    }
}
