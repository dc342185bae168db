package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, which a data-binding build generates: it joins the
 * library's binding adapters and the app's own mapper (com.dalvifen.festivalcommunity), which is
 * found by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.dalvifen.festivalcommunity");
    }
}
