package feature.ctt;

/**
 * No members: no state and no behaviour of its own.
 */
public class CttManager {
}
