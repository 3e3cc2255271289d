/*
 * Exercises the DBFlowManager singleton in a Robolectric application. Each test saves Order beans
 * through saveOrder and reads them back, either through queryOrderToBeReceivedList or through a
 * plain DBFlow select of OrderDBModel rows. The tests show three things: saving an existing
 * orderId replaces its row instead of adding one, only orders whose endDate lies ahead count as
 * pending, and deleting removes only the rows it targets. setUp must run initFlowDB before any
 * save or query.
 */
package com.drarolia.driver.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.db.model.OrderDBModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBFlowManagerTest {

    private final DBFlowManager db = DBFlowManager.getInstance();

    @Before
    public void setUp() {
        db.initFlowDB(RuntimeEnvironment.getApplication());
    }

    /**
     * Fixes the stations, two adults and prepay, so only the id and end time differ between the
     * saved orders.
     */
    private static Order order(String id, long endDate) {
        Order order = new Order();
        order.orderId = id;
        order.endDate = endDate;
        order.departStationName = "杭州东站";
        order.arrivalStationName = "绍兴北站";
        order.adults = 2;
        order.prePay = true;
        return order;
    }

    @Test
    public void savedOrderIsReadBackAndSavingTheSameIdUpdatesIt() {
        // One hour ahead of now, so the order still counts as to be received.
        long later = System.currentTimeMillis() + 3_600_000L;
        db.saveOrder(order("o1", later));
        Order changed = order("o1", later);
        changed.adults = 3;
        db.saveOrder(changed);

        List<OrderDBModel> rows = db.queryOrderToBeReceivedList();
        assertEquals(1, rows.size());
        assertEquals("o1", rows.get(0).orderId);
        assertEquals("杭州东站", rows.get(0).departStationName);
        assertEquals(3, rows.get(0).adults);
        assertEquals(later, rows.get(0).endDate);
        assertTrue(rows.get(0).prePay);
    }

    @Test
    public void outmodedOrdersAreNotPendingAndGetDeleted() {
        long now = System.currentTimeMillis();
        // "old" ended a minute ago and "new" ends in a minute, so only "new" is pending.
        db.saveOrder(order("old", now - 60_000L));
        db.saveOrder(order("new", now + 60_000L));
        assertEquals(1, db.queryOrderToBeReceivedList().size());

        db.deleteOrderToBeReceivedByOutmoded();
        // Reads the whole table directly, because the pending query would hide a past row that the
        // delete left behind.
        List<OrderDBModel> rows = SQLite.select().from(OrderDBModel.class).queryList();
        assertEquals(1, rows.size());
        assertEquals("new", rows.get(0).orderId);
    }

    @Test
    public void deleteByIdRemovesOnlyThatOrder() {
        long later = System.currentTimeMillis() + 3_600_000L;
        db.saveOrder(order("a", later));
        db.saveOrder(order("b", later));
        db.deleteOrderByOrderID("a");
        // An unknown id deletes nothing and must not throw.
        db.deleteOrderByOrderID("missing");

        List<OrderDBModel> rows = db.queryOrderToBeReceivedList();
        assertEquals(1, rows.size());
        assertEquals("b", rows.get(0).orderId);
    }
}
