/*
 * Carries one count snapshot; run shows the indicator's button only when
 * OrdersIndicator.shouldShow holds and the count is positive, and sets its text through
 * formatCount.
 */
package feature.activityindicator;

import veldaren.IndicatorButton;

class UpdateTask implements Runnable {
    
    final int count;
    final Connection parent;
    
    UpdateTask( Connection parent, int count ) {
        this.parent = parent;
        this.count = count;
    }
    
    @Override
    public void run() {
        IndicatorButton button = parent.indicator.getButton();
        button.setShown( OrdersIndicator.shouldShow() && count > 0 );
        button.setText( parent.indicator.formatCount( count ) );
    }
}
