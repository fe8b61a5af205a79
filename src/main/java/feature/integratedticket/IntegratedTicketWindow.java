package feature.integratedticket;

import java.awt.Window;

import javax.swing.JFrame;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IContentProvider;

/**
 * The window that holds the integrated order ticket. Its content, saved with the settings, keeps
 * no state beyond the window's own.
 */
public class IntegratedTicketWindow extends JFrame implements IContentProvider {
    /**
     * One content per window, made with it and never replaced.
     */
    private final AbstractContent content = new DefaultContent();

    public AbstractContent getContent() {
        return content;
    }

    @Override
    public Window getWindow() {
        // The frame itself is the window its content belongs to.
        return this;
    }
}
