/*
 * Repeating check run by the API A/D starter's scheduler. Once the algo has a trading schedule, it
 * starts the algo with zero committed quantity, marks the starter running, and cancels its own
 * repeating future.
 */
package feature.algotrader;

import jutils.StringUtils;

class ApiAdCheckTask implements Runnable {
    ApiAdCheckTask( ApiAdCheckRunner runner) {
        super();
        starter = runner;
    }
    
    final ApiAdCheckRunner starter;

    @Override
    public void run() {
        // Once an earlier tick has started the algo, later runs return here without doing
        // anything.
        if( ApiAdOrderStarter.isRunning( starter.owner)) return;
        if (starter.algo.getTradingSchedule() == null) return;
        StringUtils.log( "ApiAdOrderStarter.checkConditionsAndStartManager: starting algo manager for order ID " 
                + ApiAdOrderStarter.getOrder( starter.owner).getId());
        starter.algo.start( 0, false);
        ApiAdOrderStarter.setRunning(starter.owner,true);
        
        if( ApiAdOrderStarter.getFuture(starter.owner) == null) return;
        if( ApiAdOrderStarter.getFuture( starter.owner).isCancelled()) return;
        ApiAdOrderStarter.getFuture( starter.owner).cancel( false);
    }
}
