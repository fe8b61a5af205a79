package solleza.misc;

/**
 * The data a history client holds at one moment.
 */
public class Snapshot {
}
