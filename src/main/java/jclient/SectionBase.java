package jclient;

public abstract class SectionBase {
    private veldaren.table.sparse.SparseTableModelBase sparseTableModelBase;

    public SectionBase() {
    }

    public SectionBase(veldaren.table.sparse.SparseTableModelBase sparseTableModelBase) {
        this.sparseTableModelBase = sparseTableModelBase;
    }

    public veldaren.table.sparse.SparseTableModelBase getSparseTableModelBase() {
        return sparseTableModelBase;
    }
}
