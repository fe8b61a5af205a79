package feature.clearing.profiles;

/**
 * Something an order is entered in that names the clearing profile chosen for it.
 */
public interface ClearingProfileHolder {

    /** The name of the chosen clearing profile; null or empty for none. */
    String getProfileKey();
}
