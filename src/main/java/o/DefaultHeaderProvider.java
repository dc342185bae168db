package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * HeaderProvider over a fixed map of headers, taken from a Builder.
 */
final class DefaultHeaderProvider implements HeaderProvider {
    private final Map<String, String> headers;

    DefaultHeaderProvider(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    static final class Builder {
        final Map<String, String> headers = new HashMap<>();
    }
}
