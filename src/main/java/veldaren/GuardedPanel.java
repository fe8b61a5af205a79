package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Holds one component and paints it under a lock, so state changed under the same lock is
 * never painted half done.
 */
public class GuardedPanel extends JPanel {
    private final Object lock;

    public GuardedPanel(Component content, Object lock) {
        super(new BorderLayout());
        // Without a lock the panel locks on itself, so it only waits for code that syncs on the
        // panel.
        this.lock = lock != null ? lock : this;
        add(content, BorderLayout.CENTER);
    }

    @Override
    public void paint(Graphics g) {
        // Painting waits while another thread holds the lock.
        synchronized (lock) {
            super.paint(g);
        }
    }
}
