/*
 * Wraps an ordered ArrayList of contracts with lenient index access, filtering through
 * ContractFilter predicates, three fixed sort orders and equality that ignores order. The
 * constructors and the static helpers add elements through add, while filter and the match tests
 * read them through get. Null elements may be stored, and copyTo and withoutNulls skip them.
 */
package trader.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jclient.Contract2;
import trader.common.data.ResolveTarget;

/**
 * List of contracts.
 */
public class InstrumentList2 implements Iterable<Contract2> {
  private final List<Contract2>  items = new ArrayList<Contract2>();
  private static final Contract2[] EMPTY_ARRAY = new Contract2[0];
  /**
   * This is a single shared instance, so add or clear on it changes it for every holder.
   */
  public static final InstrumentList2  EMPTY_LIST = new InstrumentList2();

  public InstrumentList2() {
    this(EMPTY_ARRAY);
  }

  public InstrumentList2(Contract2 instrument) {
    this(new Contract2[] {instrument});
  }

  public InstrumentList2(Contract2[] contracts) {
    for (Contract2 con : contracts)
      add(con);
  }

  public InstrumentList2(Collection<Contract2> instruments) {
    for(Contract2 instrument : instruments) {
      add(instrument);
    }
  }

  public boolean contains(Contract2 instrument) {
    return items.contains(instrument);
  }

  public void addAll(InstrumentList2 others) {
    items.addAll(others.items);
  }

  public boolean add(Contract2 instrument) {
    return items.add(instrument);
  }

  public void insertAt(int idx, Contract2 instrument) {
    items.add(idx, instrument);
  }

  public Contract2 get(int idx) {
    // An index outside the list on either side returns null instead of throwing, so a null result
    // can mean a stored null or a bad index.
    if(idx < 0)
      return null;
    return idx < items.size() ? items.get(idx): null;
  }

  public Contract2 removeAt(int idx) {
    // Unlike get, this throws for an index outside the list.
    return items.remove(idx);
  }

  public void set(int idx, Contract2 instrument) {
    // Replacement is remove then insert, so idx must name an existing element. idx equal to size()
    // throws inside removeAt.
    removeAt(idx);
    insertAt(idx, instrument);
  }

  /**
   * Returns true if every instrument matches pred
   */
  public boolean allMatch(ContractFilter pred) {
    // An empty list has nothing to reject and returns true.
    for(int i=0; i< size(); i++)
      if(!pred.accept(get(i)))
        return false;
    return true;
  }

  /**
   * Returns true if all instruments pass the primary filter and there is more than 1.
   */
  public boolean hasMatchAndMultiple() {
    boolean all = allMatch(ContractFilter.PRIMARY);
    // Example: two contracts that both pass PRIMARY give true. One passing contract gives false,
    // and so does an empty list, even though allMatch returns true for it.
    return all && size() >1;
  }

  /**
   * Returns true if exactly one instrument passes the secondary filter and
   * at least one instrument passes the primary filter.
   */
  public boolean hasSingleMatchWithAny() {
    // Example: of three contracts, one passes SECONDARY and two pass PRIMARY, which gives true. If
    // two passed SECONDARY the result would be false.
    InstrumentList2 matchingList = this.filter(ContractFilter.SECONDARY);
    InstrumentList2 anyList = this.filter(ContractFilter.PRIMARY);
    return matchingList.size() ==1 && anyList.size() >= 1;
  }

  public int size() {
    return items.size();
  }

  public Contract2[] toArray() {
    return items.toArray(new Contract2[size()]);
  }

  /**
   * A non-positive n gives an empty list. The same contract reference fills every slot.
   */
  public static InstrumentList2 repeat(Contract2 instrument, int n) {
    InstrumentList2 ret = new InstrumentList2();
    for(int i=0; i<n; i++) {
      ret.add(instrument);
    }
    return ret;
  }

  /**
   * Returns Array of Instruments excluding null's
   */
  public static Contract2[] withoutNulls(Contract2[] instruments) {
    InstrumentList2 ret = new InstrumentList2();
    for(int i=0; i< instruments.length; i++) {
      if(instruments[i] !=null)
        ret.add(instruments[i]);
    }
    return ret.toArray();
  }

  public InstrumentList2 filter(ContractFilter pred) {
    InstrumentList2 ret = new InstrumentList2();
    for (int i=0; i< size(); i++) {
      Contract2 instrument = get(i);
      if(pred.accept(instrument))
        ret.add(instrument);
    }
    return ret;
  }

  /**
   * Passes every non-null instrument to target.
   */
  public void copyTo(ResolveTarget target) {
    for(int i=0; i< size(); i++) {
      Contract2 con = get(i);
      if(con !=null)
        target.resolve(con);
    }
  }

  public void clear() {
    items.clear();
  }

  public Iterator<Contract2> iterator() {
    return items.iterator();
  }

  /**
   * The comparators are raw, shared static instances applied to the Contract2 items of every list.
   */
  @SuppressWarnings("rawtypes")
  private static final Comparator FIRST_ORDER = new FirstOrderComparator();
  @SuppressWarnings("rawtypes")
  private static final Comparator SECOND_ORDER = new LegSelector();
  @SuppressWarnings("rawtypes")
  private static final Comparator THIRD_ORDER = new DynamicColorsListener();

  /**
   * Sort instruments in "third order".
   */
  @SuppressWarnings("unchecked")
  public void sortThirdOrder() {
    Collections.sort(items, THIRD_ORDER);
  }

  /**
   * Sort instruments in "second order".
   */
  @SuppressWarnings("unchecked")
  public void sortSecondOrder() {
    Collections.sort(items, SECOND_ORDER);
  }

  /**
   * Sort instruments in "first order".
   */
  @SuppressWarnings("unchecked")
  public void sortFirstOrder() {
    Collections.sort(items, FIRST_ORDER);
  }

  @Override
  public boolean equals(Object rhs0) {
    // After the size check, containment is tested in both directions, so element order is ignored.
    // Example: [A,B] equals [B,A], and [A,A,B] also equals [A,B,B] because each element appears
    // somewhere in the other list.
    if(!(rhs0 instanceof InstrumentList2))
      return false;
    InstrumentList2 rhs = (InstrumentList2)rhs0;
    if(this.size() !=rhs.size())
      return false;
    for(Contract2 inst : items)
      if(!rhs.contains(inst))
        return false;
    for(Contract2 inst : rhs.items)
      if(!contains(inst))
        return false;
    return true;
  }

}
