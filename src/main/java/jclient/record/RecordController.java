package jclient.record;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.Contract2;

/** Records the market data of the contracts added to it while its state is active. */
public class RecordController {

  /** Whether recording is running. */
  public static class State {
    /**
     * volatile, so a change on one thread is seen by readers on others without a lock.
     */
    private volatile boolean active;

    public boolean isActive() {
      return active;
    }

    public void setActive(boolean active) {
      this.active = active;
    }
  }

  private final State state = new State();
  private final Set<Contract2> recorded = Collections.synchronizedSet(new HashSet<Contract2>());

  public State getState() {
    return state;
  }

  public void startRecording(Contract2 contract) {
    // Adding works while inactive too; the contract is recorded once the state turns active.
    recorded.add(contract);
  }

  public void stopRecording(Contract2 contract) {
    recorded.remove(contract);
  }

  public boolean isRecording(Contract2 contract) {
    // Both must hold: an active state, and the contract added and not removed.
    return state.isActive() && recorded.contains(contract);
  }
}
