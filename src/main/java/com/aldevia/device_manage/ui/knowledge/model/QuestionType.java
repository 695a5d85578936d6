/*
 * A question category read by Gson and shown in screen pickers through IScreenViewData; unlike the
 * KnowledgeEntry picker types, it stores selection through isSelected and setSelected.
 */
package com.aldevia.device_manage.ui.knowledge.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

public class QuestionType implements IScreenViewData {
	public String id;
	public String name;
	@SerializedName("has_subject_attribute")
	public int hasSubAttr;
	@SerializedName("parent_id")
	public String parentId;
	@SerializedName("device_attribute")
	public String devAttr;
	public int level;

	public boolean isSelected;

	@Override
	public String getScreenViewText() {
		// A null or empty name shows as an empty string, never as null.
		return TextUtils.isEmpty(name) ? "" : name;
	}

	@Override
	public String getItemId() {
		return id;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	@Override
	public String getItemParentId() {
		return null;
	}
}
