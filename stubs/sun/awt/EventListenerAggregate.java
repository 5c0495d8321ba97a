/*
 * Stand-in for sun.awt.EventListenerAggregate, removed from the JDK, which MyDoggy 1.4.2
 * (mydoggy-plaf, CleanablePropertyChangeSupport) uses to hold its property change listeners.
 * Package sun.awt belongs to module java.desktop: this file is compiled on its own into
 * target/patch and the JVM runs with --patch-module java.desktop=target/patch
 * --add-exports java.desktop/sun.awt=ALL-UNNAMED.
 */
package sun.awt;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

/**
 * A list of listeners of one listener type.
 */
public class EventListenerAggregate {

    private final Class<?> listenerClass;
    private final List<EventListener> listeners = new ArrayList<EventListener>();

    public EventListenerAggregate(Class<?> listenerClass) {
        this.listenerClass = listenerClass;
    }

    public synchronized void add(EventListener listener) {
        listeners.add(listener);
    }

    public synchronized boolean remove(EventListener listener) {
        return listeners.remove(listener);
    }

    /**
     * @return the listeners, in an array of the listener type
     */
    public synchronized EventListener[] getListenersInternal() {
        EventListener[] result = (EventListener[]) Array.newInstance(listenerClass, listeners.size());
        return listeners.toArray(result);
    }

    public synchronized boolean isEmpty() {
        return listeners.isEmpty();
    }
}
