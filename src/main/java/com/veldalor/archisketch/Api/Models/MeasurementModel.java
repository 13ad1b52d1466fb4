/*
 * Plain holder for one measurement, filled and read through setters and getters, with every value
 * kept as text. It has no Gson annotations and no parceling, so it cannot be put in an intent
 * extra the way FloorPlanModel is.
 */
package com.veldalor.archisketch.Api.Models;

/**
 * One row of the Measurements table. A model with a null title stands for the empty list.
 */
public class MeasurementModel {

    private String title;
    /**
     * The three lengths are set separately; nothing here converts one into another or checks that
     * they agree.
     */
    private String meter;
    private String inch;
    private String feet;
    private String mode;
    private String date;
    /**
     * date and time are stored apart from dateCreated, and nothing links them.
     */
    private String time;
    private String dateCreated;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public String getInch() {
        return inch;
    }

    public void setInch(String inch) {
        this.inch = inch;
    }

    public String getFeet() {
        return feet;
    }

    public void setFeet(String feet) {
        this.feet = feet;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }
}
