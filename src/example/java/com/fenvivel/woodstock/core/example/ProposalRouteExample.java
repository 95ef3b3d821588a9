/*
 * Wires a Camel route that gives each proposal a file name from its artifact, groups proposals by
 * that name, and writes each group to the output folder. It then sends three proposals for two
 * artifacts and prints the files it finds. Proposals enter through the direct endpoint and get a
 * FILE_NAME header. They are gathered into one list per header value. When a group completes, the
 * header is set back to the correlation key and the list is written under the folder. The context
 * must be started before sending, and stopped before the folder is walked.
 */
package com.fenvivel.woodstock.core.example;

import com.fenvivel.woodstock.core.RememberedCallProposal;
import com.fenvivel.woodstock.core.RememberedConstructorProposal;
import com.fenvivel.woodstock.core.RememberedProposal;
import com.fenvivel.woodstock.core.camel.AbstractListAggregationStrategy;
import com.fenvivel.woodstock.core.camel.CamelConfigurator;
import com.fenvivel.woodstock.core.camel.ProposalFilenameHeaderProcessor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.apache.camel.CamelContext;
import org.apache.camel.Exchange;
import org.apache.camel.ProducerTemplate;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.impl.DefaultCamelContext;
import org.eclipse.recommenders.utils.names.VmMethodName;
import org.eclipse.recommenders.utils.names.VmTypeName;
import org.sonatype.aether.util.artifact.DefaultArtifact;

/**
 * Sends proposals of two projects through a Camel route that writes one JSON list file per project,
 * at its Maven path under the folder given as the first argument.
 */
public class ProposalRouteExample {

    public static void main(String[] args) throws Exception {
        // Only the first argument is read; with no arguments this throws
        // ArrayIndexOutOfBoundsException.
        final String folder = args[0];
        CamelContext context = new DefaultCamelContext();
        // The configurator is kept only for its effect on the context. CamelConfiguratorTest shows
        // that afterwards a proposal or a list of proposals converts to the JSON that JsonSupport
        // writes, which is the form the route test reads back from the files.
        new CamelConfigurator(context);
        context.addRoutes(new RouteBuilder() {

            @Override
            public void configure() {
                // The header must be set before aggregate, because aggregate correlates on it.
                // Both app 1.0 proposals get the same path and share one list, while lib 2.1 gets
                // its own. After completion FILE_NAME is restored from the correlation key, so the
                // file endpoint writes the list at that path.
                from("direct:proposals").process(new ProposalFilenameHeaderProcessor("calls", "json"))
                        .aggregate(header(Exchange.FILE_NAME), new AbstractListAggregationStrategy<RememberedProposal>() {

                            @Override
                            public RememberedProposal getValue(Exchange exchange) {
                                // The aggregation strategy calls this for every exchange; it takes
                                // the body as a RememberedProposal to add to the group's list.
                                return exchange.getIn().getBody(RememberedProposal.class);
                            }
                        }).completionTimeout(60000).forceCompletionOnStop()
                        .setHeader(Exchange.FILE_NAME, exchangeProperty(Exchange.AGGREGATED_CORRELATION_KEY))
                        .to("file:" + folder);
            }
        });
        // Started before any sendBody, so the direct endpoint has a running consumer.
        context.start();

        DefaultArtifact app = new DefaultArtifact("org.example:app:1.0");
        DefaultArtifact lib = new DefaultArtifact("org.example:lib:2.1");
        VmTypeName list = VmTypeName.get("Ljava/util/List");
        VmTypeName arrayList = VmTypeName.get("Ljava/util/ArrayList");
        ProducerTemplate template = context.createProducerTemplate();
        // Two proposals go to app (a call and a constructor) and one to lib, so app's file holds
        // two entries and lib's holds one.
        template.sendBody("direct:proposals", new RememberedCallProposal("dev@example.org", app, list,
                VmMethodName.get("Ljava/util/List.add(Ljava/lang/Object;)Z")));
        template.sendBody("direct:proposals", new RememberedConstructorProposal(null, app, list,
                VmMethodName.get("Ljava/util/ArrayList.<init>()V")));
        template.sendBody("direct:proposals", new RememberedCallProposal(null, lib, arrayList,
                VmMethodName.get("Ljava/util/ArrayList.size()I")));
        // forceCompletionOnStop finishes the open groups now instead of after the 60 second
        // timeout, so both files are written before the walk below.
        context.stop();

        // The try-with-resources closes the directory stream that Files.walk opens. Only regular
        // files are printed, not the directories of the Maven path.
        try (Stream<Path> files = Files.walk(Paths.get(folder))) {
            files.filter(Files::isRegularFile).forEach(System.out::println);
        }
    }
}
