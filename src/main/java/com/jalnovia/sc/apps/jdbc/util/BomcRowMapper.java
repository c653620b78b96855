package com.jalnovia.sc.apps.jdbc.util;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * Maps each row to a new T, setting every property whose name matches a column label, ignoring
 * case; values are read as the property's type (e.g. a NUMBER column into a Long property, a
 * TIMESTAMP into a java.util.Date).
 */
public class BomcRowMapper<T> extends BeanPropertyRowMapper<T> {

    public BomcRowMapper(Class<T> mappedClass) {
        super(mappedClass);
    }
}
