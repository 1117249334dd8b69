// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// QueryBuilder: collects equal conditions (all must hold) and sort orders for a Box, then builds a
// Query. String equality ignores ASCII case, as the two-argument equal of ObjectBox 2.x does.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final Box<T> box;
    private final List<Query.Condition> conditions = new ArrayList<>();
    private final List<Query.Order> orders = new ArrayList<>();

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /** The string property equals the value, ignoring ASCII case. */
    public QueryBuilder<T> equal(Property<T> property, String value) {
        check(property);
        if (property.type != String.class) {
            throw new IllegalArgumentException(property + " is not a String property");
        }
        if (value == null) {
            throw new IllegalArgumentException("The value for " + property + " must not be null");
        }
        conditions.add(Query.Condition.ofString(property.id, value));
        return this;
    }

    /** The integer (or boolean, as 1/0) property equals the value. */
    public QueryBuilder<T> equal(Property<T> property, long value) {
        check(property);
        if (!Query.isInteger(property.type)) {
            throw new IllegalArgumentException(property + " is not an integer property");
        }
        conditions.add(Query.Condition.ofLong(property.id, value));
        return this;
    }

    /** The boolean property equals the value. */
    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        check(property);
        if (!Query.isInteger(property.type)) {
            throw new IllegalArgumentException(property + " is not a boolean property");
        }
        conditions.add(Query.Condition.ofLong(property.id, value ? 1 : 0));
        return this;
    }

    /** Sorts ascending by the property (nulls first); later orders break ties of earlier ones. */
    public QueryBuilder<T> order(Property<T> property) {
        check(property);
        orders.add(new Query.Order(property.id, false));
        return this;
    }

    /** Sorts descending by the property. */
    public QueryBuilder<T> orderDesc(Property<T> property) {
        check(property);
        orders.add(new Query.Order(property.id, true));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, conditions, orders);
    }

    private void check(Property<T> property) {
        if (property == null) {
            throw new IllegalArgumentException("Property must not be null");
        }
        if (property.entity != box.internalEntityInfo()) {
            throw new IllegalArgumentException(property + " belongs to another entity");
        }
    }
}
