/*
 * Turns an arbitrary observer object into a LifecycleEventObserver. create dispatches on the
 * observer interfaces the object implements. For plain objects, getObserverType classifies the
 * class: it either finds generated adapter constructors for the class and its observer ancestors,
 * or falls back to reflective callbacks. Both the class kind and the constructor lists are
 * memoized in static maps, and create reads sGeneratedAdapters only after getObserverType has
 * filled it for that class.
 */
package o;

import androidx.lifecycle.CompositeGeneratedAdaptersObserver;
import androidx.lifecycle.FullLifecycleObserverAdapter;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ReflectiveGenericLifecycleObserver;
import androidx.lifecycle.SingleGeneratedAdapterObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObserverAdapterFactory {
    // Observer type per class: 1 = reflective callbacks, 2 = generated adapters
    private static Map<Class<?>, Integer> sCallbackCache = new HashMap<>();
    /**
     * Holds adapter constructors per class, present only for classes classified as 2; a class may
     * collect several from its superclass and interfaces.
     */
    private static Map<Class<?>, List<Constructor<? extends GeneratedLifecycleAdapter>>> sGeneratedAdapters = new HashMap<>();

    /**
     * Instantiates one adapter bound to the observer and rethrows any reflective failure,
     * including one thrown inside the constructor, as an unchecked RuntimeException.
     */
    private static GeneratedLifecycleAdapter createGeneratedAdapter(final Constructor<? extends GeneratedLifecycleAdapter> constructor, final Object observer) {
        try {
            return constructor.newInstance(observer);
        }
        catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
        catch (InstantiationException ex) {
            throw new RuntimeException(ex);
        }
        catch (InvocationTargetException ex) {
            throw new RuntimeException(ex);
        }
    }

    // Looks up the generated "<Name>_LifecycleAdapter" class next to the observer class
    private static Constructor<? extends GeneratedLifecycleAdapter> findGeneratedAdapterConstructor(final Class<?> clazz) {
        try {
            final Package pkg = clazz.getPackage();
            final String canonicalName = clazz.getCanonicalName();
            final String packageName = (pkg != null) ? pkg.getName() : "";
            // For example, class a.b.Outer.Inner has the relative name Outer.Inner, giving the
            // adapter class a.b.Outer_Inner_LifecycleAdapter; in the default package the name
            // stays unqualified.
            String relativeName = canonicalName;
            if (!packageName.isEmpty()) {
                relativeName = canonicalName.substring(packageName.length() + 1);
            }
            final StringBuilder sb = new StringBuilder();
            sb.append(relativeName.replace(".", "_"));
            sb.append("_LifecycleAdapter");
            String adapterName = sb.toString();
            if (!packageName.isEmpty()) {
                final StringBuilder qualifiedName = new StringBuilder();
                qualifiedName.append(packageName);
                qualifiedName.append(".");
                qualifiedName.append(adapterName);
                adapterName = qualifiedName.toString();
            }
            // The adapter must declare a constructor taking exactly the observer class. A missing
            // class means there is no adapter and returns null, while a class without that
            // constructor is treated as an error.
            final Constructor<?> constructor = Class.forName(adapterName).getDeclaredConstructor(clazz);
            // Making the constructor accessible lets newInstance invoke non-public adapter
            // constructors.
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return (Constructor<? extends GeneratedLifecycleAdapter>)constructor;
        }
        catch (NoSuchMethodException ex) {
            throw new RuntimeException(ex);
        }
        catch (ClassNotFoundException ex) {
            return null;
        }
    }

    private static int getObserverType(final Class<?> clazz) {
        // A cached result ends the lookup, so each class is classified once.
        final Integer cached = ObserverAdapterFactory.sCallbackCache.get(clazz);
        if (cached != null) {
            return cached;
        }
        final String canonicalName = clazz.getCanonicalName();
        // Classes without a canonical name, such as anonymous or local classes, skip the adapter
        // lookup and are classified as 1.
        if (canonicalName != null) {
            final Constructor<? extends GeneratedLifecycleAdapter> generatedAdapterConstructor = findGeneratedAdapterConstructor(clazz);
            if (generatedAdapterConstructor != null) {
                ObserverAdapterFactory.sGeneratedAdapters.put(clazz, Collections.singletonList(generatedAdapterConstructor));
                ObserverAdapterFactory.sCallbackCache.put(clazz, 2);
                return 2;
            }
            final CallbackInfoCache infoCache = CallbackInfoCache.sInstance;
            // The per-class flag saves rescanning declared methods. The first method annotated
            // with ConstraintHelper triggers createInfo and marks the class as having its own
            // callback methods, which leads to type 1.
            final Boolean knownHasMethods = infoCache.hasLifecycleMethods.get(clazz);
            boolean hasLifecycleMethods;
            if (knownHasMethods == null) {
                final Method[] methods = CallbackInfoCache.getDeclaredMethods(clazz);
                int i = 0;
                while (true) {
                    if (i >= methods.length) {
                        infoCache.hasLifecycleMethods.put(clazz, Boolean.FALSE);
                        hasLifecycleMethods = false;
                        break;
                    }
                    if (methods[i].getAnnotation(ConstraintHelper.class) != null) {
                        infoCache.createInfo(clazz, methods);
                        hasLifecycleMethods = true;
                        break;
                    }
                    ++i;
                }
            }
            else {
                hasLifecycleMethods = knownHasMethods;
            }
            // With no annotated methods of its own, the class takes its kind from its observer
            // ancestors: any ancestor of type 1 makes it 1, otherwise it merges their adapter
            // constructors.
            if (!hasLifecycleMethods) {
                final Class<?> superclass = clazz.getSuperclass();
                List<Constructor<? extends GeneratedLifecycleAdapter>> list = null;
                if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                    if (getObserverType(superclass) == 1) {
                        ObserverAdapterFactory.sCallbackCache.put(clazz, 1);
                        return 1;
                    }
                    // The recursive call returned 2 for the superclass, so its constructor list is
                    // present here; the superclass's adapters come before those of the interfaces.
                    list = new ArrayList<>(ObserverAdapterFactory.sGeneratedAdapters.get(superclass));
                }
                for (final Class<?> interfaceClass : clazz.getInterfaces()) {
                    if (interfaceClass != null && LifecycleObserver.class.isAssignableFrom(interfaceClass)) {
                        if (getObserverType(interfaceClass) == 1) {
                            ObserverAdapterFactory.sCallbackCache.put(clazz, 1);
                            return 1;
                        }
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(ObserverAdapterFactory.sGeneratedAdapters.get(interfaceClass));
                    }
                }
                // A null list means no superclass or interface is an observer, so the class falls
                // through to type 1.
                if (list != null) {
                    ObserverAdapterFactory.sGeneratedAdapters.put(clazz, list);
                    ObserverAdapterFactory.sCallbackCache.put(clazz, 2);
                    return 2;
                }
            }
        }
        ObserverAdapterFactory.sCallbackCache.put(clazz, 1);
        return 1;
    }

    static LifecycleEventObserver create(final Object observer) {
        // An observer implementing both interfaces gets an adapter wrapping it in both roles. A
        // full-only observer gets the adapter with a null event half, and an event observer is
        // returned unchanged.
        final boolean isEventObserver = observer instanceof LifecycleEventObserver;
        final boolean isFullObserver = observer instanceof FullLifecycleObserver;
        if (isEventObserver && isFullObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver)observer, (LifecycleEventObserver)observer);
        }
        if (isFullObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver)observer, null);
        }
        if (isEventObserver) {
            return (LifecycleEventObserver)observer;
        }
        final Class<?> clazz = observer.getClass();
        if (getObserverType(clazz) != 2) {
            return new ReflectiveGenericLifecycleObserver(observer);
        }
        final List<Constructor<? extends GeneratedLifecycleAdapter>> list = ObserverAdapterFactory.sGeneratedAdapters.get(clazz);
        // A single constructor gets the single-adapter wrapper; otherwise one adapter is built per
        // constructor, in list order, and the adapters are combined.
        if (list.size() == 1) {
            return new SingleGeneratedAdapterObserver(createGeneratedAdapter(list.get(0), observer));
        }
        final GeneratedLifecycleAdapter[] adapters = new GeneratedLifecycleAdapter[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            adapters[i] = createGeneratedAdapter(list.get(i), observer);
        }
        return new CompositeGeneratedAdaptersObserver(adapters);
    }
}
