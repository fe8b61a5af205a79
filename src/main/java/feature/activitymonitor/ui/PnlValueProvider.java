package feature.activitymonitor.ui;

/**
 * A P&L source that a P&L column hands its calculator.
 */
public interface PnlValueProvider extends PnlSource {
}
