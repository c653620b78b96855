package com.jalnovia.sc.apps.jdbc.util;

import com.jalnovia.sc.apps.jdbc.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Builds the SQL text run by DataAccessDaoImpl. Columns are the entity's non-static declared
 * fields, each named like its column, and "id" is the key. Values are written as SQL literals
 * because the statements are executed without parameters.
 */
public abstract class GenericsUtil {

	private static final String ID = "id";

	private GenericsUtil() {}

	/**
	 * For class UserDao extends DataAccessDaoImpl&lt;User&gt; this gives User.class; Object.class when
	 * the superclass has no class type argument.
	 */
	@SuppressWarnings("rawtypes")
	public static Class getSuperClassGenricType(Class clazz) {
		Type type = clazz.getGenericSuperclass();
		if (!(type instanceof ParameterizedType)) {
			return Object.class;
		}
		Type[] params = ((ParameterizedType) type).getActualTypeArguments();
		if (params.length == 0 || !(params[0] instanceof Class)) {
			return Object.class;
		}
		return (Class) params[0];
	}

	/**
	 * The @Table annotation of the class; throws, naming the class, when it has none.
	 */
	public static Table getTable(Class<?> clazz) throws Exception {
		Table table = clazz.getAnnotation(Table.class);
		if (table == null) {
			throw new Exception(clazz.getName() + " has no @Table annotation");
		}
		return table;
	}

	/**
	 * " and col=value" for every non-null field, e.g. " and id=5 and name='a'".
	 */
	public static String getWhereSql(Object entity) {
		StringBuilder sb = new StringBuilder();
		for (Field f : getColumns(entity.getClass())) {
			Object value = ReflectionUtils.getField(f, entity);
			if (value != null) {
				sb.append(" and ").append(f.getName()).append("=").append(toSqlValue(value));
			}
		}
		return sb.toString();
	}

	/**
	 * Inserts every non-null field, the id included.
	 */
	public static String getSaveSql(Object entity) throws Exception {
		StringBuilder cols = new StringBuilder();
		StringBuilder values = new StringBuilder();
		for (Field f : getColumns(entity.getClass())) {
			Object value = ReflectionUtils.getField(f, entity);
			if (value == null) {
				continue;
			}
			if (cols.length() > 0) {
				cols.append(",");
				values.append(",");
			}
			cols.append(f.getName());
			values.append(toSqlValue(value));
		}
		return new StringBuilder("insert into ").append(getTable(entity.getClass()).name())
				.append(" (").append(cols).append(") values (").append(values).append(")").toString();
	}

	/**
	 * Sets the non-null fields other than the id, for the row with the entity's id.
	 */
	public static String getUpdateSql(Object entity) throws Exception {
		return buildUpdateSql(entity, false);
	}

	/**
	 * Sets every field other than the id, null ones to NULL, for the row with the entity's id.
	 */
	public static String getUpdateAllSql(Object entity) throws Exception {
		return buildUpdateSql(entity, true);
	}

	private static String buildUpdateSql(Object entity, boolean withNulls) throws Exception {
		StringBuilder sets = new StringBuilder();
		Object id = null;
		for (Field f : getColumns(entity.getClass())) {
			Object value = ReflectionUtils.getField(f, entity);
			if (ID.equals(f.getName())) {
				id = value;
				continue;
			}
			if (value == null && !withNulls) {
				continue;
			}
			if (sets.length() > 0) {
				sets.append(",");
			}
			sets.append(f.getName()).append("=").append(value == null ? "NULL" : toSqlValue(value));
		}
		return new StringBuilder("update ").append(getTable(entity.getClass()).name())
				.append(" set ").append(sets).append(" where ").append(ID).append("=")
				.append(toSqlValue(id)).toString();
	}

	private static List<Field> getColumns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers())) {
				ReflectionUtils.makeAccessible(f);
				list.add(f);
			}
		}
		return list;
	}

	/**
	 * Numbers as they are, dates as TIMESTAMP 'yyyy-MM-dd HH:mm:ss.SSS', anything else as a quoted
	 * string with ' doubled.
	 */
	private static String toSqlValue(Object value) {
		if (value == null) {
			return "NULL";
		}
		if (value instanceof Number) {
			return value.toString();
		}
		if (value instanceof Date) {
			return "TIMESTAMP '" + DateFormatUtils.format((Date) value, "yyyy-MM-dd HH:mm:ss.SSS") + "'";
		}
		return "'" + StringEscapeUtils.escapeSql(value.toString()) + "'";
	}
}
