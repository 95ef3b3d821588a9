/*
 * Sets the Camel file name header from a proposal's project coordinate. Each message thus gets a
 * Maven-repository style relative path as its file name.
 */
package com.fenvivel.woodstock.core.camel;

import com.fenvivel.woodstock.core.RememberedProposal;

import java.net.URI;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.sonatype.aether.artifact.Artifact;
import org.sonatype.aether.util.artifact.DefaultArtifact;
import org.sonatype.aether.util.layout.MavenDefaultLayout;
import org.sonatype.aether.util.layout.RepositoryLayout;

public class ProposalFilenameHeaderProcessor implements Processor {

    private static final RepositoryLayout REPO_LAYOUT = new MavenDefaultLayout();

    private final String classifier;
    private final String extension;

    public ProposalFilenameHeaderProcessor(String classifier, String extension) {
	this.classifier = classifier;
	this.extension = extension;
    }

    @Override
    public void process(Exchange e) throws Exception {

	RememberedProposal proposal = e.getIn().getBody(RememberedProposal.class);
	Artifact coordinate = proposal.getReceiverCoordinate();
	// Keeps group, artifact and version but swaps in the configured classifier and extension. For
	// g.h:app:1.0 with classifier c and extension json, the path is g/h/app/1.0/app-1.0-c.json.
	coordinate = new DefaultArtifact(coordinate.getGroupId(), coordinate.getArtifactId(), classifier, extension,
		coordinate.getVersion());
	URI path = REPO_LAYOUT.getPath(coordinate);
	e.getIn().setHeader(Exchange.FILE_NAME, path.getPath());
    }
}
