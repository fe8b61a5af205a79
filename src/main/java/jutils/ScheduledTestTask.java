package jutils;

/**
 * Task of the scheduler self test: reports that the scheduled run took place.
 */
class ScheduledTestTask implements Runnable {
    @Override
    public void run() {
        // This log line is the only effect of the run.
        StringUtils.log("Scheduled test task ran");
    }
}
