/*
 * One shared instance keeps its subscribers in a copy-on-write list, so each post walks a snapshot
 * and a register or unregister during delivery does not change the current post.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one event bus. post hands an event, on the calling thread, to every registered
 * object's @EventSubscriber methods whose argument type accepts it.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    private final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        // Uses equals, so registering the same object twice still delivers each event to it once.
        subscribers.addIfAbsent(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            // getMethods gives only public methods, inherited ones included, so an annotated
            // non-public method is never called.
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventSubscriber.class)
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // The subscriber's own exception is rethrown unchecked, which stops
                        // delivery to all remaining methods and subscribers.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
