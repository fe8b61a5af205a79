package jutils.throttling;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This is the base class for a bounded queue of items kept in
 * insertion order.
 *
 */
public abstract class ThrottleQueue
{
  private final LinkedList m_msgQueue = new LinkedList();

  /**
   * This method returns and removes the top of the queue.
   *
   * @return The element at the top of the queue.
   */
  public synchronized Object poll()
  { return m_msgQueue.isEmpty() ? null : m_msgQueue.remove(); }


  /**
   * Is it empty.
   *
   * @return The answer.
   */
  public boolean isEmpty()  { return m_msgQueue.isEmpty(); }


  /**
   * How many items in queue.
   *
   * @return The size of the queue.
   */
  public int size() { return m_msgQueue.size(); }



  /**
   * @return A copy of the items currently queued.
   */
  public synchronized List snapshot() { return new ArrayList(m_msgQueue); }


  /**
   * Remove all the items in the queue.
   */
  public synchronized void clear() { m_msgQueue.clear(); }


  /**
   * How big can this be.
   */
  abstract protected int maxSize();



  /**
   * Offer a new throttle request for this client.
   */
  public synchronized void offer(Object req) throws QueueFullException
  {
    // A null request is silently ignored rather than queued.
    if (req == null) { return; }

    // Tested with equality, so a maxSize below the current size never throws.
    if (maxSize() == size()) {
      throw new QueueFullException("Max Queue Size reached " + size());
    }

    m_msgQueue.add(req);
  }


}// End class ------------------------------------------------------------------------------------
