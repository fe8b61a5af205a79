package jtable.basic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The ordered rows of a table model. ListStorage is the plain list-backed implementation.
 */
public interface RowStorage<T> extends Iterable<T> {

    int size();

    T get(int index);

    int indexOf(Object row);

    void add(T row);

    void add(int index, T row);

    boolean remove(Object row);

    T remove(int index);

    void clear();

    /** A copy of the rows, in order. */
    List<T> toList();

    /** Rows kept in an ArrayList. */
    class ListStorage<T> implements RowStorage<T> {
        /**
         * Private and final: callers change rows only through these methods, and toList hands out
         * a copy.
         */
        private final List<T> rows = new ArrayList<T>();

        public ListStorage() {
        }

        /**
         * A null collection gives empty storage. The elements are copied in, so later changes to
         * initial do not reach the rows.
         */
        public ListStorage(Collection<? extends T> initial) {
            if (initial != null) {
                rows.addAll(initial);
            }
        }

        @Override
        public int size() {
            return rows.size();
        }

        @Override
        public T get(int index) {
            return rows.get(index);
        }

        @Override
        public int indexOf(Object row) {
            return rows.indexOf(row);
        }

        @Override
        public void add(T row) {
            rows.add(row);
        }

        @Override
        public void add(int index, T row) {
            rows.add(index, row);
        }

        @Override
        public boolean remove(Object row) {
            // Matches by equals, so the first equal row is removed, which may not be the object
            // passed.
            return rows.remove(row);
        }

        @Override
        public T remove(int index) {
            return rows.remove(index);
        }

        @Override
        public void clear() {
            rows.clear();
        }

        @Override
        public List<T> toList() {
            // A new list on each call; changing it leaves the storage untouched.
            return new ArrayList<T>(rows);
        }

        @Override
        public Iterator<T> iterator() {
            // The live list's iterator: removing through it changes the storage, and adding while
            // iterating makes it fail.
            return rows.iterator();
        }
    }
}
