package com.fenvivel.woodstock.core.camel;

import java.util.ArrayList;
import java.util.List;

import org.apache.camel.Exchange;
import org.apache.camel.impl.DefaultExchange;
import org.apache.camel.processor.aggregate.CompletionAwareAggregationStrategy;

/**
 * Gathers one value per incoming exchange into a list held in the GROUPED_EXCHANGE property of the
 * aggregated exchange.
 */
public abstract class AbstractListAggregationStrategy<V> implements CompletionAwareAggregationStrategy {

    public abstract V getValue(Exchange exchange);

    /**
     * Can be overridden in subclass if needed
     *
     * @return <tt>true</tt> to store the grouped values as body (a List) on
     *         completion, <tt>false</tt> to keep them in the Exchange
     *         properties.
     */
    public boolean isStoreAsBodyOnCompletion() {
        return true;
    }

    /**
     * Completion callback invoked on the aggregated exchange.
     * 
     * @param exchange
     *            is the aggregated exchange
     */
    public void onCompletion(Exchange exchange) {
        // The list moves from the property to the body, and the property is removed. If no list
        // was ever created, the body stays as it was.
        if (isStoreAsBodyOnCompletion()) {
            // we want to group the values to a single message on completion
            @SuppressWarnings("unchecked")
            List<V> list = (List<V>) exchange.removeProperty(Exchange.GROUPED_EXCHANGE);
            if (list != null) {
                exchange.getIn().setBody(list);
            }
        }
    }

    @Override
    public Exchange aggregate(Exchange oldExchange, Exchange newExchange) {
        Exchange answer = oldExchange;
        List<V> list;

        // On the first exchange of a group there is no aggregate yet, so a copy of that exchange
        // starts the group.
        if (oldExchange == null) {
            // must use a copy as we need to preserve original as its grouped
            // together in this aggregator
            answer = new DefaultExchange(newExchange);

            // create a new list to keep the values
            list = getList(answer);
        } else {
            list = getList(oldExchange);
        }

        if (newExchange != null) {
            V value = getValue(newExchange);
            // Null values are skipped, so the list may be shorter than the number of exchanges.
            if (value != null) {
                list.add(value);
            }
        }

        return answer;
    }

    @SuppressWarnings("unchecked")
    private List<V> getList(Exchange exchange) {
        // The list is stored on the exchange and added to in place, so nothing has to be written
        // back after each add.
        List<V> list = exchange.getProperty(Exchange.GROUPED_EXCHANGE, List.class);

        // create a new list to keep the values
        if (list == null) {
            list = new ArrayList<>();
            exchange.setProperty(Exchange.GROUPED_EXCHANGE, list);
        }

        return list;
    }

}
