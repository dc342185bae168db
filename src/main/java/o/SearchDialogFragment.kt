package o

import android.os.Bundle
import android.view.View
import app.FragmentBottomSheet
import app.SearchFragment
import app.SearchResultInterface

/**
 * The search screen (app.SearchFragment) in a full-screen dialog. The pick goes to listener (the
 * search screen's view model, read as the dialog's mViewModel, hands it on).
 */
class SearchDialogFragment(
    fragment: SearchFragment,
    val listener: SearchResultInterface? = null
) : FragmentBottomSheet(fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mViewModel as ObjectWrapper).resultListener = listener
    }

    companion object {
        /**
         * The navigator passes only the search type; the wrong-assignment screen also passes its
         * assignment (model) and the listener for the pick.
         */
        fun newInstance(
            searchType: SearchType,
            model: VersionPolicy.TicketRequest? = null,
            listener: SearchResultInterface? = null
        ): SearchDialogFragment = SearchDialogFragment(
            SearchFragment.newInstance(searchType, null, null, model, null),
            listener
        )
    }
}
