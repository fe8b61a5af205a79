package talrenex;

import java.util.List;

import feature.optionhedger.rollover.RolloverRow;
import feature.optionhedger.rollover.RolloverSpec;

/**
 * Collects a rollover row for each entry that holds a non-flat position.
 */
class RolloverRowCollector implements BranchFlags {

    final AccountPositions owner;
    final List rows;
    final RolloverSpec rolloverSpec;

    RolloverRowCollector(
        AccountPositions owner,
        List rows,
        RolloverSpec rolloverSpec
    ) {
        this.owner = owner;
        this.rows = rows;
        this.rolloverSpec = rolloverSpec;
    }

    public void onEntry(LevelIIKind entry) {
        int position = entry.position();
        if (position != 0) {
            // flat positions get no rollover row
            RolloverRow row
                = new RolloverRow
                    (rolloverSpec, entry.instrument(), entry.position());
            rows.add(row);
        }
    }

}
