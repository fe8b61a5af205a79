package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jcolumn.Layout;

import ji18n.Language;

/**
 * The colours tab of the layout editor: the plain cell colours and the colours of rising and
 * falling ticks of the layout, each on a button that opens a colour chooser.
 */
public class ColorsPanel extends JPanel {

    /** The colours the columns tab lists its entries in: text and background. */
    private static final Color[] DEFAULT_COLORS = { Color.BLACK, Color.WHITE };
    /** The colours the columns tab lists its entries in while the layout has errors. */
    private static final Color[] ERROR_COLORS = { Color.RED, Color.WHITE };

    private final Layout layout;
    private final boolean groupMode;
    private final boolean showQuotesTab;
    /**
     * The buttons' background is the colour itself; scrapeData reads it back from there.
     */
    private final JButton foreground = colorButton();
    private final JButton background = colorButton();
    private final JButton tickUp = colorButton();
    private final JButton tickDown = colorButton();

    public ColorsPanel(Layout layout, boolean groupMode, boolean showQuotesTab) {
        super(new GridLayout(0, 2, 6, 4));
        this.layout = layout;
        this.groupMode = groupMode;
        this.showQuotesTab = showQuotesTab;
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        add(new JLabel(Language.get("Text_Color")));
        add(foreground);
        add(new JLabel(Language.get("Background_Color")));
        add(background);
        add(new JLabel(Language.get("Tick_Up_Color")));
        add(tickUp);
        add(new JLabel(Language.get("Tick_Down_Color")));
        add(tickDown);
        // Runs after the fields are set and the buttons added, since it reads the layout.
        applyData();
    }

    public boolean isGroupMode() {
        return groupMode;
    }

    public boolean isShowQuotesTab() {
        return showQuotesTab;
    }

    public Color[] getDefaultColors() {
        // A copy, so callers cannot change the shared constants.
        return DEFAULT_COLORS.clone();
    }

    public Color[] getErrorColors() {
        return ERROR_COLORS.clone();
    }

    /** Shows the layout's colours on the buttons. */
    public void applyData() {
        foreground.setBackground(layout.normalForeground());
        background.setBackground(layout.normalBackground());
        // A layout without tick colours shows the defaults, and scrapeData then writes those
        // defaults into the layout.
        tickUp.setBackground(layout.getTickUpColor() != null ? layout.getTickUpColor() : Layout.DEFAULT_UP_FOREGROUND);
        tickDown.setBackground(layout.getTickDownColor() != null ? layout.getTickDownColor() : Layout.DEFAULT_DOWN_FOREGROUND);
    }

    /** Keeps the colours chosen on the buttons in the layout. */
    public void scrapeData() {
        layout.setForeground(foreground.getBackground());
        layout.setBackground(background.getBackground());
        layout.setTickUpColor(tickUp.getBackground());
        layout.setTickDownColor(tickDown.getBackground());
    }

    private JButton colorButton() {
        final JButton button = new JButton(" ");
        // Needed for the background colour to be painted as the swatch.
        button.setOpaque(true);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color chosen = JColorChooser.showDialog(ColorsPanel.this, "", button.getBackground());
                // Null means the chooser was cancelled, and the old colour stays.
                if (chosen != null) {
                    button.setBackground(chosen);
                }
            }
        });
        return button;
    }
}
