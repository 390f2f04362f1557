// Stand-in for Urban Airship's NotificationInfo (the push SDK, urbanairship-core, is not served), under the
// name push/action's listeners give it: the notification that an open, dismiss or button tap is about.
// The listeners only pass it on, so it has no members here.
package push.action;

public final class ActionContext {
}
