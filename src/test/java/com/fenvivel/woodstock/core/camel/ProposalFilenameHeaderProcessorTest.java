/*
 * Checks the file name the processor puts in the FILE_NAME header.
 */
package com.fenvivel.woodstock.core.camel;

import static org.junit.Assert.assertEquals;

import com.fenvivel.woodstock.core.RememberedCallProposal;

import org.apache.camel.Exchange;
import org.apache.camel.impl.DefaultCamelContext;
import org.apache.camel.impl.DefaultExchange;
import org.eclipse.recommenders.utils.names.VmMethodName;
import org.eclipse.recommenders.utils.names.VmTypeName;
import org.junit.Test;
import org.sonatype.aether.util.artifact.DefaultArtifact;

public class ProposalFilenameHeaderProcessorTest {

    @Test
    public void fileNameIsTheMavenPath() throws Exception {
        Exchange exchange = new DefaultExchange(new DefaultCamelContext());
        exchange.getIn().setBody(new RememberedCallProposal(null, new DefaultArtifact("org.example:lib:1.0"),
                VmTypeName.get("Ljava/util/List"), VmMethodName.get("Ljava/util/List.size()I")));

        new ProposalFilenameHeaderProcessor("calls", "json").process(exchange);

        // The group ID org.example becomes org/example, followed by the artifact ID and version as
        // folders. The file is named artifactId-version-suffix.extension, so lib 1.0 with "calls"
        // and "json" gives lib-1.0-calls.json.
        assertEquals("org/example/lib/1.0/lib-1.0-calls.json", exchange.getIn().getHeader(Exchange.FILE_NAME));
    }
}
