package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * A pane holding one component at a preferred width and height (zero keeps the component's own),
 * stored under a settings key; it carries the tags and the mode its content is shown in.
 */
public class SizedPanel extends JPanel {
    private final Component content;
    private final String key;
    private final List<Tag> tags = new ArrayList<Tag>();
    private int mode;

    public SizedPanel(Component content, int width, int height, String key) {
        super(new BorderLayout());
        this.content = content;
        this.key = key;
        add(content, BorderLayout.CENTER);
        // Zero or negative sizes keep the content's own; e.g. width 200 and height 0 with content
        // preferring 150×40 give 200×40.
        if (width > 0 || height > 0) {
            // Read once here, so later growth of the content does not change a fixed size.
            Dimension d = content.getPreferredSize();
            setPreferredSize(new Dimension(width > 0 ? width : d.width, height > 0 ? height : d.height));
        }
    }

    public SizedPanel(Component content, int height, String key) {
        // Width 0 keeps the content's own width.
        this(content, 0, height, key);
    }

    public Component getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public void withTags(Tag[] newTags) {
        tags.clear();
        // A null array just clears the tags.
        if (newTags != null) {
            tags.addAll(Arrays.asList(newTags));
        }
        repaint();
    }

    public void clearTags() {
        tags.clear();
        repaint();
    }

    public List<Tag> getTags() {
        // A copy, so callers cannot change the panel's tags through it.
        return new ArrayList<Tag>(tags);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        repaint();
    }
}
