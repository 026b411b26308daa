/*
 * A read-only data record filled from the server's reply. The spill list adapter shows its texts
 * and time, and uses the id of its first picture to build an image address.
 */
package com.syvezo.traffic;

import java.util.Date;
import java.util.List;

/**
 * A reported spill as the server lists it, with the pictures that came with it.
 */
public class RoadConditionSpill {
	private String title;
	private String content;
	private String publisher;
	private Date updateTime;
	private List<Picture> pics;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPublisher() {
		return publisher;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public List<Picture> getPics() {
		return pics;
	}
}
