package talrenex;

/** Listens to the trade report storage (the client summary's executions). */
public interface SummaryListener extends ReportObserver {
}
