package androidx.databinding;

/**
 * DataBindingUtil's static initialiser does {@code new androidx.databinding.DataBinderMapperImpl()};
 * the Android Gradle plugin normally generates this class. It merges the app module's mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.sytador.common.DataBinderMapperImpl());
  }
}
