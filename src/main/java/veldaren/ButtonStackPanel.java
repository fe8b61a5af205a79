package veldaren;

/**
 * The button panel of a list with its buttons stacked beside it (the same panel as ButtonPanel).
 */
public class ButtonStackPanel extends ButtonPanel {
}
