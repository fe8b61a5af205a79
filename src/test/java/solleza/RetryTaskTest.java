package solleza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RetryTaskTest {

    /**
     * One object plays holder, session and owner, so a test can change the session id and the
     * destroyed flag directly.
     */
    private static final class Holder implements SessionHolder, SessionHolder.Session, SessionHolder.Owner {
        int id = 1;
        boolean destroyed;
        public Session getSession() { return this; }
        public Owner getOwner() { return this; }
        public int getId() { return id; }
        public boolean isDestroyed() { return destroyed; }
    }

    /**
     * Counts executions; readiness and the retry limit are set per test.
     */
    private static class Counting extends RetryTask {
        int runs;
        boolean ready = true;
        int max = 9;
        Counting(SessionHolder holder) { super(holder); }
        protected void execute() { runs++; }
        protected boolean canRun() { return ready; }
        protected int maxAttempts() { return max; }
    }

    @Test
    public void aReadyTaskExecutesOnceHoweverOftenItIsRun() {
        Counting task = new Counting(new Holder());
        task.run();
        task.run();
        // Once executed, further runs do nothing.
        assertEquals(1, task.runs);
    }

    @Test
    public void aNewSessionOrADestroyedOwnerGivesUp() {
        Holder holder = new Holder();
        Counting reconnected = new Counting(holder);
        // The session id changes after the task was created, which the task treats as a reconnect.
        holder.id = 2;
        reconnected.run();
        assertEquals(0, reconnected.runs);

        Holder closed = new Holder();
        Counting orphan = new Counting(closed);
        closed.destroyed = true;
        orphan.run();
        closed.destroyed = false;
        orphan.run();
        assertEquals("a task that gave up stays done", 0, orphan.runs);
    }

    @Test
    public void aTaskOutOfRetriesDoesNotRunWhenItWouldBeReady() {
        Counting task = new Counting(new Holder());
        // With no attempts left, the first unready run ends the task for good.
        task.max = 0;
        task.ready = false;
        task.run();
        task.ready = true;
        task.run();
        assertEquals(0, task.runs);
    }
}
