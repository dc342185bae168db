/*
 * Serves Picasso requests for file: URIs. It streams the file through the content resolver,
 * reports it as loaded from disk and attaches the EXIF orientation.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public final class FileRequestHandler extends ContentStreamRequestHandler {
    public FileRequestHandler(Context context) {
        super(context);
    }

    @Override // o.RequestHandler2
    public final boolean canHandleRequest(Request request) {
        return "file".equals(request.uri.getScheme());
    }

    @Override // o.RequestHandler2
    public final RequestHandler2.Result load(Request request, int networkPolicy) throws IOException {
        Source source = Streams.source(this.context.getContentResolver().openInputStream(request.uri));
        Picasso.LoadedFrom loadedFrom = Picasso.LoadedFrom.DISK;
        Uri uri = request.uri;
        // The Orientation tag is read separately, from the file at the URI's path rather than from
        // the opened stream, and is handed to the Result with the stream.
        int attributeInt = new ExifReader(uri.getPath()).getAttributeInt("Orientation");
        return new RequestHandler2.Result(null, source, loadedFrom, attributeInt);
    }
}
