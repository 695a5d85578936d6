/*
 * Request body for saving or submitting a customer-service interview. It collects the customer,
 * house and project codes, the interview type, free-text suggestions, the chosen suggestion
 * strings and comment entries. The constructor fixes the interviewSave.do path in the base model,
 * so every instance posts to that path.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseParamterModel;

import java.util.List;

/**
 * 保存/提交一条客服访谈 (status 01 保存, 02 提交); also the body of an interview's detail.
 */
public class CustomerInterviewAddParamter extends BaseParamterModel {
	/**
	 * interviewId has only a setter and stays 0 unless set.
	 */
	private int interviewId;
	private String custCode;
	private String custName;
	private String custMobile;
	private String custAdress;
	private String houseCode;
	private String projectCode;
	private String typeCode;
	private String typeName;
	/**
	 * status has only a setter; the class comment lists its two codes.
	 */
	private String status;
	/**
	 * createDate has a getter but no setter, so no code in this class assigns it.
	 */
	private String createDate;
	private String otherSuggestion;
	private String houseKeeperSuggestion;
	/**
	 * Holds the selected suggestions as plain strings.
	 */
	private List<String> suggestionList;
	/**
	 * Reuses the comment model from CustomerInterviewConfigResult, so changing that type changes
	 * this body too.
	 */
	private List<CustomerInterviewConfigResult.CustomerInterviewCommentModel> commentList;

	public CustomerInterviewAddParamter() {
		// The base constructor receives the request path; the fields all start null or 0 until
		// set.
		super("bravelin/interview/v1/interviewSave.do");
	}

	public void setInterviewId(int interviewId) { this.interviewId = interviewId; }
	public String getCustCode() { return custCode; }
	public void setCustCode(String custCode) { this.custCode = custCode; }
	public String getCustName() { return custName; }
	public void setCustName(String custName) { this.custName = custName; }
	public String getCustMobile() { return custMobile; }
	public void setCustMobile(String custMobile) { this.custMobile = custMobile; }
	public String getCustAdress() { return custAdress; }
	public void setCustAdress(String custAdress) { this.custAdress = custAdress; }
	public String getHouseCode() { return houseCode; }
	public void setHouseCode(String houseCode) { this.houseCode = houseCode; }
	public String getProjectCode() { return projectCode; }
	public void setProjectCode(String projectCode) { this.projectCode = projectCode; }
	public String getTypeCode() { return typeCode; }
	public void setTypeCode(String typeCode) { this.typeCode = typeCode; }
	public String getTypeName() { return typeName; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public void setStatus(String status) { this.status = status; }
	public String getCreateDate() { return createDate; }
	public String getOtherSuggestion() { return otherSuggestion; }
	public void setOtherSuggestion(String otherSuggestion) { this.otherSuggestion = otherSuggestion; }
	public String getHouseKeeperSuggestion() { return houseKeeperSuggestion; }
	public void setHouseKeeperSuggestion(String houseKeeperSuggestion) { this.houseKeeperSuggestion = houseKeeperSuggestion; }
	public List<String> getSuggestionList() { return suggestionList; }
	public void setSuggestionList(List<String> suggestionList) { this.suggestionList = suggestionList; }
	public List<CustomerInterviewConfigResult.CustomerInterviewCommentModel> getCommentList() { return commentList; }
	public void setCommentList(List<CustomerInterviewConfigResult.CustomerInterviewCommentModel> commentList) { this.commentList = commentList; }
}
