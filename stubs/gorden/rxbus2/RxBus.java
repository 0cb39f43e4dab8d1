/*
 * Stands in for gorden.rxbus2.RxBus (RxBus2, published on JitPack only): an event bus keyed by an int
 * code. register() finds the object's @Subscribe methods (with no parameter, or one parameter that the
 * event must fit); send(code, event) calls the matching methods of every registered object on the
 * thread each asks for.
 */
package gorden.rxbus2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.schedulers.Schedulers;

public class RxBus {
    private static final String TAG = "RxBus";
    private static volatile RxBus instance;

    private final Map<Object, List<Subscriber>> subscribers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /** Registers the @Subscribe methods of target (and of its superclasses); a second call is ignored. */
    public void register(Object target) {
        if (target == null || subscribers.containsKey(target)) {
            return;
        }
        List<Subscriber> found = new CopyOnWriteArrayList<>();
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || method.getParameterTypes().length > 1) {
                    continue;
                }
                method.setAccessible(true);
                found.add(new Subscriber(target, method, subscribe.code(), subscribe.threadMode()));
            }
        }
        subscribers.put(target, found);
    }

    public void unregister(Object target) {
        if (target != null) {
            subscribers.remove(target);
        }
    }

    public boolean isRegistered(Object target) {
        return target != null && subscribers.containsKey(target);
    }

    /** Sends an event with no content to the methods subscribed to code. */
    public void send(int code) {
        send(code, null);
    }

    /** Sends event to the methods subscribed to code whose parameter accepts it. */
    public void send(int code, Object event) {
        List<Subscriber> targets = new ArrayList<>();
        for (List<Subscriber> list : subscribers.values()) {
            for (Subscriber subscriber : list) {
                if (subscriber.accepts(code, event)) {
                    targets.add(subscriber);
                }
            }
        }
        for (Subscriber subscriber : targets) {
            dispatch(subscriber, event);
        }
    }

    private void dispatch(final Subscriber subscriber, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // it may have been unregistered meanwhile
                if (subscribers.containsKey(subscriber.target)) {
                    subscriber.invoke(event);
                }
            }
        };
        switch (subscriber.threadMode) {
            case MAIN:
                mainHandler.post(call);
                break;
            case NEW_THREAD:
                new Thread(call, TAG).start();
                break;
            case IO:
                Schedulers.io().scheduleDirect(call);
                break;
            case CURRENT_THREAD:
            default:
                call.run();
                break;
        }
    }

    private static final class Subscriber {
        final Object target;
        final Method method;
        final int code;
        final ThreadMode threadMode;

        Subscriber(Object target, Method method, int code, ThreadMode threadMode) {
            this.target = target;
            this.method = method;
            this.code = code;
            this.threadMode = threadMode;
        }

        boolean accepts(int sentCode, Object event) {
            if (code != sentCode) {
                return false;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 0 || event == null) {
                return params.length == 0 || !params[0].isPrimitive();
            }
            return box(params[0]).isInstance(event);
        }

        void invoke(Object event) {
            try {
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                } else {
                    method.invoke(target, event);
                }
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }

        private static Class<?> box(Class<?> type) {
            if (!type.isPrimitive()) return type;
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == boolean.class) return Boolean.class;
            if (type == float.class) return Float.class;
            if (type == double.class) return Double.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            return Character.class;
        }
    }
}
