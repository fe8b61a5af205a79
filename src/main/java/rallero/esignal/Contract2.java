package rallero.esignal;

/**
 * A subscription kind known by its id: the quote and trade message filters of level 1 orders, and
 * the request factories, which key their requests by id.
 */
class Contract2 extends Level1Type
{
	/** Level 1 quote messages. */
	static final Contract2 QUOTE = new Contract2(DbcConstants.FLAG_1);
	/** Level 1 trade messages. */
	static final Contract2 TRADE = new Contract2(DbcConstants.FLAG_2);

	Contract2(int id)
	{
		// No name is given, so toString prints the class name, the flag and RT.
		super(id, true, null);
	}
}
