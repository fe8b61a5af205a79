package solleza;

import solleza.indicator.ArIndicatorDescriptor;

/**
 * Something that computes a study (indicator) and describes it.
 */
public interface IndicatorSource {

    /**
     * The descriptor of the study this source computes.
     */
    ArIndicatorDescriptor getDescriptor();
}
