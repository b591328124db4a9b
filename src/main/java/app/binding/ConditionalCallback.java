/*
 * Wraps either a no-argument Action or a ValueConsumer and runs it only while an optional Boolean
 * condition holds. With no condition set, it always runs. Each constructor sets one target, so the
 * other entry point does nothing.
 */
package app.binding;

public class ConditionalCallback<T> {
    private Action action;
    private ValueConsumer<T> consumer;
    private Supplier<Boolean> condition;

    public ConditionalCallback(ValueConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public ConditionalCallback(Action action) {
        this.action = action;
    }

    private boolean isEnabled() {
        if (this.condition == null) {
            return true;
        }
        return this.condition.call();
    }

    public void invoke() {
        if (this.action != null && isEnabled()) {
            this.action.call();
        }
    }

    public void accept(T t) {
        if (this.consumer != null && isEnabled()) {
            this.consumer.accept(t);
        }
    }
}
