package feature.farm;

/**
 * Has no members; an instance carries only its identity.
 */
public class FarmManager {
}
