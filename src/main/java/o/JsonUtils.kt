/*
 * A fragment that requests HTML text for the current session from its view model, shows it in a
 * text view and sets the screen title from the same session. onViewCreated and onRetry make the
 * same request. The observer set up in setUpObservers renders each new text. Web links in that
 * text are rewritten to ChromeTabsURLSpan. Back presses are not handled here and are passed to the
 * view model as an event.
 */
package o

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.melmevik.basemodel.project_base.utils.ChromeTabsURLSpan
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * session is the content page shown; the drawer opens the screen by its class, so it defaults to about
 * us (DynamiteApi).
 */
class JsonUtils : BaseFragment<IOUtils, SimpleClientAdapter>() {

    val viewModel by viewModel<IOUtils>()
    private val navigatorHolder = inject<Navigator>()
    override val mViewModel: IOUtils get() = viewModel
    override val fragmentTag: String = "AboutUsFragment"
    /**
     * The session is read in onViewCreated for both the request and the title, so it must be
     * assigned before the view is created to take effect.
     */
    var session: GmsVersion = DynamiteApi()
    override val layoutId: Int
        get() = R.layout.fragment_about_us
    override val navigator: Navigator
        get() = navigatorHolder.value
    override val fullScreenViewGroup: ViewGroup get() = mBinding.retryScreen
    override fun onRetry() {
        viewModel.getAboutUs(session)
    }

    override var handleOnBackPressed: Boolean = true

    override fun onViewCreated(view: View, savedBaseViewModel: IOUtils, savedInstanceState: Bundle?) {
        viewModel.getAboutUs(session)
        // Without this movement method, the link spans set by the observer would not respond to
        // taps.
        mBinding.contentText.movementMethod = LinkMovementMethod.getInstance()
        requireActivity().title = getString(session.titleRes)
    }

    override fun setUpObservers() {
        viewModel
            .aboutUsText
            .observeChanges(this) {
                // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the
                // single-argument overload.
                mBinding.contentText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(it)
                }.run {
                    (this as SpannableStringBuilder).apply {
                        getSpans(0, length, URLSpan::class.java).forEach { span ->
                            val url = span.url
                            // If it's web url
                            if (Patterns.WEB_URL.matcher(url).matches()) {
                                // Replace the URLSpan with the ChromeTabsURLSpan
                                setSpan(ChromeTabsURLSpan(url), getSpanStart(span), getSpanEnd(span), getSpanFlags(span))
                                // The new span already covers the same start, end and flags, so
                                // removing the old one leaves the link range unchanged.
                                removeSpan(span)
                            }
                        }
                    }
                }
            }
    }

    override fun onBackPressed() {
        viewModel.backPressEvent.update(true)
    }
}
