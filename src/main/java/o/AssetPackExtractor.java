/*
 * Unpacks asset-pack chunks into app-private storage and tracks the sessions that deliver them.
 * AssetPackStorage derives the on-disk paths under filesDir/assetpacks, both the installed layout
 * and the _tmp session tree of slice, metadata and checkpoint files, and scans installed packs.
 * ExtractionComponent wires storage, handlers, session manager, looper and notifier together
 * through provider objects and injects the results into the extraction service. ChunkDownloader
 * opens one chunk as a blocking stream, ExtractChunkTaskHandler unzips it and writes checkpoints
 * so the next chunk can resume mid-entry, and ProgressTracker keeps per-pack progress. The two
 * session operations apply or reject status bundles against the session manager's map.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

/**
 * Stateless identity mapping, reached through the single shared INSTANCE below.
 */
public final class AssetPackExtractor implements IntMapper {

    /**
     * Shared instance; the private constructor stops outside code from creating others.
     */
    public static final IntMapper INSTANCE = new AssetPackExtractor();

    private AssetPackExtractor() {}

    @Override
    public final int map(int value) {
        return value;
    }

    /**
     * Maps pack names, app version codes, pack versions and slice ids to files under the app's
     * files directory. Installed content lives at assetpacks/<pack>/<appVersion>/<packVersion>,
     * and in-progress sessions at assetpacks/_tmp/<pack>/<appVersion>/<packVersion>. The path
     * methods only build File objects; callers create directories themselves.
     */
    public static final class AssetPackStorage {
        /**
         * Shared by the static scanning helpers and the instance methods, so its messages carry
         * the same prefix whichever path logs.
         */
        public static final CoreSupport.Logging.Logger logger = new CoreSupport.Logging.Logger("AssetPackStorage");
        public final Context context;
        /**
         * Supplies the current version code that getPackStates uses to choose which app-version
         * directory of each pack to read.
         */
        public final AppInfo.VersionProvider appVersionProvider;

        static {
            TimeUnit.DAYS.toMillis(14L);
            TimeUnit.DAYS.toMillis(28L);
        }

        public AssetPackStorage(Context context, AppInfo.VersionProvider appVersionProvider) {
            this.context = context;
            this.appVersionProvider = appVersionProvider;
        }

        /**
         * Example: packName "maps" and appVersion 12 give <filesDir>/assetpacks/maps/12.
         */
        public File appVersionDir(String packName, int appVersion) {
            return new File(new File(new File(this.context.getFilesDir(), "assetpacks"), packName), String.valueOf(appVersion));
        }

        /**
         * Keeps only the child named after the highest numeric version plus stale.tmp, removing
         * every other child recursively. It runs only when the directory has more than one child;
         * e.g. children 3, 5 and stale.tmp give latest 5, so only 3 is deleted.
         */
        public static void deleteStaleVersions(File packDir) {
            if (packDir.listFiles() != null && packDir.listFiles().length > 1) {
                long latestVersion = latestVersion(packDir);
                for (File versionDir : packDir.listFiles()) {
                    if (!versionDir.getName().equals(String.valueOf(latestVersion)) && !versionDir.getName().equals("stale.tmp")) {
                        deleteRecursively(versionDir);
                    }
                }
            }
        }

        /**
         * Returns the largest numeric child name, ignoring stale.tmp, or -1 when the directory is
         * missing or no name was parsed. The first non-numeric name ends the loop through the
         * catch, yet names parsed before it still count: children listed as "2", "x", "9" give 2,
         * because "9" is never reached. File.listFiles gives no ordering guarantee, so which names
         * precede a bad one can vary.
         */
        public static long latestVersion(File packDir) {
            if (!packDir.exists()) {
                return -1L;
            }
            List<Long> versions = new ArrayList<>();
            try {
                for (File versionDir : packDir.listFiles()) {
                    if (!versionDir.getName().equals("stale.tmp")) {
                        versions.add(Long.valueOf(versionDir.getName()));
                    }
                }
            } catch (NumberFormatException e) {
                CoreSupport.Logging.Logger storageLogger = logger;
                Object[] args = new Object[0];
                // Logs only when the PlayCore tag is enabled at Log.ERROR level, which the value 6
                // stands for.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", CoreSupport.Logging.Logger.format(storageLogger.prefix, "Corrupt asset pack directories.", args), e);
                }
            }
            if (versions.isEmpty()) {
                return -1L;
            }
            // Sorting Long values ascending and taking the last gives the numeric maximum, e.g.
            // names 10, 2 and 7 give 10; a string sort would have put "7" last.
            Collections.sort(versions);
            return versions.get(versions.size() - 1).longValue();
        }

        /**
         * Deletes depth first, then the file itself, and returns true only if the file and every
         * descendant were removed. The &= keeps the loop going after a failed child so siblings
         * are still tried. For a plain file listFiles returns null, so delete() alone decides the
         * result.
         */
        public static boolean deleteRecursively(File file) {
            boolean allDeleted;
            File[] children = file.listFiles();
            if (children != null) {
                allDeleted = true;
                for (File child : children) {
                    allDeleted &= deleteRecursively(child);
                }
            } else {
                allDeleted = true;
            }
            // A parent whose child could not be removed is usually still non-empty, so this delete
            // then fails too and false comes back.
            if (!file.delete()) {
                return false;
            }
            return allDeleted == true;
        }

        /**
         * Lists the entries directly under assetpacks other than _tmp, which holds session work
         * rather than an installed pack. Returns an empty list when the directory is missing or
         * cannot be listed; if an IOException comes from getCanonicalPath, it logs and returns
         * what was gathered so far.
         */
        public List<File> listInstalledPacks() {
            List<File> packs = new ArrayList<>();
            try {
                if (!new File(this.context.getFilesDir(), "assetpacks").exists() || new File(this.context.getFilesDir(), "assetpacks").listFiles() == null) {
                    return packs;
                }
                for (File file : new File(this.context.getFilesDir(), "assetpacks").listFiles()) {
                    // Compares canonical paths so _tmp is excluded even if the files directory is
                    // reached through a symlink or relative segments.
                    if (!file.getCanonicalPath().equals(new File(new File(this.context.getFilesDir(), "assetpacks"), "_tmp").getCanonicalPath())) {
                        packs.add(file);
                    }
                }
            } catch (IOException e) {
                logger.error("Could not process directory while scanning installed packs. %s", e);
            }
            return packs;
        }

        /**
         * Example: ("maps", 12, 3) gives assetpacks/_tmp/maps/12/3. Slice files sit under _slices
         * and the merge checkpoint under _packs.
         */
        public File tmpSessionDir(String packName, int appVersion, long packVersion) {
            return new File(new File(new File(new File(new File(this.context.getFilesDir(), "assetpacks"), "_tmp"), packName), String.valueOf(appVersion)), String.valueOf(packVersion));
        }

        /**
         * Zip entries of a slice are unpacked here while the slice is still unverified;
         * ExtractChunkTaskHandler.sliceDirectory creates it on demand.
         */
        public final File sliceUnverifiedFile(String packName, int appVersion, long packVersion, String sliceId) {
            return new File(new File(new File(tmpSessionDir(packName, appVersion, packVersion), "_slices"), "_unverified"), sliceId);
        }

        /**
         * For each installed pack name, finds the one pack-version directory under the current app
         * version code and maps the name to a location once its assets directory exists. A pack is
         * left out when the app-version directory is missing, empty or cannot be listed, holds
         * more than one version, or lacks assets. Example: with app version 12 and only
         * assetpacks/maps/12/3/assets on disk, "maps" maps to a location built from .../maps/12/3
         * and .../maps/12/3/assets. An IOException ends the scan and returns the packs mapped so
         * far.
         */
        public final Map<String, InstalledPackLocation> getPackStates() {
            Map<String, InstalledPackLocation> locations = new HashMap<>();
            try {
                for (File file : listInstalledPacks()) {
                    String name = file.getName();
                    File packDir = new File(new File(this.context.getFilesDir(), "assetpacks"), name);
                    // The path is rebuilt from the name and checked again, so an entry removed
                    // after listing is only logged and skipped.
                    boolean exists = packDir.exists();
                    SimplePackLocation location = null;
                    String packPath;
                    if (!exists) {
                        logger.debug("Pack not found with pack name: %s", name);
                        packPath = null;
                    } else {
                        File appVersionDir = new File(packDir, String.valueOf(this.appVersionProvider.getVersionCode()));
                        if (!appVersionDir.exists()) {
                            logger.debug("Pack not found with pack name: %s app version: %s", name, this.appVersionProvider.getVersionCode());
                            packPath = null;
                        } else {
                            File[] versionDirs = appVersionDir.listFiles();
                            if (versionDirs != null) {
                                int length = versionDirs.length;
                                if (length != 0) {
                                    // Two or more version directories leave no single answer, so
                                    // the pack is left out instead of picking one.
                                    if (length > 1) {
                                        logger.error("Multiple pack versions found for pack name: %s app version: %s", new Object[]{name, Integer.valueOf(this.appVersionProvider.getVersionCode())});
                                        packPath = null;
                                    } else {
                                        packPath = versionDirs[0].getCanonicalPath();
                                    }
                                } else {
                                    logger.debug("No pack version found for pack name: %s app version: %s", name, this.appVersionProvider.getVersionCode());
                                    packPath = null;
                                }
                            } else {
                                logger.debug("No pack version found for pack name: %s app version: %s", name, this.appVersionProvider.getVersionCode());
                                packPath = null;
                            }
                        }
                    }
                    // packPath is non-null only on the single-version branch above; every other
                    // branch has already logged why.
                    if (packPath != null) {
                        File assetsDir = new File(packPath, "assets");
                        if (!assetsDir.isDirectory()) {
                            logger.error("Failed to find assets directory: %s", assetsDir);
                        } else {
                            // Both the pack path and the assets path are stored in canonical form,
                            // so callers receive resolved paths.
                            String canonicalPath = assetsDir.getCanonicalPath();
                            location = new SimplePackLocation(0, packPath, canonicalPath);
                        }
                    }
                    if (location != null) {
                        locations.put(file.getName(), location);
                    }
                }
            } catch (IOException e) {
                logger.error("Could not process directory while scanning installed packs: %s", e);
            }
            return locations;
        }

        /**
         * Stores the number of completed merges in <session>/_packs/merge.tmp as a properties
         * file. createNewFile does nothing when the file exists and FileOutputStream truncates it,
         * so each call replaces the earlier count; e.g. writing 2 and then 3 leaves
         * numberOfMerges=3.
         */
        public final void writeMergeCheckpoint(String packName, int appVersion, long packVersion, int numberOfMerges) throws IOException {
            File file = new File(new File(tmpSessionDir(packName, appVersion, packVersion), "_packs"), "merge.tmp");
            Properties properties = new Properties();
            properties.put("numberOfMerges", String.valueOf(numberOfMerges));
            // Parent directories are created first, otherwise createNewFile and the stream would
            // fail with an IOException on a fresh session.
            file.getParentFile().mkdirs();
            file.createNewFile();
            OutputStream stream = new FileOutputStream(file);
            try {
                properties.store(stream, null);
            } finally {
                stream.close();
            }
        }

        /**
         * Unlike the slice paths this sits under the installed version directory, not _tmp:
         * assetpacks/<pack>/<appVersion>/<packVersion>/_metadata.
         */
        public final File metadataDir(String packName, int appVersion, long packVersion) {
            return new File(new File(appVersionDir(packName, appVersion), String.valueOf(packVersion)), "_metadata");
        }

        /**
         * Verified counterpart of sliceUnverifiedFile, a sibling _verified directory under the
         * same session's _slices.
         */
        public final File sliceVerifiedFile(String packName, int appVersion, long packVersion, String sliceId) {
            return new File(new File(new File(tmpSessionDir(packName, appVersion, packVersion), "_slices"), "_verified"), sliceId);
        }

        /**
         * checkpoint.dat shares the per-slice metadata directory with checkpoint_ext.dat and
         * slice.zip, so removing that directory discards all three.
         */
        public final File sliceMetadataCheckpoint(String packName, int appVersion, long packVersion, String sliceId) {
            return new File(new File(new File(new File(tmpSessionDir(packName, appVersion, packVersion), "_slices"), "_metadata"), sliceId), "checkpoint.dat");
        }

        /**
         * Returns 0 when no checkpoint exists, so a fresh session starts counting merges from
         * zero. A file without the key, or with a value such as "abc", raises ExtractionException.
         * The stream is closed on both the failure and success paths before the value is examined.
         */
        public final int readMergeCheckpoint(String packName, int appVersion, long packVersion) throws IOException {
            File file = new File(new File(tmpSessionDir(packName, appVersion, packVersion), "_packs"), "merge.tmp");
            if (!file.exists()) {
                return 0;
            }
            Properties properties = new Properties();
            InputStream stream = new FileInputStream(file);
            try {
                properties.load(stream);
            } catch (Throwable e) {
                try {
                    stream.close();
                } catch (Throwable closeError) {
                    ((Support.Throwables) null).suppressor.addSuppressed(e, closeError);
                }
                throw e;
            }
            stream.close();
            // Checked separately so a missing key is reported as corruption instead of surfacing
            // as parseInt(null) failing.
            if (properties.getProperty("numberOfMerges") == null) {
                throw new ExtractionException("Merge checkpoint file corrupt.");
            }
            try {
                return Integer.parseInt(properties.getProperty("numberOfMerges"));
            } catch (NumberFormatException e) {
                throw new ExtractionException("Merge checkpoint file corrupt.", e);
            }
        }

        /**
         * Holds the raw bytes of a local file header that was cut off at a chunk boundary;
         * extractChunk writes it when checkpointing status 2 and replays it ahead of the next
         * chunk.
         */
        public final File sliceMetadataCheckpointExt(String packName, int appVersion, long packVersion, String sliceId) {
            return new File(new File(new File(new File(tmpSessionDir(packName, appVersion, packVersion), "_slices"), "_metadata"), sliceId), "checkpoint_ext.dat");
        }

        /**
         * Narrows the long from latestVersion to int; -1 stays -1, while a directory name beyond
         * int range would wrap under the cast.
         */
        public final int latestVersionOf(String packName) {
            return (int) latestVersion(new File(new File(this.context.getFilesDir(), "assetpacks"), packName));
        }

        /**
         * Per-slice slice.zip inside the same metadata directory as the checkpoints.
         */
        public final File sliceZipFile(String packName, int appVersion, long packVersion, String sliceId) {
            return new File(new File(new File(new File(tmpSessionDir(packName, appVersion, packVersion), "_slices"), "_metadata"), sliceId), "slice.zip");
        }

        /**
         * Parent of the checkpoint and slice.zip files; extractChunk creates it before any
         * checkpoint is read or written.
         */
        public final File sliceMetadataDir(String packName, int appVersion, long packVersion, String sliceId) {
            return new File(new File(new File(tmpSessionDir(packName, appVersion, packVersion), "_slices"), "_metadata"), sliceId);
        }
    }

    /**
     * Turns the service client's asynchronous chunk-file task into a blocking InputStream for one
     * chunk.
     */
    public static final class ChunkDownloader {
        private final LazyValue<AssetPackServiceClient> itemDataProvider;

        public ChunkDownloader(LazyValue<AssetPackServiceClient> itemDataProvider) {
            this.itemDataProvider = itemDataProvider;
        }

        /**
         * Returns an input stream over the descriptor delivered by the task. A failed task, an
         * interrupted wait, and a null descriptor or one without a file descriptor all surface as
         * ExtractionException carrying the session id, so callers handle a single exception type.
         */
        public final InputStream openChunk(int sessionId, String packName, String sliceId, int chunkNumber) {
            PendingTask task = this.itemDataProvider.get().openChunkFile(sessionId, packName, sliceId, chunkNumber);
            try {
                // Checked before any use of the task so a missing task gives a clear message; the
                // NullPointerException is not caught below and reaches the caller unwrapped.
                if (task == null) {
                    throw new NullPointerException("Task must not be null");
                }
                Object result;
                // A task that has already finished is read directly without registering listeners.
                if (task.isComplete()) {
                    if (!task.isSuccessful()) {
                        throw new ExecutionException(task.getException());
                    }
                    result = task.getResult();
                } else {
                    // Blocks until the task reports success or failure.
                    kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor.read awaitListener = new kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor.read();
                    // The same object serves as success and failure listener, so whichever outcome
                    // arrives releases the await below.
                    task.addOnSuccessListener(ListenerExecutors.listenerExecutor, awaitListener);
                    task.addOnFailureListener(ListenerExecutors.listenerExecutor, awaitListener);
                    awaitListener.write.await();
                    // After the wait the task has finished either way; only its success flag
                    // decides between the result and the exception.
                    if (!task.isSuccessful()) {
                        throw new ExecutionException(task.getException());
                    }
                    result = task.getResult();
                }
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) result;
                // A descriptor object whose underlying file descriptor is null cannot be read, so
                // it is rejected like a missing one.
                if (parcelFileDescriptor == null || parcelFileDescriptor.getFileDescriptor() == null) {
                    throw new ExtractionException(String.format("Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s", Integer.valueOf(sessionId), packName, sliceId, Integer.valueOf(chunkNumber)), sessionId);
                }
                // AutoCloseInputStream closes the ParcelFileDescriptor when the stream is closed,
                // so the caller owns the descriptor through this stream.
                return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
            } catch (ExecutionException e) {
                Object[] args = {sessionId, packName, sliceId, chunkNumber};
                // The task's failure stays attached as the cause, and the message records all four
                // identifiers of the chunk.
                throw new ExtractionException(String.format("Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s", args), e, sessionId);
            } catch (InterruptedException e) {
                // An interrupted wait is converted too; the thread's interrupt flag is not
                // restored here.
                throw new ExtractionException("Extractor was interrupted while waiting for chunk file.", e, sessionId);
            }
        }
    }

    /**
     * Carries no state; it serves only as the value markerProvider supplies to the notifier and
     * delegate factories.
     */
    public static final class ExtractionMarker {}

    public static final class ComponentBuilder {
        public ExtractionServiceModule module;
    }

    /**
     * Builds the whole object graph in its constructor and hands parts of it to the service
     * through inject. serviceClientProvider and stateNotifierProvider start as empty
     * DelegateProvider placeholders, so factories that depend on them can be built before their
     * real providers exist; both are filled later in the constructor, and anything that reads them
     * must wait until construction has finished.
     */
    public static final class ExtractionComponent implements ExtractionServiceComponent {
        private final ExtractionServiceModule module;
        private ValueProvider<Context> contextProvider;
        private ValueProvider<AppInfo.VersionProvider> versionProvider;
        private ValueProvider<AssetPackStorage> storageProvider;
        private ValueProvider<ProgressTracker> progressTrackerProvider;
        private ValueProvider<StateUpdates.Registry> stateRegistryProvider;
        private ValueProvider<String> contextStringProvider;
        private ValueProvider<AssetPackServiceClient> serviceClientProvider;
        private ValueProvider<Executor> executorProvider;
        private ValueProvider<Sessions.SessionManager> sessionManagerProvider;
        private ValueProvider<StateNotifier> stateNotifierProvider;
        private ValueProvider<ExtractChunkTaskHandler> extractChunkTaskHandlerProvider;
        private ValueProvider<SliceTaskHandlers.SliceHandler> sliceHandlerProvider;
        private ValueProvider<PackTaskHandlers.PackHandler> packHandlerProvider;
        private ValueProvider<SessionTaskHandlers.SessionHandler> sessionHandlerProvider;
        private ValueProvider<CoreSupport.DefaultImpls> defaultImplsProvider;
        private ValueProvider<ClientTaskHandlers.ClientHandler> clientHandlerProvider;
        private ValueProvider<ExtractorLooper> extractorLooperProvider;
        private ValueProvider<ExtractionMarker> markerProvider;
        private ValueProvider<ExtractionDelegate> extractionDelegateProvider;

        public ExtractionComponent(ExtractionServiceModule module) {
            this.module = module;
            // Every binding ultimately draws its Context from the module through this provider.
            contextProvider = new ModuleContextProvider(module);
            VersionProviderFactory versionProviderFactory = new VersionProviderFactory(contextProvider);
            versionProvider = new CachingProvider<>(versionProviderFactory);
            AssetPackStorageFactory storageFactory = new AssetPackStorageFactory(contextProvider, versionProvider);
            storageProvider = new CachingProvider<>(storageFactory);
            ValueProvider trackerSource = SingletonModules.ProgressTrackerModule.provider;
            Objects.requireNonNull(trackerSource);
            // A shared source is wrapped only if it is not already a CachingProvider, so it is
            // never wrapped twice; the same pattern repeats for the executor, defaults, marker and
            // constants sources.
            progressTrackerProvider = !(trackerSource instanceof CachingProvider) ? new CachingProvider<>(trackerSource) : trackerSource;
            StateUpdatesRegistryFactory registryFactory = new StateUpdatesRegistryFactory(contextProvider, progressTrackerProvider);
            stateRegistryProvider = new CachingProvider<>(registryFactory);
            ContextStringFactory stringFactory = new ContextStringFactory(contextProvider);
            contextStringProvider = new CachingProvider<>(stringFactory);
            // Placeholder for the service client, needed now by the session manager and handler
            // factories but only filled at the end of the constructor.
            serviceClientProvider = new DelegateProvider<>();
            ValueProvider executorSource = ExecutorModules.ExtractorExecutor.provider;
            Objects.requireNonNull(executorSource);
            executorProvider = !(executorSource instanceof CachingProvider) ? new CachingProvider<>(executorSource) : executorSource;
            SessionManagerFactory sessionManagerFactory = new SessionManagerFactory(storageProvider, serviceClientProvider, progressTrackerProvider, executorProvider);
            sessionManagerProvider = new CachingProvider<>(sessionManagerFactory);
            // Placeholder for the notifier: the chunk handler needs it, yet the notifier's own
            // factory needs the looper that is built from that chunk handler.
            stateNotifierProvider = new DelegateProvider<>();
            ExtractChunkTaskHandlerFactory chunkHandlerFactory = new ExtractChunkTaskHandlerFactory(storageProvider, serviceClientProvider, stateNotifierProvider, progressTrackerProvider);
            extractChunkTaskHandlerProvider = new CachingProvider<>(chunkHandlerFactory);
            SliceHandlerFactory sliceHandlerFactory = new SliceHandlerFactory(storageProvider);
            sliceHandlerProvider = new CachingProvider<>(sliceHandlerFactory);
            PackHandlerFactory packHandlerFactory = new PackHandlerFactory(storageProvider);
            packHandlerProvider = new CachingProvider<>(packHandlerFactory);
            SessionHandlerFactory sessionHandlerFactory = new SessionHandlerFactory(storageProvider, serviceClientProvider, sessionManagerProvider, executorProvider, progressTrackerProvider);
            sessionHandlerProvider = new CachingProvider<>(sessionHandlerFactory);
            ValueProvider defaultsSource = ((Support.DefaultsModule) null).defaultImplsProvider;
            Objects.requireNonNull(defaultsSource);
            defaultImplsProvider = !(defaultsSource instanceof CachingProvider) ? new CachingProvider<>(defaultsSource) : defaultsSource;
            ClientHandlerFactory clientHandlerFactory = new ClientHandlerFactory(storageProvider, serviceClientProvider, defaultImplsProvider);
            clientHandlerProvider = new CachingProvider<>(clientHandlerFactory);
            ClientBoundFactory clientBoundFactory = new ClientBoundFactory(serviceClientProvider);
            CachingProvider clientBoundProvider = new CachingProvider<>(clientBoundFactory);
            UpdateHandlerFactory updateHandlerFactory = new UpdateHandlerFactory(sessionManagerProvider, storageProvider, clientBoundProvider);
            CachingProvider updateHandlerProvider = new CachingProvider<>(updateHandlerFactory);
            // The looper receives every task handler; the client-bound and update-handler
            // providers are held only in locals and reach the graph solely through this factory.
            ExtractorLooperFactory looperFactory = new ExtractorLooperFactory(sessionManagerProvider,
                    serviceClientProvider, extractChunkTaskHandlerProvider, sliceHandlerProvider,
                    packHandlerProvider, sessionHandlerProvider, clientHandlerProvider, updateHandlerProvider);
            extractorLooperProvider = new CachingProvider<>(looperFactory);
            ValueProvider markerSource = SingletonModules.MarkerModule.provider;
            Objects.requireNonNull(markerSource);
            markerProvider = !(markerSource instanceof CachingProvider) ? new CachingProvider<>(markerSource) : markerSource;
            ConstantProvider constantSource = Support.ConstantsModule.constantProvider;
            Objects.requireNonNull(constantSource);
            ValueProvider constantsProvider = (Object) constantSource instanceof CachingProvider ? constantSource : new CachingProvider<>(constantSource);
            ValueProvider<StateNotifier> notifierDelegate = stateNotifierProvider;
            StateNotifierFactory notifierFactory = new StateNotifierFactory(contextProvider, sessionManagerProvider,
                    extractorLooperProvider, serviceClientProvider, progressTrackerProvider, markerProvider,
                    defaultImplsProvider, executorProvider, constantsProvider);
            CachingProvider notifierProvider = new CachingProvider<>(notifierFactory);
            DelegateProvider notifierDelegateProvider = (DelegateProvider) notifierDelegate;
            // A placeholder may be filled only once; a second assignment throws instead of
            // silently replacing the delegate.
            if (notifierDelegateProvider.delegate != null) {
                throw new IllegalStateException();
            }
            notifierDelegateProvider.delegate = notifierProvider;
            ClientConnectionFactory connectionFactory = new ClientConnectionFactory(contextStringProvider, stateNotifierProvider, progressTrackerProvider,
                    contextProvider, versionProvider, executorProvider);
            CachingProvider connectionProvider = new CachingProvider<>(connectionFactory);
            // The real client depends on the connection, which depends on the notifier placeholder
            // filled just above, so this order must stay.
            ServiceClientFactory clientFactory = new ServiceClientFactory(contextProvider, stateRegistryProvider, connectionProvider);
            CachingProvider clientProvider = new CachingProvider<>(clientFactory);
            DelegateProvider clientDelegateProvider = (DelegateProvider) serviceClientProvider;
            // Same single-assignment check for the client placeholder.
            if (clientDelegateProvider.delegate != null) {
                throw new IllegalStateException();
            }
            clientDelegateProvider.delegate = clientProvider;
            ContextBoundFactory contextBoundFactory = new ContextBoundFactory(contextProvider);
            CachingProvider contextBoundProvider = new CachingProvider<>(contextBoundFactory);
            // The extraction delegate is built last, since it uses both filled placeholders and
            // the context-bound provider created just before it.
            ExtractionDelegateFactory delegateFactory = new ExtractionDelegateFactory(storageProvider, serviceClientProvider, stateNotifierProvider,
                    contextBoundProvider, sessionManagerProvider, progressTrackerProvider, markerProvider, executorProvider);
            extractionDelegateProvider = new CachingProvider<>(delegateFactory);
            DelegateContextFactory delegateContextFactory = new DelegateContextFactory(extractionDelegateProvider, contextProvider);
            new CachingProvider<>(delegateContextFactory);
        }

        @Override
        public final void inject(AssetPackExtractionService service) {
            Context context = module.context;
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
            service.read = context;
            service.IconCompatParcelizer = extractionDelegateProvider.get();
            service.RemoteActionCompatParcelizer = storageProvider.get();
        }
    }

    /**
     * Unzips one chunk of a slice. Chunks arrive in order, and every non-final chunk that parses
     * zip data ends by writing a slice checkpoint describing where the stream stopped: inside an
     * entry's data (status 1), inside a local file header (status 2) or inside the central
     * directory (status 3). The next chunk reads that checkpoint to resume, and the final chunk
     * writes a finished checkpoint instead.
     */
    public static final class ExtractChunkTaskHandler {
        private static final CoreSupport.Logging.Logger logger = new CoreSupport.Logging.Logger("ExtractChunkTaskHandler");
        /**
         * One 8192-byte buffer is reused for the gzip input and every copy, so overlapping
         * extractChunk calls on one instance would overwrite each other's data.
         */
        private final byte[] buffer = new byte[8192];
        private final AssetPackStorage storage;
        private final LazyValue<AssetPackServiceClient> itemDataProvider;
        private final LazyValue<StateNotifier> stateNotifier;
        private final ProgressTracker progressTracker;

        public ExtractChunkTaskHandler(AssetPackStorage storage, LazyValue<AssetPackServiceClient> itemDataProvider, LazyValue<StateNotifier> stateNotifier, ProgressTracker progressTracker) {
            this.storage = storage;
            this.itemDataProvider = itemDataProvider;
            this.stateNotifier = stateNotifier;
            this.progressTracker = progressTracker;
        }

        /**
         * Resolves a zip entry name inside the slice directory and rejects any name whose
         * canonical path leaves it, e.g. "../../x". The appended separator also rejects a sibling
         * such as "slice2" next to "slice" and the directory itself.
         */
        private static File entryFile(File sliceDir, String fileName, int sessionId) throws IOException {
            File file = new File(sliceDir, fileName);
            if (!file.getCanonicalPath().startsWith(sliceDir.getCanonicalPath() + File.separator)) {
                throw new ExtractionException(String.format("Zip entry %s is outside of the slice directory.", fileName), sessionId);
            }
            return file;
        }

        /**
         * Returns the unverified slice directory, creating it on first use; the mkdirs result is
         * not checked.
         */
        private File sliceDirectory(ExtractChunkTask task) {
            File file = this.storage.sliceUnverifiedFile(task.packName, task.appVersionCode, task.packVersion, task.sliceId);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }

        /**
         * Extracts one chunk and records resume state. Any IOException during parsing becomes
         * ExtractionException naming chunk, slice, pack and session. The chunk is reported to the
         * service only after extraction and checkpointing succeeded, and a status-3 task then
         * posts a progress update.
         */
        public final void extractChunk(ExtractChunkTask task) {
            Checkpoints.SliceCheckpointer checkpointer = new Checkpoints.SliceCheckpointer(this.storage, task.packName, task.appVersionCode, task.packVersion, task.sliceId);
            File metadataDir = this.storage.sliceMetadataDir(task.packName, task.appVersionCode, task.packVersion, task.sliceId);
            // The metadata directory must exist before the checkpointer writes checkpoint.dat,
            // slice metadata or the extension file.
            if (!metadataDir.exists()) {
                metadataDir.mkdirs();
            }
            try {
                InputStream stream = task.chunkStream;
                // Compression format 1 wraps the chunk in a gzip stream using the shared buffer's
                // size; any other value reads the bytes as they come.
                if (task.compressionFormat == 1) {
                    stream = new GZIPInputStream(stream, this.buffer.length);
                }
                try {
                    InputStream entryStream;
                    // Chunk 0 starts a new zip stream directly; any later chunk must pick up from
                    // the checkpoint.
                    if (task.chunkNumber > 0) {
                        // Resume from the state recorded after the previous chunk.
                        SliceCheckpoint checkpoint = checkpointer.readCheckpoint();
                        int previousChunk = checkpoint.previousChunk;
                        int chunkNumber = task.chunkNumber;
                        // Example: chunk 4 needs previousChunk 3; any other value means a chunk
                        // was skipped or repeated, and extraction stops before writing anything.
                        if (previousChunk != chunkNumber - 1) {
                            throw new ExtractionException(String.format("Trying to resume with chunk number %s when previously processed chunk was number %s.", Integer.valueOf(chunkNumber), Integer.valueOf(checkpoint.previousChunk)), task.sessionId);
                        }
                        int fileStatus = checkpoint.fileStatus;
                        // Status 1 reopens the file named in the checkpoint, seeks to fileOffset
                        // and copies at most remainingBytes from this chunk into it.
                        if (fileStatus == 1) {
                            logger.debug("Resuming zip entry from last chunk during file %s.", checkpoint.filePath);
                            File partialFile = new File(checkpoint.filePath);
                            if (!partialFile.exists()) {
                                throw new ExtractionException("Partial file specified in checkpoint does not exist. Corrupt directory.", task.sessionId);
                            }
                            // RandomAccessFile in "rw" mode keeps the existing bytes, unlike
                            // FileOutputStream, which would truncate the partial file.
                            RandomAccessFile output = new RandomAccessFile(partialFile, "rw");
                            long remaining = checkpoint.remainingBytes;
                            int toRead;
                            int bytesRead;
                            long length;
                            try {
                                output.seek(checkpoint.fileOffset);
                                do {
                                    // toRead is the smaller of remaining and the buffer size; e.g.
                                    // 20000 remaining bytes read as 8192, 8192 and 3616. Math.max
                                    // turns end-of-stream (-1) into 0, and a zero count ends the
                                    // loop.
                                    toRead = (int) Math.min(remaining, this.buffer.length);
                                    bytesRead = Math.max(stream.read(this.buffer, 0, toRead), 0);
                                    if (bytesRead > 0) {
                                        output.write(this.buffer, 0, bytesRead);
                                    }
                                    remaining -= (long) bytesRead;
                                } while (remaining > 0L && bytesRead > 0);
                                // The file length is taken before closing so a new checkpoint can
                                // record exactly where writing stopped.
                                length = output.length();
                            } finally {
                                output.close();
                            }
                            // A last read shorter than requested means this chunk ran out before
                            // the entry did, so the file is checkpointed again with the new
                            // remaining count and no zip parsing follows; otherwise the zip
                            // entries after it continue in the same stream.
                            if (bytesRead != toRead) {
                                logger.debug("Chunk has ended while resuming the previous chunks file content.");
                                checkpointer.writeFileCheckpoint(partialFile.getCanonicalPath(), length, remaining, task.chunkNumber);
                                entryStream = null;
                            } else {
                                entryStream = stream;
                            }
                        } else if (fileStatus == 2) {
                            logger.debug("Resuming zip entry from last chunk during local file header.");
                            File extensionFile = this.storage.sliceMetadataCheckpointExt(task.packName, task.appVersionCode, task.packVersion, task.sliceId);
                            if (!extensionFile.exists()) {
                                throw new ExtractionException("Checkpoint extension file not found.", task.sessionId);
                            }
                            FileInputStream headerStream = new FileInputStream(extensionFile);
                            entryStream = new SequenceInputStream(headerStream, stream);
                        } else {
                            // Only status 3 is left; it appends this chunk to the central
                            // directory metadata at fileOffset and parses no entries.
                            if (fileStatus != 3) {
                                throw new ExtractionException(String.format("Slice checkpoint file corrupt. Unexpected FileExtractionStatus %s.", Integer.valueOf(checkpoint.fileStatus)), task.sessionId);
                            }
                            logger.debug("Resuming central directory from last chunk.");
                            checkpointer.writeCentralDirectory(stream, checkpoint.fileOffset);
                            // The central directory may span at most one chunk boundary, so this
                            // branch must be handling the final chunk.
                            if (task.chunkNumber + 1 != task.chunkCount) {
                                throw new ExtractionException("Chunk has ended twice during central directory. This should not be possible with chunk sizes of 50MB.", task.sessionId);
                            }
                            entryStream = null;
                        }
                    } else {
                        entryStream = stream;
                    }
                    if (entryStream != null) {
                        // entryStream is non-null only for chunk 0, after a completed status-1
                        // resume, or for status 2.
                        ZipEntryStream entries = new ZipEntryStream(entryStream);
                        File sliceDir = sliceDirectory(task);
                        ZipEntryHeader header;
                        do {
                            header = entries.nextHeader();
                            // A partial header or the start of the central directory is dealt with
                            // after the loop; only complete local entries are handled here.
                            if (!header.isPartial && !entries.reachedCentralDirectory) {
                                // A type-0 entry whose name does not end in "/" is a regular file:
                                // its header goes to the slice metadata and its data to the slice
                                // directory. Directories and other entry types go into the
                                // metadata whole.
                                if (header.entryType == 0 && (header.fileName == null || !header.fileName.endsWith("/"))) {
                                    checkpointer.writeFileHeader(header.headerBytes);
                                    // The name is checked against the slice directory before any
                                    // file is created.
                                    File outputFile = entryFile(sliceDir, header.fileName, task.sessionId);
                                    outputFile.getParentFile().mkdirs();
                                    OutputStream output = new FileOutputStream(outputFile);
                                    try {
                                        // Copies until read returns a count of zero or less, which
                                        // ends this entry or this chunk.
                                        for (int bytesRead = entries.read(this.buffer); bytesRead > 0; bytesRead = entries.read(this.buffer)) {
                                            output.write(this.buffer, 0, bytesRead);
                                        }
                                    } finally {
                                        output.close();
                                    }
                                } else {
                                    checkpointer.writeMetadata(header.headerBytes, entries);
                                }
                            }
                        } while (!entries.reachedEnd && !entries.reachedCentralDirectory);
                        if (entries.reachedCentralDirectory) {
                            logger.debug("Writing central directory metadata.");
                            // Everything from the start of the central directory to the end of the
                            // stream goes into the metadata together with the header bytes already
                            // consumed.
                            checkpointer.writeMetadata(header.headerBytes, entryStream);
                        }
                        // Only non-final chunks need resume state; the final chunk gets the
                        // finished checkpoint after the stream is closed.
                        if (task.chunkNumber + 1 != task.chunkCount) {
                            // Status 2 checkpoint: records previousChunk and the metadata file
                            // counter, then replaces checkpoint_ext.dat with the incomplete header
                            // bytes so the next chunk can replay them.
                            if (header.isPartial) {
                                logger.debug("Writing slice checkpoint for partial local file header.");
                                byte[] headerBytes = header.headerBytes;
                                int chunkNumber = task.chunkNumber;
                                Properties properties = new Properties();
                                properties.put("fileStatus", "2");
                                properties.put("previousChunk", String.valueOf(chunkNumber));
                                properties.put("metadataFileCounter", String.valueOf(checkpointer.metadataFileCounter));
                                // Written directly, not through a checkpointer method, so the
                                // property keys here must match the ones readCheckpoint expects.
                                OutputStream checkpointOutput = new FileOutputStream(checkpointer.getCheckpointFile());
                                try {
                                    properties.store(checkpointOutput, null);
                                } catch (Throwable e) {
                                    try {
                                        checkpointOutput.close();
                                    } catch (Throwable closeError) {
                                        ((Support.Throwables) null).suppressor.addSuppressed(e, closeError);
                                    }
                                    throw e;
                                }
                                checkpointOutput.close();
                                File extensionFile = checkpointer.storage.sliceMetadataCheckpointExt(checkpointer.packName,
                                        checkpointer.appVersionCode, checkpointer.packVersion, checkpointer.sliceId);
                                if (extensionFile.exists()) {
                                    extensionFile.delete();
                                }
                                OutputStream extensionOutput = new FileOutputStream(extensionFile);
                                try {
                                    extensionOutput.write(headerBytes);
                                } catch (Throwable e) {
                                    try {
                                        extensionOutput.close();
                                    } catch (Throwable closeError) {
                                        ((Support.Throwables) null).suppressor.addSuppressed(e, closeError);
                                    }
                                    throw e;
                                }
                                extensionOutput.close();
                            } else if (entries.reachedCentralDirectory) {
                                logger.debug("Writing slice checkpoint for central directory.");
                                int chunkNumber = task.chunkNumber;
                                Properties properties = new Properties();
                                properties.put("fileStatus", "3");
                                properties.put("fileOffset", String.valueOf(checkpointer.getMetadataFile().length()));
                                properties.put("previousChunk", String.valueOf(chunkNumber));
                                properties.put("metadataFileCounter", String.valueOf(checkpointer.metadataFileCounter));
                                OutputStream checkpointOutput = new FileOutputStream(checkpointer.getCheckpointFile());
                                try {
                                    properties.store(checkpointOutput, null);
                                } catch (Throwable e) {
                                    try {
                                        checkpointOutput.close();
                                    } catch (Throwable closeError) {
                                        ((Support.Throwables) null).suppressor.addSuppressed(e, closeError);
                                    }
                                    throw e;
                                }
                                checkpointOutput.close();
                            } else {
                                File partialFile;
                                long length;
                                // For a regular file the bytes written so far are fileSize minus
                                // remainingBytes; e.g. fileSize 100000 and 30000 remaining means
                                // the file must be 70000 bytes long, or extraction fails as
                                // inconsistent.
                                if (header.entryType == 0) {
                                    logger.debug("Writing slice checkpoint for partial file.");
                                    partialFile = entryFile(sliceDirectory(task), header.fileName, task.sessionId);
                                    length = header.fileSize - entries.remainingBytes;
                                    if (partialFile.length() != length) {
                                        throw new ExtractionException("Partial file is of unexpected size.");
                                    }
                                } else {
                                    logger.debug("Writing slice checkpoint for partial unextractable file.");
                                    // Data of non-extractable entries goes to the metadata file,
                                    // so that file's current length serves as the resume offset.
                                    partialFile = checkpointer.getMetadataFile();
                                    length = partialFile.length();
                                }
                                // Records path, offset, remaining bytes and chunk number as a
                                // status-1 checkpoint for the next chunk.
                                checkpointer.writeFileCheckpoint(partialFile.getCanonicalPath(), length, entries.remainingBytes, task.chunkNumber);
                            }
                        }
                    }
                } catch (Throwable e) {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                        ((Support.Throwables) null).suppressor.addSuppressed(e, closeError);
                    }
                    throw e;
                }
                // Closing the gzip wrapper also closes the chunk stream it wraps.
                stream.close();
            } catch (IOException e) {
                logger.error("IOException during extraction %s.", new Object[]{e.getMessage()});
                Object[] args = {task.chunkNumber, task.sliceId, task.packName, task.sessionId};
                throw new ExtractionException(String.format("Error extracting chunk %s of slice %s of pack %s of session %s.", args), e, task.sessionId);
            }
            // Only the last chunk, where chunkNumber + 1 equals chunkCount, marks the slice
            // finished; failing to write that mark is fatal for the session.
            if (task.chunkNumber + 1 == task.chunkCount) {
                try {
                    checkpointer.writeFinishedCheckpoint(task.chunkNumber);
                } catch (IOException e) {
                    logger.error("Writing extraction finished checkpoint failed with %s.", new Object[]{e.getMessage()});
                    throw new ExtractionException("Writing extraction finished checkpoint failed.", e, task.sessionId);
                }
            }
            logger.info("Extraction finished for chunk %s of slice %s of pack %s of session %s.", task.chunkNumber, task.sliceId, task.packName, task.sessionId);
            // Reached only after extraction and any checkpoint succeeded, so a chunk that threw is
            // never reported as transferred.
            this.itemDataProvider.get().notifyChunkTransferred(task.sessionId, task.packName, task.sliceId, task.chunkNumber);
            try {
                // Closing again is harmless, and a failure here is only logged because the chunk
                // is already processed.
                task.chunkStream.close();
            } catch (IOException e) {
                logger.warn("Could not close file for chunk %s of slice %s of pack %s.", task.chunkNumber, task.sliceId, task.packName);
            }
            // For status 3 tasks, progress comes from chunk counts and is posted on the notifier's
            // handler; e.g. chunk 1 of 4 gives 0.5, sent as 50 together with totalBytes for both
            // byte fields.
            if (task.status == 3) {
                StateNotifier notifier = this.stateNotifier.get();
                String packName = task.packName;
                long totalBytes = task.totalBytes;
                double progress = this.progressTracker.updateProgress(packName, task);
                PackStateUpdate update = new PackStateUpdate(packName, 3, 0, totalBytes, totalBytes, (int) Math.rint(progress * 100.0));
                notifier.handler.post(new StateUpdates.DeliverStateTask(notifier, update));
            }
        }
    }

    /**
     * Holds the session manager and one handler for each task kind, plus a running flag that
     * starts false.
     */
    public static final class ExtractorLooper {
        public static final CoreSupport.Logging.Logger logger = new CoreSupport.Logging.Logger("ExtractorLooper");
        private final Sessions.SessionManager sessionManager;
        public final LazyValue<AssetPackServiceClient> serviceClient;
        public final ExtractChunkTaskHandler extractChunkTaskHandler;
        public final SliceTaskHandlers.SliceHandler sliceHandler;
        public final PackTaskHandlers.PackHandler packHandler;
        public final SessionTaskHandlers.SessionHandler sessionHandler;
        public final ClientTaskHandlers.ClientHandler clientHandler;
        public final UpdateTaskHandlers.UpdateHandler updateHandler;
        public final AtomicBoolean running = new AtomicBoolean(false);

        public ExtractorLooper(Sessions.SessionManager sessionManager, LazyValue<AssetPackServiceClient> serviceClient, ExtractChunkTaskHandler extractChunkTaskHandler, SliceTaskHandlers.SliceHandler sliceHandler, PackTaskHandlers.PackHandler packHandler, SessionTaskHandlers.SessionHandler sessionHandler, ClientTaskHandlers.ClientHandler clientHandler, UpdateTaskHandlers.UpdateHandler updateHandler) {
            this.sessionManager = sessionManager;
            this.serviceClient = serviceClient;
            this.extractChunkTaskHandler = extractChunkTaskHandler;
            this.sliceHandler = sliceHandler;
            this.packHandler = packHandler;
            this.sessionHandler = sessionHandler;
            this.clientHandler = clientHandler;
            this.updateHandler = updateHandler;
        }

        /**
         * Marks the session as failed and then cleans it up, each in its own transaction. If
         * either throws ExtractionException, the message logged is that of the original exception
         * passed in, and a failure in the first step skips the cleanup.
         */
        public void onError(int sessionId, Exception exception) {
            try {
                this.sessionManager.runInTransaction(new SessionErrorOperation(this.sessionManager, sessionId));
                this.sessionManager.runInTransaction(new SessionCleanupOperation(this.sessionManager, sessionId));
            } catch (ExtractionException e) {
                logger.error("Error during error handling: %s", new Object[]{exception.getMessage()});
            }
        }
    }

    /**
     * Stores per-pack progress as a fraction from 0 to 1, guarded by this object's monitor;
     * SessionUpdateOperation also locks the tracker directly when it resets a pack.
     */
    public static final class ProgressTracker {
        public final Map<String, Double> progressByPack = new HashMap<>();

        /**
         * Casts the task to ExtractChunkTask, so any other task kind throws ClassCastException.
         * Progress is (chunkNumber + 1) / chunkCount in double arithmetic: chunk 2 of 5 gives 0.6,
         * and a chunkCount of 0 gives infinity instead of an exception.
         */
        final double updateProgress(String packName, ExtractorTasks.SessionTask task) {
            double progress;
            synchronized (this) {
                progress = (((ExtractChunkTask) task).chunkNumber + 1.0) / ((ExtractChunkTask) task).chunkCount;
                this.progressByPack.put(packName, progress);
            }
            return progress;
        }

        /**
         * Resets to 0.0 instead of removing the key, so getProgress returns 0.0 for the pack
         * either way.
         */
        public final void reset(String packName) {
            synchronized (this) {
                this.progressByPack.put(packName, 0.0);
            }
        }

        /**
         * Unknown packs read as 0.0.
         */
        public final double getProgress(String packName) {
            synchronized (this) {
                Double progress = this.progressByPack.get(packName);
                if (progress != null) {
                    return progress.doubleValue();
                }
            }
            return 0.0;
        }
    }

    /**
     * Applies a status bundle to the session manager's map, either updating a known session or
     * creating a new one. It returns FALSE only for a session id of 0, otherwise TRUE.
     */
    public static final class SessionUpdateOperation implements SessionOperation {
        private final Sessions.SessionManager sessionManager;
        private final Bundle bundle;

        public SessionUpdateOperation(Sessions.SessionManager sessionManager, Bundle bundle) {
            this.sessionManager = sessionManager;
            this.bundle = bundle;
        }

        @Override
        public final Object execute() {
            Sessions.SessionManager manager = this.sessionManager;
            Bundle bundle = this.bundle;
            // Bundle.getInt returns 0 for a missing key, so a bundle without session_id is handled
            // like id 0.
            int sessionId = bundle.getInt("session_id");
            if (sessionId == 0) {
                return Boolean.FALSE;
            }
            Map<Integer, SessionRecords.Session> sessions = manager.sessions;
            Integer key = sessionId;
            boolean containsKey = sessions.containsKey(key);
            if (containsKey) {
                SessionRecords.Session session = manager.getSession(sessionId);
                int status = bundle.getInt(BundleKeys.forPack("status", session.packState.packName));
                // A stale update is dropped and the service is notified again based on the
                // session's existing status: 4 calls notifyModuleCompleted, 5 notifySessionFailed
                // and 6 removePacks; other values trigger nothing.
                if (StatusUtils.isStaleTransition(session.packState.status, status)) {
                    Sessions.SessionManager.logger.debug("Found stale update for session %s with status %d.", key, session.packState.status);
                    PackState state = session.packState;
                    String packName = state.packName;
                    int previousStatus = state.status;
                    if (previousStatus == 4) {
                        manager.serviceClient.get().notifyModuleCompleted(sessionId, packName);
                    } else if (previousStatus == 5) {
                        manager.serviceClient.get().notifySessionFailed(sessionId);
                    } else if (previousStatus == 6) {
                        manager.serviceClient.get().removePacks(Arrays.asList(new String[]{packName}));
                    }
                } else {
                    // Statuses 4, 5 and 6 clean up the session and reset its pack's progress to 0;
                    // any other status only marks chunks whose intent is present and carries data.
                    session.packState.status = status;
                    if (status == 5 || status == 6 || status == 4) {
                        // Runs cleanup as a nested transaction on the same manager.
                        manager.runInTransaction(new SessionCleanupOperation(manager, sessionId));
                        ProgressTracker tracker = manager.progressTracker;
                        String packName = session.packState.packName;
                        synchronized (tracker) {
                            tracker.progressByPack.put(packName, 0.0);
                        }
                    } else {
                        List<SliceState> slices = session.packState.slices;
                        int size = slices.size();
                        for (int sliceIndex = 0; sliceIndex < size; sliceIndex++) {
                            SliceState slice = slices.get(sliceIndex);
                            List chunkIntents = bundle.getParcelableArrayList(BundleKeys.forSlice("chunk_intents", session.packState.packName, slice.sliceId));
                            if (chunkIntents != null) {
                                for (int chunkIndex = 0; chunkIndex < chunkIntents.size(); chunkIndex++) {
                                    if (chunkIntents.get(chunkIndex) != null && ((Intent) chunkIntents.get(chunkIndex)).getData() != null) {
                                        // The chunk index comes from the bundle's list, so a list
                                        // longer than slice.chunks makes get throw
                                        // IndexOutOfBoundsException.
                                        slice.chunks.get(chunkIndex).isAvailable = true;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // For an unknown session the whole pack state is built from the bundle; a missing
                // slice_ids list yields a pack with no slices.
                boolean hasIntent = false;
                String packName = Sessions.SessionManager.getPackName(bundle);
                long packVersion = bundle.getLong(BundleKeys.forPack("pack_version", packName));
                int status = bundle.getInt(BundleKeys.forPack("status", packName));
                long totalBytesToDownload = bundle.getLong(BundleKeys.forPack("total_bytes_to_download", packName));
                List<String> sliceIds = bundle.getStringArrayList(BundleKeys.forPack("slice_ids", packName));
                List<SliceState> slices = new ArrayList<>();
                for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
                    List chunkIntents = bundle.getParcelableArrayList(BundleKeys.forSlice("chunk_intents", packName, sliceId));
                    List<ChunkState> chunks = new ArrayList<>();
                    if (chunkIntents == null) {
                        chunkIntents = Collections.emptyList();
                    }
                    // Here a chunk counts as available when its intent is non-null; unlike the
                    // update branch, getData() is not checked.
                    for (Intent intent : (List<Intent>) chunkIntents) {
                        if (intent != null) {
                            hasIntent = true;
                        }
                        chunks.add(new ChunkState(hasIntent));
                        // hasIntent is reset after each chunk so one present intent does not mark
                        // the chunks after it.
                        hasIntent = false;
                    }
                    String hash = bundle.getString(BundleKeys.forSlice("uncompressed_hash_sha256", packName, sliceId));
                    long uncompressedSize = bundle.getLong(BundleKeys.forSlice("uncompressed_size", packName, sliceId));
                    int patchFormat = bundle.getInt(BundleKeys.forSlice("patch_format", packName, sliceId), 0);
                    // A non-zero patch format forces compression format 0; otherwise
                    // compression_format is read from the bundle, defaulting to 0.
                    slices.add(patchFormat != 0
                            ? new SliceState(sliceId, hash, uncompressedSize, chunks, 0, patchFormat)
                            : new SliceState(sliceId, hash, uncompressedSize, chunks,
                                    bundle.getInt(BundleKeys.forSlice("compression_format", packName, sliceId), 0), 0));
                    hasIntent = false;
                }
                PackState state = new PackState(packName, packVersion, status, totalBytesToDownload, slices);
                // A missing app_version_code reads as 0 because of getInt's default.
                SessionRecords.Session session = new SessionRecords.Session(sessionId, bundle.getInt("app_version_code"), state);
                manager.sessions.put(sessionId, session);
            }
            return Boolean.TRUE;
        }
    }

    /**
     * Decides whether a status bundle should be applied: TRUE for id 0 or an unknown session,
     * FALSE when the stored status is 6 or the update is stale.
     */
    public static final class SessionUpdateCheck implements SessionOperation {
        private final Sessions.SessionManager sessionManager;
        private final Bundle bundle;

        public SessionUpdateCheck(Sessions.SessionManager sessionManager, Bundle bundle) {
            this.sessionManager = sessionManager;
            this.bundle = bundle;
        }

        @Override
        public final Object execute() {
            Sessions.SessionManager manager = this.sessionManager;
            Bundle bundle = this.bundle;
            int sessionId = bundle.getInt("session_id");
            Boolean accepted = Boolean.TRUE;
            if (sessionId == 0) {
                return accepted;
            }
            Map<Integer, SessionRecords.Session> sessions = manager.sessions;
            Integer key = sessionId;
            if (!sessions.containsKey(key)) {
                return accepted;
            }
            SessionRecords.Session session = manager.sessions.get(key);
            boolean shouldApply;
            // Status 6 rejects every further update for that session, whatever status the bundle
            // carries.
            if (session.packState.status == 6) {
                shouldApply = false;
            } else {
                int status = bundle.getInt(BundleKeys.forPack("status", Sessions.SessionManager.getPackName(bundle)));
                shouldApply = !StatusUtils.isStaleTransition(session.packState.status, status);
            }
            return shouldApply;
        }
    }

    // Attribute sets of styleable resources and the attribute indices into them.
    public static final class StyleableAttrs {
        public static final int INDEX_THREE_FIRST;
        public static final int INDEX_ZERO_FIRST;
        public static final int INDEX_ONE_FIRST;
        public static final int INDEX_ZERO_SECOND;
        public static final int INDEX_ONE_SECOND;
        public static final int INDEX_ZERO_THIRD;
        public static final int INDEX_THREE_SECOND;
        public static final int INDEX_FIVE_FIRST;
        public static final int INDEX_FOUR_FIRST;
        public static final int INDEX_TWO_FIRST;
        public static final int INDEX_TWO_SECOND;
        public static final int INDEX_FOUR_SECOND;
        public static final int INDEX_SIX;
        public static final int INDEX_FIVE_SECOND;
        public static final int INDEX_ONE_THIRD;
        public static final int INDEX_THREE_THIRD;
        public static final int INDEX_ZERO_FOURTH;
        public static final int INDEX_FOUR_THIRD;
        public static final int INDEX_TWO_THIRD;
        public static final int INDEX_ONE_FOURTH;
        public static final int[] FIVE_ATTRS;
        public static final int[] SINGLE_ATTR;
        public static final int[] TWO_ATTRS;
        public static final int[] SEVEN_ATTRS;
        public static final int[] SIX_ATTRS;

        static {
            // Each constant is a position within one of the arrays below; INDEX_SIX, for example,
            // fits only SEVEN_ATTRS, whose positions run from 0 to 6.
            INDEX_THREE_FIRST = 3;
            INDEX_ZERO_FIRST = 0;
            INDEX_ONE_FIRST = 1;
            INDEX_ZERO_SECOND = 0;
            INDEX_ONE_SECOND = 1;
            INDEX_ZERO_THIRD = 0;
            INDEX_THREE_SECOND = 3;
            INDEX_FIVE_FIRST = 5;
            INDEX_FOUR_FIRST = 4;
            INDEX_TWO_FIRST = 2;
            INDEX_TWO_SECOND = 2;
            INDEX_FOUR_SECOND = 4;
            INDEX_SIX = 6;
            INDEX_FIVE_SECOND = 5;
            INDEX_ONE_THIRD = 1;
            INDEX_THREE_THIRD = 3;
            INDEX_ZERO_FOURTH = 0;
            INDEX_FOUR_THIRD = 4;
            INDEX_TWO_THIRD = 2;
            INDEX_ONE_FOURTH = 1;
            // Element order gives each index constant its meaning, so reordering or inserting an
            // element changes what every later index refers to.
            FIVE_ATTRS = new int[]{2130968576, 2130968881, 2130968916, 2130969169, 2130969171};
            SINGLE_ATTR = new int[]{2130969170};
            TWO_ATTRS = new int[]{2130968913, 2130968914};
            SEVEN_ATTRS = new int[]{2130968733, 2130968734, 2130968735, 2130968736, 2130969009, 2130969040, 2130969207};
            SIX_ATTRS = new int[]{16842901, 16842904, 16843087, 2130969045, 2130969338, 2130969483};
        }
    }
}
