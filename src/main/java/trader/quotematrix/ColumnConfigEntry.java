/*
 * Holds the configuration of one quote matrix column entry: its content type, name, optional
 * predefined set, position, the model index it gets later and its current ticker entry. Every
 * constructor funnels into the six-argument one, and most reach it through the five-argument one,
 * which creates the ticker entry synchronously from the type. Each replacement of the ticker entry
 * notifies the owning ColumnDef. publishSecDef turns a SEC_DEF_SET_CODE entry into a SecDef
 * through the owner's factory and sends it either to the predefined set or to the application
 * registry.
 */
package trader.quotematrix;

import jclient.AppContext;
import jclient.ArTickerEntry;

import elrelin.SecDef;

import trader.workspace.predefined.PredefinedSet;

public final class ColumnConfigEntry
{
	private final ColumnConfiguration$ColumnConfigContentType type;
	private final String name;
	private final PredefinedSet predefined;
	/**
	 * A negative value means no position; the name-only constructor passes -1, and getPosition
	 * maps it to Integer.MAX_VALUE.
	 */
	private final int position;

	/**
	 * Passed to ColumnDef.notifyEntryChanged whenever the ticker entry is replaced, and supplies
	 * the SecDef factory in publishSecDef.
	 */
	final ColumnDef owner;

	/*
	 * index in the model, -1 until assigned
	 */
	private int index;
	
	/**
	 * Set from type.createEntriesSynchronously at construction unless a constructor supplies it
	 * directly; setEntry and resetEntry replace it later.
	 */
	private ArTickerEntry entry;
	
	private ColumnConfigEntry( final ColumnDef owner, 
			final ColumnConfiguration$ColumnConfigContentType type,
			final String pname, final PredefinedSet ppredefined, 
			final int pposition )
	{
		// The entry is built before delegating, so it is already filled when the constructor
		// returns.
		this( owner, type, pname, ppredefined, pposition, 
				type.createEntriesSynchronously( pname, pposition ) );
	}

	private ColumnConfigEntry( final ColumnDef owner, 
			final ColumnConfiguration$ColumnConfigContentType type,
			final String pname, final PredefinedSet ppredefined, final int pposition,
			final ArTickerEntry entry )
	{
		this.owner = owner;
		this.index = -1;
		
		this.type = type;
		this.name = pname;
		this.predefined = ppredefined;
		this.position = pposition;
		
		this.entry = entry;
	}
	
	/**
	 * @param index the index to set
	 */
	public void setIndex(final int index)
	{
		this.index = index;
	}
	
	/**
	 * @return the index
	 */
	public int getIndex()
	{
		return index;
	}
	
	/**
	 * @return the position
	 */
	public int getPosition()
	{
		// A position of 3 returns 3, while -1 returns Integer.MAX_VALUE, so an entry without a
		// position compares greater than any entry that has one.
		return position < 0 ? Integer.MAX_VALUE: position;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the predefined
	 */
	public PredefinedSet getPredefined()
	{
		return predefined;
	}
	
	private ColumnConfigEntry( final ColumnDef owner, final int pposition )
	{
		// Placeholder with EMPTY type and no name or predefined set; only the position is kept.
		this( owner, ColumnConfiguration$ColumnConfigContentType.EMPTY, null, null, pposition );
	}
	
	private ColumnConfigEntry( final ColumnDef owner, 
			final ColumnConfiguration$ColumnConfigContentType type, final String pname )
	{
		this( owner, type, pname, null, -1 );
	}

	private ColumnConfigEntry( final ColumnDef owner, 
			final ColumnConfiguration$ColumnConfigContentType type, final String pname, final int pposition )
	{
		this( owner, type, pname, null, pposition );
	}

	private ColumnConfigEntry( final ColumnDef owner, 
			final ColumnConfiguration$ColumnConfigContentType type, final PredefinedSet ppredefined, final int pposition )
	{
		this( owner, type, null, ppredefined, pposition );
	}

	public void setEntry( final ArTickerEntry entry )
	{
		this.entry = entry;
		// The owner is notified after the field is assigned, so it sees the new entry.
		ColumnDef.notifyEntryChanged(this.owner);
	}
	
	public void resetEntry()
	{
		// Replaced with a fresh ArTickerEntry rather than null, so the field stays non-null after
		// a reset.
		this.entry = new ArTickerEntry();
		ColumnDef.notifyEntryChanged(owner);
	}
	
	void publishSecDef()
	{
		// Every other content type returns without publishing.
		if( type != ColumnConfiguration$ColumnConfigContentType.SEC_DEF_SET_CODE )
			return;
		
		SecDef secDef = ColumnDef.getSecDefFactory(owner).create( this );
		// With no predefined set the SecDef goes to the global registry; otherwise it is added
		// only to that set.
		if( predefined == null )
		{
			AppContext.getInstance().getSecDefRegistry().register( secDef );
		}
		else
		{
			predefined.add( secDef );
		}
	}
}
