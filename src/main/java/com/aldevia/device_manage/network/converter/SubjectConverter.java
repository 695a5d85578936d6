/*
 * Flattens a tree of subjects from the API into one list. convertList walks each root depth-first.
 * flatten builds each node with convert, overrides its parent and level, appends it and then
 * recurses into its children, so every parent comes before its descendants in the output.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.SubjectInfo;
import com.aldevia.device_manage.ui.task.model.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科转换器：学科树展开成一张表，level 1 为顶层
 */
public class SubjectConverter extends EntityConverter<SubjectInfo, Subject> {
    @Override
    public Subject convert(SubjectInfo source) {
        Subject result = new Subject();
        result.setId(source.id);
        result.setName(source.name);
        result.setParentId(source.parentId);
        result.setLevel(1);
        return result;
    }

    @Override
    public List<Subject> convertList(List<SubjectInfo> originalList) {
        List<Subject> result = new ArrayList<>();
        // A null input list gives an empty list rather than null.
        if (originalList != null) {
            for (SubjectInfo info : originalList) {
                flatten(info, null, 1, result);
            }
        }
        return result;
    }

    private void flatten(SubjectInfo info, String parentId, int level, List<Subject> out) {
        Subject subject = convert(info);
        // Roots keep the parent id the server sent, and children take the id of the node they were
        // nested under. Example: root A with child B gives A at level 1, then B at level 2 with
        // parent A.
        subject.setParentId(parentId != null ? parentId : info.parentId);
        subject.setLevel(level);
        out.add(subject);
        if (info.children != null) {
            for (SubjectInfo child : info.children) {
                flatten(child, info.id, level + 1, out);
            }
        }
    }
}
