package solleza.freechartbridge;

/**
 * The source a value axis formats its series for; a time-settings source may ask for the short or
 * long number format.
 */
public interface SeriesSource {
}
