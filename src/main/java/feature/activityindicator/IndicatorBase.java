/*
 * Builds the subclass button lazily on the first getButton call and caches it, and formats counts
 * for both indicators with a cap of 99.
 */
package feature.activityindicator;

import jclient.AppContext;

import veldaren.IndicatorButton;

import trader.common.tag.ActionTag;

abstract class IndicatorBase implements obtator.trader.common.ConditionComponent {
    static AppContext getModel() {
        return AppContext.getInstance();
    }
        
    abstract IndicatorButton createButton();
    
    private IndicatorButton button;
    
    IndicatorButton getButton() {
        return button != null ? button : ( button = createButton() );
    }
    
    final private static int MAX_DISPLAY = 99;
    final private static String BLANK_TEXT = "!";
    
    /**
     * Counts above 99 show "!": 100 gives "!" and 42 gives "42".
     */
    String formatCount(int count) {
        return String.valueOf( count > MAX_DISPLAY ? BLANK_TEXT : count );
    }
    
    /**
     * Above 99, the full caption is filled with the count (150 gives the caption formatted with
     * "150"); otherwise it returns the empty caption's plain text.
     */
    String formatLabel(int count, final ActionTag emptyCaption, final ActionTag fullCaption) {
        return count > MAX_DISPLAY ? fullCaption.format( new String[]{ String.valueOf( count ) } ) : emptyCaption.getText();
    }
    
}
