/*
 * Loads images over HTTP for Picasso. canHandleRequest accepts http, or a scheme equal to a string
 * produced by decode. load builds a request with buildRequest, fetches it through the Downloader
 * and turns a 2xx response into a Result. Other statuses close the body and throw HttpException,
 * and a cached empty body throws ResponseException. Network downloads with a positive length are
 * reported to the Dispatcher's handler. Two static counters, shared by all instances and updated
 * modulo 128 in most methods, choose between branches that take the same decisions.
 */
package o;

import android.net.NetworkInfo;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public final class NetworkRequestHandler extends RequestHandler2 {
    // Counters that steer the obfuscated control flow.
    private static int branchCounter = 0;
    // Substitution table used by decode().
    private static char[] cipherTable = {};
    /**
     * Paired with branchCounter: each update adds a constant to one counter, stores the sum modulo
     * 128 in the other and tests the sum's parity.
     */
    private static int branchState = 1;
    // Row width of the substitution table.
    private static char cipherWidth = 2;
    /**
     * Performs the actual HTTP fetch in load.
     */
    private final Downloader downloader;
    /**
     * Its handler receives the download-size messages that load posts.
     */
    private final Dispatcher dispatcher;

    @Override // o.RequestHandler2
    final boolean supportsReplay() {
        // Returns true exactly when branchState + 41 is even. For example, branchState 1 gives 42,
        // which stores 42 in branchCounter and returns true; branchState 0 gives 41 and returns
        // false.
        int step = branchState + 41;
        branchCounter = step % 128;
        return (step % 2 == 0 ? (char) 4 : '\t') == 4;
    }

    @Override // o.RequestHandler2
    final int getRetryCount() {
        // The counter updates do not affect the result, which is 2 on each call; starting from
        // branchCounter 0, branchState becomes 35 and branchCounter becomes 54.
        int step = branchCounter + 35;
        branchState = step % 128;
        int parity = step % 2;
        int nextStep = branchState + 19;
        branchCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return 2;
    }

    public NetworkRequestHandler(Downloader downloader, Dispatcher dispatcher) {
        this.downloader = downloader;
        this.dispatcher = dispatcher;
    }

    @Override // o.RequestHandler2
    public final boolean canHandleRequest(Request request) {
        char httpMark;
        String scheme = request.uri.getScheme();
        if ("http".equals(scheme)) {
            httpMark = '_';
        } else {
            httpMark = (char) 27;
        }
        boolean handles = true;
        // A non-http scheme is accepted only if it equals the decoded string; a null scheme fails
        // both comparisons, so it yields false.
        if (httpMark == 27 && !decode(KeyEvent.keyCodeFromString("") + 5, new char[0], (byte) (ExpandableListView.getPackedPositionType(0L) + 9)).intern().equals(scheme)) {
            int rejectStep = branchCounter + 1;
            branchState = rejectStep % 128;
            int rejectParity = rejectStep % 2;
            handles = false;
        }
        int step = branchCounter + 107;
        branchState = step % 128;
        int parity = step % 2;
        return handles;
    }

    @Override // o.RequestHandler2
    public final RequestHandler2.Result load(Request request, int networkPolicy) throws IOException {
        char outcome;
        int rangeFlag;
        Picasso.LoadedFrom loadedFrom;
        // The parity of branchCounter + 103 selects one of two paths. Both accept only status
        // codes 200 to 299; for any other code they close the body and throw HttpException.
        int step = branchCounter + 103;
        branchState = step % 128;
        int parity = step % 2;
        if (parity == 0) {
            RequestBuilder networkRequest = buildRequest(request, networkPolicy);
            Downloader downloader = this.downloader;
            Response response = downloader.load(networkRequest);
            int code = response.code;
            ResponseBody responseBody = response.body;
            // Codes below 200 skip the upper-bound test, so outcome ends as 'W' only for 200 to
            // 299; for example, 204 passes while 199 and 304 do not.
            if (200 > code) {
                rangeFlag = 86;
            } else {
                rangeFlag = 0;
            }
            if (rangeFlag != 86) {
                outcome = 227;
            } else {
                outcome = ' ';
            }
            if (outcome != ' ') {
                if (299 < code) {
                    outcome = 22;
                } else {
                    outcome = 'W';
                }
            }
            if (outcome == 'W') {
                // Without a cache response the bytes came from the network; with one, the result
                // is reported as loaded from disk.
                if (response.cacheResponse == null) {
                    int loadStep = branchState + 49;
                    branchCounter = loadStep % 128;
                    if (loadStep % 2 != 0) {
                        loadedFrom = Picasso.LoadedFrom.NETWORK;
                        Object[] obj = null;
                        int length = obj.length;
                    } else {
                        loadedFrom = Picasso.LoadedFrom.NETWORK;
                    }
                } else {
                    loadedFrom = Picasso.LoadedFrom.DISK;
                }
                // A cached body that declares zero length is closed and rejected, so no empty
                // source reaches the Result.
                if (loadedFrom == Picasso.LoadedFrom.DISK && responseBody.contentLength() == 0) {
                    responseBody.close();
                    throw new ResponseException("Received response with 0 content-length header.");
                }
                if (loadedFrom == Picasso.LoadedFrom.NETWORK) {
                    int networkStep = branchCounter + 33;
                    branchState = networkStep % 128;
                    int networkParity = networkStep % 2;
                    // Lengths of 0 or less are not posted; only a positive byte count becomes a
                    // message.
                    if (responseBody.contentLength() > 0) {
                        Dispatcher dispatcher = this.dispatcher;
                        long contentLength = responseBody.contentLength();
                        Handler handler = dispatcher.handler;
                        // Message code 4 carries the byte count, boxed as a Long, to the
                        // Dispatcher's handler.
                        handler.sendMessage(handler.obtainMessage(4, Long.valueOf(contentLength)));
                    }
                }
                // The body stays open here; its source is handed to the Result for the caller to
                // read.
                return new RequestHandler2.Result(responseBody.source(), loadedFrom);
            } else {
                // The body is closed before the throw, because no Result will take ownership of
                // it.
                responseBody.close();
                throw new HttpException(response.code, 0);
            }
        }
        RequestBuilder networkRequest = buildRequest(request, networkPolicy);
        Downloader downloader = this.downloader;
        Response response = downloader.load(networkRequest);
        int code = response.code;
        ResponseBody responseBody = response.body;
        // Same range check in nested form: rangeFlag is 26 for 200 to 299, 58 above 299 and 76
        // below 200, and only 26 proceeds.
        if (200 <= code) {
            if (299 >= code) {
                rangeFlag = 26;
            } else {
                rangeFlag = 58;
            }
        } else {
            rangeFlag = 76;
        }
        if (rangeFlag == 26) {
            if (response.cacheResponse == null) {
                int loadStep = branchState + 49;
                branchCounter = loadStep % 128;
                if (loadStep % 2 != 0) {
                    loadedFrom = Picasso.LoadedFrom.NETWORK;
                    Object[] obj = null;
                    int length = obj.length;
                } else {
                    loadedFrom = Picasso.LoadedFrom.NETWORK;
                }
            } else {
                loadedFrom = Picasso.LoadedFrom.DISK;
            }
            if (loadedFrom == Picasso.LoadedFrom.DISK && responseBody.contentLength() == 0) {
                responseBody.close();
                throw new ResponseException("Received response with 0 content-length header.");
            }
            if (loadedFrom == Picasso.LoadedFrom.NETWORK) {
                int networkStep = branchCounter + 33;
                branchState = networkStep % 128;
                int networkParity = networkStep % 2;
                if (responseBody.contentLength() > 0) {
                    Dispatcher dispatcher = this.dispatcher;
                    long contentLength = responseBody.contentLength();
                    Handler handler = dispatcher.handler;
                    handler.sendMessage(handler.obtainMessage(4, Long.valueOf(contentLength)));
                }
            }
            return new RequestHandler2.Result(responseBody.source(), loadedFrom);
        }
        // Codes outside 200 to 299 end here with the body closed.
        responseBody.close();
        throw new HttpException(response.code, 0);
    }

    @Override // o.RequestHandler2
    final boolean shouldRetry(NetworkInfo networkInfo) {
        char connectedMark;
        // A null NetworkInfo gives no connectivity to check, and the method answers true.
        if (networkInfo != null) {
            int step = branchState + 95;
            branchCounter = step % 128;
            int parity = step % 2;
            boolean isConnected = networkInfo.isConnected();
            if (parity != 0) {
                Object[] obj = null;
                int length = obj.length;
                if (isConnected) {
                    connectedMark = ']';
                } else {
                    connectedMark = 'S';
                }
                if (connectedMark == ']') {
                    return true;
                }
            } else if (isConnected) {
                return true;
            }
            int nextStep = branchCounter + 97;
            branchState = nextStep % 128;
            int nextParity = nextStep % 2;
            return false;
        }
        return true;
    }

    private static RequestBuilder buildRequest(Request request, int networkPolicy) {
        CachePolicy cachePolicy;
        // policyMark becomes 'S' for any nonzero networkPolicy. A policy of 0 leaves cachePolicy
        // null, so the request carries no cache-control.
        char policyMark = 30;
        if (networkPolicy != 0) {
            policyMark = 'S';
        }
        if (policyMark == 'S') {
            int step = branchState + 39;
            branchCounter = step % 128;
            int parity = step % 2;
            // An offline-only policy maps straight to CachePolicy.OFFLINE without using the
            // builder.
            if (CachePolicies.isOfflineOnly(networkPolicy)) {
                int offlineStep = branchState + 43;
                branchCounter = offlineStep % 128;
                if (offlineStep % 2 == 0) {
                    cachePolicy = CachePolicy.OFFLINE;
                } else {
                    cachePolicy = CachePolicy.OFFLINE;
                    NetworkRequestHandler handler = null;
                    handler.hashCode();
                }
            } else {
                CachePolicy.Builder builder = new CachePolicy.Builder();
                // noCache is set when the policy forbids reading the cache, and noStore when it
                // forbids writing to it; both flags may be set together.
                if (!CachePolicies.shouldReadFromCache(networkPolicy)) {
                    int readStep = branchState + 15;
                    branchCounter = readStep % 128;
                    int readParity = readStep % 2;
                    builder.noCache = true;
                }
                if (!CachePolicies.shouldWriteToCache(networkPolicy)) {
                    int writeStep = branchCounter + 3;
                    branchState = writeStep % 128;
                    int writeParity = writeStep % 2;
                    builder.noStore = true;
                }
                cachePolicy = builder.build();
            }
        } else {
            cachePolicy = null;
        }
        // The URI is passed in its string form, and cache-control is attached only when a policy
        // was produced above.
        RequestBuilder.Builder url = new RequestBuilder.Builder().url(request.uri.toString());
        if (cachePolicy != null) {
            int step = branchCounter + 69;
            branchState = step % 128;
            int parity = step % 2;
            url.cacheControl(cachePolicy);
        }
        return url.build();
    }

    static final class HttpException extends IOException {
        final int code;
        final int responseCode;

        /**
         * The message reads "HTTP " followed by the status, so 404 gives "HTTP 404"; responseCode
         * keeps the status and code is fixed at 0.
         */
        HttpException(int responseCode, int networkPolicy) {
            super("HTTP " + responseCode);
            this.responseCode = responseCode;
            this.code = 0;
        }
    }

    /**
     * Thrown by load for a cached response whose declared content length is 0.
     */
    static final class ResponseException extends IOException {
        ResponseException(String str) {
            super(str);
        }
    }

    // Decodes an obfuscated string through a pair-substitution table and a final XOR.
    private static String decode(int length, char[] input, byte offset) {
        String str;
        // All scratch values live in static DecoderState fields, so the whole decode runs under
        // DecoderState.lock; this stops concurrent callers from overwriting each other's state.
        synchronized (DecoderState.lock) {
            char[] table = cipherTable;
            char width = cipherWidth;
            // input must hold at least length chars, and every char that is looked up must map to
            // an index inside the table.
            char[] output = new char[length];
            int pairedLength;
            // An odd length leaves the last char unpaired, and it is only reduced by offset; for
            // example, length 5 pairs indices 0 to 3 and handles index 4 alone.
            if (length % 2 != 0) {
                pairedLength = length - 1;
                output[pairedLength] = (char) (input[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                DecoderState.index = 0;
                while (DecoderState.index < pairedLength) {
                    DecoderState.first = input[DecoderState.index];
                    int nextIndex = DecoderState.index + 1;
                    DecoderState.second = input[nextIndex];
                    // Two equal chars in a pair bypass the table and are each just reduced by
                    // offset.
                    if (DecoderState.first == DecoderState.second) {
                        output[DecoderState.index] = (char) (DecoderState.first - offset);
                        output[nextIndex] = (char) (DecoderState.second - offset);
                    } else {
                        // Each char is split into a row and a column of a table width chars wide;
                        // with width 2, char 5 gives row 2 and column 1.
                        DecoderState.firstRow = DecoderState.first / width;
                        DecoderState.firstColumn = DecoderState.first % width;
                        DecoderState.secondRow = DecoderState.second / width;
                        DecoderState.secondColumn = DecoderState.second % width;
                        // When both chars share a column, both rows step back by one with
                        // wraparound, so row 0 becomes width - 1.
                        if (DecoderState.firstColumn == DecoderState.secondColumn) {
                            DecoderState.firstRow = ((DecoderState.firstRow + width) - 1) % width;
                            DecoderState.secondRow = ((DecoderState.secondRow + width) - 1) % width;
                            int firstIndex = (DecoderState.firstRow * width) + DecoderState.firstColumn;
                            int secondIndex = (DecoderState.secondRow * width) + DecoderState.secondColumn;
                            output[DecoderState.index] = table[firstIndex];
                            output[DecoderState.index + 1] = table[secondIndex];
                        } else if (DecoderState.firstRow == DecoderState.secondRow) {
                            DecoderState.firstColumn = ((DecoderState.firstColumn + width) - 1) % width;
                            DecoderState.secondColumn = ((DecoderState.secondColumn + width) - 1) % width;
                            int firstIndex = (DecoderState.firstRow * width) + DecoderState.firstColumn;
                            int secondIndex = (DecoderState.secondRow * width) + DecoderState.secondColumn;
                            output[DecoderState.index] = table[firstIndex];
                            output[DecoderState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = (DecoderState.firstRow * width) + DecoderState.secondColumn;
                            int secondIndex = (DecoderState.secondRow * width) + DecoderState.firstColumn;
                            output[DecoderState.index] = table[firstIndex];
                            output[DecoderState.index + 1] = table[secondIndex];
                        }
                    }
                    DecoderState.index += 2;
                }
            }
            // As the last step, every output char, the unpaired one included, is XORed with the
            // same constant.
            for (int i = 0; i < length; i++) {
                output[i] = (char) (output[i] ^ 0x359a);
            }
            str = new String(output);
        }
        return str;
    }
}
