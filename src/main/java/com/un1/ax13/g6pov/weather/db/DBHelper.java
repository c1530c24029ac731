/*
 * Wraps LitePal queries and updates for two tables: the full city list used for picking and
 * searching, and the kept cities. The located city is the row whose isLocation column is 1.
 * savCityManageSQL creates that row, savContentValues flags an existing row by name, and
 * savContentValues1 moves the flagged row to another city. finadAllCityManageSQL1 relies on the
 * flag to put that row first. Every call runs on the calling thread.
 */
package com.un1.ax13.g6pov.weather.db;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queries over the city list (CityInfo) and the saved cities (CityManageSQL).
 */
public class DBHelper {

    /** All cities ordered by pinyin initial, as the letter index needs. */
    public List<CityInfo> getAllCityData() {
        List<CityInfo> cities = LitePal.findAll(CityInfo.class);
        // Sorted in memory with case ignored. The sort is stable, so cities with the same initial
        // keep the order the database returned.
        Collections.sort(cities, (a, b) -> a.getSolr().compareToIgnoreCase(b.getSolr()));
        return cities;
    }

    /** Cities whose name contains the text. */
    public static List<CityInfo> getObscureData(String text) {
        // The text is bound as an argument wrapped in %, giving a substring match. % or _ inside
        // the text still act as wildcards, and an empty text matches every city.
        return LitePal.where("name LIKE ?", "%" + text + "%").find(CityInfo.class);
    }

    /** The located city's rows. */
    public static List<CityManageSQL> getIsLocation() {
        return LitePal.where("isLocation = ?", "1").find(CityManageSQL.class);
    }

    /** Saved rows with this name. */
    public static List<CityManageSQL> getIsLocation(String name) {
        return LitePal.where("name = ?", name).find(CityManageSQL.class);
    }

    /** Marks the saved row with this name as the located city. */
    public static void savContentValues(List<CityInfo> infos, String name, String street, String district) {
        ContentValues values = new ContentValues();
        values.put("isLocation", 1);
        values.put("street", street);
        values.put("district", district);
        // Updates every row with that name, so duplicate names are all flagged. When no row
        // matches, nothing is created.
        LitePal.updateAll(CityManageSQL.class, values, "name = ?", name);
    }

    /** Saves a new located-city row, with code and province from the first match if any. */
    public static void savCityManageSQL(List<CityInfo> infos, String name, String street, String district) {
        CityManageSQL city = new CityManageSQL();
        city.setIsLocation(true);
        city.setInfo("");
        city.setJson("");
        // With no match in infos, province and code are stored as empty strings rather than null.
        city.setProvince(infos.isEmpty() ? "" : infos.get(0).getProvince());
        city.setCode(infos.isEmpty() ? "" : infos.get(0).getCode());
        city.setTemperature("0");
        city.setWeatherState("0");
        city.setName(name);
        city.setStreet(street);
        city.setDistrict(district);
        city.save();
    }

    /** Moves the located-city row to a new city. */
    public static void savContentValues1(List<CityInfo> infos, String name, String province, String street, String district) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("province", province);
        // The code is left as it was when infos is empty, while name and province are always
        // replaced. Every row flagged 1 is changed.
        if (!infos.isEmpty()) values.put("code", infos.get(0).getCode());
        values.put("street", street);
        values.put("district", district);
        LitePal.updateAll(CityManageSQL.class, values, "isLocation = ?", "1");
    }

    public static List<CityManageSQL> finadAllCityManageSQL() {
        return LitePal.findAll(CityManageSQL.class);
    }

    /** All saved cities in display order: the located city first, then in the order added. */
    public static List<CityManageSQL> finadAllCityManageSQL1() {
        // The located rows are copied into a new list so that the rows flagged 0 can be appended
        // after them.
        List<CityManageSQL> cities = new ArrayList<>(getIsLocation());
        cities.addAll(LitePal.where("isLocation = ?", "0").find(CityManageSQL.class));
        return cities;
    }
}
