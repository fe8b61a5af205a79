package feature.dmm;

/**
 * Has no members; an instance carries only its identity.
 */
public class DmmManager {
}
