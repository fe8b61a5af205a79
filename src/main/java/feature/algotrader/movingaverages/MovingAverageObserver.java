/*
 * Observes the chart's updates for one manager: each notification pushes the manager's current
 * moving-average value, except that with mode zero a manager with no listeners left is destroyed
 * instead.
 */
package feature.algotrader.movingaverages;

import java.util.Observable;
import java.util.Observer;

class MovingAverageObserver implements Observer {

    final MovingAverageManager manager;
    
    MovingAverageObserver( final MovingAverageManager manager) {
        this.manager = manager;
    }
    
    public void update(final Observable observable, final Object o) {
		boolean flagged = Algorithm.mode != 0;
		if (!flagged && (MovingAverageManager.listenersOf(this.manager).isEmpty())) {
			this.manager.destroy();
			return;
        }
        this.manager.onPriceChanged(MovingAverageManager.currentPriceOf(this.manager));
    }
}
