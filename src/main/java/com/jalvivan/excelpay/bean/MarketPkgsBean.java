/*
 * Holds a single package name. The empty constructor leaves it null until setPkgName is called.
 */
package com.jalvivan.excelpay.bean;

/**
 * Package name of one installed app market.
 */
public class MarketPkgsBean {

    private String pkgName;

    public MarketPkgsBean() {
    }

    public MarketPkgsBean(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
