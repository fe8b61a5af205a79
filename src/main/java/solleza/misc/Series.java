package solleza.misc;

/**
 * A data series a response target writes into: bar or line data of one symbol.
 */
public interface Series {
}
