/*
 * Serves subject lists to the UI from two places: DAO queries on the app database, which are
 * returned straight to the caller, and remote requests through SubjectRepository. A remote request
 * starts when a value is posted to a trigger LiveData. Its result arrives through the matching
 * switchMap LiveData. Callers must observe getTopLevelSubjectsResult or
 * getSubjectsByParentIdResult for the request to run and be delivered.
 */
package com.aldevia.device_manage.vm.subject;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.SubjectDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.SubjectRepository;
import com.aldevia.device_manage.ui.task.model.Subject;

import java.util.List;

public class SubjectViewModel extends ViewModel {
    private SubjectRepository mRepository = SubjectRepository.getInstance();
    private final AppDataBase mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
    private final SubjectDao mSubjectDao = mDataBase.subjectDao();

    private final MutableLiveData<String> mTopLevelSubjectTrigger = new MutableLiveData<>();
    private final MutableLiveData<String> mSubjectsByParentIdTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<List<Subject>>> mTopLevelSubjectResult;
    private final LiveData<ApiResponse<List<Subject>>> mSubjectsByParentIdResult;


    public SubjectViewModel() {
        // The trigger value is ignored. Each change makes a new repository call, and switchMap
        // stops listening to the LiveData from the previous call.
        mTopLevelSubjectResult = Transformations.switchMap(mTopLevelSubjectTrigger, new Function<String, LiveData<ApiResponse<List<Subject>>>>() {
            @Override
            public LiveData<ApiResponse<List<Subject>>> apply(String input) {
                return mRepository.getTopLevelSubjects();
            }
        });

        mSubjectsByParentIdResult = Transformations.switchMap(mSubjectsByParentIdTrigger, new Function<String, LiveData<ApiResponse<List<Subject>>>>() {
            @Override
            public LiveData<ApiResponse<List<Subject>>> apply(String input) {
                // The posted parentId reaches the repository as it is, including null.
                return mRepository.getSubjectsByParentId(input);
            }
        });
    }

    public void getTopLevelSubjects() {
        // Posting null still fires the switchMap, because LiveData notifies on every new value,
        // not only on changed ones. Several posts made before the main thread runs collapse into
        // one request.
        mTopLevelSubjectTrigger.postValue(null);
    }

    public LiveData<List<Subject>> getTopLevelSubjectsFromDb() {
        return mSubjectDao.getTopLevelSubjects();
    }

    public LiveData<List<Subject>> getSubjectsWithParent(int includeSelf, String parentId) {
        return mSubjectDao.getSubjectsWithParent(includeSelf, parentId);
    }

    public LiveData<ApiResponse<List<Subject>>> getTopLevelSubjectsResult() {
        return mTopLevelSubjectResult;
    }

    public void getSubjectsByParentId(String parentId) {
        mSubjectsByParentIdTrigger.postValue(parentId);
    }

    public LiveData<ApiResponse<List<Subject>>> getSubjectsByParentIdResult() {
        return mSubjectsByParentIdResult;
    }
}
