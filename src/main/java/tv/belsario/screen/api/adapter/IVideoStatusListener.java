package tv.belsario.screen.api.adapter;

/** Set on a player adapter by the app; the SDK keeps it with the adapter. */
public interface IVideoStatusListener {
}
