/*
 * Holds one coach departure from the ticket query: bus id, departure and arrival times as text,
 * vehicle type, seats left, full price and mileage. CoachTicketListTypeToken names it as the
 * element type of the ticket list response.
 */
package com.syvezo.coach.jiyuan;

public class CoachTicket {

    private String busId;
    private String startTime;
    private String arriveTime;
    private String vehicleType;
    /**
     * The numeric fields are boxed Integers, so each can be null when unset, and unboxing one then
     * throws a NullPointerException.
     */
    private Integer avaliableSeatsNum;
    private Integer fullPrice;
    private Integer mileage;

    public String getArriveTime() {
        return arriveTime;
    }

    public Integer getAvaliableSeatsNum() {
        return avaliableSeatsNum;
    }

    public String getBusId() {
        return busId;
    }

    public Integer getFullPrice() {
        return fullPrice;
    }

    public Integer getMileage() {
        return mileage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setAvaliableSeatsNum(Integer avaliableSeatsNum) {
        this.avaliableSeatsNum = avaliableSeatsNum;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setFullPrice(Integer fullPrice) {
        this.fullPrice = fullPrice;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

}
