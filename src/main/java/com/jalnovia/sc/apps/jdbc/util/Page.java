package com.jalnovia.sc.apps.jdbc.util;

/**
 * Result type of the paginated queries of DataAccessDaoImpl.
 */
public class Page {
}
