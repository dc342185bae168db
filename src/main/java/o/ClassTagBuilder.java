/*
 * Writes a short tag for an object into a StringBuilder: its class name, an opening brace and a
 * hexadecimal integer. The integer comes from a static method looked up and invoked through
 * reflection, with both class and method names rebuilt from the key table by decode. Failures in
 * the reflective step are unwrapped to their cause and rethrown unchecked.
 */
package o;

public final class ClassTagBuilder {
    public static final int UNUSED_CODE = 81;
    private static byte[] key = {};

    // Appends the simple class name of obj, '{' and a hex value obtained through a reflective call.
    public static void describe(Object obj, StringBuilder builder) {
        try {
            String identifier;

            // A null object produces the literal text null, with no brace or value.
            if (obj == null) {
                builder.append("null");
            } else {
                identifier = obj.getClass().getSimpleName();
                // Anonymous classes have an empty simple name, so the qualified name is trimmed to
                // the part after its last dot; for example, a.b.Outer$1 becomes Outer$1, while a
                // name with no dot is kept whole.
                if (identifier == null || identifier.length() <= 0) {
                    identifier = obj.getClass().getName();
                    int index = identifier.lastIndexOf('.');
                    if (index > 0) {
                        identifier = identifier.substring(index + 1);
                    }
                }
                builder.append(identifier);
                builder.append('{');
                int value;
                try {
                    Object[] args = {obj};
                    byte base = key[5];
                    byte scale = (byte) (base - 1);
                    Class<?> runtimeClass = Class.forName(decode(base, scale, (byte) (scale | 0xe)));
                    byte methodBase = (byte) (key[5] - 1);
                    value = (Integer) runtimeClass.getMethod(decode(methodBase, methodBase, (byte) -key[5]),
                            Object.class).invoke(null, args);
                } catch (Throwable throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown to surface the original failure; a throwable without a cause is
                    // rethrown as is.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                builder.append(Integer.toHexString(value));
            }
        } catch (Throwable thrown) {
            // Checked throwables escape without a throws clause because the generic cast in
            // sneakyThrow is erased at runtime.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the bytes of the key table.
    private static String decode(short base, short lengthFactor, short offset) {
        byte[] table = key;
        int index = offset + 4;
        int value = base + 105;
        // The output shrinks by three characters per unit of lengthFactor; for example,
        // lengthFactor 2 gives 16 - 6 = 10 characters.
        int length = 16 - lengthFactor * 3;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value = index - last + 2;
        }
        while (true) {
            out[pos] = (byte) value;
            index++;
            if (pos == last) {
                // The String(byte[], int) constructor with a high byte of 0 maps each output byte
                // to one char.
                return new String(out, 0);
            }
            pos++;
            // Each next value is the previous one minus the following table byte plus 2, so the
            // output depends on the table bytes in order.
            value = value - table[index] + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
