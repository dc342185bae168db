package app

import o.ApiResponse
import o.LifecycleDelegate
import o.ObjectWrapper
import o.SearchResponse
import o.SearchType
import o.DialogParams as DialogConfig

class ExcludingSearchType(excludedId: Int? = null) : SearchType(excludedId) {

   override suspend fun handleSelection(
      resultInterface: SearchResultInterface,
      item: SearchResultItem?,
      showDialog: (DialogConfig) -> Unit,
      dismiss: () -> Unit,
      title: String,
      tag: String
   ) {
      // onResultSelected runs only from the confirm dialog's positive action.
      showConfirmDialog(title, tag, { resultInterface.onResultSelected(item, dismiss) }, showDialog)
   }

   // Drops the last item whose id matches excludedId and lowers the total count when one was removed
   override fun filterResults(response: SearchResponse): SearchResponse {
      // Without an excluded id the response passes through unchanged.
      val replacementTicketType = excludedId ?: return response
      val items = response.items?.toMutableList()
      val totalCount = response.totalCount
      val tehDefault = items?.lastOrNull { it.id == replacementTicketType }
      val removed = items?.remove(tehDefault)
      // At most one item is removed. For example, a total of 10 becomes 9 when a match was
      // dropped.
      val count = if (removed == true) totalCount - 1 else totalCount
      return SearchResponse(items?.toList(), count)
   }

   // A search limited to a department (assign to another user) lists that department's users;
   // otherwise it lists the departments a ticket can be assigned to.
   override suspend fun search(viewModel: ObjectWrapper, query: LifecycleDelegate): ApiResponse<SearchResponse> {
      return if (query.departmentId != null) viewModel.repository.api.getDepartment(query) else viewModel.repository.api.ticketAssignmentDepartmentList(query)
   }
}
