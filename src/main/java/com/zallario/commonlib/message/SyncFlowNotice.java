/*
 * Holds paging, status and type values for one sync notice, filled through the no-argument
 * constructor followed by setters. Paging is two plain ints, and nothing checks that the current
 * page stays within the total. success starts true, and the change, push and reget flags start
 * false, so a fresh instance reads as a successful notice with no flags raised. toString lists
 * every field, with push and reget first and downIds in quotes.
 */
package com.zallario.commonlib.message;

import java.util.List;

public class SyncFlowNotice {

	public SyncFlowNotice() {
		super();
	}

	private int cur_page;
	private int total_page;
	/**
	 * Defaults to true, so a caller reporting a failure must call setSuccess(false) explicitly.
	 */
	private boolean success = true;
	private int data_type;
	private boolean change = false;
	private boolean push = false;
	private boolean reget = false;
	/**
	 * Kept as a single String rather than a list, and nothing in this class parses it or checks
	 * its format.
	 */
	private String downIds;

	public boolean isReget() {
		return reget;
	}

	public void setReget(boolean reget) {
		this.reget = reget;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

	public int getData_type() {
		return data_type;
	}

	public void setData_type(int data_type) {
		this.data_type = data_type;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public String getDownIds() {
		return downIds;
	}

	public void setDownIds(String downIds) {
		this.downIds = downIds;
	}

	public boolean isPush() {
		return push;
	}

	public void setPush(boolean push) {
		this.push = push;
	}

	/**
	 * Declared after the accessors but handled like the other fields. The setter stores the list
	 * reference it is given and the getter returns that same reference, which stays null until
	 * set.
	 */
	private List<Integer> app_user_id_list;

	public List<Integer> getApp_user_id_list() {
		return app_user_id_list;
	}

	public void setApp_user_id_list(List<Integer> app_user_id_list) {
		this.app_user_id_list = app_user_id_list;
	}

	/**
	 * Null fields are concatenated as the text null, so an unset downIds prints as downIds='null'.
	 */
	@Override
	public String toString() {
		return "SyncFlowNotice{" +
				"push=" + push +
				", reget=" + reget +
				", cur_page=" + cur_page +
				", total_page=" + total_page +
				", success=" + success +
				", data_type=" + data_type +
				", change=" + change +
				", downIds='" + downIds + '\'' +
				", app_user_id_list=" + app_user_id_list +
				'}';
	}
}
