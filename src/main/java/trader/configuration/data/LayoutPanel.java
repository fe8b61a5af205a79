package trader.configuration.data;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jcolumn.Layout;

import trader.common.tag.ActionTag;

/**
 * The settings page of a window's column layout: the layout in use, under the tag's title; the
 * default layout is what a reset goes back to.
 */
public class LayoutPanel extends JPanel {
    private final String layoutName;
    private final Layout defaultLayout;

    public LayoutPanel(String layoutName, Layout defaultLayout, ActionTag tag) {
        super(new BorderLayout());
        this.layoutName = layoutName;
        this.defaultLayout = defaultLayout;
        // A null tag gives an empty title rather than failing.
        setBorder(BorderFactory.createTitledBorder(tag != null ? tag.getText() : ""));
        // Shows the layout name, else the default layout's name, else nothing when both are null.
        add(new JLabel(layoutName != null ? layoutName : defaultLayout != null ? defaultLayout.getName() : ""),
                BorderLayout.NORTH);
    }

    public String getLayoutName() {
        return layoutName;
    }

    public Layout getDefaultLayout() {
        return defaultLayout;
    }
}
