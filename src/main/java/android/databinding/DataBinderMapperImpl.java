/*
 * Builds the merged data binding mapper with this module's LayoutDataBinderMapper added at
 * construction.
 */
package android.databinding;

import ads.mediation.core.LayoutDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new LayoutDataBinderMapper());
    }
}
