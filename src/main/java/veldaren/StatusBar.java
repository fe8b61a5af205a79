package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A bar along the bottom of a panel that holds the given component (such as a chart's tool bar);
 * enabling or disabling the bar does the same to that component.
 */
public class StatusBar extends JPanel {

    private final Component content;

    public StatusBar(Component content) {
        super(new BorderLayout());
        this.content = content;
        // A null content is allowed and leaves the bar empty.
        if (content != null)
            add(content, BorderLayout.CENTER);
    }

    public Component getContent() {
        return content;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The state is passed on, so a disabled bar also disables its content. A null content is
        // skipped.
        if (content != null)
            content.setEnabled(enabled);
    }
}
