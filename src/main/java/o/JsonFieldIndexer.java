package o;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Maps the next JSON name or string value of a reader to an index, or -1 when it has none.
 */
public interface JsonFieldIndexer {
    int readName(JsonReader jsonReader) throws IOException;

    int readValue(JsonReader jsonReader) throws IOException;
}
