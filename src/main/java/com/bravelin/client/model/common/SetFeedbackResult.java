/*
 * Reply type with no fields beyond those inherited from BaseResultModel.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

public class SetFeedbackResult extends BaseResultModel {

}
