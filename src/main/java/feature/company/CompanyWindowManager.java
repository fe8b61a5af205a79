package feature.company;

/**
 * Has no members; it holds no state and does nothing itself.
 */
public class CompanyWindowManager {
}
