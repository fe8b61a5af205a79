package elrelin;

/**
 * The spread rule of a contract: the combo whose legs a BAG contract is made of, as
 * BagProcessor reads it through Contract2.getSpreadRule.
 */
public class LevelIIKind extends Combo {
}
