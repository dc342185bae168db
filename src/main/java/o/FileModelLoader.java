/*
 * Lets Glide load local files. A factory builds a loader around a FileOpener, and the loader wraps
 * each requested file in a fetcher keyed by the File itself. The fetcher opens the file in
 * loadData and closes it in cleanup. One opener strategy is shared by the factory, its loaders and
 * their fetchers, and the two ready-made factories supply openers for read-only file descriptors
 * and input streams. The fetcher holds the opened data between loadData and cleanup, so cleanup
 * has to follow a load for the file to be released.
 */
package o;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileModelLoader<Data> implements ModelLoader<File, Data> {
    /**
     * Handed to every fetcher this loader builds; it decides the type each file is opened as.
     */
    private final FileOpener<Data> opener;

    public static final class ParcelFileDescriptorFactory extends FileFactory<ParcelFileDescriptor> {
public ParcelFileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public final Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public final ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // A missing file surfaces as FileNotFoundException, which the fetcher reports
                    // as a load failure.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public final void close(ParcelFileDescriptor descriptor) throws IOException {
                    descriptor.close();
                }
            });
        }
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(File model, int width, int height, Options options) {
        // The cache key depends only on the File, so equal files share a key whatever the width,
        // height or options.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new FileFetcher<>(model, opener));
    }

    @Override
    public final boolean handles(File model) {
        // Accepts every File, including ones that do not exist; those fail later, inside loadData.
        return true;
    }

    public static class FileFactory<Data> implements ModelLoaderFactory<File, Data> {
        private final FileOpener<Data> opener;

public FileFactory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory registry) {
            // Each build makes a new loader, but all of them share the one opener instance given
            // to this factory.
            return new FileModelLoader<>(opener);
        }

        @Override
        public final void teardown() {
        }
    }

    public FileModelLoader(FileOpener<Data> fileOpener) {
        opener = fileOpener;
    }

    static final class FileFetcher<Data> implements DataFetcher<Data> {
        /**
         * Set by loadData and read by cleanup; it stays null if open threw, and then cleanup
         * closes nothing.
         */
        private Data data;
        private final File file;
        private final FileOpener<Data> opener;

        FileFetcher(File file, FileOpener<Data> fileOpener) {
            this.file = file;
            opener = fileOpener;
        }

        @Override
        public final Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public final void cleanup() {
            final Data data = this.data;
            if (data != null) {
                try {
                    // IOException from close is swallowed, so a failed close does not propagate
                    // out of cleanup.
                    opener.close(data);
                } catch (IOException e) {
                }
            }

        }

        @Override
        public final void cancel() {
        }

        @Override
        public final DataSource getDataSource() {
            // Data is read straight from the device's file system.
            return DataSource.LOCAL;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            try {
                Data data;
                data = opener.open(file);
                // Stored before the callback runs, so cleanup can still close it whatever the
                // consumer does.
                this.data = data;
                callback.onDataReady(this.data);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable("FileLoader", 3)) {
                }

                // Only FileNotFoundException is caught here; the failure is passed to the callback
                // instead of being thrown.
                callback.onLoadFailed(e);
            }

        }
    }

    /**
     * Strategy that fixes the data type. open turns a File into Data, close releases it, and
     * getDataClass reports the type to Glide.
     */
    public interface FileOpener<Data> {
        void close(Data data) throws IOException;

        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;
    }

    public static final class StreamFactory extends FileFactory<InputStream> {

public StreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public final Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public final InputStream open(File file) throws FileNotFoundException {
                    // Each call opens a new stream; the fetcher that requested it closes it in
                    // cleanup.
                    return new FileInputStream(file);
                }

                @Override
                public final void close(InputStream data) throws IOException {
                    data.close();
                }
            });
        }

    }
}
