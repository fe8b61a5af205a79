package solleza.freechartbridge;

/**
 * Something that gives a chart its time domain: the length of the time it shows, in ms.
 */
public interface ChartDomainSource {

    /**
     * In milliseconds, like the bar times of the series.
     */
    long getLength();
}
