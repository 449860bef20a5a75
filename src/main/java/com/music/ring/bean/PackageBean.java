/*
 * Holds the pay screen's price list as nested beans: PackageBean wraps a ConfigBean, whose price
 * list holds PriceBean entries of id, name and amount. None has a setter or field-setting
 * constructor, so config and price start as null and id and amount as 0.
 */
package com.music.ring.bean;

import java.util.List;

/**
 * The prices of the pay screen; amount is in cents.
 */
public class PackageBean {
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {
        private List<PriceBean> price;

        public List<PriceBean> getPrice() {
            return price;
        }

        public static class PriceBean {
            private int id;
            private String name;
            private int amount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
