package veldaren;

import javax.swing.JLabel;

/**
 * Label of a styled table cell.
 */
public class StyledLabel extends JLabel {
}
