// Stand-in for the push SDK's response reader (Urban Airship's net layer, not served), which
// net/ResponseReaderFactory hands out; nothing calls its members, so it has none here.
package net;

public class ResponseReader {
}
