/*
 * Wraps a ThrottleRequest with a number taken from one class-wide counter when built, forwards
 * key, run and toString to the wrapped request, and orders wrappers by that number, so sorting
 * gives creation order.
 */
package jutils.throttling;

/**
 * This class add a a request sequence number to ThrottleRequest...
 */
public class SequencedRequest implements ThrottleRequest, Comparable
{
  private final ThrottleRequest m_delegate;
  private final long m_sequence;
  private static long s_nextSequence = 0;

  public SequencedRequest(ThrottleRequest delegate)
  {
    m_delegate = delegate;
    // Post-increment: the first wrapper gets 0 and the next 1, so numbers grow across all
    // instances in construction order.
    m_sequence = s_nextSequence++;
  }

  public ThrottleKey getKey()
  { return m_delegate.getKey(); }

  public void run()
  { m_delegate.run(); }

  public int compareBySequence(SequencedRequest other)
  {
    return (m_sequence < other.m_sequence ? -1 : m_sequence == other.m_sequence ? 0 : 1);
  }


  public String toString()
  { return m_delegate.toString(); }


  public int compareTo(Object o) {
    return compareBySequence((SequencedRequest)o);
    }


}// End class ------------------------------------------------------------------------------------
