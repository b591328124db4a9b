package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kookong IR SDK's brand list (the SDK is not served by any registry): the brands
 * of one device category, read from the stand-in's own small data set.
 */
public class BrandList implements Serializable {
    public List<Brand> brandList = new ArrayList<>();

    public static class Brand implements Serializable {
        public int brandId;
        public String cname;
        public String ename;
        public String pinyin;
        public String initial;
    }
}
