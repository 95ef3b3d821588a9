/*
 * Checks that, once the configurator has been applied to a context, Camel's type conversion turns
 * a proposal or a list of proposals into exactly the JSON that JsonSupport's Gson writes, both as
 * a String and as an InputStream. It also checks that the converter refuses other target types.
 */
package com.fenvivel.woodstock.core.camel;

import static org.junit.Assert.assertEquals;

import com.fenvivel.woodstock.core.RememberedCallProposal;
import com.fenvivel.woodstock.core.RememberedConstructorProposal;
import com.fenvivel.woodstock.core.RememberedProposal;
import com.fenvivel.woodstock.core.gson.JsonSupport;
import com.google.common.collect.ImmutableList;
import com.google.common.io.CharStreams;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.camel.CamelContext;
import org.apache.camel.Message;
import org.apache.camel.TypeConversionException;
import org.apache.camel.impl.DefaultCamelContext;
import org.apache.camel.impl.DefaultExchange;
import org.eclipse.recommenders.utils.names.VmMethodName;
import org.eclipse.recommenders.utils.names.VmTypeName;
import org.junit.Test;
import org.sonatype.aether.util.artifact.DefaultArtifact;

public class CamelConfiguratorTest {

    private final RememberedProposal call = new RememberedCallProposal(null, new DefaultArtifact("org.example:lib:1.0"),
            VmTypeName.get("Ljava/util/List"), VmMethodName.get("Ljava/util/List.size()I"));
    private final RememberedProposal constructor = new RememberedConstructorProposal(null,
            new DefaultArtifact("org.example:lib:1.0"), VmTypeName.get("Ljava/util/List"),
            VmMethodName.get("Ljava/util/ArrayList.<init>()V"));

    @Test
    public void proposalBodiesAreReadAsJson() throws Exception {
        CamelContext context = new DefaultCamelContext();
        new CamelConfigurator(context);

        // Converting to String must give the same text as calling gson.toJson directly.
        assertEquals(JsonSupport.gson.toJson(call), body(context, call).getBody(String.class));
        assertEquals(JsonSupport.gson.toJson(constructor), read(body(context, constructor).getBody(InputStream.class)));
        // The list is a mutable ArrayList holding both proposal kinds; its stream form must match
        // Gson's output for the same list.
        List<RememberedProposal> list = new ArrayList<>(ImmutableList.of(call, constructor));
        assertEquals(JsonSupport.gson.toJson(list), read(body(context, list).getBody(InputStream.class)));
    }

    @Test(expected = TypeConversionException.class)
    public void converterRefusesOtherTargets() {
        // Asking for Integer must throw TypeConversionException. The exchange argument is null
        // because the converter is called directly, outside any route.
        new GsonConverter().convertTo(Integer.class, null, call);
    }

    private static Message body(CamelContext context, Object body) {
        // The message comes from an exchange bound to the context, so getBody conversions go
        // through that context's registered converters.
        Message message = new DefaultExchange(context).getIn();
        message.setBody(body);
        return message;
    }

    private static String read(InputStream in) throws Exception {
        // InputStreamReader without a charset decodes with the platform default.
        return CharStreams.toString(new InputStreamReader(in));
    }
}
