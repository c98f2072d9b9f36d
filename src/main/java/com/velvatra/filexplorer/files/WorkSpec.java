/*
 * Describes one unit of scheduled background work: its id, worker class, state, input and output
 * Data, constraints, delays and retry policy. A spec is built either from an id and worker class
 * with default settings, or as a copy of another spec. equals and hashCode cover every field, and
 * calculateNextRunTime combines the timing fields to decide when the work should next run,
 * choosing between retry backoff, a periodic schedule and a one-time delay.
 */
package com.velvatra.filexplorer.files;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;

public final class WorkSpec {
    static {
        // Runs once when the class loads; the returned tag is not kept.
        Logger2.createTag("WorkSpec");
    }

    public String id;

    public WorkInfo.State state = WorkInfo.State.ENQUEUED;

    public String workerClassName;

    public String inputMergerClassName;

    public Data inputData;

    public Data outputData;

    /**
     * Milliseconds: calculateNextRunTime adds it to System.currentTimeMillis().
     */
    public long initialDelay;

    /**
     * Zero means one-time work; any other value makes isPeriodic() true.
     */
    public long intervalDuration;

    /**
     * When it differs from intervalDuration, the first periodic run is pulled earlier by this
     * amount.
     */
    public long flexDuration;

    public Constraints constraints;

    public int runAttemptCount;

    public BackoffPolicy backoffPolicy;

    public long backoffDelayDuration;

    /**
     * Zero means the spec was never enqueued; calculateNextRunTime then uses the current time.
     */
    public long lastEnqueueTime;

    public long periodCount;

    public long periodStartTime;

    public boolean expedited;

    public ExpeditedRequestPolicy outOfQuotaPolicy;


    /**
     * Defaults are set first and then overwritten by the source's values; Data and Constraints are
     * rebuilt as new objects rather than shared with the source.
     */
    public WorkSpec(WorkSpec workSpec) {
        this.inputData = Data.EMPTY;
        this.outputData = Data.EMPTY;
        this.constraints = Constraints.NONE;
        this.backoffPolicy = BackoffPolicy.EXPONENTIAL;
        this.backoffDelayDuration = 30000L;
        this.periodStartTime = -1L;
        this.outOfQuotaPolicy = ExpeditedRequestPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        this.id = workSpec.id;
        this.workerClassName = workSpec.workerClassName;
        this.state = workSpec.state;
        this.inputMergerClassName = workSpec.inputMergerClassName;
        this.inputData = new Data(workSpec.inputData);
        this.outputData = new Data(workSpec.outputData);
        this.initialDelay = workSpec.initialDelay;
        this.intervalDuration = workSpec.intervalDuration;
        this.flexDuration = workSpec.flexDuration;
        this.constraints = new Constraints(workSpec.constraints);
        this.runAttemptCount = workSpec.runAttemptCount;
        this.backoffPolicy = workSpec.backoffPolicy;
        this.backoffDelayDuration = workSpec.backoffDelayDuration;
        this.lastEnqueueTime = workSpec.lastEnqueueTime;
        this.periodCount = workSpec.periodCount;
        this.periodStartTime = workSpec.periodStartTime;
        this.expedited = workSpec.expedited;
        this.outOfQuotaPolicy = workSpec.outOfQuotaPolicy;
    }
    /**
     * Builds a fresh spec for the given id and worker class name; everything else keeps its
     * default, e.g. a 30000 ms exponential backoff and periodStartTime -1.
     */
    public WorkSpec(String str, String str2) {
        this.inputData = Data.EMPTY;
        this.outputData = Data.EMPTY;
        this.constraints = Constraints.NONE;
        this.backoffPolicy = BackoffPolicy.EXPONENTIAL;
        this.backoffDelayDuration = 30000L;
        this.periodStartTime = -1L;
        this.outOfQuotaPolicy = ExpeditedRequestPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        this.id = str;
        this.workerClassName = str2;
    }

    public final boolean hasConstraints() {
        // Compares by equals rather than identity, so a Constraints object equal to NONE also
        // counts as unconstrained.
        return !Constraints.NONE.equals(this.constraints);
    }

    public final boolean isPeriodic() {
        return this.intervalDuration != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WorkSpec.class != obj.getClass()) {
            return false;
        }
        WorkSpec workSpec = (WorkSpec) obj;
        if (this.initialDelay != workSpec.initialDelay) {
            return false;
        }
        if (this.intervalDuration != workSpec.intervalDuration) {
            return false;
        }
        if (this.flexDuration != workSpec.flexDuration) {
            return false;
        }
        if (this.runAttemptCount != workSpec.runAttemptCount) {
            return false;
        }
        if (this.backoffDelayDuration != workSpec.backoffDelayDuration) {
            return false;
        }
        if (this.lastEnqueueTime != workSpec.lastEnqueueTime) {
            return false;
        }
        if (this.periodCount != workSpec.periodCount) {
            return false;
        }
        if (this.periodStartTime != workSpec.periodStartTime) {
            return false;
        }
        if (this.expedited != workSpec.expedited) {
            return false;
        }
        // id, workerClassName, inputData, outputData and constraints are dereferenced without null
        // checks, so they must be non-null on this spec.
        if (!this.id.equals(workSpec.id)) {
            return false;
        }
        if (this.state != workSpec.state) {
            return false;
        }
        if (!this.workerClassName.equals(workSpec.workerClassName)) {
            return false;
        }
        String str = this.inputMergerClassName;
        // inputMergerClassName may be null; two nulls count as equal.
        if (str != null ? !str.equals(workSpec.inputMergerClassName) : workSpec.inputMergerClassName != null) {
            return false;
        }
        if (!this.inputData.equals(workSpec.inputData)) {
            return false;
        }
        if (!this.outputData.equals(workSpec.outputData)) {
            return false;
        }
        if (!this.constraints.equals(workSpec.constraints)) {
            return false;
        }
        if (this.backoffPolicy != workSpec.backoffPolicy) {
            return false;
        }
        return this.outOfQuotaPolicy == workSpec.outOfQuotaPolicy;
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields equals compares using multiply-by-31 steps; each long is folded to
        // an int as x ^ (x >>> 32), the same fold Long.hashCode uses.
        int hashCode = ((this.state.hashCode() + (this.id.hashCode() * 31)) * 31) + this.workerClassName.hashCode();
        String str = this.inputMergerClassName;
        long j = this.initialDelay;
        long j2 = this.intervalDuration;
        long j3 = this.flexDuration;
        int dataHash = (this.outputData.hashCode() + ((this.inputData.hashCode() + (((hashCode * 31) + (str != null ? str.hashCode() : 0)) * 31)) * 31)) * 31;
        int hashCode2 = (this.backoffPolicy.hashCode() + ((this.constraints.hashCode() + (((dataHash + ((int) (j ^ (j >>> 32)))) * 31 + ((int) (j2 ^ (j2 >>> 32)))) * 31 + ((int) (j3 ^ (j3 >>> 32)))) * 31) * 31 + this.runAttemptCount) * 31) * 31;
        long j4 = this.backoffDelayDuration;
        long j5 = this.lastEnqueueTime;
        long j6 = this.periodCount;
        long j7 = this.periodStartTime;
        return this.outOfQuotaPolicy.hashCode() + ((((((((hashCode2 + ((int) (j4 ^ (j4 >>> 32)))) * 31) + ((int) (j5 ^ (j5 >>> 32)))) * 31) + ((int) (j6 ^ (j6 >>> 32)))) * 31) + ((int) (j7 ^ (j7 >>> 32)))) * 31 + (this.expedited ? 1 : 0)) * 31;
    }

    @Override
    public final String toString() {
        return StringUtils.appendTwoStrings(new StringBuilder("{WorkSpec: "), this.id, "}");
    }

    /**
     * Returns the epoch time in milliseconds at which the work should next run; the retry case
     * takes priority over the periodic and one-time cases.
     */
    public final long calculateNextRunTime() {
        long max;
        long j;
        // Backoff applies to enqueued work that has already been attempted; LINEAR multiplies the
        // delay by the attempt count, every other policy doubles it per extra attempt.
        if (this.state == WorkInfo.State.ENQUEUED && this.runAttemptCount > 0) {
            int i3 = 0;
            if (this.backoffPolicy == BackoffPolicy.LINEAR) {
                i3 = 1;
            }
            long j2 = this.backoffDelayDuration;
            if (i3 == 0) {
                // Exponential: delay × 2^(attempts − 1), e.g. 30000 ms and 3 attempts give 120000
                // ms; at 11 attempts 30720000 ms exceeds the cap and 18000000 ms is used. Huge
                // results saturate at Long.MAX_VALUE on the cast, so the cap still holds.
                j = (long) Math.scalb(j2, this.runAttemptCount - 1);
            } else {
                // Linear: 30000 ms and 3 attempts give 90000 ms.
                j = ((long) this.runAttemptCount) * j2;
            }
            // backoff is capped at five hours
            max = Math.min(18000000L, j) + this.lastEnqueueTime;
        } else if (isPeriodic()) {
            long currentTimeMillis = System.currentTimeMillis();
            long enqueueTime = this.lastEnqueueTime;
            j = enqueueTime;
            if (j == 0) {
                // First period: start from now plus the initial delay.
                j = this.initialDelay + currentTimeMillis;
            }
            if (this.flexDuration != this.intervalDuration) {
                // With flex, e.g. interval 900000, flex 300000 and never enqueued: now +
                // initialDelay + 900000 − 300000; once enqueued at E the result is E + 900000.
                return j + this.intervalDuration + (enqueueTime == 0 ? this.flexDuration * -1L : 0L);
            }
            // Without flex the first run is due at the base time itself and later runs one
            // interval after the last enqueue.
            return j + (enqueueTime != 0 ? this.intervalDuration : 0L);
        } else {
            j = this.lastEnqueueTime;
            if (j == 0) {
                j = System.currentTimeMillis();
            }
            // One-time work: e.g. enqueued at E with initialDelay 5000 gives E + 5000.
            max = j + this.initialDelay;
        }
        return max;
    }
}
