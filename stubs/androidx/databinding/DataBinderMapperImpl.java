package androidx.databinding;

/**
 * Stands in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
 * generates for an app (it is in no published artifact). DataBindingUtil creates it to find the
 * binding of a layout. It names the app's mapper, com.syvatro.live.DataBinderMapperImpl, by package:
 * MergedDataBinderMapper loads that mapper (and the module mappers it collects) on the first lookup,
 * so this file compiles also in a build that does not admit the app's data-binding classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.syvatro.live");
  }
}
