package belvalio;

/**
 * Key of the combo whose data a page shows.
 */
public class ComboDataKey {
}
