/*
 * A callback that takes no argument and returns nothing, run by ConditionalCallback.invoke.
 */
package app.binding;

public interface Action {
    void call();
}
