package feature.lineup;

import javax.swing.JPanel;

/**
 * The panel of a daily lineup, which holds the charts of the lineup; a chart placed in it shows
 * itself in compact mode.
 */
public class LineupPanel extends JPanel {
}
