/*
 * Empty class; FaultData lists the separate nested type KnowledgeEntry.FaultReason, not this one.
 */
package com.aldevia.device_manage.ui.knowledge.model;

public class FaultReason {
}
