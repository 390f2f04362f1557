/*
 * Turns sync messages between their JSON wire form and app-level message objects, in a layout with
 * a header object under "h" and a body under "b". Decoding reads the header, then dispatches on
 * the body's cmd.name to a decoder that builds the matching message type and fills it from
 * optional keys such as cmd, hstatus, vinfo, vinfoext, vstatus, adstatus and einfo. Encoding does
 * the reverse: it writes a versioned body whose sections depend on the runtime type of the
 * message, then wraps it with a header built from the message header and device identity helpers.
 * One shared instance is handed out through getInstance, and it keeps no per-message state.
 */
package tv.belsario.sync.message.codec;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.controller.DebugLogger;
import tv.belsario.config.controller.IDUtils;
import tv.belsario.sync.message.HelloMessage;
import tv.belsario.sync.message.ISyncAdStatus;
import tv.belsario.sync.message.ISyncVideoInfo;
import tv.belsario.sync.message.ISyncVideoStatus;
import tv.belsario.sync.message.OllehMessage;
import tv.belsario.sync.message.SenderTestGetVideoInfoMessage;
import tv.belsario.sync.message.StartMessage;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.SyncMessageEvent;
import tv.belsario.sync.message.SyncMessageHeader;
import tv.belsario.sync.message.SyncTextTrackStatus;
import tv.belsario.sync.message.VideoCommandMessage;
import tv.belsario.sync.message.VideoInfoMessage;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.JSONUtils;
import tv.belsario.utils.Logger;
import tv.belsario.utils.RemoteDeviceUtils;

/**
 * Sync message codec that handles messages in version 1 format
 */
public class SyncMessageCodecV1 implements ISyncMessageCodec {

    public static final String LOG_TAG = "SyncMessageCodecV1";

    // ************************************************************************************
    // Singleton Instance
    // ************************************************************************************

    private static SyncMessageCodecV1 instance;

    /**
     * Creates the instance lazily on first call and returns that same object afterwards.
     */
    public static SyncMessageCodecV1 getInstance() {
        if (instance == null) {
            instance = new SyncMessageCodecV1();
        }
        return instance;
    }

    // ************************************************************************************
    // Implement ISyncMessageCodec - decode message (convert from JSON to App-level object)
    // ************************************************************************************

    /**
     * Given a message, convert it from JSON to the equivalent object representation
     * based on the command
     *
     * @param jsonMessage
     * @return null in case we cannot convert the incoming payload to a known command
     */
    @Override
    public SyncMessage decode(JSONObject jsonMessage) throws JSONException {

        // Both stay null when their keys are missing, so a payload without "b" decodes to null and
        // one without "h" yields a message with a null header.
        SyncMessageHeader header = null;
        SyncMessage msg = null;

        // If "h" or "b" is present but is not a JSON object, getJSONObject throws JSONException,
        // and it propagates to the caller.
        if (jsonMessage.has("h")) {
            header = decodeHeader(jsonMessage.getJSONObject("h"));
        }
        if (jsonMessage.has("b")) {
            msg = decodeBody(jsonMessage.getJSONObject("b"));
        }

        // The header is attached only after a body decoded to a message, so a header on an
        // unrecognized or empty body is dropped.
        if (msg != null) {
            msg.setHeader(header);
        }

        DebugLogger.log(new StringBuilder("decode msg: "), msg != null ? msg.toString() : "null", LOG_TAG);

        return msg;

    }

    /**
     * Copies each ad field only when its key exists, so absent keys leave the target's current
     * values. The duration and position are read as longs and the quartile as an int.
     */
    private void decodeAdStatus(ISyncAdStatus adStatus, JSONObject jsonAdStatus) throws JSONException {
        if (jsonAdStatus.has("id")) {
            adStatus.setAdID(jsonAdStatus.getString("id"));
        }
        if (jsonAdStatus.has("st")) {
            adStatus.setAdStatus(jsonAdStatus.getString("st"));
        }
        if (jsonAdStatus.has("du")) {
            adStatus.setAdDuration(jsonAdStatus.getLong("du"));
        }
        if (jsonAdStatus.has("po")) {
            adStatus.setAdPosition(jsonAdStatus.getLong("po"));
        }
        if (jsonAdStatus.has("qu")) {
            adStatus.setAdQuartile(jsonAdStatus.getInt("qu"));
        }
    }

    private SyncMessage decodeAppletLaunch(JSONObject msg) {
        return null;
    }

    /**
     * Picks the decoder from cmd.name and hands it the whole body, not just cmd, because most
     * decoders also read sibling sections such as vinfo or vstatus next to cmd. For example, a
     * body whose cmd.name is "pause" goes to decodeVideoPause and comes back as a
     * VideoCommandMessage.
     */
    private SyncMessage decodeBody(JSONObject body) throws JSONException {
        SyncMessage msg = null;
        if (body.has("cmd")) {
            JSONObject jsonCommand = body.getJSONObject("cmd");
            if (jsonCommand.has("name")) {
                String name = jsonCommand.getString("name");
                switch (name) {
                    case "hello":
                        return decodeHello(body);

                    case "olleh":
                        return decodeOlleh(body);

                    case "seek":
                        return decodeVideoSeek(body);

                    case "play":
                        return decodeVideoPlay(body);

                    case "pause":
                        return decodeVideoPause(body);

                    case "stop":
                        return decodeVideoStop(body);

                    case "exit":
                        return decodeVideoExit(body);

                    case "mute":
                        return decodeVideoMute(body);

                    case "unmute":
                        return decodeVideoUnMute(body);

                    case "vol_up":
                        return decodeVideoVolumeUp(body);

                    case "vol_down":
                        return decodeVideoVolumeDown(body);

                    case "ccavailable":
                        return decodeVideoCC(body);

                    case "start_video":
                        return decodeVideoStart(body);

                    case "status":
                        return decodeVideoStatusBody(body);

                    case "launch_applet":
                        return decodeAppletLaunch(body);

                    case "test_get_video_info":
                        return decodeTestGetVideoInfo(body);
                    case "event":
                        return decodeEvent(body);
                    default:
                        // unrecognized command names are treated as hello
                        return decodeHello(body);
                }
            }
        }

        // Reached only when the body has no cmd object or cmd has no name; the method then logs
        // the body and returns null.
        Logger.e(LOG_TAG, "Cannot decode SYNC command " + body.toString());
        return msg;

    }

    /**
     * Fills the command fields, then takes the event name from einfo.type and its payload from
     * einfo.data. A data value that is not a JSON object makes getJSONObject throw.
     */
    private SyncMessage decodeEvent(JSONObject body) throws JSONException {

        SyncMessageEvent msg = new SyncMessageEvent();

        if (body.has("cmd")) {
            JSONObject jsonCommand = body.getJSONObject("cmd");
            decodeSyncCommand(msg, jsonCommand);
        }

        if (body.has("einfo")) {
            JSONObject jsonEvent = body.getJSONObject("einfo");
            if (jsonEvent.has("type")) {
                msg.setEventName(jsonEvent.getString("type"));
            }
            if (jsonEvent.has("data")) {
                msg.setEventData(jsonEvent.getJSONObject("data"));
            }
        }

        return msg;
    }

    /**
     * Used by the hello, start and status decoders so that all three read the descriptive fields
     * under the same keys; each key is optional.
     */
    private void decodeExtendedVideoInfo(ISyncVideoInfo videoInfo, JSONObject jsonVideoInfoExt) throws JSONException, NullPointerException {
        if (jsonVideoInfoExt.has("title")) {
            videoInfo.setTitle(jsonVideoInfoExt.getString("title"));
        }
        if (jsonVideoInfoExt.has("subtitle")) {
            videoInfo.setSubTitle(jsonVideoInfoExt.getString("subtitle"));
        }
        if (jsonVideoInfoExt.has("imgurl")) {
            videoInfo.setImageURL(jsonVideoInfoExt.getString("imgurl"));
        }
        if (jsonVideoInfoExt.has("desc")) {
            videoInfo.setVideoDescription(jsonVideoInfoExt.getString("desc"));
        }
    }

    /**
     * Reads only id, tx and ss, although encode writes more header keys (nm, ssinfo, ty, st);
     * those extra keys are ignored when a message comes back in.
     */
    private SyncMessageHeader decodeHeader(JSONObject message) throws JSONException {
        SyncMessageHeader header = new SyncMessageHeader();

        if (message.has("id")) {
            header.senderID = message.getString("id");
        }
        if (message.has("tx")) {
            header.tx = message.getInt("tx");
        }
        if (message.has("ss")) {
            header.ss = message.getString("ss");
        }

        return header;
    }

    /**
     * Builds a HelloMessage from cmd and hstatus. The video sections are nested under the vip
     * check, so they are read only when the sender reports a video in progress.
     */
    private SyncMessage decodeHello(JSONObject message) throws JSONException {

        HelloMessage msg = new HelloMessage();

        // decode the sync command portion
        if (message.has("cmd")) {
            JSONObject jsonCommand = message.getJSONObject("cmd");
            decodeSyncCommand(msg, jsonCommand);
        }

        // decode the sender info portion
        if (message.has("hstatus")) {
            JSONObject jsonHStatus = message.getJSONObject("hstatus");

            if (jsonHStatus.has("id")) {
                msg.setSenderID(jsonHStatus.getString("id"));
            }
            if (jsonHStatus.has("type")) {
                msg.setSenderType(jsonHStatus.getString("type"));
            }
            // When vip is absent or false, any vstatus, vinfo or vinfoext in the body is ignored.
            // For example, vip false with a vstatus present leaves the status fields unset.
            // getBoolean accepts both a JSON boolean and the strings "true" or "false", which
            // matches how encode writes this key.
            if (jsonHStatus.has("vip")) {
                boolean videoInProgress = jsonHStatus.getBoolean("vip");
                msg.setVideoInProgress(videoInProgress);

                if (videoInProgress) {
                    if (message.has("vstatus")) {
                        JSONObject jsonVideoStatus = message.getJSONObject("vstatus");
                        decodeVideoStatus(msg, jsonVideoStatus);
                    }
                    if (message.has("vinfo")) {
                        JSONObject jsonVideoInfo = message.getJSONObject("vinfo");
                        // Only islive is taken from vinfo here, even though encode also writes id
                        // and url into vinfo for hello messages.
                        if (jsonVideoInfo.has("islive")) {
                            msg.setIsLive(jsonVideoInfo.getBoolean("islive"));
                        }
                    }
                    if (message.has("vinfoext")) {
                        JSONObject jsonVideoInfoExt = message.getJSONObject("vinfoext");
                        decodeExtendedVideoInfo(msg, jsonVideoInfoExt);
                    }
                }
            }
        }

        return msg;
    }

    /**
     * Mirrors decodeHello for the reply message, but reads the video status differently, as the
     * call inside the vip check shows.
     */
    private SyncMessage decodeOlleh(JSONObject message) throws JSONException {

        OllehMessage msg = new OllehMessage();

        // decode the sync command portion
        if (message.has("cmd")) {
            JSONObject jsonCommand = message.getJSONObject("cmd");
            decodeSyncCommand(msg, jsonCommand);
        }

        // decode the sender info portion
        if (message.has("hstatus")) {
            JSONObject jsonHStatus = message.getJSONObject("hstatus");

            if (jsonHStatus.has("id")) {
                msg.setSenderID(jsonHStatus.getString("id"));
            }
            if (jsonHStatus.has("type")) {
                msg.setSenderType(jsonHStatus.getString("type"));
            }
            if (jsonHStatus.has("vip")) {
                boolean videoInProgress = jsonHStatus.getBoolean("vip");
                msg.setVideoInProgress(videoInProgress);

                if (videoInProgress) {
                    // Passes the whole body rather than a nested vstatus object, so the status
                    // keys (id, st, du, po and so on) are read at the top level of the body, next
                    // to cmd and hstatus.
                    decodeVideoStatus(msg, message);
                }
            }
        }

        return msg;
    }

    /**
     * Shared by every decoder to copy the command fields into the message. Each key is optional,
     * and missing keys leave the message's existing values.
     */
    private void decodeSyncCommand(SyncMessage msg, JSONObject jsonCommand) throws JSONException {
        if (jsonCommand.has("type")) {
            msg.setType(jsonCommand.getString("type"));
        }
        if (jsonCommand.has("ns")) {
            msg.setNamespace(jsonCommand.getString("ns"));
        }
        if (jsonCommand.has("name")) {
            msg.setName(jsonCommand.getString("name"));
        }
        if (jsonCommand.has("param")) {
            msg.setParam(jsonCommand.getString("param"));
        }
        if (jsonCommand.has("st")) {
            msg.setStatus(jsonCommand.getString("st"));
        }
    }

    /**
     * Uses optJSONObject, so a cmd that is missing or is not an object is skipped instead of
     * throwing as in the other decoders.
     */
    private SyncMessage decodeTestGetVideoInfo(JSONObject message) throws JSONException {
        SenderTestGetVideoInfoMessage msg = new SenderTestGetVideoInfoMessage();
        JSONObject jsonCommand = message.optJSONObject("cmd");
        if (jsonCommand != null) {
            decodeSyncCommand(msg, jsonCommand);
        }
        return msg;
    }

    private SyncMessage decodeVideoCC(JSONObject msg) {
        return null;
    }

    private SyncMessage decodeVideoExit(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    private SyncMessage decodeVideoMute(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    private SyncMessage decodeVideoPause(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    private SyncMessage decodeVideoPlay(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    private SyncMessage decodeVideoSeek(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    /**
     * Reads the video id, URL and live flag from vinfo, then the descriptive fields and the stream
     * and DRM settings from vinfoext. A vinfo or vinfoext that is not an object is treated as
     * absent, because optJSONObject returns null.
     */
    private SyncMessage decodeVideoStart(JSONObject msg) throws JSONException {
        StartMessage start = new StartMessage();
        if (msg.has("cmd")) {
            decodeSyncCommand(start, msg.getJSONObject("cmd"));
        }
        JSONObject jsonVideoInfo = msg.optJSONObject("vinfo");
        if (jsonVideoInfo != null) {
            if (jsonVideoInfo.has("id")) {
                start.setGUID(jsonVideoInfo.getString("id"));
            }
            if (jsonVideoInfo.has("url")) {
                start.setVideoURL(jsonVideoInfo.getString("url"));
            }
            if (jsonVideoInfo.has("islive")) {
                start.setIsLive(jsonVideoInfo.getBoolean("islive"));
            }
        }
        JSONObject jsonVideoInfoExt = msg.optJSONObject("vinfoext");
        if (jsonVideoInfoExt != null) {
            decodeExtendedVideoInfo(start, jsonVideoInfoExt);
            // The optJSONObject check guards the getJSONObject call, so a custommetadata key
            // holding a non-object value is skipped rather than throwing.
            if (jsonVideoInfoExt.optJSONObject("custommetadata") != null) {
                start.setCustomMetadata(jsonVideoInfoExt.getJSONObject("custommetadata"));
            }
            if (jsonVideoInfoExt.optJSONObject("customstreaminfo") != null) {
                start.setCustomStreamInfo(jsonVideoInfoExt.getJSONObject("customstreaminfo"));
            }
            // Each of these four fields falls back to the StartMessage's current getter value, so
            // a missing key keeps whatever the message already holds instead of overwriting it.
            start.setProtocolType(jsonVideoInfoExt.optString("protocoltype", start.getProtocolType()));
            start.setDrmType(jsonVideoInfoExt.optString("drmtype", start.getDrmType()));
            start.setDrmLicenseURL(jsonVideoInfoExt.optString("drmlicenseurl", start.getDrmLicenseURL()));
            start.setDrmCustomData(jsonVideoInfoExt.optString("drmcustomdata", start.getDrmCustomData()));
        }
        return start;
    }

    /** play, pause, seek (param = position in ms), stop, exit, mute, unmute, vol_up, vol_down. */
    private SyncMessage decodeVideoCommand(JSONObject body) throws JSONException {
        // Every plain player command (play, pause, seek, stop, exit, mute, unmute, vol_up,
        // vol_down) produces the same message type; the decoded cmd.name and cmd.param are what
        // tell them apart.
        VideoCommandMessage msg = new VideoCommandMessage();
        if (body.has("cmd")) {
            decodeSyncCommand(msg, body.getJSONObject("cmd"));
        }
        return msg;
    }

    /**
     * Shared by the hello, olleh and status decoders through the ISyncVideoStatus interface, so
     * all three read the same status keys.
     */
    private void decodeVideoStatus(ISyncVideoStatus msg, JSONObject jsonVideoStatus) throws JSONException {
        if (jsonVideoStatus.has("id")) {
            msg.setGUID(jsonVideoStatus.getString("id"));
        }
        if (jsonVideoStatus.has("st")) {
            msg.setVideoStatus(jsonVideoStatus.getString("st"));
        }
        if (jsonVideoStatus.has("du")) {
            msg.setVideoDuration(jsonVideoStatus.getLong("du"));
        }
        if (jsonVideoStatus.has("po")) {
            msg.setVideoPosition(jsonVideoStatus.getLong("po"));
        }
        // An explicit JSON null for vol is skipped, so the volume level keeps its current value
        // instead of failing in getInt.
        if (jsonVideoStatus.has("vol")) {
            if (!jsonVideoStatus.isNull("vol")) {
                msg.setVolumeLevel(jsonVideoStatus.getInt("vol"));
            }
        }
        if (jsonVideoStatus.has("tr")) {
            // optJSONObject passes null to the text-track constructor when "tr" holds something
            // other than an object.
            msg.setClosedCaptions(new SyncTextTrackStatus(jsonVideoStatus.optJSONObject("tr")));
        }
        if (jsonVideoStatus.has("caps")) {
            msg.setCapabilities(jsonVideoStatus.getInt("caps"));
        }
        if (jsonVideoStatus.has("islive")) {
            msg.setIsLive(jsonVideoStatus.getBoolean("islive"));
        }
    }

    /**
     * Reads cmd, the live flag from vinfo, the descriptive fields from vinfoext and the playback
     * state from vstatus; every section is optional.
     */
    private SyncMessage decodeVideoStatusBody(JSONObject body) throws JSONException {
        VideoStatusMessage msg = new VideoStatusMessage();

        // decode the sync command portion
        if (body.has("cmd")) {
            JSONObject jsonCommand = body.getJSONObject("cmd");
            decodeSyncCommand(msg, jsonCommand);
        }

        if (body.has("vinfo")) {
            final JSONObject jsonVideoInfo = body.getJSONObject("vinfo");
            if (jsonVideoInfo.has("islive")) {
                msg.setIsLive(jsonVideoInfo.getBoolean("islive"));
            }
        }

        if (body.has("vinfoext")) {
            final JSONObject jsonVideoInfo = body.getJSONObject("vinfoext");
            decodeExtendedVideoInfo(msg, jsonVideoInfo);
        }

        // decode the video status portion
        if (body.has("vstatus")) {
            JSONObject jsonVStatus = body.getJSONObject("vstatus");
            decodeVideoStatus(msg, jsonVStatus);
        }

        // The ad flag records only whether an adstatus key is present, and the ad fields are
        // decoded only in that case. An adstatus that is not an object makes getJSONObject throw.
        msg.setHasAd(body.has("adstatus"));
        if (msg.hasAd()) {
            decodeAdStatus(msg, body.getJSONObject("adstatus"));
        }

        return msg;
    }

    private SyncMessage decodeVideoStop(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    private SyncMessage decodeVideoUnMute(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    private SyncMessage decodeVideoVolumeDown(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    private SyncMessage decodeVideoVolumeUp(JSONObject msg) throws JSONException {
        return decodeVideoCommand(msg);
    }

    // ************************************************************************************
    // Implement ISyncMessageCodec - encode message (convert from App-level obj to JSON)
    // ************************************************************************************

    private JSONObject encodeCommand(SyncMessage msg) throws JSONException {
        // Writes type, ns and name every time; status is not written here, even though decoding
        // reads it from "st".
        JSONObject jsonCommand = new JSONObject();

        jsonCommand.put("type", msg.getType());
        jsonCommand.put("ns", msg.getNamespace());
        jsonCommand.put("name", msg.getName());
        // A param equal to the string "NONE" is left out of the command. A null param is also
        // absent from the output, because org.json's put with a null value removes the key.
        if (!"NONE".equals(msg.getParam())) {
            jsonCommand.put("param", msg.getParam());
        }

        return jsonCommand;
    }

    /**
     * @param message the message object to be encoded
     * @return a JSONObject with encoded data
     * @throws JSONException
     */
    @Override
    public JSONObject encode(SyncMessage message) throws JSONException {

        // Builds the body in steps: version and command first, then a section chosen by the
        // message type, then an optional error. Finally the body is wrapped with the header under
        // "b" and "h", which is the layout decode expects.
        JSONObject payload = new JSONObject();
        payload.put("vers", 1);

        // encode the command info
        payload.put("cmd", encodeCommand(message));

        // The hello check comes first, so a HelloMessage never reaches the branches below.
        if (message instanceof HelloMessage) {
            // encode the sender info
            JSONObject jsonHStatus = new JSONObject();

            HelloMessage helloMsg = (HelloMessage) message;
            jsonHStatus.put("id", helloMsg.getSenderID());
            jsonHStatus.put("type", helloMsg.getSenderType());
            // vip is written as the string "true" or "false" rather than a JSON boolean;
            // decodeHello's getBoolean accepts either form.
            jsonHStatus.put("vip", String.valueOf(helloMsg.isVideoInProgress()));

            payload.put("hstatus", jsonHStatus);

            // encode the video info portion
            JSONObject jsonVInfo = new JSONObject();
            jsonVInfo.put("id", helloMsg.getGUID());
            jsonVInfo.put("url", helloMsg.getVideoURL());
            jsonVInfo.put("islive", helloMsg.isLive());

            payload.put("vinfo", jsonVInfo);

            //encode custom descriptive fields: title, desc and image URL
            JSONObject jsonVInfoExt = new JSONObject();
            // Hello messages carry only title, desc and imgurl in vinfoext, not the cue points,
            // stream settings or DRM fields of the start layout.
            jsonVInfoExt.put("title", ((VideoInfoMessage) message).getTitle());
            jsonVInfoExt.put("desc", ((VideoInfoMessage) message).getVideoDescription());
            jsonVInfoExt.put("imgurl", ((VideoInfoMessage) message).getImageURL());

            payload.put("vinfoext", jsonVInfoExt);
        } else if (message instanceof VideoInfoMessage) {
            // encode the video info portion
            JSONObject jsonVInfo = new JSONObject();
            jsonVInfo.put("id", ((VideoInfoMessage) message).getGUID());
            jsonVInfo.put("url", ((VideoInfoMessage) message).getVideoURL());
            jsonVInfo.put("islive", ((VideoInfoMessage) message).isLive());
            // vinfo is written in both branches; only start and test-get-video-info messages also
            // get the full vinfoext with cue points, custom metadata, protocol and DRM settings.
            if (shouldIncludeExtendedInfo(message)) {
                payload.put("vinfo", jsonVInfo);
                JSONObject jsonVInfoExt = new JSONObject();
                jsonVInfoExt.put("title", ((VideoInfoMessage) message).getTitle());
                jsonVInfoExt.put("desc", ((VideoInfoMessage) message).getVideoDescription());
                jsonVInfoExt.put("imgurl", ((VideoInfoMessage) message).getImageURL());
                jsonVInfoExt.put("cuepoints", JSONUtils.toJSONArray(((VideoInfoMessage) message).getCuepoints()));
                jsonVInfoExt.put("custommetadata", ((VideoInfoMessage) message).getCustomMetadata());
                jsonVInfoExt.put("protocoltype", ((VideoInfoMessage) message).getProtocolType());
                jsonVInfoExt.put("drmtype", ((VideoInfoMessage) message).getDrmType());
                jsonVInfoExt.put("drmlicenseurl", ((VideoInfoMessage) message).getDrmLicenseURL());
                jsonVInfoExt.put("drmcustomdata", ((VideoInfoMessage) message).getDrmCustomData());
                jsonVInfoExt.put("customstreaminfo", ((VideoInfoMessage) message).getCustomStreamInfo());
                payload.put("vinfoext", jsonVInfoExt);
            } else {
                payload.put("vinfo", jsonVInfo);
            }
        } else if (message instanceof SyncMessageEvent) {
            // Writes the event name and data under einfo, the section that decodeEvent reads back.
            final JSONObject jsonEvent = new JSONObject();
            SyncMessageEvent event = (SyncMessageEvent) message;
            jsonEvent.put("type", event.getEventName());
            jsonEvent.put("data", event.getEventData());
            payload.put("einfo", jsonEvent);
        }

        // This is a separate if rather than part of the chain above, so a test message gets both
        // the video-info sections from the earlier branch and an error entry when one is set.
        if (message instanceof SenderTestGetVideoInfoMessage) {
            SenderTestGetVideoInfoMessage msg = (SenderTestGetVideoInfoMessage) message;
            if (msg.error != null) {
                payload.put("error", msg.encodeError());
            }
        }

        // The message header must be non-null at this point, or getHeader() dereferences throw. A
        // message decoded from JSON without "h" has a null header and cannot be encoded back
        // unchanged.
        JSONObject h = new JSONObject();
        h.put("id", message.getHeader().senderID);
        h.put("nm", RemoteDeviceUtils.getRemoteDeviceName());
        h.put("ss", message.getHeader().ss);
        h.put("ssinfo", message.getHeader().ssInfo);
        h.put("tx", message.getHeader().tx);
        h.put("ty", IDUtils.getMySenderType());
        h.put("st", IDUtils.getMySenderSubType());

        // The outer object has the same h and b split that decode reads, so the header and body
        // travel as separate sections.
        JSONObject msg = new JSONObject();
        msg.put("h", h);
        msg.put("b", payload);

        Logger.d(LOG_TAG, "encode msg: " + msg.toString());

        return msg;
    }

    /**
     * Only these two message types get the full vinfoext in encode; every other VideoInfoMessage
     * sends vinfo alone.
     */
    private boolean shouldIncludeExtendedInfo(SyncMessage message) {
        return ((message instanceof StartMessage) || (message instanceof SenderTestGetVideoInfoMessage));
    }
}
