package trader.common.factory;

/** Stands for the chart windows where window kinds are named by class (window slots). */
public interface DynamicColorsListener {
}
