/*
 * Exercises DataAccessDaoImpl against a fresh in-memory H2 database in Oracle mode for each test,
 * through a UserDao mapped to the t_user table. setUp creates the table and registers the static
 * methods seq and user as SQL functions. The helpers save and names keep the tests short. Each
 * test covers one DAO operation: key generation and lookup, a failed insert, filtered and ordered
 * find, partial and full update, delete, tree mapping, user name lookup, and an entity without
 * @Table.
 */
package com.jalnovia.sc.apps.jdbc;

import static org.junit.Assert.*;

import com.jalnovia.sc.apps.jdbc.annotation.Table;
import com.jalnovia.sc.apps.jdbc.annotation.TreeObject;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

public class DataAccessDaoImplTest {
    /**
     * Static, so keys keep growing across tests in the same JVM; the first call returns 101.
     */
    static final AtomicLong SEQ = new AtomicLong(100);

    /**
     * Registered as FUNC_SC_GETSEQ. The table name is ignored, so every table shares one counter.
     */
    public static long seq(String table) { return SEQ.incrementAndGet(); }

    /**
     * Registered as FUNC_SC_USER. H2 passes the calling connection as the first argument. Returns
     * null when no row has the id.
     */
    public static String user(Connection c, Long id) throws Exception {
        PreparedStatement ps = c.prepareStatement("select name from t_user where id=?");
        ps.setLong(1, id);
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getString(1) : null;
    }

    @Table(name = "t_user")
    public static class User {
        private Long id; private String name; private Long age; private Date created;
        public User() {}
        /**
         * The fixed created time has a non-zero millisecond part, so the round trip in
         * saveAndFindByKey also checks that milliseconds survive.
         */
        User(String name, Long age) { this.name = name; this.age = age; created = new Date(1700000000123L); }
        public Long getId() { return id; } public void setId(Long id) { this.id = id; }
        public String getName() { return name; } public void setName(String name) { this.name = name; }
        public Long getAge() { return age; } public void setAge(Long age) { this.age = age; }
        public Date getCreated() { return created; } public void setCreated(Date created) { this.created = created; }
    }

    public static class UserDao extends DataAccessDaoImpl<User> {}

    public static class Thing { public Long id; }

    public static class ThingDao extends DataAccessDaoImpl<Thing> {}

    SingleConnectionDataSource ds;
    JdbcTemplate jt;
    UserDao dao = new UserDao();

    @Before
    public void setUp() {
        // The unnamed mem URL gives each connection its own private database. With suppressClose
        // true, every JdbcTemplate call reuses this one connection, so the table and aliases stay
        // visible until tearDown destroys it.
        ds = new SingleConnectionDataSource("jdbc:h2:mem:;MODE=Oracle", "sa", "", true);
        jt = new JdbcTemplate(ds);
        String cls = DataAccessDaoImplTest.class.getName();
        jt.execute("create alias FUNC_SC_GETSEQ for '" + cls + ".seq'");
        jt.execute("create alias FUNC_SC_USER for '" + cls + ".user'");
        jt.execute("create table t_user (id number(19) primary key, name varchar2(40), age number(19), created timestamp)");
        dao.setJdbcTemplate(jt);
    }

    @After
    public void tearDown() { ds.destroy(); }

    /**
     * The DAO returns the generated key as an Object, which the cast requires to be a Long.
     */
    Long save(String name, long age) { return (Long) dao.save(new User(name, age)); }

    String names(List<User> list) {
        StringBuilder sb = new StringBuilder();
        for (User u : list) sb.append(u.getName());
        return sb.toString();
    }

    @Test
    public void saveAndFindByKey() {
        Long a = save("ann", 30), b = save("bob's", 40);
        assertNotEquals(a, b);
        User u = dao.findByKey(b);
        assertEquals(b, u.getId());
        // A quote inside the value must survive the round trip intact.
        assertEquals("bob's", u.getName());
        assertEquals(Long.valueOf(40), u.getAge());
        assertEquals(1700000000123L, u.getCreated().getTime());
        assertEquals("ann", dao.findByKey(a).getName());
        try {
            // A missing key raises EmptyResultDataAccessException instead of returning null.
            dao.findByKey(-1L);
            fail();
        } catch (EmptyResultDataAccessException expected) {
        }
    }

    @Test
    public void failedInsertReachesCaller() {
        try {
            save("a name longer than the forty characters of its column", 1);
            fail();
        } catch (DataAccessException expected) {
        }
        // The failed save leaves no row behind.
        assertEquals(0, dao.find(null, null, false).size());
    }

    @Test
    public void find() {
        save("b", 2); save("c", 3); save("a", 1);
        // Passing true as the third argument sorts in descending order, so sorting by age gives c,
        // b, a. The where text may start with AND, be blank, or be null. An empty order string
        // with true still returns the single match.
        assertEquals("cba", names(dao.find("age > 0", "age", true)));
        assertEquals("ab", names(dao.find(" AND age < 3", "name", false)));
        assertEquals("abc", names(dao.find(" ", "name", false)));
        assertEquals(3, dao.find(null, null, true).size());
        assertEquals("c", names(dao.find("name='c'", "", true)));
    }

    @Test
    public void updateAndUpdateAll() {
        Long a = save("ann", 30), b = save("bob", 40);
        User u = new User();
        u.setId(a);
        u.setName("anna");
        // update, with only id and name set, leaves age and created unchanged. updateAll then
        // writes the null fields too. Row b is untouched by either call.
        dao.update(u);
        User got = dao.findByKey(a);
        assertEquals("anna", got.getName());
        assertEquals(Long.valueOf(30), got.getAge());
        assertNotNull(got.getCreated());
        dao.updateAll(u);
        got = dao.findByKey(a);
        assertEquals("anna", got.getName());
        assertNull(got.getAge());
        assertNull(got.getCreated());
        assertEquals(Long.valueOf(40), dao.findByKey(b).getAge());
    }

    @Test
    public void deleteAndDeleteByKey() {
        Long a = save("ann", 30), b = save("bob", 40);
        save("cy", 50);
        dao.delete(dao.findByKey(a));
        dao.deleteByKey(b);
        assertEquals("cy", names(dao.find(null, null, false)));
    }

    @Test
    public void queryForTree() {
        Long a = save("root", 0), b = save("leaf", 1);
        // A CASE without ELSE yields null for the root row, whose age is 0, so its parentId and
        // type come back null. Ids come back as strings.
        List<TreeObject> list = dao.queryForTree("select id tid, name tname, case when age > 0 then " + a
                + " end parentId, case when age > 0 then 'L' end type from t_user order by id");
        assertEquals(2, list.size());
        assertEquals(a.toString(), list.get(0).getTId());
        assertEquals("root", list.get(0).getTName());
        assertNull(list.get(0).getParentId());
        assertNull(list.get(0).getType());
        assertEquals(b.toString(), list.get(1).getTId());
        assertEquals(a.toString(), list.get(1).getParentId());
        assertEquals("L", list.get(1).getType());
    }

    @Test
    public void getUserName() {
        Long a = save("ann", 30), b = save("bob", 40);
        assertEquals("ann", dao.getUserName(a));
        assertEquals("bob", dao.getUserName(b));
        // A null key gives null instead of an exception.
        assertNull(dao.getUserName(null));
    }

    @Test
    public void entityWithoutTable() {
        StringWriter sw = new StringWriter();
        // The appender is attached before ThingDao is built, because the missing-annotation
        // warning is already logged when the constructor returns.
        Logger.getLogger(DataAccessDaoImpl.class).addAppender(new WriterAppender(new SimpleLayout(), sw));
        ThingDao thingDao = new ThingDao();
        assertTrue(sw.toString(), sw.toString().contains(Thing.class.getName() + " has no @Table annotation"));
        thingDao.setJdbcTemplate(jt);
        try {
            // Without a table name, findByKey fails with NullPointerException.
            thingDao.findByKey(1L);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
