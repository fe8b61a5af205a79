package rallero.esignal;

/**
 * The level 1 feed of option symbols.
 */
class BulkQuery extends ColumnOwner
{
	BulkQuery()
	{
		// An empty name marks a feed that is not reported.
		super("");
	}
}
