/*
 * Process-wide event bus. Every posted object goes into one shared subject, and Rxbus_Observable
 * builds streams on top of that subject. Callers store each resulting Subscription under an owner
 * key through Rxbus_addSubscription, so Rxbus_unregister can end all of that owner's subscriptions
 * together. The single bus is created lazily by getRxbus_Instance, and the subscription map is
 * created on the first add.
 */
package com.velvatra.filexplorer.files.class_utillls;

import com.velvatra.filexplorer.files.ErrorDispatchSubscriber;
import com.velvatra.filexplorer.files.IndexMapper;
import com.velvatra.filexplorer.files.Observable;
import com.velvatra.filexplorer.files.Operator;
import com.velvatra.filexplorer.files.SerializedSubject;
import com.velvatra.filexplorer.files.SubjectConfig;
import com.velvatra.filexplorer.files.TaggedHolder;

import java.util.HashMap;

import rx.Subscription;
import rx.internal.util.SubscriptionList;

public class File_RxBus {
   /**
    * Shared by posting and observing: file_Rxbus_post writes into it, and each stream from
    * Rxbus_Observable is built over it.
    */
   private SerializedSubject objectSerializedSubject;

    /**
     * Stays null until the first Rxbus_addSubscription, which is why Rxbus_unregister checks it
     * for null.
     */
    private HashMap<Object, SubscriptionList> subscriptionHashMap;
    /**
     * Volatile is what makes the double-checked locking in getRxbus_Instance sound, so another
     * thread cannot see a partly constructed bus.
     */
    private  volatile static File_RxBus rxbus_Instance;

    private File_RxBus() {
        int size = ErrorDispatchSubscriber.defaultSize;
        SubjectConfig subjectConfig = new SubjectConfig();
        // the config is both the state and the terminate callback's owner
        subjectConfig.onTerminate = new TaggedHolder(subjectConfig, 26);
        ErrorDispatchSubscriber dispatcher = new ErrorDispatchSubscriber(subjectConfig, subjectConfig);
        objectSerializedSubject = new SerializedSubject(dispatcher);
    }

    public static File_RxBus getRxbus_Instance() {
        // The outer check skips the lock once the bus exists. The inner check stops two threads
        // that both passed the outer check from each building a bus.
        if (rxbus_Instance == null) {
            synchronized (File_RxBus.class) {
                if (rxbus_Instance == null) {
                    rxbus_Instance = new File_RxBus();
                }
            }
        }
        return rxbus_Instance;
    }


    public void file_Rxbus_post(Object obj) {
        objectSerializedSubject.onNext(obj);
    }

    /**
     * Builds the stream in layers over the shared subject: an Operator carrying eventType, an
     * IndexMapper over that, an Observable wrapping them, and a final Observable pairing it with a
     * TaggedHolder of eventType.
     */
    public <T> Observable Rxbus_Observable(Class<T> eventType) {
        SerializedSubject objectSerializedSubject = this.objectSerializedSubject;
        Operator typeOperator = new Operator(objectSerializedSubject, eventType);
        IndexMapper indexMapper = new IndexMapper(typeOperator, 25);
        Observable indexed = new Observable(new Operator(objectSerializedSubject, indexMapper));
        TaggedHolder typeHolder = new TaggedHolder(eventType, 25);
        return new Observable(new Operator(indexed, typeHolder));
    }

    /**
     * Groups subscriptions by their subscriber o, so Rxbus_unregister(o) ends just that screen's;
     * a null o throws.
     */
    public void Rxbus_addSubscription(Object o, Subscription subscription) {
        if (this.subscriptionHashMap == null) {
            this.subscriptionHashMap = new HashMap<>();
        }
        Object key = o;
        // The first subscription for a key creates its list. Later ones for an equal key are
        // appended, because HashMap matches keys by equals and hashCode.
        if (this.subscriptionHashMap.get(key) != null) {
            this.subscriptionHashMap.get(key).add(subscription);
        } else {
            SubscriptionList subscriptionList = new SubscriptionList();
            subscriptionList.add(subscription);
            this.subscriptionHashMap.put(key, subscriptionList);
        }
     }

    /** Ends the subscriptions that o registered and forgets them; called when o is destroyed. */
    public void Rxbus_unregister(Object o) {
        // Removing before unsubscribing makes a second call for the same o do nothing. A bus that
        // never had a subscription added has no map, and this also does nothing.
        SubscriptionList subscriptionList = this.subscriptionHashMap == null ? null : this.subscriptionHashMap.remove(o);
        if (subscriptionList != null) {
            subscriptionList.unsubscribe();
        }
    }

}
