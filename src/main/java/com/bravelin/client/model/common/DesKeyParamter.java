/*
 * Request type with no fields of its own beyond those inherited from BaseParamterModel.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class DesKeyParamter extends BaseParamterModel {

}
