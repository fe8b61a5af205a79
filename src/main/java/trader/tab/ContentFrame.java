package trader.tab;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;

import veldaren.wintab.TabableBase;

/**
 * A frame that shows the view of one tabable taken out of its tab container.
 */
public class ContentFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    public ContentFrame(String title, Component view) {
        super(title);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(view, BorderLayout.CENTER);
    }

    /** Shows the tabable's current title and lays its view out again. */
    public void updateTab(TabableBase tab) {
        String title = tab.getTitle();
        // A null title leaves the frame's current title.
        if (title != null) {
            setTitle(title);
        }
        tab.refresh();
        // Laid out again before the repaint, so the view is drawn at its new layout.
        validate();
        repaint();
    }
}
