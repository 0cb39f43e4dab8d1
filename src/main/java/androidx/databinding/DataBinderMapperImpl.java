/*
 * Adds the app module's mapper to the merged mapper in the constructor. From then on, layout
 * lookups from DataBindingUtil are answered through it.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil asks for every layout. The data binding compiler generates it for
 * the app; it hands over to the app module's own mapper (and, through it, to the base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zensatix.smart.DataBinderMapperImpl());
    }
}
