package com.velvatra.filexplorer.files;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

/**
 * Creates instances of {@link ListenableWorker} subclasses by reflection.
 */
public abstract class WorkerFactoryHelper {

    /**
     * Creates a new instance of a {@link ListenableWorker} through its constructor that takes a
     * {@link Context} and {@link WorkerParameters}.
     *
     * @param appContext   The application {@link Context}
     * @param workerClassName The fully qualified class name with packaging information for {@link
     *                        ListenableWorker}
     * @param workerParameters {@link WorkerParameters}
     * @return The {@link ListenableWorker} if successfully created; {@code null otherwise}
     */
    @SuppressWarnings("unchecked")
    public final ListenableWorker createWorker(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {
        ListenableWorker worker = null;
        Class<? extends ListenableWorker> clazz = null;
        // A missing class or a failed cast is logged, not thrown. clazz then stays null and null
        // is returned.
        try {
            clazz = Class
                    .forName(workerClassName)
                    .asSubclass(ListenableWorker.class);
        } catch (Throwable exception) {
            Logger2.get().error(exception);
        }
        if (clazz != null) {
            try {
                // Only a constructor taking exactly (Context, WorkerParameters) is used. A missing
                // one or a throwing constructor is logged and yields null.
                Constructor<ListenableWorker> factory = (Constructor<ListenableWorker>) clazz
                        .getDeclaredConstructor(Context.class, WorkerParameters.class);
                worker = factory.newInstance(appContext, workerParameters);
            } catch (Throwable exception) {
                Logger2.get().error(exception);
            }
        }

        // A worker that has already been used must never be handed out. Failing loudly here is
        // better than returning it.
        if (worker != null && worker.isUsed()) {
            throw new IllegalStateException(
                    String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s)"
                                    + " which has already been invoked. createWorker() must always return"
                                    + " a new instance of a ListenableWorker.",
                            this.getClass().getName(),
                            workerClassName));
        }
        return worker;
    }

    public static final int DEFAULT = 0;

    static {
        // The tag is registered when the class loads.
        Logger2.createTag("WorkerFactory");
    }
}
