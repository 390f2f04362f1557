// Stand-in for the Mux data SDK's CustomerPlayerData (not served): the customer's player settings, with the member called here.
package customer;

public interface CustomerPlayerData {
    /** The Mux environment the data is reported to. */
    String getEnvironmentKey();
}
