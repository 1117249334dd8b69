// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// Query: the conditions and orders of a QueryBuilder, run against the Box's current rows by find(),
// or again after every put to the Box by a subscription.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class Query<T> {

    private final Box<T> box;
    private final List<Condition> conditions;
    private final List<Order> orders;

    Query(Box<T> box, List<Condition> conditions, List<Order> orders) {
        this.box = box;
        this.conditions = new ArrayList<>(conditions);
        this.orders = new ArrayList<>(orders);
    }

    /** The matching objects, sorted by the orders, else by id. */
    public List<T> find() {
        List<Map<Integer, Object>> matches = new ArrayList<>();
        for (Map<Integer, Object> row : box.internalRows()) {
            if (matches(row)) {
                matches.add(row);
            }
        }
        if (!orders.isEmpty()) {
            // The sort is stable, so rows that tie on every order stay in id order.
            Collections.sort(matches, new Comparator<Map<Integer, Object>>() {
                @Override
                public int compare(Map<Integer, Object> a, Map<Integer, Object> b) {
                    for (Order order : orders) {
                        int c = compareValues(a.get(order.propertyId), b.get(order.propertyId));
                        if (c != 0) {
                            return order.descending ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        List<T> result = new ArrayList<>(matches.size());
        for (Map<Integer, Object> row : matches) {
            result.add(box.internalRead(row));
        }
        return result;
    }

    /**
     * A subscription to this query's result: the observer gets the current result when it is set,
     * and the new result after every put to the box.
     */
    public SubscriptionBuilder<List<T>> subscribe(DataSubscriptionList dataSubscriptionList) {
        return new SubscriptionBuilder<>(dataSubscriptionList, box, new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return find();
            }
        });
    }

    private boolean matches(Map<Integer, Object> row) {
        for (Condition condition : conditions) {
            Object value = row.get(condition.propertyId);
            if (condition.stringValue != null) {
                if (!(value instanceof String) || !equalsIgnoreAsciiCase((String) value, condition.stringValue)) {
                    return false;
                }
            } else if (!(value instanceof Long) || (Long) value != condition.longValue) {
                return false;
            }
        }
        return true;
    }

    static boolean isInteger(Class<?> c) {
        return c == long.class || c == Long.class || c == int.class || c == Integer.class
                || c == boolean.class || c == Boolean.class;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            return compareIgnoreAsciiCase((String) a, (String) b);
        }
        if (a instanceof byte[]) {
            byte[] x = (byte[]) a;
            byte[] y = (byte[]) b;
            for (int i = 0; i < Math.min(x.length, y.length); i++) {
                int c = Integer.compare(x[i] & 0xff, y[i] & 0xff);
                if (c != 0) {
                    return c;
                }
            }
            return Integer.compare(x.length, y.length);
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean equalsIgnoreAsciiCase(String a, String b) {
        return a.length() == b.length() && compareIgnoreAsciiCase(a, b) == 0;
    }

    private static int compareIgnoreAsciiCase(String a, String b) {
        int n = Math.min(a.length(), b.length());
        for (int i = 0; i < n; i++) {
            int c = Character.compare(lowerAscii(a.charAt(i)), lowerAscii(b.charAt(i)));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(a.length(), b.length());
    }

    private static char lowerAscii(char c) {
        return c >= 'A' && c <= 'Z' ? (char) (c + ('a' - 'A')) : c;
    }

    /** One equal condition: a string or an integer value for a property id. */
    static final class Condition {
        final int propertyId;
        final String stringValue;
        final long longValue;

        private Condition(int propertyId, String stringValue, long longValue) {
            this.propertyId = propertyId;
            this.stringValue = stringValue;
            this.longValue = longValue;
        }

        static Condition ofString(int propertyId, String value) {
            return new Condition(propertyId, value, 0);
        }

        static Condition ofLong(int propertyId, long value) {
            return new Condition(propertyId, null, value);
        }
    }

    /** One sort key. */
    static final class Order {
        final int propertyId;
        final boolean descending;

        Order(int propertyId, boolean descending) {
            this.propertyId = propertyId;
            this.descending = descending;
        }
    }
}
