// Stand-in for Urban Airship's PushMessage (the push SDK, urbanairship-core, is not served): a received push.
// push/action's PushMessageListener only passes it on, so it has no members here.
package com.urbanairship.push;

public final class PushMessage {
}
