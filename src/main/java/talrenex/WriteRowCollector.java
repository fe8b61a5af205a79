package talrenex;

import java.util.List;

import feature.optionhedger.write.WriteSheet;

/**
 * Collects the Level II rows of an entry that hold a position, for the hedge sheet.
 */
class WriteRowCollector implements BranchFlags {
    final AccountPositions owner;
    final List rows;
    final WriteSheet sheet;

    WriteRowCollector(AccountPositions owner, List rows, WriteSheet sheet) {
        this.owner = owner;
        this.rows = rows;
        this.sheet = sheet;
    }

    public void onEntry(LevelIIKind entry) {
        if (entry.position() != 0) {
            rows.add(entry);
        }
    }
}
