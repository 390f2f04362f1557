// Stand-in for the Mux data SDK's player-side source of the customer's player data (not served).
package customer;

public interface ConfigSource {
    CustomerPlayerData getCustomerPlayerData();
}
