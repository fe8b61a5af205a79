package jtable.basic;

/**
 * Renderer for columns that show an icon beside the text; the column sets the icon of each cell.
 */
public class TextRenderer$IconRenderer extends TextRenderer.EfficientIconRenderer {
}
