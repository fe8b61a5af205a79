package trader.action.rfq;

import java.util.function.Predicate;

import jclient.RowEntry;

/**
 * Matches the one row a remover is for, by identity.
 */
class RowMatcher implements Predicate<RowEntry>
{
  final RfqRowRemover remover;

  RowMatcher(RfqRowRemover remover)
  {
    this.remover = remover;
  }

  @Override
  public boolean test(RowEntry row)
  {
    // Identity, not equals: an equal but different row in the table is not matched.
    return row == remover.row;
  }
}
