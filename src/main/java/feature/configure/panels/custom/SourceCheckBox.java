package feature.configure.panels.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import feature.rss.newswire.NewsSelection;

/** The tick box of one news source; the news source panel holding it keeps one source ticked. */
class SourceCheckBox extends JCheckBox {

    private final NewsSelection source;

    SourceCheckBox(NewsSelection source) {
        super(source.getTitle());
        this.source = source;
        // Not opaque, so the background of the panel behind shows through.
        setOpaque(false);
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The panel is looked up at click time, so a box outside any news source panel
                // only toggles itself.
                NewsSourcePanel panel = (NewsSourcePanel) SwingUtilities.getAncestorOfClass(NewsSourcePanel.class, SourceCheckBox.this);
                if (panel != null) {
                    NewsSourcePanel.ensureSelected(panel, SourceCheckBox.this);
                }
            }
        });
    }

    NewsSelection getSource() {
        return source;
    }

    boolean isChecked() {
        return isSelected();
    }

    void setChecked(boolean checked) {
        setSelected(checked);
    }
}
