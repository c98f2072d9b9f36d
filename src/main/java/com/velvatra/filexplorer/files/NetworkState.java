/*
 * Immutable snapshot of four network flags, compared by value, so the tracker can drop a report
 * that matches the last one.
 */
package com.velvatra.filexplorer.files;

/**
 * The state of the active network at one moment.
 */
public final class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) obj;
        return connected == other.connected && validated == other.validated
                && metered == other.metered && notRoaming == other.notRoaming;
    }

    @Override
    public int hashCode() {
        // Each flag takes its own bit, so the 16 flag combinations get 16 distinct hashes that
        // agree with equals. For example, connected and metered alone give 1 | 4 = 5.
        return (connected ? 1 : 0) | (validated ? 2 : 0) | (metered ? 4 : 0) | (notRoaming ? 8 : 0);
    }

    @Override
    public String toString() {
        return "[ Connected=" + connected + " Validated=" + validated + " Metered=" + metered
                + " NotRoaming=" + notRoaming + " ]";
    }
}
