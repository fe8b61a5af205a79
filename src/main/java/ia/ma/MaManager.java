package ia.ma;

/**
 * Has no members, so instances carry no state.
 */
public class MaManager {
}
