/*
 * Contract for attaching to a FlagTarget and updating two boolean flags, with a callback that
 * receives a Boolean; Entry groups two ints with EntryData.
 */
package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FlagController {

    public final class Entry {
        public final int first;
        public final int second;
        public final EntryData data;

        public Entry(int first, int second, EntryData data) {
            this.first = first;
            this.second = second;
            this.data = data;
        }
    }

    void attach(FlagTarget target);

    void update(boolean first, boolean second, Function1<? super Boolean, Unit> callback);
}
