package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kookong IR SDK's country list: the countries the stand-in's data set covers.
 */
public class CountryList implements Serializable {
    public List<Country> countryList = new ArrayList<>();

    public static class Country implements Serializable {
        public String code;
        public String name;
    }
}
