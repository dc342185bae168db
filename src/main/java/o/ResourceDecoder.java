/*
 * Decoder contract: handles says whether a source fits the options, and decode builds a Resource
 * for a target width and height.
 */
package o;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height, OptionsKey optionsKey) throws IOException;

    boolean handles(T source, OptionsKey optionsKey) throws IOException;
}
