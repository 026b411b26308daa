/*
 * Bean for a spill post to upload, holding area, title, content, publisher and picture ids. The
 * setter stores the given id list itself, not a copy, so later changes to that list show here too.
 */
package com.syvezo.traffic;

import java.util.List;

public class RoadConditionSpillUpload {
	private Integer area;
	private String content;
	private List<Integer> picsIds;
	private String publisher;
	private String title;

	public Integer getArea() {
		return area;
	}

	public String getContent() {
		return content;
	}

	public List<Integer> getPicsIds() {
		return picsIds;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getTitle() {
		return title;
	}

	public void setArea(Integer area) {
		this.area = area;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPicsIds(List<Integer> picsIds) {
		this.picsIds = picsIds;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
