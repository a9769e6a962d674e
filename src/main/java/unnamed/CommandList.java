/*
 * Holds commands in an array that doubles when full; size counts the used slots.
 */
package unnamed;

/**
 * A growing list of commands; the slots after the last one are null.
 */
public final class CommandList {
    public Object[] items;
    public int size;

    public CommandList(int capacity) {
        // At least one slot, so that doubling in add never turns a length of 0 into 0.
        this.items = new Object[Math.max(capacity, 1)];
    }

    public final void add(Object command) {
        if (this.size == this.items.length) {
            Object[] grown = new Object[this.size * 2];
            System.arraycopy(this.items, 0, grown, 0, this.size);
            this.items = grown;
        }
        this.items[this.size++] = command;
    }

    public final void clear() {
        // Drops the references to the removed commands; the array keeps its grown length.
        for (int i = 0; i < this.size; i++) {
            this.items[i] = null;
        }
        this.size = 0;
    }
}
