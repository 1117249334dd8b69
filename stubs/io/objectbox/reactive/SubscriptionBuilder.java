// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// SubscriptionBuilder: sets up a subscription to a Box's data. on() picks the scheduler that
// delivers it; observer() starts it: the observer gets the current data at once and the new data
// after every put to the box, each time through the scheduler (directly when none was set).
package io.objectbox.reactive;

import io.objectbox.Box;
import io.objectbox.annotation.apihint.Internal;

import java.util.concurrent.Callable;

public class SubscriptionBuilder<T> {

    private final DataSubscriptionList subscriptionList;
    private final Box<?> box;
    private final Callable<T> loader;
    private Scheduler scheduler;
    private boolean started;

    /** loader gives the current data; it runs on the thread that made the change. */
    @Internal
    public SubscriptionBuilder(DataSubscriptionList subscriptionList, Box<?> box, Callable<T> loader) {
        this.subscriptionList = subscriptionList;
        this.box = box;
        this.loader = loader;
    }

    public SubscriptionBuilder<T> on(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    /** Starts the subscription; a builder starts one subscription only. */
    public DataSubscription observer(DataObserver<T> observer) {
        if (observer == null) {
            throw new IllegalArgumentException("Observer must not be null");
        }
        synchronized (this) {
            if (started) {
                throw new IllegalStateException("This subscription was already started");
            }
            started = true;
        }
        Subscription subscription = new Subscription(observer, scheduler);
        if (subscriptionList != null) {
            subscriptionList.add(subscription);
        }
        box.internalAddChangeListener(subscription);
        subscription.run();
        return subscription;
    }

    /** Loads the data on each change and hands it to the observer through the scheduler. */
    private final class Subscription implements DataSubscription, Runnable {
        private final DataObserver<T> observer;
        private final Scheduler scheduler;
        private volatile boolean canceled;

        Subscription(DataObserver<T> observer, Scheduler scheduler) {
            this.observer = observer;
            this.scheduler = scheduler;
        }

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            final T data;
            try {
                data = loader.call();
            } catch (Exception e) {
                throw new RuntimeException("Loading the subscribed data failed", e);
            }
            if (scheduler == null) {
                observer.onData(data);
            } else {
                scheduler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (!canceled) {
                            observer.onData(data);
                        }
                    }
                });
            }
        }

        @Override
        public void cancel() {
            canceled = true;
            box.internalRemoveChangeListener(this);
        }
    }
}
