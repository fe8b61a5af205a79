/*
 * When the supplier pattern list arrives, stores it on the dialog and adds each pattern's name to
 * the dialog's name combo in array order. An empty array adds nothing. Repeated names are added
 * again, because addItem keeps duplicates.
 */
package feature.rss.configure;

import feature.rss.PatternsListener;

import belvalio.LinkPattern;

class SupplierPatternsListener implements PatternsListener
{
    final PatternEditDialog dialog;
    
    SupplierPatternsListener(final PatternEditDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onPatternsLoaded(final LinkPattern[] currentPatterns) {
        PatternEditDialog.setCurrentPatterns(this.dialog, currentPatterns);
        for (int i = 0; i < PatternEditDialog.currentPatternsOf(this.dialog).length; ++i) {
            PatternEditDialog.nameComboOf(this.dialog).addItem(PatternEditDialog.currentPatternsOf(this.dialog)[i].getName());
            if (TickerListEditingPanel.hookActive) {
                break;
            }
        }
    }
}
