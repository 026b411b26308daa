/*
 * Plain holder for one road condition entry, with six string fields, each read and written through
 * a getter and setter that do no checks, so any of them may be null until set.
 * RoadConditionAdapter copies each field straight into a TextView of a list row.
 */
package com.syvezo.traffic;

public class RoadCondition {
	private String measure;
	private String beginTime;
	private String type;
	private String endTime;
	private String roadName;
	private String reason;

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getMeasure() {
		return measure;
	}

	public String getReason() {
		return reason;
	}

	public String getRoadName() {
		return roadName;
	}

	public String getType() {
		return type;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setMeasure(String measure) {
		this.measure = measure;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public void setType(String type) {
		this.type = type;
	}

}
