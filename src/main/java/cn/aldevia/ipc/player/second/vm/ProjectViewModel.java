/*
 * Serves project and organization lists to the UI, and picks which project counts as current.
 * getProjects and getOrganization write into trigger LiveData, and switchMap maps each trigger
 * value to a repository call, so results arrive only through getProjectsResult and
 * getOrganizationResult. getCurrentProject picks the current project from a fetched list, and
 * mProjectViewData holds a project chosen by the view.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.db.model.Organization;
import cn.aldevia.ipc.player.second.db.model.Project;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.repo.OrganizationsRepository;
import cn.aldevia.ipc.player.second.repo.ProjectRepository;

import java.util.List;
import java.util.Objects;

public class ProjectViewModel extends ViewModel {

    private final ProjectRepository mRepository = ProjectRepository.getInstance();

    private final OrganizationsRepository mOrganization = OrganizationsRepository.getInstance();

    private MutableLiveData<String> mProjectsTrigger = new MutableLiveData<>();

    private MutableLiveData<Integer> mOrganizationTrigger =new MutableLiveData<>();

    private MutableLiveData<Project> mProjectViewData =new MutableLiveData<>();

    /**
     * Every key set through getProjects replaces the previous repository LiveData with the one for
     * the new key.
     */
    private LiveData<ApiResponse<List<Project>>> mProjectsResult = Transformations.switchMap(mProjectsTrigger,
            new Function<String, LiveData<ApiResponse<List<Project>>>>() {
                @Override
                public LiveData<ApiResponse<List<Project>>> apply(String projectKey) {

                    return mRepository.getProjects(projectKey);
                }
            });

    private LiveData<ApiResponse<List<Organization>>> mOrganizationResult = Transformations.switchMap(mOrganizationTrigger,
            new Function<Integer, LiveData<ApiResponse<List<Organization>>>>() {
                @Override
                public LiveData<ApiResponse<List<Organization>>> apply(Integer integer) {
                    return mOrganization.getOrganization(integer);
                }
            });

    /**
     * An empty list gives null. With no saved project for taskType, the first element is returned.
     * A saved project whose id appears in the list is marked selected, saved and returned. If the
     * saved project is not in the list, the first element is returned unmarked. For example, with
     * ids [5, 9] and saved id 9, the second project comes back selected.
     */
    public Project getCurrentProject(List<Project> projects, int taskType){
        if(projects.isEmpty())return null;
        Project currentProject = Project.getCurrentTaskProject(taskType);
        if(currentProject == null){
            return projects.get(0);
        }else {
            for (Project project : projects) {
                // Objects.equals makes the comparison null-safe when an id is missing.
                if (Objects.equals(project.getId(), currentProject.getId())) {
                    project.setSelected(true);
                    // Saved with 0 as the second argument, whatever taskType was passed in.
                    Project.saveCurrentProject(project, 0);
                    return project;
                }
            }
        }

        // Reached only when no project in the list has the saved id.
        return projects.get(0);
    }

    public void setProjectView(Project position){
        mProjectViewData.setValue(position);
    }

    public MutableLiveData<Project> getProjectViewData() {
        return mProjectViewData;
    }

    public void getProjects(String projectKey){
        mProjectsTrigger.setValue(projectKey);
    }

    public void getOrganization(){
        // MutableLiveData emits even when the same 0 is set again, so each call makes switchMap
        // call the repository anew while the result is being observed.
        mOrganizationTrigger.setValue(0);
    }

    public LiveData<ApiResponse<List<Project>>> getProjectsResult() {
        return mProjectsResult;
    }

    public LiveData<ApiResponse<List<Organization>>> getOrganizationResult() {
        return mOrganizationResult;
    }
}
