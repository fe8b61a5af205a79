package jcolumn.style;

import java.awt.event.MouseEvent;

import jclient.Contract2;

import jcolumn.MultiTextRenderer;
import jcolumn.RightIconBaseRenderer;

import jtable.basic.ColumnedTableModel;

/**
 * A cell renderer that shows text made of styled pieces, such as a contract description with
 * its symbol in bold; the pieces are drawn as HTML.
 */
public class StyleDecoratedRenderer extends MultiTextRenderer implements RightIconBaseRenderer {
    private static final long serialVersionUID = 1L;

    private int columnWidth = Integer.MAX_VALUE;
    private int columnMargin;

    /** Space kept free around the text. */
    public void setInsets(java.awt.Insets insets) {
        setBorder(javax.swing.BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }

    /** The width the text column may take. */
    public void columnWidth(int width) {
        this.columnWidth = width;
    }

    /** The gap beside the text column. */
    public void columnMarging(int margin) {
        this.columnMargin = margin;
    }

    @Override
    public boolean inRenderIcon(ColumnedTableModel model, Object value, MouseEvent event) {
        return isMouseOverContractIcon(event);
    }

    /** The description of a contract: its symbol in bold, then its description. */
    public static Part[] getContractDesc(Contract2 contract) {
        if (contract == null) {
            return new Part[0];
        }
        String symbol = contract.getSymbol();
        String description = contract.getDescription();
        // When the description is missing or equals the symbol, only the bold symbol is shown, so
        // the same text never appears twice.
        if (description == null || description.length() == 0 || description.equals(symbol)) {
            // The symbol may be null; the renderer and toPlainText then skip that piece.
            return new Part[] { new Part(symbol, DecorationStyle.BOLD) };
        }
        return new Part[] { new Part(symbol, DecorationStyle.BOLD), new Part(description) };
    }

    /** The description of a contract as plain text. */
    public static String getTextContractDesc(Contract2 contract) {
        return toPlainText(getContractDesc(contract));
    }

    /** The description of an instrument as plain text; empty for one that is no contract. */
    public static String getTextContractDesc(jclient.Instrument2 instrument) {
        return instrument instanceof Contract2 ? getTextContractDesc((Contract2) instrument) : "";
    }

    static String toPlainText(TextStyle[] parts) {
        StringBuilder sb = new StringBuilder();
        for (TextStyle part : parts) {
            if (part != null && part.getText() != null) {
                // A space goes only between pieces that have text, so skipped pieces leave no
                // double spaces.
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part.getText());
            }
        }
        return sb.toString();
    }

    /** The pieces as HTML; the display style of the column is not used by this renderer. */
    public String getStringValue(Object displayStyle, TextStyle[] parts) {
        StringBuilder sb = new StringBuilder("<html>");
        for (TextStyle part : parts) {
            if (part == null || part.getText() == null) {
                continue;
            }
            // The opening tag alone means nothing was appended yet, so no space goes before the
            // first piece.
            if (sb.length() > "<html>".length()) {
                sb.append(' ');
            }
            String text = escape(part.getText());
            // Part never gives a null style.
            switch (part.getStyle()) {
            case BOLD:
                sb.append("<b>").append(text).append("</b>");
                break;
            case FONT_M2:
                sb.append("<font size=\"-2\">").append(text).append("</font>");
                break;
            default:
                sb.append(text);
            }
        }
        return sb.append("</html>").toString();
    }

    /**
     * The display flags are not used; the HTML is the same with any flags.
     */
    public String getStringValue(Object displayStyle, TextStyle[] parts, int displayFlags) {
        return getStringValue(displayStyle, parts);
    }

    /** The tooltip of a styled cell of the column, drawn with the display flags: the pieces as plain text. */
    public String getCellToolTipStringValue(jcolumn.Column column, TextStyle[] parts, int displayFlags, Contract2 contract) {
        return getCellToolTipStringValue(parts, contract);
    }

    /** The tooltip of a styled cell: the pieces as plain text. */
    public String getCellToolTipStringValue(TextStyle[] parts, Contract2 contract) {
        String text = toPlainText(parts);
        // With no piece text, the tooltip falls back to the contract description, which is empty
        // for a null contract.
        return text.length() > 0 ? text : getTextContractDesc(contract);
    }

    private static String escape(String s) {
        // "&" must be replaced first; otherwise the "&" of "&lt;" and "&gt;" would be escaped
        // again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
