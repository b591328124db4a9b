/*
 * Produces a value on demand; ConditionalCallback uses one as its enable condition.
 */
package app.binding;

public interface Supplier<T> {
    T call();
}
