// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates in the app module (written from this app's callers).
package androidx.databinding;

/** The mapper DataBindingUtil uses: the app's own mapper, with the mappers it depends on. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralrazo.schedule.task.event.DataBinderMapperImpl());
    }
}
