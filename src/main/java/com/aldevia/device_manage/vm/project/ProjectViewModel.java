/*
 * Holds the project screen's data streams: a project list chosen by the user's identity, a single
 * project by id, and an organization tree built from the repository's flat organization list. Each
 * request method posts to its own trigger, and the matching result LiveData reacts. The project
 * list and single project go through switchMap. The organization result is a MediatorLiveData that
 * tracks one repository source at a time and converts its states. getCurrentProject picks the
 * working project from a fetched list and the cached choice, and the two Db methods read the local
 * database directly.
 */
package com.aldevia.device_manage.vm.project;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.repo.ProjectRepository;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.widgets.treeview.TreeDataUtils;
import com.aldevia.device_manage.widgets.treeview.TreeNode;

import java.util.List;
import java.util.Objects;

public class ProjectViewModel extends ViewModel {

    private final ProjectRepository mRepository;
    private final MutableLiveData<String> mProjectsTrigger;
    private final MutableLiveData<String> mProjectTrigger;
    private final MutableLiveData<String> mOrganizationTrigger;
    private final LiveData<ApiResponse<List<Project>>> mProjectsResult;
    private final LiveData<ApiResponse<Project>> mProjectResult;
    private final MediatorLiveData<ApiResponse<List<TreeNode<OrganizationDbData>>>> mOrganizationResult;

    public ProjectViewModel() {
        mRepository = ProjectRepository.getInstance();
        mProjectsTrigger = new MutableLiveData<>();
        mProjectTrigger = new MutableLiveData<>();
        mOrganizationTrigger = new MutableLiveData<>();
        mOrganizationResult = new MediatorLiveData<>();


        // The choice depends only on the identity, not on the posted value, and each trigger makes
        // a fresh repository call.
        mProjectsResult = Transformations.switchMap(mProjectsTrigger, new Function<String, LiveData<ApiResponse<List<Project>>>>() {
            @Override
            public LiveData<ApiResponse<List<Project>>> apply(String input) {

                // identity 1: outer user
                int identity = UserManager.getInstance().getIdentity();
                if (identity == 1) {
                    return mRepository.getOuterProjects();
                }
                return mRepository.getProjects();
            }
        });

        mProjectResult = Transformations.switchMap(mProjectTrigger, new Function<String, LiveData<ApiResponse<Project>>>() {
            @Override
            public LiveData<ApiResponse<Project>> apply(String input) {
                return mRepository.getProjectById(input);
            }
        });

        // Works like a manual switchMap: mSource remembers the repository LiveData currently
        // added, so a new trigger replaces it instead of stacking observers.
        mOrganizationResult.addSource(mOrganizationTrigger, new Observer<String>() {
            LiveData<ApiResponse<List<OrganizationDbData>>> mSource = null;

            @Override
            public void onChanged(String projectId) {
                LiveData<ApiResponse<List<OrganizationDbData>>> apiResponseLiveData = mRepository.getOrganizationList();

                // If the repository returns the very same LiveData instance, it is already a
                // source, so it is not added again.
                if (mSource == apiResponseLiveData) {
                    return;
                }
                if (mSource != null) {
                    mOrganizationResult.removeSource(mSource);
                }
                mSource = apiResponseLiveData;
                if (mSource != null) {
                    mOrganizationResult.addSource(apiResponseLiveData, new Observer<ApiResponse<List<OrganizationDbData>>>() {
                        @Override
                        public void onChanged(ApiResponse<List<OrganizationDbData>> listApiResponse) {
                            // Each repository state maps to the same state on the result, so
                            // observers get tree nodes or an error, never the flat list.
                            switch (listApiResponse.state) {
                                case LOADING:
                                    mOrganizationResult.setValue(ApiResponse.loading(null));
                                    break;
                                case SUCCESS:

                                    // Only the SUCCESS branch carries data: the flat organization
                                    // list is converted into TreeNode items.
                                    List<TreeNode<OrganizationDbData>> organizationTreeNode = TreeDataUtils.convertDataToTreeNode(listApiResponse.data);

                                    mOrganizationResult.setValue(ApiResponse.success(organizationTreeNode));
                                    break;
                                case FAILED:
                                    // The error keeps the source's code and message but drops any
                                    // data.
                                    mOrganizationResult.setValue(ApiResponse.error(listApiResponse.code, listApiResponse.message, null));
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Returns null for an empty list and the first entry when no project is cached for
     * currentTaskType. Otherwise it returns the list entry with the cached id, or the first entry
     * if that id is gone. For example, with ids [A, B, C] and B cached, B is marked selected,
     * saved as current and returned. projects must be non-null.
     */
    public Project getCurrentProject(List<Project> projects, int currentTaskType) {
        if (projects.isEmpty()) {
            return null;
        } else {

            Project cachedProject = Project.getCurrentTaskProject(currentTaskType);

            if (cachedProject == null) {

                return projects.get(0);
            } else {

                for (Project temp : projects) {
                    // Objects.equals compares the ids null-safely, so a null id only matches
                    // another null id.
                    if (Objects.equals(temp.getId(), cachedProject.getId())) {
                        temp.setSelected(true);
                        // Only a matched project is marked selected and saved again; the fallback
                        // entries are returned unchanged.
                        Project.saveCurrentProject(temp, 0);
                        return temp;
                    }
                }

                return projects.get(0);
            }
        }
    }

    public void getProjects() {
        mProjectsTrigger.postValue(null);
    }

    public LiveData<ApiResponse<List<Project>>> getProjectsResult() {
        return mProjectsResult;
    }

    public void getProjectById(String projectId) {
        mProjectTrigger.postValue(projectId);
    }

    public LiveData<ApiResponse<Project>> getProjectResult() {
        return mProjectResult;
    }

    /**
     * Reads straight from the database DAO, bypassing the repository and the triggers, so this
     * LiveData is independent of the network results.
     */
    public LiveData<List<Project>> getProjectFromDb() {
        return AppDataBaseHelper.getInstance().getAppDataBase().projectDao().getProjectList();
    }

    public LiveData<Project> getProjectFromDbById(String projectId) {
        return AppDataBaseHelper.getInstance().getAppDataBase().projectDao().getProjectById(projectId);
    }

    public void getOrganization() {
        mOrganizationTrigger.postValue(null);
    }

    public LiveData<ApiResponse<List<TreeNode<OrganizationDbData>>>> getOrganizationResult() {
        return mOrganizationResult;
    }
}
