package com.velvatra.filexplorer.files;

/**
 * Settings shared by the futures of the work helpers. When cancellation causes are generated,
 * every cancelled future records its own cause (with a stack trace), so no shared outcome
 * instances are used; this is switched on with the system property
 * "guava.concurrent.generate_cancellation_cause".
 */
public abstract class FutureBase {
    public static final boolean generateCancellationCauses =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
}
