package veldaren;

import javax.swing.JLabel;

/**
 * The cell component of a tick table (time and sales); columns colour it for the tick shown.
 */
public class TickComponent extends JLabel {
}
