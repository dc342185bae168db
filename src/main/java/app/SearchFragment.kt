/*
 * Shows a search list inside a bottom sheet and hands a picked result to the sheet's view model.
 * newInstance packs the search type and the optional title, department, assignment and ticket type
 * into arguments. onViewCreated copies those arguments into the shared ObjectWrapper view model,
 * then wires the adapter and paging. When selectedItem changes, the SearchType's handleSelection
 * runs in the view model's scope, and any dialog config it posts to searchRequest becomes a
 * MaterialDialog through the second observer. The activity's isSearchClosed flag is cleared when
 * the view is created and set again on destroy.
 */
package app

import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.features.search.ui.SearchAdapter
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlinx.coroutines.launch
import model.RequestType
import o.FragmentSearchBinding
import o.ObjectWrapper
import o.SearchType
import o.DialogParams as DialogConfig
import o.TemplateProvider
import o.TicketDetailsFragment2
import o.VersionPolicy.TicketRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : BaseFragment<ObjectWrapper, FragmentSearchBinding>(), TemplateProvider {

   private val searchViewModel: ObjectWrapper by viewModel()
   private lateinit var adapter: SearchAdapter

   /**
    * Set only in onViewCreated; stays null if the grandparent fragment is not a
    * TicketDetailsFragment2.
    */
   var ticketDetailsFragment: TicketDetailsFragment2? = null
      private set

   /**
    * The !! throws while ticketDetailsFragment is still null, so provide must not be called before
    * onViewCreated has found the host fragment.
    */
   override fun provide(): TicketDetailsFragment2 = ticketDetailsFragment!!

   override val fragmentTag: String = "search"

   override val layoutId: Int = 2131492954

   override val mViewModel: ObjectWrapper
      get() = searchViewModel

   override fun onViewCreated(view: View, viewModel: ObjectWrapper, savedInstanceState: Bundle?) {
      // The fragment that hosts the dialog this search is shown in
      ticketDetailsFragment = requireParentFragment().parentFragment as? TicketDetailsFragment2
      mBinding.setViewModel(searchViewModel)
      (activity as MainActivity).mainViewModel.isSearchClosed.set(false)

      // The safe cast leaves mSelectedTicketType null when newInstance got no ticket type.
      searchViewModel.mSelectedTicketType = arguments?.getSerializable(SELECTED_TICKET_TYPE_EXTRA) as? RequestType
      // Unlike the other reads, this cast is not safe: it throws if the arguments hold no
      // SearchType, which newInstance always stores.
      searchViewModel.searchType = arguments?.getSerializable(SEARCH_TYPE) as SearchType
      // An absent title falls back to an empty caption, and handleSelection then receives that as
      // its title.
      searchViewModel.mConfirmTicketActionCaption = arguments?.getString(TICKET_ACTION_DIALOG_TITLE) ?: ""

      (arguments?.getSerializable(WRONG_ASSIGNMENT_MODEL) as? TicketRequest)?.let { wrongAssignment ->
         searchViewModel.ticketRequest = wrongAssignment
      }

      // A missing key reads as the -1 default, so -1 (no department) results with no key or no arguments at
      // all.
      searchViewModel.searchTicketDepartmentId = arguments?.getInt(DEPARTMENT_ID, -1) ?: -1
      adapter = SearchAdapter(searchViewModel)
      mBinding.toolbar.setNavigationOnClickListener {
         (parentFragment as DialogFragment).dismiss()
      }
      // The trailing lambda asks the paginator for the next page of results.
      setUpRecyclerView(adapter, LinearLayoutManager(requireContext()), mBinding.recyclerView, 0, {
         searchViewModel.paginator.loadMore()
      })
   }

   override fun setUpObservers() {
      // The parent must be a FragmentBottomSheet whose view model implements
      // SearchResultInterface. A null item is passed on as an empty SearchResultItem.
      searchViewModel.selectedItem.observe(this) { item ->
         val dialog = parentFragment as FragmentBottomSheet
         val resultInterface = dialog.mViewModel as SearchResultInterface
         // The SearchType does not open a dialog itself: it posts a DialogConfig here, and the
         // searchRequest observer below builds the dialog.
         val showDialog: (DialogConfig) -> Unit = { config -> searchViewModel.searchRequest.value = config }
         val dismiss: () -> Unit = { dialog.dismiss() }
         // handleSelection suspends, so it runs in the view model's scope; if searchType is null,
         // the safe call skips the selection.
         searchViewModel.viewModelScope.launch {
            searchViewModel.searchType?.handleSelection(
               resultInterface,
               item ?: SearchResultItem(),
               showDialog,
               dismiss,
               searchViewModel.mConfirmTicketActionCaption,
               fragmentTag
            )
         }
      }
      // cancelable(false) keeps the dialog open until one of its buttons is pressed; a null button
      // callback adds no action of its own.
      searchViewModel.searchRequest.observe(viewLifecycleOwner, Observer { config ->
         MaterialDialog(requireContext())
            .title(text = config.title.resolve(requireContext()))
            .message(text = config.message.resolve(requireContext()))
            .positiveButton(config.positiveButton) { config.onPositiveClick?.invoke(it) }
            .negativeButton(config.negativeButton) { config.onNegativeClick?.invoke(it) }
            .cancelable(false)
            .show()
      })
   }

   override fun onDestroy() {
      (activity as MainActivity).mainViewModel.isSearchClosed.set(true)
      super.onDestroy()
   }

   companion object {
      private const val DEPARTMENT_ID = "search-search-ticket-department-id"
      private const val SEARCH_TYPE = "search-type"
      private const val SELECTED_TICKET_TYPE_EXTRA = "search-selected-ticket-type"
      private const val TICKET_ACTION_DIALOG_TITLE = "search-action-confirm-dialog-title"
      private const val WRONG_ASSIGNMENT_MODEL = "wrong-iviva-assignment-model"

      /**
       * Title, department id, wrong assignment and ticket type are stored only when non-null.
       */
      fun newInstance(
         searchType: SearchType,
         confirmDialogTitle: String?,
         departmentId: Int?,
         wrongAssignment: TicketRequest?,
         selectedTicketType: RequestType?
      ): SearchFragment {
         val sth = SearchFragment()
         val it = Bundle()
         it.putSerializable(SEARCH_TYPE, searchType)
         if (confirmDialogTitle != null) {
            it.putString(TICKET_ACTION_DIALOG_TITLE, confirmDialogTitle)
         }

         if (selectedTicketType != null) {
            it.putSerializable(SELECTED_TICKET_TYPE_EXTRA, selectedTicketType)
         }

         // The key is skipped for a null department, so onViewCreated reads -1; a caller passing
         // -1 therefore gets the same result as passing null.
         if (departmentId != null) {
            it.putInt(DEPARTMENT_ID, departmentId)
         }

         if (wrongAssignment != null) {
            it.putSerializable(WRONG_ASSIGNMENT_MODEL, wrongAssignment)
         }

         sth.arguments = it
         return sth
      }
   }
}
