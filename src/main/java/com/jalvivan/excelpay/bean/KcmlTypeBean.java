/*
 * Holds a single kcmlType string, which stays null until set through its setter.
 */
package com.jalvivan.excelpay.bean;

public class KcmlTypeBean {

    private String kcmlType;

    public String getKcmlType() {
        return kcmlType;
    }

    public void setKcmlType(String kcmlType) {
        this.kcmlType = kcmlType;
    }
}
