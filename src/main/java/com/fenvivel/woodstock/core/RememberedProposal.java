package com.fenvivel.woodstock.core;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.eclipse.recommenders.utils.names.IPackageName;
import org.eclipse.recommenders.utils.names.ITypeName;
import org.sonatype.aether.artifact.Artifact;

/**
 * A memento for a remembered proposal provider.
 */
public abstract class RememberedProposal {

    /**
     * This is a static session ID that will correlate all requests sent from
     * this JVM
     */
    private static final UUID staticSessionID = UUID.randomUUID();

    /**
     * A session ID is a constant value for a running JVM. All messages of the
     * same session ID have originated from the same host and running IDE. The
     * session ID does not indicate which user is associated with the message.
     */
    private final UUID sessionID = staticSessionID;

    /**
     * An ID that uniquely identifies the message.
     */
    private final UUID messageID = UUID.randomUUID();

    /**
     * The time at which the message was created.
     */
    private final Date timestamp = new Date();

    /**
     * The coordinate of the project which was in the focus of the developer
     * when he invoked the recommender.
     */
    private final Artifact receiverCoordinate;

    /**
     * The E-Mail address of the user, if he supplied one.
     */
    private final String userEMail;

    /**
     * The coordinate is required, but the e-mail may be null and is exposed as an Optional.
     */
    public RememberedProposal(Artifact receiverCoordinate, String userEMail) {
	Preconditions.checkNotNull(receiverCoordinate);

	this.receiverCoordinate = receiverCoordinate;
	this.userEMail = userEMail;
    }

    public abstract Collection<IPackageName> getTouchedPackages();

    public abstract ITypeName getUsedType();

    /**
     * Final, so every proposal created in this JVM reports the same value.
     */
    public final UUID getSessionID() {
	return sessionID;
    }

    public UUID getMessageID() {
	return messageID;
    }

    public Artifact getReceiverCoordinate() {
	return receiverCoordinate;
    }

    public Optional<String> getUserEMail() {
	return Optional.fromNullable(userEMail);
    }

    public Date getTimestamp() {
	return timestamp;
    }

    /**
     * The random message ID and the creation time are included, so separately created proposals
     * practically never share a hash.
     */
    @Override
    public int hashCode() {
	int result = 1;
	result = 31 * result + sessionID.hashCode();
	// A null e-mail hashes as 0, which keeps it consistent with the Optional comparison in equals.
	result = 31 * result + (userEMail == null ? 0 : userEMail.hashCode());
	result = 31 * result + messageID.hashCode();
	result = 31 * result + timestamp.hashCode();
	result = 31 * result + receiverCoordinate.hashCode();

	return result;
    }

    @Override
    public boolean equals(Object other) {
	if (this == other) {
	    return true;
	}
	if (other == null) {
	    return false;
	}
	// An exact class match, not instanceof, lets subclasses cast safely after calling this method.
	if (getClass() != other.getClass()) {
	    return false;
	}
	RememberedProposal that = (RememberedProposal) other;

	if (!sessionID.equals(that.sessionID)) {
	    return false;
	}
	// Compared through Optional so that two null e-mails count as equal.
	if (!getUserEMail().equals(that.getUserEMail())) {
	    return false;
	}
	if (!messageID.equals(that.messageID)) {
	    return false;
	}
	if (!timestamp.equals(that.timestamp)) {
	    return false;
	}
	if (!receiverCoordinate.equals(that.receiverCoordinate)) {
	    return false;
	}

	return true;
    }

    @Override
    public String toString() {
	// Only the message ID, which is enough to identify a single message.
	return messageID.toString();
    }
}
