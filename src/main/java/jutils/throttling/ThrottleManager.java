package jutils.throttling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import jutils.StringUtils;
import jutils.async.NamedTimer;

/**
 *
 * Implements the class for timer task for the manager of all requests
 *
 * ThrottleConfig provides the interval in miliseconds; when a request takes
 * longer than that, at least a quarter of the interval is still waited
 * before the next one.
 *
 */
@SuppressWarnings({"JdkObsolete"})
public class ThrottleManager
{
  private final static String ENGINE_SUFFIX = "ENGINE";
  private final static String CLIENT_SUFFIX = "CLIENT";

  private final Timer m_timer;
  private final ThrottleConfig m_config;
  private final LinkedHashMap m_queues = new LinkedHashMap();
  private final Waiters m_waiters = new Waiters();
  private TimerTask m_ttask;

  /**
   * Worker thread that executes the actual jobs submitted...
   */
  private Thread m_thread;


  private boolean m_running;

  private final long m_interval;
  private final long m_minWait;

  /**
   * A new throttle manager.
   *
   * @param config The configuration that controls its behavior.
   */
  public ThrottleManager(ThrottleConfig config)
  {
    m_config = config;
    m_interval = m_config.getInterval();
    // Floor on the wait between runs; with an interval of 1000 ms a run taking 900 ms or longer
    // still waits 250 ms.
    m_minWait = m_interval / 4;
    m_running = true;
    m_timer = new NamedTimer(m_config.getName() + CLIENT_SUFFIX);
  }


  /**
   * Enqueue a throttle request for this client.
   */
  public synchronized Ticket submit(ThrottleRequest req) throws QueueFullException
  {
    boolean first = false;

    ThrottleKey k = req.getKey();
    // LinkedHashMap keeps queues in first-submit order, which countAhead relies on when it walks
    // them.
    ClientQueue queue = (ClientQueue)  m_queues.get(k);

    if (queue == null) {
      queue = new ClientQueue(m_config, req.getKey());
      m_queues.put(k, queue);
      first = true;
    }

    // A full queue throws here after a new empty queue was already registered, so that key stays
    // in the map until dispatch removes it.
    queue.offer(new SequencedRequest(req));

    startWorker();

    // The ticket reports whether this submit created the queue for its key, the total pending and
    // the estimated position.
    return new Ticket(first, pendingCount(), countAhead(k, queue.size()));
  }


  /**
   * Return the number of requests ahead of this request in the quueue
   */
  private synchronized int countAhead(ThrottleKey k, int sz)
  {
    // Requests already moved to the waiters run before any queued one, so they all count as ahead.
    // Each earlier key adds up to sz items, each later key one fewer, since dispatch takes one
    // request per key per round in map order.
    int count = m_waiters.size();
    boolean found = false;
    for (Iterator iter = m_queues.keySet().iterator(); iter.hasNext();) {
      ThrottleKey key = (ThrottleKey) iter.next();
      ClientQueue queue = (ClientQueue) m_queues.get(key);
      int size = Math.min(sz, queue.size());
      count += (found ? size-1 : size);

      if (key.equals(k)) {
        found = true;
      }
    }

    return count;
  }


  /**
   * Return the total number of requests queued which are waiting for a thread to
   * execute them.
   */
  public synchronized int pendingCount()
  {
    int count = m_waiters.size();
    for (Iterator iter = m_queues.values().iterator(); iter.hasNext();) {
      ClientQueue queue = (ClientQueue) iter.next();
      count += queue.size();
    }
    return count;
  }


  /**
   * Start this manager.
   *
   * The manager executes a request every interval miliseconds.
   */
  private void startWorker()
  {
    if (m_ttask == null) {
      m_ttask = new EngineTask(this);
      // Dispatch runs immediately and then every dispatch period, independently of the worker's
      // run interval.
      m_timer.schedule(m_ttask, 0, m_config.getDispatchPeriod());
    }

    // Only one worker thread is ever started per manager.
    if (m_thread != null) { return; }

    m_thread = new ThrottleWorker(this, m_config.getName() + ENGINE_SUFFIX);
    m_thread.start();
  }


  // Locks on the worker thread object, the same monitor stop uses, so the stop flag is seen;
  // throws NullPointerException if called before a worker exists.
  private boolean isRunning() { synchronized(m_thread) { return m_running; }}


  private long runAndGetDelay()
  {
    ThrottleRequest req;

    // Find the next request to run...
    synchronized (this) { req = (ThrottleRequest)m_waiters.poll(); }

    // Run the request...
    long start = System.currentTimeMillis();
    // Any failure in a request is logged so the worker loop keeps going.
    try { if (req != null) { req.run(); }  }
    catch (Throwable ex) {StringUtils.logException(ex);}
    long ellapsed = System.currentTimeMillis() - start;

    // Compute next start time in milliseconds.
    // allow min wait time when lagging behind
    long delay = Math.max(m_minWait, m_interval - ellapsed);

    return delay;
  }


  /**
   * For each client, pick the oldest message and add it to the
   * list of things to run next...
   */
  private synchronized void dispatchQueued()
  {
    // Pick the queues with the oldest items (local sort)...
    ArrayList ql = new ArrayList();

    for (Iterator iter = m_queues.keySet().iterator(); iter.hasNext();) {
      ThrottleKey key = (ThrottleKey) iter.next();
      ClientQueue queue = (ClientQueue) m_queues.get(key);
      // Takes exactly one request per key per round, so no single key can flood the waiters.
      ql.add((SequencedRequest)queue.poll());
      // A drained queue is removed, so the next submit for that key creates a fresh one and
      // reports first.
      if (queue.isEmpty()) {iter.remove();}
    }
    // Orders this round's picks by sequence, oldest submission first, before appending them to the
    // waiters.
    Collections.sort(ql);
    for (Iterator iter = ql.iterator(); iter.hasNext();) {
      SequencedRequest req = (SequencedRequest)iter.next();
      m_waiters.offer(req);
    }
  }


  /**
   * Stop the thread.
   *
   * <p>
   * This does not stop jobs from executing completely but once you stop it
   * (and optionally wait until is actually stopped) you should release it.
   */
  public void stop()
  {
    // Stop the timer task
    if (m_timer != null) {m_timer.cancel();}

    // Stop the thread that executes requests...
    if (m_thread == null) {return;}
    
    synchronized (m_thread)
    {
      // Setting the flag and notifying under the thread's monitor wakes the worker from its wait
      // so it sees the flag promptly.
      m_running = false;
      m_thread.notify();
    } 
  }


  static void dispatchQueued(ThrottleManager manager)
  { manager.dispatchQueued(); }


  static boolean isRunning(ThrottleManager manager)
  { return manager.isRunning(); }


  static long runAndGetDelay(ThrottleManager manager)
  { return manager.runAndGetDelay(); }


  static Thread workerThread(ThrottleManager manager)
  { return manager.m_thread; }


}// End class ------------------------------------------------------------------------------------
