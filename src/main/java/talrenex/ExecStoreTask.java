/*
 * Runnable that records a trade's execution in an ExerciseTable at a given index, as a buy or a
 * sell under the trade's exercise key.
 */
package talrenex;

import trader.exercise.data.ExerciseEntry;

import trader.exercise.data.ExerciseTable;

class ExecStoreTask implements Runnable {
    final ExerciseTable table;
    final Trade request;
    final int index;
    final talrenex.ExecController owner;

    ExecStoreTask(final ExecController owner, final ExerciseTable tab, final Trade request, final int index) {
        this.owner = owner;
        this.table = tab;
        this.request = request;
        this.index = index;
    }

    public void run() {
        ExerciseEntry entry = this.table.find(this.request.getExerciseKey());
        // When no entry exists for the key, a fresh one is built and passed to addBuy or addSell.
        if (entry == null) {
            entry = new ExerciseEntry(this.request.getExerciseKey() );
        }

        // A trade that is neither buy nor sell records nothing.
        if (this.request.isBuy()) {
            this.table.addBuy(this.index, entry, this.request.getExecution());
        } else if (this.request.isSell()) {
            this.table.addSell(this.index, entry, this.request.getExecution());
        }

    }
}
