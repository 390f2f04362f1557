package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Defines a set of events associated with an ad.
 */
public interface StreamEvents {
    /**
     * Gets the click-through URLs.
     *
     * @return List
     */
    List<String> getClickthroughs();

    /**
     * Gets the click-tracking URLs.
     *
     * @return List
     */
    List<String> getClicktrackings();

    /**
     * Gets the complete URLs.
     *
     * @return List
     */
    List<String> getCompletes();

    /**
     * Gets the firstquartile URLs.
     *
     * @return List
     */
    List<String> getFirstquartiles();

    /**
     * Gets the generic URLs.
     *
     * @return List
     */
    List<String> getGENERIC();

    /**
     * Gets the impression URLs.
     *
     * @return List
     */
    List<String> getImpressions();

    /**
     * Gets the midpoint URLs.
     *
     * @return List
     */
    List<String> getMidpoints();

    /**
     * Gets the thirdquartile URLs.
     *
     * @return List
     */
    List<String> getThirdquartiles();
}
