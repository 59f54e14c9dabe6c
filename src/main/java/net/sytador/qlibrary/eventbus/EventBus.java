package net.sytador.qlibrary.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus. A registered subscriber receives each posted event through its public
 * one-parameter {@code onEvent} methods whose parameter type accepts the event. Delivery happens on
 * the main thread: at once when posted there, otherwise queued to the main looper (subscribers
 * update views). Registering the same object twice keeps one registration.
 */
public class EventBus {
    private static final String METHOD_NAME = "onEvent";

    private static volatile EventBus sDefault;

    private final List<Object> mSubscribers = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    public void register(Object subscriber) {
        synchronized (mSubscribers) {
            for (Object registered : mSubscribers) {
                if (registered == subscriber) return;
            }
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscribers) {
            for (int i = mSubscribers.size() - 1; i >= 0; i--) {
                if (mSubscribers.get(i) == subscriber) mSubscribers.remove(i);
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        synchronized (mSubscribers) {
            for (Object registered : mSubscribers) {
                if (registered == subscriber) return true;
            }
        }
        return false;
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        List<Object> targets;
        synchronized (mSubscribers) {
            targets = new ArrayList<>(mSubscribers);
        }
        for (Object subscriber : targets) {
            // A subscriber unregistered by an earlier handler of this event is skipped.
            if (!isRegistered(subscriber)) continue;
            for (Method method : subscriber.getClass().getMethods()) {
                if (!METHOD_NAME.equals(method.getName())) continue;
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !params[0].isInstance(event)) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                }
            }
        }
    }
}
