/*
 * add returns the same map for chaining; a repeated key replaces the value but keeps its first
 * position.
 */
package com.oblaria.httpclient.model;

import java.util.LinkedHashMap;

/** A LinkedHashMap that keeps the order of its entries and adds them by chaining. */
public class TmdMap<K, V> extends LinkedHashMap<K, V> {

    public static <K, V> TmdMap<K, V> create() {
        return new TmdMap<>();
    }

    public TmdMap<K, V> add(K key, V value) {
        put(key, value);
        return this;
    }
}
