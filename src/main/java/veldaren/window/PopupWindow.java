package veldaren.window;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.UIManager;

/**
 * Undecorated window holding one content component, used for the overflow groups of a blade tab
 * strip.
 */
public class PopupWindow extends JWindow {
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private JComponent content;

    public PopupWindow(Window owner) {
        super(owner);
        // The border colour is read once, here, so a later look and feel change does not update
        // it.
        contentPanel.setBorder(BorderFactory.createLineBorder(borderColor()));
        setContentPane(contentPanel);
    }

    private static java.awt.Color borderColor() {
        java.awt.Color c = UIManager.getColor("controlShadow");
        // The fallback when the look and feel defines no controlShadow colour.
        return c != null ? c : java.awt.Color.GRAY;
    }

    public void setContent(JComponent content) {
        // The previous content is removed first, so the panel holds at most one content; null just
        // clears it.
        if (this.content != null) {
            contentPanel.remove(this.content);
        }
        this.content = content;
        if (content != null) {
            contentPanel.add(content, BorderLayout.CENTER);
        }
        contentPanel.revalidate();
    }

    public JComponent getContent() {
        return content;
    }

    @Override
    public Dimension getPreferredSize() {
        // The content panel's size includes its line border, so packing the window fits content
        // and border.
        return contentPanel.getPreferredSize();
    }
}
