/*
 * Drives the list aggregation strategy by hand with a minimal subclass. It checks that null values
 * are skipped, that the list is kept in the GROUPED_EXCHANGE property while aggregating, and that
 * on completion it moves to the body unless the subclass turns that off.
 */
package com.fenvivel.woodstock.core.camel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.common.collect.ImmutableList;

import org.apache.camel.CamelContext;
import org.apache.camel.Exchange;
import org.apache.camel.impl.DefaultCamelContext;
import org.apache.camel.impl.DefaultExchange;
import org.junit.Test;

public class AbstractListAggregationStrategyTest {

    private static class BodyStrategy extends AbstractListAggregationStrategy<String> {

        @Override
        public String getValue(Exchange exchange) {
            // Returns null for the null body, which lets the strategy's handling of null values be
            // tested.
            return exchange.getIn().getBody(String.class);
        }
    }

    private final CamelContext context = new DefaultCamelContext();

    @Test
    public void listBecomesTheBodyOnCompletion() {
        Exchange aggregated = aggregate(new BodyStrategy());

        assertEquals(ImmutableList.of("a", "c"), aggregated.getIn().getBody());
        // After moving the list into the body, the strategy is expected to remove the property.
        assertNull(aggregated.getProperty(Exchange.GROUPED_EXCHANGE));
    }

    @Test
    public void listStaysInThePropertyWhenNotStoredAsBody() {
        Exchange aggregated = aggregate(new BodyStrategy() {

            @Override
            public boolean isStoreAsBodyOnCompletion() {
                return false;
            }
        });

        // With the move turned off, the test expects no body (not the first exchange's "a"), with
        // the list only in the property.
        assertNull(aggregated.getIn().getBody());
        assertEquals(ImmutableList.of("a", "c"), aggregated.getProperty(Exchange.GROUPED_EXCHANGE));
    }

    /**
     * The aggregated exchange starts as null, as it does in the aggregator's first call. The
     * bodies "a", null and "c" are fed in, and the null is skipped, giving [a, c]. onCompletion
     * runs once at the end, as the aggregator does when a group completes.
     */
    private Exchange aggregate(BodyStrategy strategy) {
        Exchange aggregated = null;
        for (String body : new String[] { "a", null, "c" }) {
            Exchange exchange = new DefaultExchange(context);
            exchange.getIn().setBody(body);
            aggregated = strategy.aggregate(aggregated, exchange);
        }
        strategy.onCompletion(aggregated);
        return aggregated;
    }
}
