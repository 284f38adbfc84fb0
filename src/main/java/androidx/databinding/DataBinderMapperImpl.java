package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; it hands over the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The constructor is package-private, and the app's mapper is added only here, once.
     */
    DataBinderMapperImpl() {
        addMapper(new online.calsarex.client.android.DataBinderMapperImpl());
    }
}
