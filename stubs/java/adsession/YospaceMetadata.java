// Stand-in for the Yospace ad SDK's timed metadata (SDK not served): one set of the Yospace ID3 values of a live
// stream segment (YMID media id, YSEQ "number:total", YTYP S/M/E, YDUR seconds) at a playhead.
package adsession;

public final class YospaceMetadata {
    public enum Type {
        START("S"), MID("M"), END("E");
        public final String typeName;
        Type(String typeName) { this.typeName = typeName; }
        public String getTypeName() { return typeName; }
    }

    private final String id; private final int sequenceNumber; private final int sequenceTotal;
    private final Type type; private final long durationMillis; private final long playhead;

    private YospaceMetadata(String id, int sequenceNumber, int sequenceTotal, Type type, long durationMillis, long playhead) {
        this.id = id; this.sequenceNumber = sequenceNumber; this.sequenceTotal = sequenceTotal;
        this.type = type; this.durationMillis = durationMillis; this.playhead = playhead;
    }

    /** Null when a value does not parse: an empty id, a sequence not "n:m" with 1 <= n <= m, an unknown type or a bad duration. */
    public static YospaceMetadata createFromMetadata(String id, String sequence, String type, String duration, long playhead) {
        if (id == null || id.isEmpty() || sequence == null || type == null || duration == null) return null;
        String[] seq = sequence.split(":");
        Type t = null;
        for (Type candidate : Type.values()) if (candidate.typeName.equals(type.trim())) t = candidate;
        try {
            int number = Integer.parseInt(seq[0].trim());
            int total = seq.length == 2 ? Integer.parseInt(seq[1].trim()) : -1;
            long millis = Math.round(Double.parseDouble(duration.trim()) * 1000);
            if (t == null || number < 1 || total < number || millis < 0) return null;
            return new YospaceMetadata(id, number, total, t, millis, playhead);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getId() { return id; }
    public int getSequenceNumber() { return sequenceNumber; }
    public int getSequenceTotal() { return sequenceTotal; }
    public Type getType() { return type; }
    public long getDurationMillis() { return durationMillis; }
    public long getPlayhead() { return playhead; }
}
