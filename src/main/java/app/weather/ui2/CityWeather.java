/*
 * Declares two constructors that accept arguments but keep nothing from them.
 */
package app.weather.ui2;

import com.un1.ax13.g6pov.weather.db.CityManageSQL;

public class CityWeather {

    public CityWeather(CityManageSQL cityManageSQL, int id) {
    }

    public CityWeather(int id, String name) {
    }
}
