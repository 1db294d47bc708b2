// Stand-in for RongIM's Conversation model (no IM service on these machines): only the
// conversation types the app names.
package io.rong.imlib.model;

public class Conversation {

	public enum ConversationType {
		PRIVATE, DISCUSSION, GROUP, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE
	}
}
