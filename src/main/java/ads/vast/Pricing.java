package ads.vast;

import android.text.TextUtils;

/**
 * An object which corresponds to the pricing node within the VAST document.
 */
public class Pricing
{
    public final String currency;
    public final String value;
    public final PricingModel model;
    
    /**
     * Constructor.
     *
     * @param value the value attribute of the pricing tag (cannot be empty or null)
     * @param currency the currency attribute (cannot be empty or null)
     * @param model the model attribute (cannot be empty or null)
     */
    public Pricing(String value, String currency, String model)
    {
        // value is stored as given, with no empty check.
        this.value = value;
        this.currency = TextUtils.isEmpty(currency) ? "" : currency;
        // An empty or null model falls back to CPC. Any other text must match an enum name
        // exactly, for example "CPM"; "cpm" or an unknown name throws IllegalArgumentException.
        this.model = PricingModel.valueOf(TextUtils.isEmpty(model) ? "CPC" : model);
    }

    /** 
     * Gets the currency. 
     */
    public String getCurrency()
    {
        return currency;
    }

    /** 
     * Gets the model. If none is assigned, CPC is assigned.
     */
    public PricingModel getModel()
    {
        return model;
    }

    /** 
     * Gets the currency value the advertiser is paying (required).
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Values accepted in the model attribute: CPC - Cost Per Click, CPM - Cost Per Thousand Impressions, CPV - Cost Per VideoView, CPE - Cost Per Engagement.
     */
    public enum PricingModel { CPC, CPM, CPE, CPV }
}
