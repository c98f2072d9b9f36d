/*
 * Holds one solver row's variable weights as a singly linked list threaded through three parallel
 * arrays, with entries kept in ascending variable id. An insertion walks the list to find the last
 * smaller id and then takes a slot from a sequential cursor, from a slot freed by removal, or from
 * doubled arrays; it then registers this row with the variable. Substitution, scaling and lookups
 * all walk from the head and stop after size steps, so each costs time in proportion to the row
 * length. Variables are resolved by id through the table given at construction.
 */
package com.velvatra.filexplorer.files;

import java.util.Arrays;

/**
 * Sparse row of variable weights, kept as a linked list sorted by variable id
 * inside parallel arrays.
 */
public final class WeightedVariableList implements WeightedRow {
    /**
     * Count of live entries; every walk stops after this many steps even if the links continue.
     */
    public int size = 0;
    /**
     * Current array length, doubled whenever no free slot remains.
     */
    public int capacity = 8;
    /**
     * Variable id per slot; remove marks a freed slot with -1, which the slot search looks for.
     */
    public int[] variableIndices = new int[8];
    /**
     * Slot of the next entry in id order, or -1 at the tail.
     */
    public int[] nextIndices = new int[8];
    public float[] weights = new float[8];
    /**
     * Slot of the entry with the smallest id, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * Before the arrays fill, the last slot handed out in sequence, so the next new slot is
     * freeIndex + 1; once they fill, it is parked on the last slot and later points at the slot
     * most recently unlinked.
     */
    public int freeIndex = -1;
    /**
     * True once sequential allocation has reached the array end, so new entries look for unlinked
     * slots first.
     */
    public boolean isFull = false;
    /**
     * Its indexedVariables, cast to SolverVariable[], maps an id back to its variable.
     */
    public final ServiceEnvironment cache;
    /**
     * The row passed to addToRow and removeFromRow as entries come and go.
     */
    public final SolverRow row;

    public WeightedVariableList(SolverRow solverRow, ServiceEnvironment p) {
        this.row = solverRow;
        this.cache = p;
    }

    /**
     * Replaces a variable with another row's expression: its weight f here is removed, then each
     * variable of that row is added with its weight times f. E.g. weight 2 on x and x's row {a:3,
     * b:-1} adds a:6 and b:-2. Returns f; when the variable is absent, f is 0 and every add falls
     * under the near-zero cutoff.
     */
    @Override
    public final float substitute(SolverRow solverRow, boolean bl) {
        float f = this.weightOf(solverRow.variable);
        this.remove(solverRow.variable, bl);
        WeightedRow weightedRow = solverRow.variables;
        int n = weightedRow.size();
        for (int i = 0; i < n; ++i) {
            SolverVariable solverVariable = weightedRow.getVariableAt(i);
            this.add(solverVariable, weightedRow.weightOf(solverVariable) * f, bl);
        }
        return f;
    }

    /**
     * Walks n links from the head, so the cost grows with n; an index at or past size gives null.
     */
    @Override
    public final SolverVariable getVariableAt(int n) {
        int n2 = this.head;
        int n3 = 0;
        while (n2 != -1 && n3 < this.size) {
            if (n3 == n) {
                return ((SolverVariable[]) this.cache.indexedVariables)[this.variableIndices[n2]];
            }
            n2 = this.nextIndices[n2];
            ++n3;
        }
        return null;
    }

    /**
     * Same walk as getVariableAt; an out-of-range index gives 0.
     */
    @Override
    public final float getWeightAt(int n) {
        int n2 = this.head;
        int n3 = 0;
        while (n2 != -1 && n3 < this.size) {
            if (n3 == n) {
                return this.weights[n2];
            }
            n2 = this.nextIndices[n2];
            ++n3;
        }
        return 0.0f;
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Prints each entry in id order as " -> weight : variable"; an empty row prints as an empty
     * string.
     */
    @Override
    public final String toString() {
        String string = "";
        String string2;
        int n = this.head;
        int n2 = 0;
        for (string2 = string; n != -1 && n2 < this.size; ++n2) {
            string2 = Preconditions2.concatPlainTwo(string2, " -> ");
            string2 = Preconditions2.newBuilder(Preconditions2.newBuilder(string2).append(this.weights[n]).append(" : ").toString())
                    .append(((SolverVariable[]) this.cache.indexedVariables)[this.variableIndices[n]])
                    .toString();
            n = this.nextIndices[n];
        }
        return string2;
    }

    /**
     * Adds f to the variable's weight, inserting the variable in id order when it is absent. bl
     * only decides whether a variable whose weight cancels to zero is also detached from this row;
     * its usage count drops in either case.
     */
    @Override
    public final void add(SolverVariable solverVariable, float f, boolean bl) {
        int n;
        int n2;
        int n3;
        int[] nArray;
        int[] nArray2;
        // weights this close to zero are treated as zero
        float f2 = 0.001f;
        // An incoming f inside (-0.001, 0.001), e.g. 0.0005, changes nothing, while 0.002 is
        // stored.
        if (f > -f2 && f < f2) {
            return;
        }
        int n4 = this.head;
        // An empty row always puts the entry in slot 0 and advances the sequential cursor;
        // reaching the array end marks the arrays full.
        if (n4 == -1) {
            this.head = 0;
            this.weights[0] = f;
            this.variableIndices[0] = solverVariable.id;
            this.nextIndices[0] = -1;
            ++solverVariable.usageInRowCount;
            solverVariable.addToRow(this.row);
            ++this.size;
            if (!this.isFull) {
                n = this.freeIndex += 1;
                nArray = this.variableIndices;
                if (n >= nArray.length) {
                    this.isFull = true;
                    this.freeIndex = nArray.length - 1;
                }
            }
            return;
        }
        int n5 = 0;
        int n6 = -1;
        // Walks every entry; on a matching id the weights are combined, otherwise n6 ends at the
        // last entry with a smaller id, which becomes the insertion point.
        while (n4 != -1 && n5 < this.size) {
            n3 = this.variableIndices[n4];
            n2 = solverVariable.id;
            if (n3 == n2) {
                float[] fArray = this.weights;
                // The sum is snapped to zero inside the cutoff, e.g. 0.5 plus -0.4996 leaves
                // 0.0004, and the entry is unlinked.
                f += fArray[n4];
                if (f > -f2 && f < f2) {
                    f = 0.0f;
                }
                fArray[n4] = f;
                if (f == 0.0f) {
                    if (n4 == this.head) {
                        this.head = this.nextIndices[n4];
                    } else {
                        nArray2 = this.nextIndices;
                        nArray2[n6] = nArray2[n4];
                    }
                    if (bl) {
                        solverVariable.removeFromRow(this.row);
                    }
                    // Once the arrays are full, the unlinked slot becomes the first candidate for
                    // the next insert.
                    if (this.isFull) {
                        this.freeIndex = n4;
                    }
                    --solverVariable.usageInRowCount;
                    --this.size;
                }
                return;
            }
            if (n3 < n2) {
                n6 = n4;
            }
            n4 = this.nextIndices[n4];
            ++n5;
        }
        // Slot choice: normally the next sequential slot; when full, the remembered slot if it is
        // marked -1, otherwise the array length, which means no slot is known.
        n2 = this.freeIndex + 1;
        if (this.isFull) {
            nArray2 = this.variableIndices;
            n2 = this.freeIndex;
            if (nArray2[n2] != -1) {
                n2 = nArray2.length;
            }
        }
        nArray = this.variableIndices;
        // With no known slot but fewer entries than slots, a linear scan takes the first slot
        // marked -1.
        if (n2 >= nArray.length && this.size < nArray.length) {
            n4 = 0;
            while (n4 < (nArray2 = this.variableIndices).length) {
                if (nArray2[n4] == -1) {
                    n2 = n4;
                    break;
                }
                ++n4;
            }
        }
        nArray = this.variableIndices;
        // If there is still no slot, the arrays double and sequential allocation resumes; e.g.
        // length 8 becomes 16, freeIndex is set to 7, the entry takes slot 8 and freeIndex then
        // moves to 8. The new slots are zero-filled rather than marked -1.
        if (n2 >= nArray.length) {
            n2 = nArray.length;
            this.capacity *= 2;
            this.isFull = false;
            this.freeIndex = n2 - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.variableIndices = Arrays.copyOf(this.variableIndices, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIndices[n2] = solverVariable.id;
        this.weights[n2] = f;
        nArray2 = this.nextIndices;
        // Links the new slot after the last smaller id, or makes it the head when every id present
        // is larger.
        if (n6 != -1) {
            nArray2[n2] = nArray2[n6];
            nArray2[n6] = n2;
        } else {
            nArray2[n2] = this.head;
            this.head = n2;
        }
        ++solverVariable.usageInRowCount;
        solverVariable.addToRow(this.row);
        ++this.size;
        // Only the sequential cursor advances here; when it passes the array end, the arrays count
        // as full and the cursor is parked on the last slot.
        if (!this.isFull) {
            ++this.freeIndex;
        }
        n2 = this.freeIndex;
        nArray = this.variableIndices;
        if (n2 >= nArray.length) {
            this.isFull = true;
            this.freeIndex = nArray.length - 1;
        }
    }

    /**
     * Returns 0 for an absent variable, the same value a weight cut off as near zero would give.
     */
    @Override
    public final float weightOf(SolverVariable solverVariable) {
        int n = this.head;
        for (int i = 0; n != -1 && i < this.size; ++i) {
            if (this.variableIndices[n] == solverVariable.id) {
                return this.weights[n];
            }
            n = this.nextIndices[n];
        }
        return 0.0f;
    }

    /**
     * Multiplies every weight by -1 in place; slots and order stay the same.
     */
    @Override
    public final void negate() {
        int n = this.head;
        int n2 = 0;
        while (n != -1 && n2 < this.size) {
            float[] fArray = this.weights;
            fArray[n] = fArray[n] * -1.0f;
            n = this.nextIndices[n];
            ++n2;
        }
    }

    /**
     * Unlinks the variable and returns its old weight, or 0 when it is absent. The usage count
     * always drops, while bl only decides whether the variable is told to forget this row.
     */
    @Override
    public final float remove(SolverVariable solverVariable, boolean bl) {
        int n = this.head;
        if (n == -1) {
            return 0.0f;
        }
        int n2 = 0;
        int n3 = -1;
        int n4;
        while (n != -1 && n2 < this.size) {
            if (this.variableIndices[n] == solverVariable.id) {
                if (n == this.head) {
                    this.head = this.nextIndices[n];
                } else {
                    int[] nArray = this.nextIndices;
                    n4 = nArray[n];
                    nArray[n3] = n4;
                }
                if (bl) {
                    solverVariable.removeFromRow(this.row);
                }
                --solverVariable.usageInRowCount;
                --this.size;
                // Marking the slot -1 lets the slot search reuse it; when the arrays are full, it
                // also becomes the next candidate directly.
                this.variableIndices[n] = -1;
                if (this.isFull) {
                    this.freeIndex = n;
                }
                return this.weights[n];
            }
            n4 = this.nextIndices[n];
            ++n2;
            n3 = n;
            n = n4;
        }
        return 0.0f;
    }

    /**
     * Detaches this row from every listed variable that resolves to non-null, then resets the list
     * to empty, with sequential allocation restarting at slot 0. The arrays keep their size, and
     * old slot contents are overwritten as slots are reused.
     */
    @Override
    public final void clear() {
        int n = this.head;
        int n2 = 0;
        while (n != -1 && n2 < this.size) {
            SolverVariable solverVariable = ((SolverVariable[]) this.cache.indexedVariables)[this.variableIndices[n]];
            if (solverVariable != null) {
                solverVariable.removeFromRow(this.row);
            }
            n = this.nextIndices[n];
            ++n2;
        }
        this.head = -1;
        this.freeIndex = -1;
        this.isFull = false;
        this.size = 0;
    }

    /**
     * Divides each weight by f in place; with f equal to 0, float arithmetic yields infinite or
     * NaN weights rather than throwing.
     */
    @Override
    public final void divideAll(float f) {
        int n = this.head;
        int n2 = 0;
        while (n != -1 && n2 < this.size) {
            float[] fArray = this.weights;
            fArray[n] = fArray[n] / f;
            n = this.nextIndices[n];
            ++n2;
        }
    }

    /**
     * Linear search by id through the linked entries.
     */
    @Override
    public final boolean hasVariable(SolverVariable solverVariable) {
        int n = this.head;
        if (n == -1) {
            return false;
        }
        int n2 = 0;
        while (n != -1 && n2 < this.size) {
            if (this.variableIndices[n] == solverVariable.id) {
                return true;
            }
            n = this.nextIndices[n];
            ++n2;
        }
        return false;
    }

    /**
     * Overwrites or inserts a weight with no near-zero cutoff, so 0.0005 is stored; only an exact
     * 0 removes the variable, and that removal always detaches it from this row. Slot choice and
     * linking follow add.
     */
    @Override
    public final void setWeight(SolverVariable solverVariable, float f) {
        if (f == 0.0f) {
            this.remove(solverVariable, true);
            return;
        }
        int n = this.head;
        if (n == -1) {
            this.head = 0;
            this.weights[0] = f;
            this.variableIndices[0] = solverVariable.id;
            this.nextIndices[0] = -1;
            ++solverVariable.usageInRowCount;
            solverVariable.addToRow(this.row);
            ++this.size;
            if (!this.isFull && ++this.freeIndex >= this.variableIndices.length) {
                this.isFull = true;
                this.freeIndex = this.variableIndices.length - 1;
            }
            return;
        }
        int n4 = 0;
        int n5 = -1;
        while (n != -1 && n4 < this.size) {
            int n6 = this.variableIndices[n];
            int n2 = solverVariable.id;
            if (n6 == n2) {
                this.weights[n] = f;
                return;
            }
            if (n6 < n2) {
                n5 = n;
            }
            n = this.nextIndices[n];
            ++n4;
        }
        int n3 = this.freeIndex + 1;
        if (this.isFull) {
            n3 = this.freeIndex;
            if (this.variableIndices[n3] != -1) {
                n3 = this.variableIndices.length;
            }
        }
        if (n3 >= this.variableIndices.length && this.size < this.variableIndices.length) {
            n4 = 0;
            while (n4 < this.variableIndices.length) {
                if (this.variableIndices[n4] == -1) {
                    n3 = n4;
                    break;
                }
                ++n4;
            }
        }
        if (n3 >= this.variableIndices.length) {
            n3 = this.variableIndices.length;
            n = this.capacity * 2;
            this.capacity = n;
            this.isFull = false;
            this.freeIndex = n3 - 1;
            this.weights = Arrays.copyOf(this.weights, n);
            this.variableIndices = Arrays.copyOf(this.variableIndices, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIndices[n3] = solverVariable.id;
        this.weights[n3] = f;
        if (n5 != -1) {
            this.nextIndices[n3] = this.nextIndices[n5];
            this.nextIndices[n5] = n3;
        } else {
            this.nextIndices[n3] = this.head;
            this.head = n3;
        }
        ++solverVariable.usageInRowCount;
        solverVariable.addToRow(this.row);
        // Besides the cursor check, a size that reaches the array length also marks the arrays
        // full.
        n5 = ++this.size;
        if (!this.isFull) {
            ++this.freeIndex;
        }
        if (n5 >= this.variableIndices.length) {
            this.isFull = true;
        }
        n3 = this.freeIndex;
        int[] nArray = this.variableIndices;
        if (n3 >= nArray.length) {
            this.isFull = true;
            this.freeIndex = nArray.length - 1;
        }
    }
}
