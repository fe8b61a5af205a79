package jcolumn;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jclient.Contract2;

import jcolumn.style.StyleDecoratedRenderer;

/**
 * The description tooltip of a contract cell: the contract's description, and for a combo one
 * line per leg with its side, ratio and symbol.
 */
public final class DescriptionColumn {

    private DescriptionColumn() {
    }

    public static String getDescription(Contract2 contract) {
        ComboLegs legs = contract.getComboLegs();
        // A null or empty leg list gives the plain description; only a combo that has legs gets
        // the HTML form.
        if (legs == null || legs.size() == 0) {
            return StyleDecoratedRenderer.getTextContractDesc(contract);
        }
        return comboDescription(contract);
    }

    /** The combo's description as HTML, its legs one per line below it. */
    public static String comboDescription(Contract2 contract) {
        StringBuilder sb = new StringBuilder("<html>").append(escape(StyleDecoratedRenderer.getTextContractDesc(contract)));
        ComboLegs legs = contract.getComboLegs();
        if (legs != null) {
            for (ComboLeg leg : legs) {
                // Example: a sell leg with ratio 2 on symbol X gives "<br>SELL 2 X".
                sb.append("<br>").append(leg.isSell() ? "SELL" : "BUY").append(' ').append(leg.getRatio())
                        .append(' ').append(escape(leg.getSymbol()));
            }
        }
        return sb.append("</html>").toString();
    }

    private static String escape(String s) {
        // Ampersand is replaced first so that the entities made for < and > are not escaped again.
        // Example: "A&B<1>" becomes "A&amp;B&lt;1&gt;". Null becomes "".
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
