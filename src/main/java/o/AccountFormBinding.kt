/*
 * Binds the ticket filter screen's views to a Clock, written out by hand rather than by layout
 * expressions. Setting viewModel wires every field once. Each picker writes its choice into both
 * the shown ObservableField and filterParams, and clears the levels beneath it. The text fields
 * send their text back through doAfterTextChanged. show() copies observable values into the views,
 * and the equality check in it stops the two directions from calling each other without end. The
 * apply button only raises applyEvent.
 */
package o

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import com.dalvifen.festivalcommunity.R

/**
 * Binding for layout fragment_filters_dialog (the ticket filter screen, FiltersFragment): the request
 * type, service or complaint type and sub type pickers, the status field (searchInput), the three date
 * ranges, the ticket number and title fields and the apply button, bound to the filter of a Clock.
 */
class AccountFormBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    @JvmField val rootLayout: ViewGroup = root.findViewById(R.id.root_layout)!!
    @JvmField val typeInput: FilterInputLayout = root.findViewById(R.id.filter_type)!!
    @JvmField val optionInput: FilterInputLayout = root.findViewById(R.id.filter_option)!!
    @JvmField val subTypeInput: FilterInputLayout = root.findViewById(R.id.filter_sub_type)!!
    @JvmField val searchInput: FilterInputLayout = root.findViewById(R.id.filter_status)!!
    @JvmField val minAgeLayout: FilterInputLayout = root.findViewById(R.id.filter_date_from)!!
    @JvmField val maxAgeLayout: FilterInputLayout = root.findViewById(R.id.filter_date_to)!!
    @JvmField val minHeightLayout: FilterInputLayout = root.findViewById(R.id.filter_create_date_from)!!
    @JvmField val maxHeightLayout: FilterInputLayout = root.findViewById(R.id.filter_create_date_to)!!
    @JvmField val minWeightLayout: FilterInputLayout = root.findViewById(R.id.filter_last_update_date_from)!!
    @JvmField val maxWeightLayout: FilterInputLayout = root.findViewById(R.id.filter_last_update_date_to)!!
    @JvmField val ratingInput: FilterInputLayout = root.findViewById(R.id.filter_ticket_number)!!
    @JvmField val nameInput: FilterInputLayout = root.findViewById(R.id.filter_title)!!
    @JvmField val applyButton: Button = root.findViewById(R.id.filter_apply)!!

    /**
     * Stays null until viewModel is first assigned, so reading the getter before that throws.
     */
    private var boundViewModel: Clock? = null

    /** The view model shown; setting it binds the views to it. */
    var viewModel: Clock
        get() = boundViewModel!!
        set(value) {
            // The model is stored before bind runs, so the listeners that bind adds can reach it
            // through the getter too.
            boundViewModel = value
            bind(value)
        }

    private fun bind(vm: Clock) {
        show(vm.currentType, typeInput)
        show(vm.currentOption, optionInput)
        show(vm.currentSubType, subTypeInput)
        show(vm.selectedName, searchInput)
        enable(vm.typeEnabled, optionInput)
        enable(vm.subTypeEnabled, subTypeInput)
        // The three picker fields take no focus or typing, so their values come only from the
        // lists opened by the click listeners below.
        typeInput.inputView.isFocusable = false
        optionInput.inputView.isFocusable = false
        subTypeInput.inputView.isFocusable = false
        typeInput.setOnClickListener {
            // With optionsByType not yet loaded, the list is empty. A new type resets option and
            // sub type, both on screen and in filterParams (ids set to 0), before onTypeClick
            // runs, so the view model sees the cleared filter.
            pick(R.string.filter_request_type, FilterKeysMapper.map(vm.optionsByType.value.orEmpty())) { type, index ->
                vm.currentType.set(type)
                vm.currentOption.set(null)
                vm.currentSubType.set(null)
                vm.filterParams.ticketServiceTypeId = 0
                vm.filterParams.serviceSubTypeId = 0
                vm.onTypeClick(type, index)
            }
        }
        optionInput.setOnClickListener {
            // The option's id becomes ticketServiceTypeId. The sub type is cleared to null and 0,
            // so a sub type chosen under an earlier option does not stay in the filter.
            pick(R.string.filter_service_type, vm.options.value.orEmpty()) { option, index ->
                vm.currentOption.set(option)
                vm.currentSubType.set(null)
                vm.filterParams.ticketServiceTypeId = option.id
                vm.filterParams.serviceSubTypeId = 0
                vm.onOptionChecked(option, index)
            }
        }
        subTypeInput.setOnClickListener {
            pick(R.string.filter_sub_type, vm.subTypes.value.orEmpty()) { subType, _ ->
                vm.currentSubType.set(subType)
                vm.filterParams.serviceSubTypeId = subType.id
            }
        }
        // Each date field sets one bound of filterParams. For example, a day picked in
        // minAgeLayout becomes dateFrom, and its text is shown through minAgeText.
        date(vm.minAgeText, minAgeLayout) { vm.filterParams.dateFrom = it }
        date(vm.maxAgeText, maxAgeLayout) { vm.filterParams.dateTo = it }
        date(vm.minHeightText, minHeightLayout) { vm.filterParams.createDateFrom = it }
        date(vm.maxHeightText, maxHeightLayout) { vm.filterParams.createDateTo = it }
        date(vm.minWeightText, minWeightLayout) { vm.filterParams.lastUpdateDateFrom = it }
        date(vm.maxWeightText, maxWeightLayout) { vm.filterParams.lastUpdateDateTo = it }
        show(vm.ratingText, ratingInput)
        show(vm.nameText, nameInput)
        // The ticket number falls back to 0L when the text is not a Long: "" gives 0, "12a" gives
        // 0, "12345" gives 12345. The raw text is still stored and passed to onRatingChanged.
        ratingInput.inputView.doAfterTextChanged {
            val text = it.toString()
            vm.ratingText.set(text)
            vm.filterParams.ticketNumber = text.toLongOrNull() ?: 0L
            vm.onRatingChanged(text)
        }
        nameInput.inputView.doAfterTextChanged {
            vm.nameText.set(it.toString())
            vm.filterParams.title = it.toString()
        }
        // Apply only raises the event. The screen reads the filterParams that the listeners above
        // have already filled in.
        applyButton.setOnClickListener { vm.applyEvent.update(true) }
    }

    /** The field shows the value's text, now and whenever it changes. */
    private fun show(value: ObservableField<*>, input: FilterInputLayout) {
        // setText would fire doAfterTextChanged, which sets the observable, which calls update
        // again. The equality check ends that loop once the text matches.
        val update = {
            val text = value.get()?.toString().orEmpty()
            if (input.inputView.text.toString() != text) input.inputView.setText(text)
        }
        update()
        value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = update()
        })
    }

    private fun enable(enabled: ObservableField<Boolean>, input: FilterInputLayout) {
        // Only an explicit false disables the field. A null value leaves it enabled.
        input.isEnabled = enabled.get() != false
        enabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                input.isEnabled = enabled.get() != false
            }
        })
    }

    /** A date field: it shows text, and a picked day is put in the filter and shown. */
    private fun date(text: ObservableField<String>, input: FilterInputLayout, onDay: (Long) -> Unit) {
        show(text, input)
        // The filter gets the day first. Setting text then updates the field through the callback
        // that show() registered.
        input.onDatePicked = { day ->
            onDay(day)
            text.set(day.toInputText())
        }
    }

    /** A list of the items (titled title) shown by the screen holding this view; a tap runs onPick with the item and its index. */
    private fun <T> pick(title: Int, items: List<T>, onPick: (T, Int) -> Unit) {
        // findFragment throws if root does not belong to a FiltersFragment. The dialog tag
        // "filter-" plus the title id is different for each picker. Since map keeps the order of
        // items, the index that comes back points to the same item in items.
        val fragment = FragmentManager.findFragment<FiltersFragment>(root)
        FiltersDialogProvider(fragment).showDialogList(fragment.getString(title), items.map { it.toString() }, "filter-$title",
            shouldDismissOnClick = true) { _, index, _ -> onPick(items[index], index) }
    }
}
