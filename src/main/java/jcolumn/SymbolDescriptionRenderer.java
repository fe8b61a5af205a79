/*
 * Adds a description icon to a symbol cell, using the security's description as the icon label's
 * text. It splits the cell text into a main part and a tail so the icon sits between them.
 */
package jcolumn;

import jclient.Contract2;

import elrelin.SecurityDefinition;

import jutils.CommonUtils;

final class SymbolDescriptionRenderer extends CellDecorator {

    @Override
    protected trader.common.Icon2 getIcon() {
        return trader.common.ImageCatalog.DESCRIPTION;
    }
    
    @Override
    protected boolean isApplicable(Row row, CellContent contentComp) {
        // Applies only to real rows whose contract shows a description and whose security
        // definition has a non-empty one.
        if (row.isPlaceholder())
            return false;
        
        Contract2 ct = row.getContract();
        if (ct == null || !ct.getDisplayInfo().hasDescription()) {
            return false;
        }

        final SecurityDefinition sd = ct.getSecurityDefinition();
        if (sd == null) {
            return false;
        }

        return CommonUtils.hasText(sd.getDescription());
    }

    @Override
    protected String getLabelText(Layout context, Row row) {
        return row.getContract().getSecurityDefinition().getDescription();
    }

    @Override
    protected String getText(Layout layoutContext, Row row, CellContent contentComp) {
        // For styled renderers, the main part runs up to the symbol's closing span, with "</html>"
        // added when it begins with "<html>". Otherwise it is the contract's formatted name,
        // trimmed.
        final String value = getTruncatedText(contentComp, row.getContract());
        if (value == null) {
            final boolean extended = layoutContext.isExtended();
            return row.getContract().getDisplayInfo().formatName(row.getContract(), extended).trim();
        } else if (value.startsWith("<html>")) {
            return concat(value, "</html>");
        } else {
            return value;
        }
    }

    @Override
    protected String decorate(String label, Layout layoutContext, Row row, CellContent contentComp) {
        final String truncated = getTruncatedText(contentComp, row.getContract());
        final String value = contentComp.getText();
        if (truncated == null) {
            final boolean extended = layoutContext.isExtended();
            // The tail is whatever follows the label in the full text. For example, label "AB"
            // with full text "AB Corp" gives " Corp".
            return row.getContract().getFullText(extended).substring(label.length());
        } else if (truncated.startsWith("<html>")) {
            // The styled tail is reopened with "<html>" so that it renders as HTML in its own
            // label.
            return "<html>" + value.substring(truncated.length());
        } else {
            return value.substring(truncated.length());
        }
    }
}
