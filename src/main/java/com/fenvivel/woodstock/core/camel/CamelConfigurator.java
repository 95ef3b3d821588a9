/*
 * Registers JSON converters with the Camel context it is injected with, so proposal objects can be
 * turned into text or streams during routing.
 */
package com.fenvivel.woodstock.core.camel;

import com.fenvivel.woodstock.core.RememberedCallProposal;
import com.fenvivel.woodstock.core.RememberedConstructorProposal;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import org.apache.camel.CamelContext;
import org.apache.camel.spi.TypeConverterRegistry;

public class CamelConfigurator {

    @Inject
    public CamelConfigurator(CamelContext context) {
	TypeConverterRegistry registry = context.getTypeConverterRegistry();
	// Arguments are target type first, then source type, so this line lets Camel convert a
	// RememberedCallProposal into a String.
	registry.addTypeConverter(String.class, RememberedCallProposal.class, new GsonConverter());
	registry.addTypeConverter(InputStream.class, RememberedCallProposal.class, new GsonConverter());
	registry.addTypeConverter(String.class, RememberedConstructorProposal.class, new GsonConverter());
	registry.addTypeConverter(InputStream.class, RememberedConstructorProposal.class, new GsonConverter());

	// Lists are registered only for conversion to InputStream, not to String.
	registry.addTypeConverter(InputStream.class, List.class, new GsonConverter());
    }
}
