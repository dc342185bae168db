/*
 * Groups several nested helpers under one abstract serializable base: a document-picker contract
 * with its launcher, a request handler that runs API calls and routes their errors to view-model
 * state, a provider of lazily built Retrofit clients, a single-choice list adapter for
 * MaterialDialog, and a session-deleting adapter with UI helpers. A network call starts in
 * RequestHandler.safeApiCall, which shows loading on the main dispatcher and runs the block on the
 * io dispatcher. It then turns nonzero response codes into exceptions, maps them through
 * handleError into posted errors, and hides loading in a finally block. The Retrofit instances are
 * cached in mutable object fields, so the first build fixes their base URL and client until a
 * field is reset to null.
 */
package o

import android.app.Activity
import app.TaskState
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getItemSelector
import com.afollestad.materialdialogs.utils.MDUtil
import com.melmevik.basemodel.project_base.base.activities.BaseActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.melmevik.basemodel.project_base.common_models.TokenAuthenticator
import com.melmevik.basemodel.project_base.utils.network.CFCException
import com.melmevik.basemodel.project_base.utils.network.CFCExceptionWithData
import com.melmevik.basemodel.project_base.utils.network.CFCInvalidAccessRequestException
import com.melmevik.basemodel.project_base.utils.network.ConnectivityInterceptor
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.CoroutineContext

abstract class BaseGmsClient: Serializable {
    /**
     * Each subclass supplies its own duplicate; the base declares no state of its own to copy.
     */
    abstract fun copy(): BaseGmsClient

    /**
     * Host contract for the document picker: SignOutCallbacks registers against hostFragment() and
     * passes every picker result to onFileSelected, null when nothing was picked.
     */
    interface BaseOnConnectionFailedListener {
        fun hostFragment(): Fragment
        fun onFileSelected(uri: Uri?)
    }

    class ConnectionProgressReportCallbacks(var write: Boolean) {

        companion object {
            /**
             * Observes through the fragment's view lifecycle owner rather than the fragment, so
             * delivery stops when the view is destroyed and a recreated view needs a new call;
             * viewLifecycleOwner throws when the fragment has no view, so call this only between
             * onCreateView and onDestroyView.
             */
            fun <T> observeOnViewLifecycle(data: LiveData<T>, fragment: Fragment, block: (T) -> Unit) {
                data.observe(fragment.viewLifecycleOwner) { block(it) }
            }
        }
    }

    class SignOutCallbacks(private val listener: BaseOnConnectionFailedListener) {

        /**
         * Registration happens in the property initializer, so this object must be built while the
         * host fragment may still register for results (before it passes onCreate), or
         * registerForActivityResult throws; launch it with a BaseConnectionCallbacks holding the
         * MIME filter.
         */
        val launcher: ActivityResultLauncher<BaseConnectionCallbacks> =
            listener.hostFragment().registerForActivityResult(OpenDocumentContract(), object :
                ActivityResultCallback<Uri?> {
                override fun onActivityResult(result: Uri?) {
                    listener.onFileSelected(result)
                }
            })
    }

    class OpenDocumentContract : ActivityResultContract<BaseConnectionCallbacks, Uri?>() {
        override fun createIntent(context: Context, input: BaseConnectionCallbacks): Intent {
            return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                if (input.fileMimeTypes.isNotEmpty())
                    putExtra(Intent.EXTRA_MIME_TYPES, input.fileMimeTypes)
                setTypeAndNormalize("*/*")
            }
        }

        /**
         * A cancelled picker or a missing intent both yield null, so onFileSelected must treat
         * null as nothing chosen; otherwise the chosen document's Uri comes from intent.data.
         */
        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Uri? =
            if (resultCode != Activity.RESULT_OK || intent == null) {
                null
            } else {
                intent.data
            }
    }

    /**
     * equals and hashCode compare the array contents instead of its identity, so two instances
     * built from equal arrays compare equal and hash alike, which an array field in a plain class
     * would not give.
     */
    class BaseConnectionCallbacks(
        val fileMimeTypes: Array<String>
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as BaseConnectionCallbacks
            if (!fileMimeTypes.contentEquals(other.fileMimeTypes)) return false

            return true
        }

        override fun hashCode(): Int {
            return fileMimeTypes.contentHashCode()
        }

        override fun toString(): String {
            return "SelectFileParams(fileMimeTypes=${fileMimeTypes.contentToString()})"
        }
    }

    /**
     * Per-request settings read by safeApiCall: which request is loading and where its errors go.
     * The primary constructor is private, so callers use one of the two secondary constructors:
     * the first keys errors by requestCode, the second by a RequestErrorHolder.
     */
    open class RequestHandler private constructor(val viewModel: BaseViewModel) {

        var requestCode: Int? = null
        protected var suppressGlobalErrorMessage: Boolean = false
        protected var handleErrorLocally: Boolean = false
        var loadingMessage: ResourceText? = null
        var dataHolder: RequestErrorHolder? = null

        constructor(
            viewModel: BaseViewModel,
            requestCode: Int?,
            suppressGlobalErrorMessage: Boolean = false,
            handleErrorLocally: Boolean = false,
            loadingMessage: ResourceText? = null
        ) : this(viewModel) {
            this.requestCode = requestCode
            this.suppressGlobalErrorMessage = suppressGlobalErrorMessage
            this.handleErrorLocally = handleErrorLocally
            this.loadingMessage = loadingMessage
        }

        /**
         * The suppressGlobalErrorMessage and handleErrorLocally arguments are not used: local
         * handling is forced on and suppression forced off. requestCode stays null here, so
         * postError takes the holder path for this handler.
         */
        constructor(
            viewModel: BaseViewModel,
            dataHolder: RequestErrorHolder?,
            suppressGlobalErrorMessage: Boolean,
            handleErrorLocally: Boolean,
            loadingMessage: ResourceText?
        ) : this(viewModel) {
            // errors of this handler always go to the data holder
            this.handleErrorLocally = true
            this.dataHolder = dataHolder
            this.suppressGlobalErrorMessage = false
            this.loadingMessage = loadingMessage
        }

        /**
         * Returns whether the error was turned into UI feedback: false for cancellation and for
         * unrecognised errors while suppression is set, true otherwise, including the 401 and
         * invalid-access branches, which may post nothing. safeApiCall reads the result only for
         * exceptions outside the CFC types.
         */
        protected fun handleError(error: Throwable): Boolean {
            // Firebase's configuration is not part of this tree: without a Firebase app, or where its Crashlytics
            // component is not registered, the error is not reported
            val crashlytics = if (FirebaseApp.getApps(app.PreferencesProvider.context()).isEmpty()) null else FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            // Reporting comes before the cancellation check, so cancelled coroutines are recorded
            // as well.
            crashlytics?.log("network Exception")
            crashlytics?.recordException(error)
            // Cancellation is not shown as an error: nothing is posted, and returning false makes
            // safeApiCall return Failure(e) with the exception.
            if (error is CancellationException) return false
            // Branch order matters: SocketTimeoutException, UnknownHostException,
            // ConnectException, SSLException and SocketException are all IOException subclasses,
            // so they must be tested before the generic IOException branch or they would get its
            // message instead.
            when {
                error is SocketTimeoutException -> {
                    ResourceText(2131820695)
                        .apply { postError(this, ErrorInfo.timeout()) }
                }
                // A 401 is acted on only when TokenStore.authFailed is set: a server error during
                // refresh posts an error, any other refresh failure sends the user to login, and a
                // 401 without authFailed posts nothing but still counts as handled.
                error is HttpException && error.code() == 401 -> {
                    if (TokenStore.authFailed) {
                        //refresh failed
                        if (TokenStore.serverError) {
                            AppLogger.logDebug("refresh fail showing error FS dialog")
                            ResourceText(2131820695)
                                .apply { postError(this, ErrorInfo.of(this)) }
                        } else {
                            AppLogger.logDebug("refresh fail navigating to login")
                            viewModel.navigateToLogin.update(true)
                        }
                    }
                }
                error is ConnectivityInterceptor.NoConnectivityException || error is UnknownHostException
                        || error is ConnectException || error is SSLException || error is SocketException -> {
                    ResourceText(2131820702)
                        .apply { postError(this, ErrorInfo.noConnection()) }

                }
                error is JsonSyntaxException -> {
                    ResourceText(2131820709)
                        .apply { postError(this, ErrorInfo.of(this)) }

                }
                error is IOException -> {
                    ResourceText(2131820711)
                        .apply { postError(this, ErrorInfo.of(this)) }

                }
                // The server's message becomes the shown text; a null message posts nothing but
                // still returns true.
                error is CFCException -> {
                    error.message?.let {
                        ResourceText(it)
                            .apply { postError(this, ErrorInfo.of(this)) }
                    }

                }
                error is CFCExceptionWithData -> {
                    error.message?.let {
                        ResourceText(it)
                            .apply { postError(this, ErrorInfo.of(this)) }
                    }

                }
                // Invalid-access errors (code 601 from safeApiCall) post nothing and still count
                // as handled.
                error is CFCInvalidAccessRequestException -> {

                }
                else -> {
                    // Only unrecognised errors honour suppressGlobalErrorMessage; every typed
                    // branch above posts regardless of it.
                    if (suppressGlobalErrorMessage) return false
                    ResourceText(2131820712)
                        .apply { postError(this, ErrorInfo.of(this)) }

                }
            }

            return true

        }

        /**
         * Chooses one destination in priority order: while the view model's load state is STARTING
         * the error becomes a full-screen error; else, with local handling, a requestCode posts
         * (code, text) to requestError and a holder receives the text and goes to onRequestError;
         * otherwise a global message. With local handling but neither a code nor a holder, the
         * error is dropped.
         */
        private fun postError(error: ResourceText, exceptionHandler: ErrorInfo) {
            if (viewModel.loadState == TaskState.STARTING)
                viewModel.fullScreenError.update(exceptionHandler)
            else if (handleErrorLocally) {
                val code = requestCode
                val holder = dataHolder
                if (code != null) {
                    viewModel.requestError.update(Pair(code, error))
                } else {
                    // The holder is filled before onRequestError runs, so the view model sees the
                    // message already stored in it.
                    holder?.read(error)
                    holder?.let {
                        viewModel.onRequestError(it)
                    }
                }

            }
            else
                viewModel.showMessage(error)
        }

        companion object {
            /**
             * The block must return an ApiResponse or an Array of them; any other value, null
             * included, fails its cast, and that exception reaches the catch as an unrecognised
             * error.
             */
            suspend fun safeApiCall(
                handler: RequestHandler,
                block: suspend () -> Any?,
                dispatchers: AppContext
            ): ResponseState<*> {
                // Runs on the main dispatcher so showLoading, hideLoading and every error post
                // touch view-model state from the main thread; only the block and the response
                // checks move to io.
                return withContext(dispatchers.main) {
                    val result: ResponseState<*> = try {
                        handler.viewModel.showLoading(handler.requestCode, handler.dataHolder, handler.loadingMessage)
                        withContext(dispatchers.io) {
                            val response = block()
                            // a call may return a single response or an array of them
                            val responses: Array<ApiResponse<*>> = if (response is Array<*>) {
                                response.map { it as ApiResponse<*> }.toTypedArray()
                            } else {
                                arrayOf(response as ApiResponse<*>)
                            }
                            for (apiResponse in responses) {
                                // Checks per response, in order: data with a nonzero code, then
                                // 601, then any other nonzero code; code 0 passes. E.g. code 601
                                // with data set throws CFCExceptionWithData, not the
                                // invalid-access exception, and the first failing response in an
                                // array ends the loop.
                                if (apiResponse.data != null && apiResponse.code != 0) {
                                    throw CFCExceptionWithData(
                                        apiResponse.message,
                                        apiResponse.code,
                                        apiResponse.data
                                    )
                                }
                                if (apiResponse.code == 601) {
                                    throw CFCInvalidAccessRequestException(
                                        apiResponse.message,
                                        apiResponse.code
                                    )
                                }
                                if (apiResponse.code != 0) {
                                    throw CFCException(
                                        apiResponse.message,
                                        apiResponse.code
                                    )
                                }
                            }
                            // Success wraps the block's raw result, which is the array itself for
                            // a multi-response call.
                            Success(response)
                        } as ResponseState<*>
                    } catch (e: Throwable) {
                        // handleError runs before the result is built, so any error message is
                        // already posted when the caller receives the Failure.
                        val handled = handler.handleError(e)
                        // CFC exceptions keep their server code; other exceptions are returned
                        // only when handleError did not handle them, e.g. a timeout gives
                        // Failure(null) while a cancellation gives Failure(e).
                        when (e) {
                            is CFCExceptionWithData -> FailureWithData(e, e.code, e.data)
                            is CFCException -> Failure(e, e.code)
                            is CFCInvalidAccessRequestException -> Failure(e, e.code)
                            else -> if (handled) Failure(null) else Failure(e)
                        }
                    } finally {
                        // hideLoading receives the same three values as showLoading, so the view
                        // model can pair them; it also runs when the block or showLoading throws.
                        handler.viewModel.hideLoading(handler.requestCode, handler.dataHolder, handler.loadingMessage)
                    }
                    result
                }
            }
        }

    }

    /**
     * Lazily builds two cached Retrofit instances with the same Gson converter, authenticator and
     * interceptor chain but different timeouts: defaultRetrofit for ordinary calls and scmWrite
     * for uploads. Setting either field to null makes the next call build it again.
     */
    object RetrofitProvider {

        var defaultRetrofitInstance: Retrofit? = null

        var uploadRetrofitInstance: Retrofit? = null

        /**
         * The backend's address when the system property api.base.url gives one (the server
         * replacement on this machine, over plain HTTP: no pinning); otherwise the app's own.
         */
        private val localBaseUrl: String?
            get() = System.getProperty("api.base.url")

        private fun read(): Gson {
            return GsonBuilder().create()
        }

        private fun connectivityInterceptor(): Interceptor {
            return ConnectivityInterceptor()
        }

        /**
         * Builds the upload instance on first use only; later calls return the cached one even if
         * the base URL property has changed since.
         */
        fun scmWrite(): Retrofit {
            if (uploadRetrofitInstance == null) {
                val builder = Retrofit.Builder()
                val gson = read()
                Objects.requireNonNull(gson, "gson == null")
                builder.addConverterFactory(Objects.requireNonNull(GsonConverterFactory.create(gson), "factory == null"))
                // toHttpUrl throws IllegalArgumentException for a malformed URL, and Retrofit
                // rejects a base URL whose path does not end in a slash.
                val baseUrl = (localBaseUrl ?: read((ViewConfiguration.getFadingEdgeLength() shr 16) + 1, charArrayOf())).intern()
                Objects.requireNonNull(baseUrl, "baseUrl == null")
                val client = builder.baseUrl(baseUrl.toHttpUrl())
                // OkHttpClient implements Call.Factory, so the cast succeeds and these checks fail
                // only on a null client.
                client.callFactory(Objects.requireNonNull(
                    Objects.requireNonNull(uploadClient(), "client == null") as Call.Factory,
                    "factory == null"
                ))
                uploadRetrofitInstance = client.build()
            }
            return uploadRetrofitInstance!!
        }

        /**
         * Same build steps as scmWrite, with the default client and its own base URL; the early
         * return keeps the first instance for later calls.
         */
        fun defaultRetrofit(): Retrofit {
            if (defaultRetrofitInstance != null)
                return defaultRetrofitInstance!!
            val builder = Retrofit.Builder()
            val gson = read()
            Objects.requireNonNull(gson, "gson == null")
            builder.addConverterFactory(Objects.requireNonNull(GsonConverterFactory.create(gson), "factory == null"))
            val baseUrl = (localBaseUrl ?: read(1 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), charArrayOf())).intern()
            Objects.requireNonNull(baseUrl, "baseUrl == null")
            val client = builder.baseUrl(baseUrl.toHttpUrl())
            client.callFactory(Objects.requireNonNull(
                Objects.requireNonNull(defaultClient(), "client == null") as Call.Factory,
                "factory == null"
            ))
            defaultRetrofitInstance = client.build()
            return defaultRetrofitInstance!!
        }


        /*
        * OkHttpClient with timeout 10 minutes
        * */
        private fun uploadClient(): OkHttpClient {
            // Ten-minute connect, read and write timeouts. Interceptors run in the order added, so
            // the connectivity check runs before the auth header is attached and the Api-Access
            // header is set last; pinning is applied only when no local base URL is set.
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(10L, TimeUnit.MINUTES)

            builder.readTimeout(10L, TimeUnit.MINUTES)

            builder.writeTimeout(10L, TimeUnit.MINUTES)

            // OkHttp calls the authenticator on 401 responses; a 401 that gets through it reaches
            // the caller and then handleError.
            builder.authenticator(TokenAuthenticator())
            builder.addInterceptor(connectivityInterceptor())
            builder.addInterceptor(AuthHeaderInterceptor())
            if (localBaseUrl == null) read(builder)
            builder.addInterceptor(UploadApiAccessInterceptor())

            return builder.build()
        }



        /**
         * Rebuilds the URL unchanged and sets Api-Access with header(), which replaces any
         * existing value of that name; it does the same as ApiAccessInterceptor.
         */
        class UploadApiAccessInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {

                var newRequest = chain.request()
                val url =
                    newRequest.url.newBuilder().build()
                newRequest = newRequest.newBuilder()
                    .url(url)
                    .header("Api-Access", "application/mobile")
                    .build()
                return chain.proceed(newRequest)
            }
        }



        /**
         * Adds the host pin and, when an application context is available, swaps in a socket
         * factory that trusts only the bundled raw certificate; without a context only the pinner
         * applies. read(builder) performs the same steps for the upload client.
         */
        private fun applyPinning(
            builder: OkHttpClient.Builder,
        ) {
            builder.certificatePinner(certificatePinner())
            val context = sslContext()
            if (context != null) {
                builder.sslSocketFactory(
                    context.socketFactory,
                    trustManager()
                )
            }
        }



        /*
        * OkHttpClient used for general retrofit
        * */
        private fun defaultClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            // The write timeout is not set here, so OkHttp's default applies to writes.
            builder.connectTimeout(60L, TimeUnit.SECONDS)
            builder.readTimeout(60L, TimeUnit.SECONDS)
            builder.authenticator(TokenAuthenticator())
            builder.addInterceptor(connectivityInterceptor())
            builder.addInterceptor(AuthHeaderInterceptor())
            if (localBaseUrl == null) applyPinning(builder)
            builder.addInterceptor(ApiAccessInterceptor())
            return builder.build()
        }

        class ApiAccessInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {

                var newRequest = chain.request()
                val url =
                    newRequest.url.newBuilder().build()
                newRequest = newRequest.newBuilder()
                    .url(url)
                    .header("Api-Access", "application/mobile")
                    .build()
                return chain.proceed(newRequest)
            }
        }


        private fun read(builder: OkHttpClient.Builder) {
            builder.certificatePinner(certificatePinner())
            val context = sslContext()
            if (context != null) {
                builder.sslSocketFactory(
                    context.socketFactory,
                    trustManager()
                )
            }
        }
        /*
        * certificate pins for OkHttpClient
        * */
        private fun certificatePinner(): CertificatePinner {
            // One host pattern with one pin, both produced by read when the client is built;
            // CertificatePinner.Builder.add throws if a pin lacks a sha256/ or sha1/ prefix.
            val builder = CertificatePinner.Builder()
            val pins = arrayOf(read(-TextUtils.lastIndexOf("", '0', 0), charArrayOf()).intern())
            builder.add(read(1 - ExpandableListView.getPackedPositionType(0L), charArrayOf()).intern(), *pins)
            return builder.build()
        }


        /*
        * Make the OkHttpClient trust only on my ssl certificate
        * */
        private fun sslContext(): SSLContext? {

            // Load CAs from an InputStream
            val cf: CertificateFactory = CertificateFactory.getInstance("")
            // Returns null when no application context is available; otherwise it reads the
            // bundled certificate and returns a context whose trust manager comes from
            // trustManager(), which loads the same resource again.
            val ctx = AppContext.get()
            val context = ctx?.applicationContext
            var sslContext: SSLContext? = null
            if (context != null) {
                val caInput: InputStream =
                    BufferedInputStream(context.resources.openRawResource(2131755008))
                val ca: Certificate = cf.generateCertificate(caInput)
                caInput.close()

                // Create a KeyStore containing our trusted CAs
                val keyStoreType = KeyStore.getDefaultType()
                val keyStore = KeyStore.getInstance(keyStoreType).apply {
                    // load(null, null) initialises an empty keystore; setCertificateEntry throws
                    // KeyStoreException on a keystore that was never loaded.
                    load(null, null)
                    setCertificateEntry("", ca)
                }

                val tmfAlgorithm: String = TrustManagerFactory.getDefaultAlgorithm()
                TrustManagerFactory.getInstance(tmfAlgorithm).init(keyStore)

                // Create an SSLContext that uses our TrustManager
                sslContext =
                    SSLContext.getInstance(read(-ExpandableListView.getPackedPositionChild(0L), charArrayOf()).intern()).apply {
                        init(null, arrayOf<TrustManager>(trustManager()), null)
                    }
            }

            return sslContext
        }

        /**
         * Returns the platform X509 trust manager initialised with a keystore that holds only the
         * bundled certificate, so connections trust that certificate's chain and not the system
         * store. Any failure, a missing context or a parse error included, becomes a bare
         * AssertionError, so building the client fails.
         */
        private fun trustManager(): X509TrustManager {
            val context = AppContext.get()?.applicationContext
            try {
                // Load CAs from an InputStream
                val cf: CertificateFactory = CertificateFactory.getInstance("")
                val caInput: InputStream =
                    BufferedInputStream(context?.resources?.openRawResource(2131755008))
                val ca: Certificate = cf.generateCertificate(caInput)
                caInput.close()

                // Create a KeyStore containing our trusted CAs
                val keyStoreType = KeyStore.getDefaultType()
                val keyStore = KeyStore.getInstance(keyStoreType).apply {
                    load(null, null)
                    setCertificateEntry("", ca)
                }

                // Create a TrustManager that trusts the CAs in our KeyStore
                val tmfAlgorithm: String = TrustManagerFactory.getDefaultAlgorithm()
                val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm).apply {
                    init(keyStore)
                }

                val trustManagers: Array<out TrustManager> = tmf.trustManagers
                // The factory must yield exactly one X509 trust manager; check throws
                // IllegalStateException otherwise, which the catch turns into AssertionError.
                check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                    "Unexpected default trust managers:${trustManagers.contentToString()}"
                }

                return trustManagers[0] as X509TrustManager
            } catch (e: Throwable) {
                throw AssertionError()
            }
        }

        /**
         * Gets a char array from o.getResult.read(stringKey, _k, _s), transforms every character
         * from index 4 on using one of the first four characters and stringKey, and returns the
         * text after those four characters.
         */
        @Suppress("SameParameterValue")
        private fun read(_s: Int, _k: CharArray): String {
            // The loop counters are shared fields in o.getResult, so the whole transform runs
            // under one lock, keeping concurrent callers from moving each other's indices.
            synchronized(o.getResult.read) {
                val _k2 =
                    o.getResult.read(
                        stringKey,
                        _k,
                        _s
                    )
                // Starting at 4 keeps the first four characters unchanged, since index % 4 reads
                // them as the per-position key while later ones are rewritten.
                o.getResult.IconCompatParcelizer = 4
                while (o.getResult.IconCompatParcelizer < _k2.size) {
                    o.getResult.RemoteActionCompatParcelizer = o.getResult.IconCompatParcelizer - 4
                    _k2[o.getResult.IconCompatParcelizer] = (_k2[o.getResult.IconCompatParcelizer].code.toLong()
                        .xor(_k2[o.getResult.IconCompatParcelizer % 4].code.toLong())
                        .xor(o.getResult.RemoteActionCompatParcelizer * stringKey)).toInt().toChar()
                    o.getResult.IconCompatParcelizer++
                }
                return String(
                    _k2,
                    4,
                    _k2.size - 4
                )
            }
        }

        private const val stringKey = -2346888642359916897L

    }


    /**
     * Single-choice list for a MaterialDialog: the activated row lives in dialog.config under
     * ACTIVATED_INDEX_KEY, is read during binding to mark that row, and is consumed when the
     * selection is delivered.
     */
    class ChoiceListAdapter(
        dialog: MaterialDialog,
        items: List<CharSequence>,
        disabledItems: IntArray?,
        waitForActionButton: Boolean,
        selection: ((MaterialDialog, Int) -> Unit)?
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>(), setStyle<CharSequence, (MaterialDialog, Int) -> Unit> {

        var blocked: Boolean = false
        var dialog: MaterialDialog = dialog
        var items: List<CharSequence>? = items
        var deferred: Boolean = false
        var selection: ((MaterialDialog, Int) -> Unit)? = selection
        /**
         * A null array becomes empty, so no row is disabled and contains() in binding never meets
         * null.
         */
        var disabledIndices: IntArray = disabledItems ?: IntArray(0)


        override fun getItemCount(): Int {
            // items may be null by type but must be set while the list is shown; a null list
            // throws NullPointerException here.
            return items?.size!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each row is inflated from a fixed layout, wrapped in removeListener with this
            // adapter, and given its text colour from a theme attribute.
            val view: View = with(MDUtil) { parent.inflate(dialog.windowContext, 2131493017) }
            val viewHolder = removeListener(view, this)
            with(MDUtil) { viewHolder.RemoteActionCompatParcelizer.maybeSetTextColor(dialog.windowContext, 2130969217, null) }
            return viewHolder
        }

        /**
         * Passes the stored activated index to selection, then removes it, so a second call does
         * nothing until a row is activated again; with no stored index nothing is invoked.
         */
        override fun `MediaBrowserCompat$CustomActionResultReceiver`() {
            val index = dialog.config[ACTIVATED_INDEX_KEY] as? Int
            if (index != null) {
                selection?.invoke(dialog, index)
                dialog.config.remove(ACTIVATED_INDEX_KEY)
            }
        }

        /**
         * A row is enabled unless its position is in disabledIndices and activated only when it
         * equals the stored index, so rows must be rebound after that index changes; the typeface
         * is set only when bodyFont is non-null, so a recycled row keeps its earlier one.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder creates only removeListener holders, so this cast holds for every
            // bound row.
            holder as removeListener
            holder.itemView.run {
                isEnabled = !disabledIndices.contains(position)

                holder.RemoteActionCompatParcelizer.text = items?.get(position)

                background = dialog.getItemSelector()


                val activatedIndex = dialog.config[ACTIVATED_INDEX_KEY] as? Int
                isActivated = activatedIndex == position

                if (dialog.bodyFont != null) {
                    holder.RemoteActionCompatParcelizer.typeface = dialog.bodyFont
                }



            }
        }

        /**
         * Clears the adapter's blocked flag when run, e.g. when posted to a view after an
         * interaction.
         */
        class ResetRunnable(private val adapter: ChoiceListAdapter) : Runnable {
            override fun run() {
                clearBlocked(adapter)
            }
        }

        companion object{
            const val ACTIVATED_INDEX_KEY = "activated_index"

            fun clearBlocked(adapter: ChoiceListAdapter) {
                if (adapter.blocked) adapter.blocked = false
            }
        }

    }


    /**
     * Deletes the stored files of the session with this id from receiver's data; its companion
     * holds UI helpers that do not use the session.
     */
    class LegacyClientCallbackAdapter(
        private val receiver: getRealClientClassName.CustomActionResultReceiver,
        private val id: Int
    ) : zzf {
        companion object{
            /**
             * The text is resolved against the given context and shown as a long toast.
             */
            fun showToast(context: Context, message: ResourceText) {
                val toastMsg = message.resolve(context)
                Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show()
            }

            /**
             * Anchors to the current fragment's view when it or its parent is a FreezableUtils,
             * else to a view found by id in the host, else to the first child of the content view.
             * A null host or no anchor makes the !! throw NullPointerException, and requireView
             * throws when the fragment has no view.
             */
            fun showSnackbar(
                context: Context,
                text: String,
                drawable: Int,
                host: BaseActivity<*>?,
                action: Pair<String, () -> Unit>?
            ) {
                val fragment = host?.currentFragment
                val addDataFragment = if (fragment is FreezableUtils || fragment?.parentFragment is FreezableUtils ) {
                    fragment!!.requireView()
                } else
                    host?.findViewById<View>(2131296421)
                        ?: host?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

                getAccount.write(addDataFragment!!, text, drawable).apply {
                    if(action != null)
                    {
                        setAction(action.first) { action.second() }
                    }
                }.show()

            }
            /**
             * FragmentActivity is tested first because every Activity is also a
             * ContextThemeWrapper; in the other order the activity would be unwrapped to its base
             * context and null returned. Other contexts give null.
             */
            fun findChildFragmentManager(context: Context): FragmentManager? {
                when(context){
                    is FragmentActivity -> {
                        // Uses the activity's first fragment; first() throws
                        // NoSuchElementException when the activity holds none.
                        return context.supportFragmentManager.fragments.first().childFragmentManager
                    }
                    is ContextThemeWrapper -> {
                        return findChildFragmentManager(context.baseContext)
                    }
                }
                return null
            }

        }

        /**
         * Throws IMessengerCompat$Proxy carrying the id for any other status. It deletes the file
         * found for the session's name, index and version, and for statuses 5 and 6 also deletes
         * filesDir/assetpacks/<name>; status 4 therefore removes only that file. Returns null.
         */
        override fun RemoteActionCompatParcelizer(): Any? {
            val session = receiver.write(id)
            val status = session.write.read
            // only sessions in state 4, 5 or 6 may be deleted
            if (!(status == 5 || status == 6 || status == 4)) {
                throw `IMessengerCompat$Proxy`(
                    String.format("Could not safely delete session %d because it is not in a terminal state.", id),
                    id
                )
            }
            val fileManager = receiver.write
            val state = session.write
            val packName = state.`MediaBrowserCompat$CustomActionResultReceiver`
            val index = session.IconCompatParcelizer
            val version = state.write
            if (fileManager.IconCompatParcelizer(packName, index, version).exists()) {
                getLifecycleActivity.read.write(fileManager.IconCompatParcelizer(packName, index, version))
            }
            // The status is read again from the session after the first deletion instead of
            // reusing the earlier value.
            val finalState = session.write
            val finalStatus = finalState.read
            if (finalStatus == 5 || finalStatus == 6) {
                val filesManager = receiver.write
                val name = finalState.`MediaBrowserCompat$CustomActionResultReceiver`
                // The directory is filesDir/assetpacks/<name>, e.g. name "x" gives
                // filesDir/assetpacks/x; it is deleted only if it exists.
                if (File(File(filesManager.write.filesDir, "assetpacks"), name).exists()) {
                    getLifecycleActivity.read.write(File(File(filesManager.write.filesDir, "assetpacks"), name))
                }
            }
            return null
        }


    }

}
