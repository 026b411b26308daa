package com.syvezo.trafficrescue;

import java.io.Serializable;

/**
 * Serializable so a list of points can travel in an Intent extra. No serialVersionUID is declared,
 * so the default one changes whenever the fields change.
 */
public class TrafficRescuePoint implements Serializable {
	/**
	 * 地址
	 */
	private String address;

	/**
	 * 服务能力
	 */
	private String abilityDesc;

	/**
	 * 联系方式
	 */
	private String contact;

	/**
	 * 地区ID
	 */
	private Integer area;

	/**
	 * 唯一ID
	 */
	private Integer id;

	/**
	 * 纬度
	 */
	private Double lat;

	/**
	 * 原始纬度
	 */
	private Double latOrig;

	/**
	 * 经度
	 */
	private Double lng;

	/**
	 * 原始经度
	 */
	private Double lngOrig;

	/**
	 * 名称
	 */
	private String name;


	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the abilityDesc
	 */
	public String getAbilityDesc() {
		return abilityDesc;
	}

	/**
	 * @return the contact
	 */
	public String getContact() {
		return contact;
	}

	/**
	 * @return the area
	 */
	public Integer getArea() {
		return area;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the lat
	 */
	public Double getLat() {
		// Coordinates are boxed Doubles. Callers unbox them, so a point without lat or lng throws
		// NullPointerException in the map overlay and the distance filter.
		return lat;
	}

	/**
	 * @return the latOrig
	 */
	public Double getLatOrig() {
		return latOrig;
	}

	/**
	 * @return the lng
	 */
	public Double getLng() {
		return lng;
	}

	/**
	 * @return the lngOrig
	 */
	public Double getLngOrig() {
		return lngOrig;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param abilityDesc the abilityDesc to set
	 */
	public void setAbilityDesc(String abilityDesc) {
		this.abilityDesc = abilityDesc;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param area the area to set
	 */
	public void setArea(Integer area) {
		this.area = area;
	}

	/**
	 * @param contact the contact to set
	 */
	public void setContact(String contact) {
		this.contact = contact;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param lat the lat to set
	 */
	public void setLat(Double lat) {
		this.lat = lat;
	}

	/**
	 * @param latOrig the latOrig to set
	 */
	public void setLatOrig(Double latOrig) {
		this.latOrig = latOrig;
	}

	/**
	 * @param lng the lng to set
	 */
	public void setLng(Double lng) {
		this.lng = lng;
	}

	/**
	 * @param lngOrig the lngOrig to set
	 */
	public void setLngOrig(Double lngOrig) {
		this.lngOrig = lngOrig;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
