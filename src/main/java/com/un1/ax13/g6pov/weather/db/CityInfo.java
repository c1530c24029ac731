/*
 * A LitePal model for one city, with getters for name, province, code and solr. The two-argument
 * constructor builds a letter-index entry that carries only solr and a position.
 */
package com.un1.ax13.g6pov.weather.db;

import org.litepal.crud.LitePalSupport;

/**
 * One city of the bundled list (assets/city.json): name, province, 9-digit weather code and the
 * pinyin initial (solr). index is only used for the in-memory letter index, not stored.
 */
public class CityInfo extends LitePalSupport {
    private String name;
    private String province;
    private String code;
    private String solr;
    /**
     * Set only by the two-argument constructor; the no-argument one leaves it 0.
     */
    private transient int index;

    public CityInfo() {
    }

    public CityInfo(String solr, int index) {
        this.solr = solr;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }

    public String getSolr() {
        return solr;
    }

    public int getIndex() {
        return index;
    }
}
