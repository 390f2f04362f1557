package secondscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.belsario.sync.SyncHeaderProcessor;
import tv.belsario.sync.SyncMessages;
import tv.belsario.utils.JSONReader;
import tv.belsario.utils.JSONUtils;

@RunWith(RobolectricTestRunner.class)
public class SyncHeaderProcessorTest {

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
        header.mSyncBodyProcessor = body -> bodies.add(SyncMessages.getCmdName(body));

        header.processChannelMsg(message("android:phone", "s1", 1, "play"));
        header.processChannelMsg(message("android:phone", "s1", 1, "play"));
        header.processChannelMsg(message("android:phone", "s2", 1, "pause"));
        header.processChannelMsg(message("android:phone", "s1", 0, "seek"));
        header.processChannelMsg(message("android:phone", "s1", 1, "stop"));
        header.processChannelMsg(new JSONObject().put("b", new JSONObject()));
        header.processChannelMsg("not json");

        assertEquals(Arrays.asList("play", "pause", "seek", "stop"), bodies);
    }

    /** A key path that runs through a string, a JSON null or an empty array finds nothing. */
    @Test
    public void aKeyPathThroughANonObjectGivesNullOrTheDefault() throws Exception {
        JSONObject doc = new JSONObject("{\"s\":\"text\",\"n\":null,\"a\":[],\"o\":[{\"id\":\"x\"}]}");

        assertEquals("x", JSONReader.getString(doc, "o.id", "none"));
        assertEquals("none", JSONReader.getString(doc, "s.id", "none"));
        assertEquals("none", JSONReader.getString(doc, "n.id", "none"));
        assertEquals("none", JSONReader.getString(doc, "a.id", "none"));
        assertNull(JSONUtils.valueForKeyPath(doc, "a.b.c"));
    }
}
