package com.velvatra.filexplorer.files;

import android.text.Editable;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One class serves many callback interfaces. The kind value picks the branch each callback takes,
 * so it must match the interface the instance is registered under.
 */
public final class SwitchDispatcher implements Listener2, OnCompleteListener, Callback2,
        Callback, ShapeAppearanceModel.CornerSizeUnaryOperator,
        TextInputLayout.LengthCounter, Receiver, Sink,
        EventSubscriber, Transformer, Continuation, SuccessContinuation,
        Continuation2 {
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public List collectComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void accept(Object obj) {
        // Every branch casts obj to Throwable, so a non-Throwable argument throws
        // ClassCastException. Apart from that, each branch only reads a static field.
        switch (this.kind) {
            case 27: {
                Throwable error = (Throwable) obj;
                int value = ClickableHost.value;
                return;
            }
            case 28: {
                Throwable error = (Throwable) obj;
                int value = ErrorMonitor.value;
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                int index = EditImageRotateFragment.INDEX;
                return;
            }
        }
    }

    @Override
    public void handle(Object obj) {
        Throwable error = (Throwable) obj;
        int selectedIndex = Audio_Activity.defaultSort;
    }

    @Override
    public void attach(ValueProvider valueProvider) {
        //empty implementation

    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
       return MaskableFrameLayout.b(cornerSize);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 22 encodes a JsonReport as UTF-8 JSON text. Every other kind encodes a
        // MessagingEvent into raw bytes.
        switch (this.kind) {
            case 22:
                JsonReport report = (JsonReport) obj;
                TaggedHolder jsonEncoder = ReportEncoding.encoder;
                StringWriter stringWriter = new StringWriter();
                // An IOException is swallowed, so the result holds only what was written before
                // it. It can be partial or empty.
                try {
                    jsonEncoder.writeJson(stringWriter, report);
                } catch (IOException ignored) {
                  //empty catch block

                }
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            default:
                MessagingEvent messagingEvent = (MessagingEvent) obj;
                ObjectStreamWriter eventEncoder = EventEncoding.encoder;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    eventEncoder.writeObject(messagingEvent, byteArrayOutputStream);
                } catch (IOException ignored) {
                  //empty catch block

                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public Object then(Task task) {
        // The task is not inspected. Kind 23 yields 403 and every other kind yields -1.
        switch (this.kind) {
            case 23: {
                Object lock = NotificationIntentHandler.serviceLock;
                return 403;
            }
            default: {
                Object lock = NotificationIntentHandler.serviceLock;
                return -1;
            }
        }
    }

    @Override
    public Object create(DependencyContainer dependencyContainer) {
        // Kinds 0 to 8 delegate to registrar factories. Kinds 1 to 3 cast what their supplier
        // returns, so a supplier of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
               return AbtRegistrar.a(dependencyContainer);
            case 1: {
                LazySupplier supplier = ExecutorsRegistrar.a;
                return (ScheduledExecutorService) supplier.get();
            }
            case 2: {
                LazySupplier supplier = ExecutorsRegistrar.c;
                return (ScheduledExecutorService) supplier.get();
            }
            case 3: {
                LazySupplier supplier = ExecutorsRegistrar.b;
                return (ScheduledExecutorService) supplier.get();
            }
            // Kind 4 returns the shared ExecutorSingleton and does not use the supplier it reads.
            case 4: {
                LazySupplier supplier = ExecutorsRegistrar.a;
                return ExecutorSingleton.INSTANCE;
            }
            case 5:
                return TransportRegistrar.b(dependencyContainer);
            case 6:
                return TransportRegistrar.c(dependencyContainer);
            case 7:
                return TransportRegistrar.a(dependencyContainer);
            case 8:
               return FirebaseInstallationsRegistrar.a(dependencyContainer);

            default:
                // The default kind lazily creates the process-wide EntryRegistry. The check is
                // repeated inside the lock, so two racing threads never both install a registry.
                Set setOf = dependencyContainer.getSetOf(ComponentEntry.class);
                EntryRegistry registry = EntryRegistry.instance;
                if (registry == null) {
                    synchronized (EntryRegistry.class) {
                        registry = EntryRegistry.instance;
                        if (registry == null) {
                            registry = new EntryRegistry(0);
                            EntryRegistry.instance = registry;
                        }
                    }
                }
                return new EntryPublisher(setOf, registry);
        }
    }

    @Override
    public Task then(Object obj) {
        // The cast rejects anything that is not a ResultEvent. The returned task is always already
        // completed with a null result.
        ResultEvent event = (ResultEvent) obj;
        return Tasks.forResult(null);
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                int i = All_File_Storage_Activity.INITIAL_VALUE;
                return;

            default:
                MainActivity mainActivity = MainActivity.instance;
        }
    }
}
