/*
 * Lets the user edit the directory search filter as a working copy, then publish it to the
 * activity-scoped main view model and leave the screen when the action button is pressed. Picking
 * a category stores it in the copy and refills the sub-category spinner. Observers on the
 * directory view model refill both spinners and the autocomplete suggestions from maps keyed by
 * the current spinner selection. The filter property is lateinit and set in onViewCreated, so the
 * categories observer, which reads filter.category, depends on onViewCreated having run first.
 */
package app

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import o.isAtLeastJellyBeanMR2 as MainViewModel
import java.util.Locale
import o.AppNavigator
import o.ArrayUtils
import o.InputBinding
import o.observeChanges
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityDirectoryFragment : BaseFragment<ArrayUtils, InputBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_community_directory_filter
    override val mViewModel: ArrayUtils
        get() = directoryViewModel

    override val navigator: AppNavigator
        get() = appNavigator

    override val fragmentTag: String = "community-directory"

    val directoryViewModel: ArrayUtils by viewModel()

    private lateinit var filter: SearchFilter

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity, and its
     * searchFilter is the value other screens see.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val appNavigator: AppNavigator by inject()

    override fun onViewCreated(
        view: View,
        viewModel: ArrayUtils,
        savedInstanceState: Bundle?
    ) {
        (activity as MainActivity).mainViewModel.updateToolbar(
            false,
            getString(R.string.community_directory).uppercase(Locale.getDefault())
        )


        // Starts from a copy of the shared filter, or from a new SearchFilter when the shared
        // value is null; the shared value is reassigned only by the action button.
        filter =
            mainViewModel.searchFilter.value?.copy()
                ?: SearchFilter()


        // Applying hands the edited copy back as the shared filter that the directory reads.
        mBinding.actionButton.setOnClickListener {
            mainViewModel.searchFilter.value = filter
            onBackPressed()
        }

        // A picked category becomes the filter's, and its sub-categories are offered.
        mBinding.categorySpinner.onTextChange = {
            filter.category = it as SpinnerDataModel?
            mBinding.subCategorySpinner.setItems(directoryViewModel.subCategories.value?.get(it))
        }

        // A threshold of 1 shows suggestions after the first typed character.
        mBinding.autoCompleteText.setThreshold(1)


    }


    override fun setUpObservers() {
        directoryViewModel.categories.observeChanges(this) {
            mBinding.categorySpinner.setItems(it)
            val selectedCategory = filter.category
            val selectedCategoryIndex = directoryViewModel.categories.value?.indexOf(selectedCategory)
        }

        directoryViewModel.subCategories.observeChanges(this) {

            // Looks up the sub-categories for the category the spinner now holds; with no
            // selection or no matching key, setItems receives null.
            mBinding
                .subCategorySpinner
                .setItems(it[mBinding.categorySpinner.selectedModel as SpinnerDataModel?])
            }

        directoryViewModel.subCategoryItems.observeChanges(this) {
            // Falls back to an empty list when the selected sub-category has no entry, so the
            // adapter always gets a list.
            val items = it[mBinding.subCategorySpinner.selectedModel as SpinnerDataModel?] ?: ArrayList()
            mBinding.autoCompleteText.setAdapter(ArrayAdapter(
                requireContext(),
                android.R.layout.select_dialog_item,
                items
            ))
            }

    }

}
