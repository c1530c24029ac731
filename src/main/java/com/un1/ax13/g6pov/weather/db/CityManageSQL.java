/*
 * A LitePal model for one kept city. It holds the city's identity (name, code, province), the
 * location flags, the located street and district, and the last weather as raw json plus
 * temperature, weatherState and info text. DBHelper writes rows either as a whole object or column
 * by column through ContentValues keyed by these field names. Renaming a field therefore also
 * breaks those keyed updates.
 */
package com.un1.ax13.g6pov.weather.db;

import org.litepal.crud.LitePalSupport;

/**
 * One saved city and its cached weather JSON. The column names json, temperature, weatherState,
 * info and name are updated by name in WeatherUpdater.
 */
public class CityManageSQL extends LitePalSupport {
    private String name;
    private String code;
    private String province;
    /**
     * DBHelper filters this column with the strings "1" and "0", and writes it as 1 when flagging
     * a row.
     */
    private boolean isLocation;
    private boolean isDefault;
    private String info;
    /**
     * A new located row starts with json and info as empty strings and temperature and
     * weatherState as "0" until weather is stored.
     */
    private String json;
    private String temperature;
    private String weatherState;
    /**
     * street and district are written together with the location flag in every DBHelper location
     * method.
     */
    private String district;
    private String street;
    private String api;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public boolean getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeatherState() {
        return weatherState;
    }

    public void setWeatherState(String weatherState) {
        this.weatherState = weatherState;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getApi() {
        return api;
    }
}
