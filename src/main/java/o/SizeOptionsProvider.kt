package o

import android.content.Context

class SizeOptionsProvider : FilterOptions() {
    private var pageCount: Int? = null

    override fun getPages() = pageCount

    override suspend fun loadPage(page: Int, viewModel: SettingsViewModel, sizeId: Any?): ValueHolder<IntegerResult<Any>> {
        // sizeId must be a non-null Int, or this cast throws.
        val pageId = sizeId as Int
        return viewModel.loadPage(page = page, sizeId = pageId)
    }

    override fun getSizes(viewModel: SettingsViewModel, context: Context): List<SizeOption> {
        // One option per Size constant, in declaration order.
        return Size.values().map {
            SizeOption(
                context.getString(it.localizedName),
                Size.toLocalSize(it)
            )
        }
    }

    /**
     * Falls back to Size.Male when defaultSize holds no size.
     */
    override fun getDefaultSize(viewModel: SettingsViewModel) = Size.toLocalSize(viewModel.defaultSize.value?.size ?: Size.Male)

    override fun getTitleResId() = R.string.select_size
}
