package feature.analystaction;

import java.util.Calendar;

import obtator.jutils.DateChangeListener;

/**
 * Told when the date changes: the periods then name other days, so the cached sessions are
 * requested again.
 */
class AnalystActionSessionListener implements DateChangeListener {

    final AnalystActionService service;

    AnalystActionSessionListener(AnalystActionService service, Object marker) {
        this.service = service;
    }

    @Override
    public void onDateChange(Calendar now) {
        // Date changes before the service is initialized are ignored.
        if (AnalystActionService.isInitialized(service)) {
            AnalystActionService.callRerequest(service);
        }
    }
}
