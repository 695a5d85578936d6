// The app-level mapper that the data-binding generator makes (here: device part's worktree copy; the
// lead keeps one that adds com.bravelin.client.DataBinderMapperImpl, whose dependencies bring these in).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.aldevia.device_manage.DataBinderMapperImpl());
        addMapper(new com.aldevia.ipc.DataBinderMapperImpl());
    }
}
