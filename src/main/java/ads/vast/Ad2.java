/*
 * Holds an ad's id, creative id and ad system, and can link to another Ad2 through wrapper, so
 * toString prints the whole chain with one line per ad.
 */
package ads.vast;

/**
 * An implementation of everything under the Ad tag.
 */
public class Ad2
{
    public Ad2 wrapper;
    public String adId;
    public String creativeId;
    public String adSystem;

    public Ad2(String id, String creativeId, String adSystem)
    {
        adId = id;
        this.creativeId = creativeId;
        this.adSystem = adSystem;
    }

    public void setWrapper(Ad2 wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(" - Id: ");
        sb.append(adId).append(" CreativeId: ").append(creativeId).append(" AdSystem: ").append(adSystem);
        
        if (wrapper != null)
        {
            sb.append("\n");
            // Recurses down the wrapper chain until a null link, so an ad with two more ads behind
            // it prints three lines, each starting with " - Id:".
            sb.append(wrapper.toString());
        }
        
        return sb.toString();
    }

}
