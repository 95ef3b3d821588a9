/*
 * Serialises any value to JSON through the shared Gson instance. The result comes back either as a
 * String or as an in-memory InputStream.
 */
package com.fenvivel.woodstock.core.camel;

import com.fenvivel.woodstock.core.gson.JsonSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.apache.camel.Exchange;
import org.apache.camel.TypeConversionException;
import org.apache.camel.support.TypeConverterSupport;

public class GsonConverter extends TypeConverterSupport {

    @Override
    public <T> T convertTo(Class<T> targetType, Exchange e, Object fromValue) throws TypeConversionException {

	if (targetType == InputStream.class) {
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    // Gson writes into the PrintStream as an Appendable. The collected bytes then back a fresh
	    // stream that the caller reads from the start.
	    JsonSupport.gson.toJson(fromValue, new PrintStream(out));
	    return (T) new ByteArrayInputStream(out.toByteArray());
	} else if (targetType == String.class) {
	    return (T) JsonSupport.gson.toJson(fromValue);
	}

	// Any other target type fails here, including conversion back into a proposal type.
	throw new TypeConversionException(fromValue, targetType, new IllegalArgumentException("unsupported target type"));
    }
}
