// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// DataSubscriptionList: the subscriptions started with it, so they can be cancelled together.
package io.objectbox.reactive;

import java.util.ArrayList;
import java.util.List;

public class DataSubscriptionList implements DataSubscription {

    private final List<DataSubscription> subscriptions = new ArrayList<>();

    public DataSubscriptionList() {
    }

    synchronized void add(DataSubscription subscription) {
        subscriptions.add(subscription);
    }

    /** Cancels every subscription added so far and forgets them. */
    @Override
    public void cancel() {
        List<DataSubscription> toCancel;
        synchronized (this) {
            toCancel = new ArrayList<>(subscriptions);
            subscriptions.clear();
        }
        for (DataSubscription subscription : toCancel) {
            subscription.cancel();
        }
    }
}
