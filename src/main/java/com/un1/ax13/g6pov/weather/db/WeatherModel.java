/*
 * Serializable beans that Gson fills from one city's weather JSON. Field names must match the JSON
 * keys, which is why some contain underscores. The root splits into current conditions, a list of
 * daily entries, the pm25 index, an hourly forecast and alerts. Every class has only getters, so
 * values come solely from parsing. A key missing from the JSON leaves its field null, or 0 for the
 * int aqi.
 */
package com.un1.ax13.g6pov.weather.db;

import java.io.Serializable;
import java.util.List;

/**
 * The weather server's answer for one city (GET /v4/&lt;code&gt;.json), read with Gson. weather[0]
 * is yesterday, [1] today, [2] tomorrow; each day/night list holds code, text, temperature, wind
 * direction, wind power and sunrise/sunset ("HH:mm").
 */
public class WeatherModel implements Serializable {
    private RealtimeBean realtime;
    /**
     * Reading today's entry needs at least two elements, because index 1 is today.
     */
    private List<WeatherBeanX> weather;
    private Pm25Bean pm25;
    /**
     * Gson matches the field name to the key hourly_forecast by default, so renaming the field
     * stops it being filled.
     */
    private List<HourlyForecastBean> hourly_forecast;
    private List<AlertBen> alert;

    public RealtimeBean getRealtime() {
        return realtime;
    }

    public List<WeatherBeanX> getWeather() {
        return weather;
    }

    public Pm25Bean getPm25() {
        return pm25;
    }

    public List<HourlyForecastBean> getHourly_forecast() {
        return hourly_forecast;
    }

    public List<AlertBen> getAlert() {
        return alert;
    }

    public static class RealtimeBean implements Serializable {
        private WeatherBean weather;
        private WindBean wind;
        /**
         * The feels-like value stays text, like every temperature here, and must be parsed before
         * any arithmetic.
         */
        private String feelslike_c;
        private String date;

        public WeatherBean getWeather() {
            return weather;
        }

        public WindBean getWind() {
            return wind;
        }

        public String getFeelslike_c() {
            return feelslike_c;
        }

        /**
         * The date is kept as the raw text received; nothing here parses it.
         */
        public String getDate() {
            return date;
        }

        public static class WeatherBean implements Serializable {
            private String temperature;
            private String img;
            private String info;
            private String humidity;

            public String getTemperature() {
                return temperature;
            }

            public String getImg() {
                return img;
            }

            public String getInfo() {
                return info;
            }

            public String getHumidity() {
                return humidity;
            }
        }

        public static class WindBean implements Serializable {
            private String direct;
            private String power;

            public String getDirect() {
                return direct;
            }

            public String getPower() {
                return power;
            }
        }
    }

    public static class WeatherBeanX implements Serializable {
        private String date;
        /**
         * This aqi is text, unlike the int aqi of Pm25Bean.
         */
        private String aqi;
        private InfoBeanX info;

        public String getDate() {
            return date;
        }

        public String getAqi() {
            return aqi;
        }

        public InfoBeanX getInfo() {
            return info;
        }

        public static class InfoBeanX implements Serializable {
            /**
             * Each list is positional: code, text, temperature, wind direction, wind power, then
             * sunrise or sunset. So get(2) is the temperature and get(5) the time, and a shorter
             * list throws on those indexes.
             */
            private List<String> day;
            private List<String> night;

            public List<String> getDay() {
                return day;
            }

            public List<String> getNight() {
                return night;
            }
        }
    }

    public static class Pm25Bean implements Serializable {
        /**
         * The only numeric field. An absent key also reads as 0, so a real 0 cannot be told apart
         * from a missing value.
         */
        private int aqi;

        public int getAqi() {
            return aqi;
        }
    }

    public static class HourlyForecastBean implements Serializable {
        private String hour;
        private String temperature;
        /**
         * Hour, temperature and wind speed all stay as the raw JSON text.
         */
        private String wind_speed;

        public String getHour() {
            return hour;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWind_speed() {
            return wind_speed;
        }
    }

    public static class AlertBen implements Serializable {
        private String alarmTp1;
        private String alarmTp2;
        private String content;
        /**
         * The publish time is kept as received text; no parsing happens in this class.
         */
        private String pubTime;

        public String getAlarmTp1() {
            return alarmTp1;
        }

        public String getAlarmTp2() {
            return alarmTp2;
        }

        public String getContent() {
            return content;
        }

        public String getPubTime() {
            return pubTime;
        }
    }
}
