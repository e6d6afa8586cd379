/*
 * Pairs a key with a value as two public, mutable Strings, both set by the only constructor.
 */
package com.belvalia.temanprima.bean;

public class ValueBean {
    public String key;
    public String value;


    public ValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
