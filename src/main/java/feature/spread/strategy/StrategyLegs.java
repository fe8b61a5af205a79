/*
 * A named list of contracts that refuses duplicates and selects legs by label. filter and
 * filterNames pass each leg's label to a LegFilter, and forEachMatching hands each accepted leg,
 * with its position, to a LegConsumer.
 */
package feature.spread.strategy;

import feature.spread.strategy.futures.LegFilter;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.InstrumentList2;

public class StrategyLegs 
	extends InstrumentList2 
{
	private final String name;

	public String getName() {
		return name;
	}

	public StrategyLegs( String name) {
		this( name, InstrumentList2.EMPTY_LIST);
	}
	
	public StrategyLegs( String name, InstrumentList2 list) {
		this.name = name;
		addAll( list);
	}
	
	public StrategyLegs filter( LegFilter filter) {
		StrategyLegs legs = new StrategyLegs( name);
		forEachMatching( new LegCollector( this, legs), filter);
		return legs;
	}
	
	@Override
	public boolean add( Contract2 ct) {
		// A contract already in the list is warned about and rejected, so adding through this
		// method keeps the list free of duplicates as judged by contains.
		if ( contains( ct)) {
			StringUtils.warn( "already there");
			return false;
		}
		return super.add( ct);
	}
	
	String[] filterNames( LegFilter filter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < size(); i++) {
			String name = get(i).getLabel();

			if (filter.accept(name))
				names.add(name);
		}
		return (String[]) names.toArray(new String[0]);
	}

	public void forEachMatching( LegConsumer c, LegFilter filter) {
		for (int i = 0; i < size(); i++) {
			Contract2 ct = get(i);
			if (filter.accept(ct.getLabel()))
				c.accept(i, ct);
		}
	}
	
	public Contract2 getFirstLeg() {
		// Both accessors assume the list holds at least one leg.
		return get( 0);
	}
	
	public Contract2 getLastLeg() {
		return get( size() - 1);
	}
}
