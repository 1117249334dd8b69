// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// DataSubscription: a running subscription; cancel() stops further deliveries to its observer.
package io.objectbox.reactive;

public interface DataSubscription {

    void cancel();
}
