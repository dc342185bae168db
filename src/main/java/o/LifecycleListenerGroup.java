/*
 * Forwards start, stop and destroy lifecycle calls to a weakly held set of Target listeners, and
 * nests several small independent helpers. The helpers combine a TypePairs pair, load an optional
 * Mockito configuration class, build encoders for a fixed set of encodings, look up cached class
 * lists by a three-class key, ignore scheduled errors, hold image header parsers, and list
 * styleable attribute ids. They share no state with the outer class; MultiClassKeyCache is the
 * only helper that uses MultiClassKey.
 */
package o;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.mockito.exceptions.misusing.MockitoConfigurationException;

public final class LifecycleListenerGroup implements ActivityLifecycleListener {
    /**
     * Backed by a WeakHashMap, so a Target reachable only from this set can be garbage collected
     * and vanish from it without a remove call; membership uses the Targets' equals and hashCode.
     */
    public final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onDestroy() {
        // Each callback walks the result of Util.getSnapshot for the set, not the set itself; the
        // three lifecycle methods differ only in which Target method they call.
        Iterator it = Util.getSnapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onDestroy();
        }
    }

    @Override
    public final void onStart() {
        Iterator it = Util.getSnapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        Iterator it = Util.getSnapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStop();
        }
    }

    public static final class CombineFunction implements BinaryFunction {
        public static final CombineFunction INSTANCE = new CombineFunction();

        private CombineFunction() {
        }

        /**
         * Casts its arguments to TypePairs.Left and TypePairs.Right, so any other argument types
         * throw ClassCastException; the single INSTANCE is the only way to obtain one since the
         * constructor is private.
         */
        @Override
        public final Object apply(Object left, Object right) {
            return TypePairs.combine((TypePairs.Left) left, (TypePairs.Right) right);
        }
    }

    public static final class EncodingFactory implements EncoderProvider {
        private Set<Encoding> encodings;
        private Options options;
        private SyncStrategy sync;

        /**
         * Returns null when the Mockito configuration class is not on the classpath, otherwise a
         * new instance made through its no-arg constructor. A class that is not a Configuration
         * fails the cast and gets the first message; any other exception, such as a missing,
         * inaccessible or throwing constructor, gets the second. The ClassCastException catch must
         * stay before the general Exception catch, since Java does not allow a subclass catch
         * after its superclass catch.
         */
        public static Configuration loadConfiguration() {
            Class<?> configClass;
            try {
                configClass = Class.forName("org.mockito.configuration.MockitoConfiguration");
            } catch (ClassNotFoundException e) {
                return null;
            }
            try {
                return (Configuration) configClass.newInstance();
            } catch (ClassCastException e) {
                throw new MockitoConfigurationException("MockitoConfiguration class must implement " + Configuration.class.getName() + " interface.", e);
            } catch (Exception e) {
                throw new MockitoConfigurationException("Unable to instantiate org.mockito.configuration.MockitoConfiguration class. Does it have a safe, no-arg constructor?", e);
            }
        }

        public EncodingFactory(Set<Encoding> encodings, SyncStrategy syncStrategy, Options options) {
            this.options = options;
            this.sync = syncStrategy;
            this.encodings = encodings;
        }

        /**
         * Leaves encodings, sync and options null, so create on an instance built this way fails
         * at the contains check; the three-argument constructor is the one create depends on.
         */
        public EncodingFactory() {
        }

        @Override
        public final <T> Encoder<T> create(String name, Encoding encoding, Converter<T, byte[]> converter) {
            // Only encodings in the given set are accepted; each accepted call builds a new
            // EncoderImpl sharing this factory's sync strategy and options, and any other encoding
            // throws IllegalArgumentException naming it and the supported set.
            if (this.encodings.contains(encoding)) {
                return new EncoderImpl<>(this.sync, name, encoding, converter, this.options);
            }
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.encodings}));
        }
    }

    public static final class MultiClassKeyCache {
        public final LruCache<MultiClassKey, List<Class<?>>> cache = new LruCache<>();
        private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

        // Looks up the cached classes with a reused key instance.
        public final List<Class<?>> get(Class<?> first, Class<?> second, Class<?> third) {
            // getAndSet(null) hands the pooled key to one caller at a time: a second concurrent
            // caller finds null and allocates its own key, so two threads never overwrite the same
            // key's fields.
            MultiClassKey key = this.keyRef.getAndSet(null);
            if (key == null) {
                key = new MultiClassKey(first, second, third);
            } else {
                key.first = first;
                key.second = second;
                key.third = third;
            }
            List<Class<?>> classes;
            // Reads from the LRU cache hold its monitor, so other code touching the cache must
            // lock the same object.
            synchronized (this.cache) {
                classes = this.cache.get(key);
            }
            // Returns the key to the pool for the next call; when two threads finish, the last set
            // wins and the other key is dropped.
            this.keyRef.set(key);
            return classes;
        }
    }

    public static final class NoOpErrorHandler implements ErrorHandler {
        public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

        private NoOpErrorHandler() {
        }

        /**
         * Discards the exception without logging or rethrowing.
         */
        @Override
        public final void onSchedule(Exception e) {
        }
    }

    public static final class ParserHolder {
        public final List<ImageHeaderParser> parsers = new ArrayList<>();

        public final List<ImageHeaderParser> getParsers() {
            List<ImageHeaderParser> list;
            // The lock only guards the read of the field; the caller gets the same list object,
            // not a copy, and later changes to it are not synchronized here.
            synchronized (this) {
                list = this.parsers;
            }
            return list;
        }
    }

    // Styleable attribute arrays and attribute indices.
    public static final class Styleable {
        public static final int INDEX_5_A = 5;
        public static final int INDEX_2_A = 2;
        public static final int INDEX_16 = 16;
        public static final int INDEX_3_A = 3;
        public static final int INDEX_4_A = 4;
        public static final int INDEX_2_B = 2;
        public static final int INDEX_1_A = 1;
        public static final int INDEX_0_A = 0;
        public static final int INDEX_11_A = 11;
        public static final int INDEX_15 = 15;
        public static final int INDEX_2_C = 2;
        public static final int INDEX_1_B = 1;
        public static final int INDEX_4_B = 4;
        public static final int INDEX_0_B = 0;
        public static final int INDEX_5_B = 5;
        public static final int INDEX_1_C = 1;
        public static final int INDEX_3_B = 3;
        public static final int INDEX_4_C = 4;
        public static final int INDEX_0_C = 0;
        public static final int INDEX_5_C = 5;
        public static final int INDEX_17 = 17;
        public static final int INDEX_8_A = 8;
        public static final int INDEX_6_A = 6;
        public static final int INDEX_7_A = 7;
        public static final int INDEX_2_D = 2;
        public static final int INDEX_2_E = 2;
        public static final int INDEX_3_C = 3;
        public static final int INDEX_9_A = 9;
        public static final int INDEX_0_D = 0;
        public static final int INDEX_11_B = 11;
        public static final int INDEX_10_A = 10;
        public static final int INDEX_3_D = 3;
        public static final int INDEX_5_D = 5;
        public static final int INDEX_1_D = 1;
        public static final int INDEX_10_B = 10;
        public static final int INDEX_8_B = 8;
        public static final int INDEX_6_B = 6;
        public static final int INDEX_2_F = 2;
        public static final int INDEX_0_E = 0;
        public static final int INDEX_12 = 12;
        public static final int INDEX_3_E = 3;
        public static final int INDEX_14 = 14;
        public static final int INDEX_4_D = 4;
        public static final int INDEX_7_B = 7;
        public static final int INDEX_4_E = 4;
        public static final int INDEX_1_E = 1;
        public static final int INDEX_9_B = 9;
        public static final int INDEX_0_F = 0;
        public static final int INDEX_1_F = 1;
        public static final int INDEX_18 = 18;
        public static final int INDEX_21 = 21;
        public static final int INDEX_2_G = 2;
        public static final int INDEX_20 = 20;
        public static final int INDEX_19 = 19;
        public static final int INDEX_22 = 22;
        public static final int INDEX_27 = 27;
        public static final int INDEX_23 = 23;
        public static final int INDEX_24 = 24;
        public static final int INDEX_25 = 25;
        public static final int INDEX_26 = 26;
        public static final int INDEX_28 = 28;
        public static final int INDEX_30 = 30;
        public static final int INDEX_3_F = 3;
        public static final int INDEX_3_G = 3;
        public static final int INDEX_2_H = 2;
        public static final int INDEX_32 = 32;
        public static final int INDEX_31 = 31;
        public static final int INDEX_29 = 29;
        public static final int INDEX_2_I = 2;
        public static final int INDEX_35 = 35;
        public static final int INDEX_34 = 34;
        public static final int INDEX_33 = 33;
        public static final int INDEX_5_E = 5;
        public static final int INDEX_0_G = 0;
        public static final int INDEX_1_G = 1;
        public static final int INDEX_7_C = 7;
        public static final int INDEX_9_C = 9;
        public static final int INDEX_0_H = 0;
        public static final int INDEX_9_D = 9;
        public static final int INDEX_8_C = 8;
        public static final int INDEX_4_F = 4;
        public static final int INDEX_13 = 13;
        public static final int INDEX_1_H = 1;
        public static final int INDEX_2_J = 2;
        public static final int INDEX_6_C = 6;
        public static final int INDEX_7_D = 7;
        public static final int INDEX_8_D = 8;
        public static final int INDEX_3_H = 3;
        public static final int INDEX_1_I = 1;
        public static final int INDEX_3_I = 3;
        public static final int INDEX_4_G = 4;
        public static final int INDEX_6_D = 6;
        public static final int INDEX_2_K = 2;
        public static final int INDEX_5_F = 5;
        public static final int INDEX_0_I = 0;
        public static final int INDEX_1_J = 1;
        public static final int INDEX_0_J = 0;
        public static final int INDEX_3_J = 3;
        public static final int INDEX_6_E = 6;
        /**
         * The ATTRS arrays hold attribute ids; ATTRS_B, ATTRS_C, ATTRS_G, ATTRS_L and ATTRS_M are
         * empty. Many index constants share a value, for example INDEX_2_A through INDEX_2_K are
         * all 2, so the value alone does not tell which array a constant belongs to.
         */
        public static final int[] ATTRS_A = new int[]{16843534, 2130969355};
        public static final int[] ATTRS_B = new int[]{};
        public static final int[] ATTRS_C = new int[]{};
        public static final int[] ATTRS_D = new int[]{2130969561};
        public static final int[] ATTRS_E = new int[]{16842930, 16843256, 2130968926, 2130968927, 2130969561};
        public static final int[] ATTRS_F = new int[]{16842930, 16843256, 2130968926, 2130968927};
        public static final int[] ATTRS_G = new int[]{};
        public static final int[] ATTRS_H = new int[]{16842994, 16843049, 16843050, 2130968623};
        public static final int[] ATTRS_I = new int[]{16843239, 2130969039, 2130969271};
        public static final int[] ATTRS_J = new int[]{16843039, 16843040, 2130969208, 2130969212};
        public static final int[] ATTRS_K = new int[]{16842994, 16843062, 2130968612, 2130969232, 2130969351, 2130969371, 2130969558};
        public static final int[] ATTRS_L = new int[]{};
        public static final int[] ATTRS_M = new int[]{};
    }

    /**
     * Key of up to three classes for MultiClassKeyCache; the fields are public and mutable so the
     * cache can refill one instance per lookup, so a key's fields must not change while it is
     * stored as a map key, or its hash no longer matches.
     */
    public static final class MultiClassKey {
        public Class<?> first;
        public Class<?> second;
        public Class<?> third;

        public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        public MultiClassKey() {
        }

        /**
         * first and second are compared by calling equals on this key's values, so they must be
         * non-null here; third is compared through Util.areEqual, and hashCode treats a null third
         * as 0.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            MultiClassKey multiClassKey = (MultiClassKey) obj;
            if (!this.first.equals(multiClassKey.first)) {
                return false;
            }
            if (!this.second.equals(multiClassKey.second)) {
                return false;
            }
            if (Util.areEqual(this.third, multiClassKey.third)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Combines the three hashes as (h1 * 31 + h2) * 31 + h3 with int wraparound; hashes 1,
            // 2 and 3 give (31 + 2) * 31 + 3 = 1026.
            int hashCode = ((this.first.hashCode() * 31) + this.second.hashCode()) * 31;
            Class<?> cls = this.third;
            return hashCode + (cls != null ? cls.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
        }
    }

    public static final class Placeholder {
    }
}
