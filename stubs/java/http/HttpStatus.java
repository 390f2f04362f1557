// Stand-in for the push SDK's HTTP status helper (Urban Airship's status ranges; the SDK is not served),
// under the lost name net/Response2 imports: status classes by their hundreds.
package http;

public final class HttpStatus {
    private HttpStatus() {}

    public static boolean isSuccessful(int status) { return status / 100 == 2; }

    public static boolean isRedirect(int status) { return status / 100 == 3; }

    public static boolean isServerError(int status) { return status / 100 == 5; }
}
