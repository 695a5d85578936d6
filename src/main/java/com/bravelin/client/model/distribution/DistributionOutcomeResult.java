/*
 * Reply type for saveHandleProcess.do; it adds no fields, so only what BaseResultModel holds is
 * read from the reply.
 */
package com.bravelin.client.model.distribution;

import com.bravelin.client.model.base.BaseResultModel;

public class DistributionOutcomeResult extends BaseResultModel{
	
}
