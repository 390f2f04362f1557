/*
 * Checks three sync utilities: duplicate filtering by the channel header processor, key-path
 * lookups in JSON, and reuse of an exponential retry command. The first test replaces the
 * processor's body processor with a recorder, so only messages that pass the header filter leave a
 * trace. The other tests call static readers or run one command instance twice and wait on a latch
 * for each run.
 */
package secondscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.belsario.sync.SyncHeaderProcessor;
import tv.belsario.sync.SyncMessages;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.Command;
import tv.belsario.utils.ExponentialRetriesCommand;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.JSONReader;
import tv.belsario.utils.JSONUtils;

@RunWith(RobolectricTestRunner.class)
public class SyncHeaderProcessorTest {

    /**
     * Builds a message with a header "h" holding the sender id, session "ss" and transaction "tx",
     * and a body "b" whose video request command carries name; the recorder below reads that name
     * back.
     */
    private static JSONObject message(String sender, String session, int tx, String name) throws Exception {
        JSONObject cmd = new JSONObject().put("type", "req").put("ns", "video").put("name", name);
        return new JSONObject()
                .put("h", new JSONObject().put("id", sender).put("ss", session).put("tx", tx))
                .put("b", new JSONObject().put("cmd", cmd));
    }

    /** What the PubNub provider hands on: repeats of a sender's txid are dropped, txid 0 starts it again. */
    @Test
    public void repeatedTxidsAreDroppedPerSenderSessionAndZeroRestarts() throws Exception {
        SyncHeaderProcessor header = new SyncHeaderProcessor();
        List<String> bodies = new ArrayList<>();
        // Each body passed on is recorded by its command name, so a dropped message leaves no
        // entry and the final list shows exactly what got through.
        header.mSyncBodyProcessor = body -> bodies.add(SyncMessages.getCmdName(body));

        header.processChannelMsg(message("android:phone", "s1", 1, "play"));
        // Same sender, session and txid as the line above, so this second "play" is expected to be
        // dropped.
        header.processChannelMsg(message("android:phone", "s1", 1, "play"));
        // Same sender and txid but session s2, so it is kept: the duplicate check counts per
        // sender and session together.
        header.processChannelMsg(message("android:phone", "s2", 1, "pause"));
        // txid 0 on s1 restarts that session, so the next txid 1 ("stop") is kept even though s1
        // already saw txid 1.
        header.processChannelMsg(message("android:phone", "s1", 0, "seek"));
        header.processChannelMsg(message("android:phone", "s1", 1, "stop"));
        // A message with no header, and on the next line a string that is not JSON, must pass
        // nothing on; the test would fail if either call threw.
        header.processChannelMsg(new JSONObject().put("b", new JSONObject()));
        header.processChannelMsg("not json");

        assertEquals(Arrays.asList("play", "pause", "seek", "stop"), bodies);
    }

    /** A key path that runs through a string, a JSON null or an empty array finds nothing. */
    @Test
    public void aKeyPathThroughANonObjectGivesNullOrTheDefault() throws Exception {
        // Holds "s" as a string, "n" as a JSON null, "a" as an empty array, and "o" as an array
        // with one object.
        JSONObject doc = new JSONObject("{\"s\":\"text\",\"n\":null,\"a\":[],\"o\":[{\"id\":\"x\"}]}");

        // The path steps into the object held in the array "o" and finds its id.
        assertEquals("x", JSONReader.getString(doc, "o.id", "none"));
        assertEquals("none", JSONReader.getString(doc, "s.id", "none"));
        assertEquals("none", JSONReader.getString(doc, "n.id", "none"));
        assertEquals("none", JSONReader.getString(doc, "a.id", "none"));
        // A longer path through the empty array also ends in null, not an exception.
        assertNull(JSONUtils.valueForKeyPath(doc, "a.b.c"));
    }

    /** An exponential retry command run a second time tries at once again, not after a retry's delay. */
    @Test
    public void anExponentialRetryCommandRunAgainTriesAtOnce() throws Exception {
        // The wrapped command succeeds at once, so any wait before onSuccess can only come from
        // the retry wrapper.
        ExponentialRetriesCommand<String> retrying = new ExponentialRetriesCommand<>(new Command<String>() {
            @Override public void action(ICommandCallback<String> callback) { callback.onSuccess("done"); }
        });
        for (int run = 1; run <= 2; run++) {
            final CountDownLatch done = new CountDownLatch(1);
            retrying.execute(new ICommandCallback<String>() {
                @Override public void onSuccess(String result) { done.countDown(); }
                @Override public void onFailure(BelsarioError error) { }
            });
            // Each run must reach onSuccess within 500 ms; the second run checks that state left
            // by the first run does not hold back the next attempt.
            assertTrue("run " + run + " tried at once", done.await(500, TimeUnit.MILLISECONDS));
        }
    }
}
