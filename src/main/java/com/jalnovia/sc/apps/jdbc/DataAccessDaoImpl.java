/*
 * Implements the generic DAO with hand-built SQL run through a JdbcTemplate, which must be
 * supplied through setJdbcTemplate before any call. The constructor resolves table metadata for
 * entityClass, and delete, find and save take the table name from it. save first takes a new id
 * from a database function, sets it on the entity by reflection and then runs the insert built by
 * GenericsUtil. The finders map rows to T with BomcRowMapper, and queryForTree maps rows to
 * TreeObject by column name.
 */
package com.jalnovia.sc.apps.jdbc;

import com.jalnovia.sc.apps.jdbc.annotation.Table;
import com.jalnovia.sc.apps.jdbc.annotation.TreeObject;
import com.jalnovia.sc.apps.jdbc.util.BomcRowMapper;
import com.jalnovia.sc.apps.jdbc.util.GenericsUtil;
import com.jalnovia.sc.apps.jdbc.util.Page;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;

public class DataAccessDaoImpl<T> implements DataAccessDao<T>
{
    private static final Log log = LogFactory.getLog(DataAccessDaoImpl.class);
    /**
     * Field initializers run before the constructor body, so entityClass is already set when the
     * constructor looks up the table.
     */
    protected Class<T> entityClass = GenericsUtil.getSuperClassGenricType(this.getClass());

    private Table table;
    JdbcTemplate jdbcTemplate;

    public DataAccessDaoImpl() {
    	try {
			// A failed lookup is only logged and leaves table null, so later calls that use
			// table.name() throw NullPointerException.
			this.table = GenericsUtil.getTable(entityClass);
		} catch (Exception e) {
			log.error(e.getMessage());
		}
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }
    
    @Override
	public void delete(Object entity)
	{
		String sql = null;
		try {
			// With the constant 1=1 the where clause stays valid whatever getWhereSql appends; if
			// it appends nothing, every row of the table is deleted.
			sql = new StringBuilder("delete from ").append(table.name())
					.append(" where 1=1 ").append(GenericsUtil.getWhereSql(entity)).toString();
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			// Checked exceptions are wrapped in IllegalStateException so they can leave a method
			// whose signature declares none.
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
		log.info(sql);
		jdbcTemplate.execute(sql);
	}

	@Override
	public void deleteByKey(Serializable id)
	{
		String sql = new StringBuilder("delete from ").append(table.name())
				.append(" where id=?").toString();
				
		log.info(sql);
		// the key is bound as text, matching a quoted literal
		jdbcTemplate.update(sql, new Object[] { String.valueOf(id) });
	}

	@Override
	public List<T> find(String condiction, String orderBy, boolean isDesc)
	{
		// Descending is the default and isDesc false switches to ascending; either is used only
		// when orderBy is not blank.
		String order = " desc ";
		if(!isDesc){
			order = " asc ";
		}
		
		String sql = "";
		if(StringUtils.isNotBlank(condiction)){
			// For example, "status=1" becomes " and status=1", giving select * from T where 1=1
			// and status=1; a condition that already starts with "and", in any letter case, is
			// appended unchanged.
			if(!condiction.trim().toLowerCase().startsWith("and")){
				condiction = new StringBuilder(" and ").append(condiction).toString();
			}
			sql = new StringBuilder("select * ").append(" from ").append(table.name())
					.append(" where 1=1 ").append(condiction).toString();
		}else{
			sql = new StringBuilder("select * ").append(" from ").append(table.name()).toString();
		}
		
		if(StringUtils.isNotBlank(orderBy)){
			sql = new StringBuilder(sql).append(" order by ").append(orderBy).append(order).toString();
		}
		
		log.info(sql);
		return jdbcTemplate.query(sql, new BomcRowMapper<T>(entityClass));
	}

	@Override
	@SuppressWarnings("unchecked")
	public T findByKey(Serializable id)
	{
		String sql = new StringBuilder("SELECT * FROM ").append(table.name()).append(" where id=?")
				.toString();
		log.info(sql);
		// Spring's queryForObject throws when the query returns no row or more than one, so an
		// unknown id surfaces as an exception, not null.
		return (T)jdbcTemplate.queryForObject(sql, new Object[] { id }, new BomcRowMapper(entityClass));
	}

	public Page paginationQuery(String whereSql, int pageNo, int pageSize)
	{
		return null;
	}

	public Page paginationQuery(String whereSql, int pageNo, int pageSize, String orderName, boolean isDesc)
	{
		return null;
	}

	@Override
	public Serializable save(Object entity)
	{
		// fetch the next id for this table from the database sequence function
		String seqSql = new StringBuilder("select FUNC_SC_GETSEQ('").append(table.name()).append("') from dual ").toString();
		Long id = jdbcTemplate.queryForLong(seqSql);
		
		try {
			// The entity needs a public setId(Long). setId runs before getSaveSql so the insert is
			// built from the entity with its new id.
			Method method = entity.getClass().getMethod("setId", Long.class);
			method.invoke(entity, id);
			String sql = GenericsUtil.getSaveSql(entity);
			log.info(sql);
			jdbcTemplate.execute(sql);
		} catch (Exception e) {
			log.error(e.getMessage());
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
		return id;
	}

	@Override
	public void update(Object entity)
	{
		String sql = "";
		try {
			sql = GenericsUtil.getUpdateSql(entity);
		} catch (Exception e) {
			log.error(e.getMessage());
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
		jdbcTemplate.execute(sql);
	}

	@Override
	public void updateAll(Object entity)
	{
		String sql = "";
		try {
			sql = GenericsUtil.getUpdateAllSql(entity);
		} catch (Exception e) {
			log.error(e.getMessage());
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
		jdbcTemplate.execute(sql);
	}

	@Override
	public List<TreeObject> queryForTree(String sql) {
		// Each row is a column-name map. tname and tid must be present, since a null tid throws on
		// toString, while parentId and type are optional.
		List rows = jdbcTemplate.queryForList(sql); 
		List<TreeObject> list = new ArrayList<TreeObject>();
		Iterator it = rows.iterator(); 
		while (it.hasNext()) { 
			Map result = (Map)it.next(); 
			TreeObject to = new TreeObject();
			to.setTName((String)result.get("tname"));
			to.setTId(result.get("tid").toString());
			if(result.get("parentId") != null)
				to.setParentId(result.get("parentId").toString());
			if(result.get("type") != null)
				to.setType(result.get("type").toString());
			list.add(to);
		} 
		return list;
	}

	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
	public String getUserName(Long userId){
		// A null id returns null without querying; otherwise the id is written into the SQL text
		// and exactly one row is expected.
		if(userId == null)
			return null;
		return jdbcTemplate.queryForObject(new StringBuilder("select  FUNC_SC_USER (").append(userId).append(") from dual").toString(), String.class);
	}
}
