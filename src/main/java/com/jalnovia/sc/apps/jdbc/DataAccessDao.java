/*
 * Declares generic data access for entity type T: saving, updating, finding and deleting entities,
 * mapping a caller's SQL to TreeObject rows, exposing the JdbcTemplate and looking up a user name
 * by id. DataAccessDaoImpl implements it.
 */
package com.jalnovia.sc.apps.jdbc;

import com.jalnovia.sc.apps.jdbc.annotation.TreeObject;

import java.io.Serializable;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

public interface DataAccessDao<T>
{
    public Serializable save(Object obj);

    public void update(Object obj);

    public void updateAll(Object obj);

    public T findByKey(Serializable id);

    public List<T> find(String where, String orderName, boolean isDesc);

    public void delete(Object obj);

    public void deleteByKey(Serializable id);
    
    public List<TreeObject> queryForTree(String sql);
    
    public JdbcTemplate getJdbcTemplate();
    
    public String getUserName(Long userId);
}
