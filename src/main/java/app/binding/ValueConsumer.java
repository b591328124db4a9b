/*
 * A one-argument callback with no result, fed by ConditionalCallback.accept.
 */
package app.binding;

public interface ValueConsumer<T> {
    void accept(T t);
}
