/*
 * Supplies a map of headers; INSTANCE is created once, from the headers of a fresh default
 * builder, when the interface is initialized.
 */
package o;

import java.util.Map;

public interface HeaderProvider {
    HeaderProvider INSTANCE = createDefault();

    static HeaderProvider createDefault() {
        DefaultHeaderProvider.Builder factory = new DefaultHeaderProvider.Builder();
        return new DefaultHeaderProvider(factory.headers);
    }

    Map<String, String> getHeaders();

}
